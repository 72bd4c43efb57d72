package com.syvetor.basis.componentprovider.main;

/**
 * 业务服务的基类；the app's business service extends it and implements every hook.
 */
public abstract class SensorMainBusinessService implements IMainBusinessService {
}
