package com.syvetor.basis.componentprovider.syh.bean;

/**
 * 模块默认参数。The app-start chain creates one and applies it before the SDK pre-initialises.
 * Nothing in the code says which defaults it holds or where it applies them, so apply() has
 * nothing to do yet.
 */
public class DefaultParams {

    public void apply() {
    }
}
