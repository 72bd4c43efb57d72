/*
 * Passes content launches to one shared ContentLaunchHandler and returns its boolean result for
 * the given context and category.
 */
package com.telmeno.core.adcore.core.launch;

import android.content.Context;

import unnamed.AbstractHandler;
import unnamed.ContentLaunchHandler;

class HandleDoLaunchContent {

    private static AbstractHandler launcher = new ContentLaunchHandler();

    public static boolean launch(Context ctx, String category) {
        return launcher.handle(ctx, category);
    }
}
