package unnamed

import android.app.Activity
import android.content.Context

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

/**
 * Provides a [Glide] [RequestManager]; for an [Activity] the application context is used.
 */
object RequestManagerProvider {
    fun getRequestManager(context: Context): RequestManager {
        // 判断context是否是Activity
        if (context is Activity) {
            return Glide.with(context.application as Context)
        }
        return Glide.with(context)
    }
}
