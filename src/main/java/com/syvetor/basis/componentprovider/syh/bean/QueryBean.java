/*
 * Query passed to IContentService.requestTabs; both fields default to null.
 */
package com.syvetor.basis.componentprovider.syh.bean;

/**
 * 内容频道（资讯标签）查询参数。
 */
public class QueryBean {

    public String key;

    public String accountId;
}
