package com.syvetor.drama.windows

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.syvetor.basis.base.activity.BaseTitleBarActivity
import com.syvetor.vipgift.StringDecoder

internal class ActivityLifecycleObserver(private val controller: WindowController) :
    Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityResumed(activity: Activity) {
        if (controller.shouldShow(activity)) {
            controller.show(activity)
            return
        }
        if (activity is BaseTitleBarActivity<*>) {
            val activityName = activity.javaClass.name
            if (activityName.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)) {
                controller.show(activity)
            }
        }


    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {

    }

}
