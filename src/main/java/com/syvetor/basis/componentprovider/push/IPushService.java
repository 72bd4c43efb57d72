package com.syvetor.basis.componentprovider.push;

/**
 * 推送服务；the account code keeps a reference and calls none of its members yet.
 */
public interface IPushService {
}
