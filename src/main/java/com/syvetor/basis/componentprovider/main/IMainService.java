package com.syvetor.basis.componentprovider.main;

/**
 * 主流程的任务执行与启动页信息。
 */
public interface IMainService {

    /**
     * Runs the task once the main flow is ready for it.
     */
    void execute(Runnable task);

    /**
     * Class name (as {@code Activity.getLocalClassName()} gives it) of the splash screen.
     */
    String getSplashActivityName();
}
