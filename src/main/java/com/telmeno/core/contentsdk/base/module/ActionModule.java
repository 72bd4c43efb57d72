/*
 * Declares a module that launches a content item and also meets the content module contract. It
 * supplies a fallback whose launch only raises an error toast with a decoded message.
 */
package com.telmeno.core.contentsdk.base.module;

import android.app.Activity;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.ContentLog;
import com.telmeno.core.contentsdk.base.model.ContentConfig;

import unnamed.ContentItem2;
import unnamed.ContentLauncher;

public abstract interface ActionModule
  extends ContentLauncher, ContentModule
{
  public static final class DefaultActionModule
    extends ContentModule.DefaultContentModule
    implements ActionModule
  {
    @Override
    public void launch(Activity activity, ContentItem2 contentItem, ContentConfig contentConfig)
    {
      long startTime = System.currentTimeMillis();
      // The activity, item and config are all ignored, so the toast is the only effect of a
      // launch.
      ContentLog.toastError(StringDecoder.decode(new byte[] {}, new byte[] {}));
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1696927322010L)
      {
        System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
      }
    }
  }
}
