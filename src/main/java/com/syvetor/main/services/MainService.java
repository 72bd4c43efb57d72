package com.syvetor.main.services;

import android.content.Context;

import com.syvetor.basis.componentprovider.main.IMainService;

import unnamed.ThreadUtils2;

/**
 * 主流程服务：任务在主线程执行（各页面交来的任务要碰界面：弹窗、建视图），并给出启动页的名字。
 */
public class MainService implements IMainService {

    private final Context context;
    private final Class<?> splashActivityClass;

    /**
     * @param splashActivityClass the app's start (splash) activity, the one the lifecycle monitor
     *                            leaves out of its activity stack
     */
    public MainService(Context context, Class<?> splashActivityClass) {
        this.context = context.getApplicationContext();
        this.splashActivityClass = splashActivityClass;
    }

    /**
     * Posts the task to the main thread; it runs after what the main thread is doing now.
     */
    @Override
    public void execute(Runnable task) {
        ThreadUtils2.runOnUiThread(task);
    }

    /**
     * The splash activity's name as {@code Activity.getLocalClassName()} gives it: relative to the
     * app's package when the class lies in it, else the full class name.
     */
    @Override
    public String getSplashActivityName() {
        String cls = splashActivityClass.getName();
        String pkg = context.getPackageName();
        int packageLen = pkg.length();
        if (!cls.startsWith(pkg) || cls.length() <= packageLen || cls.charAt(packageLen) != '.') {
            return cls;
        }
        return cls.substring(packageLen + 1);
    }
}
