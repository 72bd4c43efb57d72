package com.syvetor.basis.utils;

/**
 * The extra ad setting (an id, a switch and a value) that SdkManager imports; the
 * obfuscated builder calls that read it are left out of buildSdk (README), so it holds nothing here.
 */
public final class AdExtraConfig {

    private AdExtraConfig() {
    }
}
