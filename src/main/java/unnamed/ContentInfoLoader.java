/*
 * Declares one callback that loads info for a context from an InfoConfig together with a separate
 * ContentConfig.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.contentsdk.base.info.InfoConfig;
import com.telmeno.core.contentsdk.base.model.ContentConfig;

public interface ContentInfoLoader {
    public void loadInfo(Context context, InfoConfig config, ContentConfig realConfig);
}
