/*
 * Declares one callback that launches a single content item from an Activity.
 */
package unnamed;

import android.app.Activity;

import com.telmeno.core.contentsdk.base.model.ContentConfig;

public interface ContentLauncher {
    public void launch(Activity activity, ContentItem2 item, ContentConfig config);
}
