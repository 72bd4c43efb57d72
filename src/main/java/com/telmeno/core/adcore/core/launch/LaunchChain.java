/*
 * Links four handlers once, in the static initializer, in this order: withdraw, dialog, web view,
 * then activity. Each launch request is sent to the head of that chain, and its boolean result is
 * returned.
 */
package com.telmeno.core.adcore.core.launch;

import android.content.Context;

import unnamed.AbstractHandler;
import unnamed.ActivityLaunchHandler;
import unnamed.DialogActionHandler;
import unnamed.WebViewActionHandler;
import unnamed.WithdrawActionHandler;

class LaunchChain {
    private static AbstractHandler chain = null;
    static {
        chain = new WithdrawActionHandler();
        AbstractHandler nextDh = new DialogActionHandler();
        chain.setNext(nextDh);
        AbstractHandler wvh = new WebViewActionHandler();
        nextDh.setNext(wvh);
        wvh.setNext(new ActivityLaunchHandler());
    }

    public static boolean launch(Context ctx, String category) {
        // The static block has already set chain and linked it by the time this runs, so it is not
        // null here.
        return chain.handle(ctx, category);
    }
}
