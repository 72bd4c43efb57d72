package com.syvetor.basis.componentprovider.syh.bean;

/**
 * 应用配置，交给业务服务的 {@code onConfigChanged}; callers read none of its fields.
 */
public class ConfigBean {
}
