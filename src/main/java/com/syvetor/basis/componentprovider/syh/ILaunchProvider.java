/*
 * Declares the launch flow, which is started with the Application.
 */
package com.syvetor.basis.componentprovider.syh;

import android.app.Application;

/**
 * 启动流程。
 */
public interface ILaunchProvider {

    void start(Application application);
}
