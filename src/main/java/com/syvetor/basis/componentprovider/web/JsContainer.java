package com.syvetor.basis.componentprovider.web;

/**
 * 承载网页 JS 接口的容器（网页页面）；components keep it and call none of its members yet.
 */
public interface JsContainer {
}
