/*
 * Declares privacy-agreement handling, which has a single init step.
 */
package com.syvetor.basis.componentprovider.syh;

/**
 * 隐私协议。
 */
public interface IPrivacyProvider {

    void init();
}
