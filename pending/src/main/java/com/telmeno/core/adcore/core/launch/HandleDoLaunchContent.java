package com.telmeno.core.adcore.core.launch;

import android.content.Context;

import unnamed.AbstractHandler;
import unnamed.ContentLauncher;

class HandleDoLaunchContent {

    private static AbstractHandler launcher = new ContentLauncher();

    public static boolean launch(Context ctx, String category) {
        return launcher.handle(ctx, category);
    }
}
