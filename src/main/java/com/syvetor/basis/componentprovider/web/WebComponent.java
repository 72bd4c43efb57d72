package com.syvetor.basis.componentprovider.web;

import wendu.dsbridge.DWebView;

/**
 * 注入网页的 JS 接口组件：网页容器创建和销毁 DWebView 时调用。
 */
public interface WebComponent {

    void onCreate(DWebView webView, JsContainer container);

    void onDestroy(DWebView webView);
}
