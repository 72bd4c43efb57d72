package com.telmeno.core.support.functions.coin.bean;

/**
 * One coin configuration as the server describes it (parsed from its JSON).
 */
public class CoinConfig {
}
