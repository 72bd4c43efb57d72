/*
 * Sends one event report with the activity's drama item, module name, module order and search
 * keywords each time the app goes to the background; coming back to the foreground reports
 * nothing.
 */
package com.syvetor.drama.play

import android.app.Activity
import com.blankj.utilcode.util.Utils
import com.syvetor.vipgift.StringDecoder
import unnamed.EventReporter

class AppStatusListener(private val activity: DramaPlayActivity) : Utils.OnAppStatusChangedListener {
    override fun onForeground(appActivity: Activity?) {}

    override fun onBackground(appActivity: Activity?) {
        EventReporter.reportEventWithStatus(
            activity.dramaItem,
            activity.moduleName,
            activity.moduleOrder,
            activity.searchKeywords,
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
    }
}
