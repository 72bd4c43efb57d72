package com.syvetor.main;

import android.app.Application;

/**
 * The program's Application: runs the app-start chain once the process starts.
 */
public class MainApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
