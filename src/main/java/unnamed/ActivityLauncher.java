/*
 * Declares one callback that opens content from an Activity, given a session and a config.
 */
package unnamed;

import android.app.Activity;

import com.telmeno.core.contentsdk.base.model.ContentConfig;

public interface ActivityLauncher {
    public void launch(Activity activity, ContentSession contentSession, ContentConfig config);
}
