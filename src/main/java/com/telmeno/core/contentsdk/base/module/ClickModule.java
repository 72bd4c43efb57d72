/*
 * Declares a module that launches content for a session, acting as both an activity launcher and a
 * content module. It supplies a fallback whose launch only raises an error toast carrying a
 * decoded message.
 */
package com.telmeno.core.contentsdk.base.module;

import android.app.Activity;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.ContentLog;
import com.telmeno.core.contentsdk.base.model.ContentConfig;

import unnamed.ActivityLauncher;
import unnamed.ContentSession;

public abstract interface ClickModule
  extends ActivityLauncher, ContentModule
{
  public static final class DefaultClickModule
    extends ContentModule.DefaultContentModule
    implements ClickModule
  {
    @Override
    public void launch(Activity activity, ContentSession contentSession, ContentConfig contentConfig)
    {
      // All three arguments go unused, and nothing is launched.
      long startTime = System.currentTimeMillis();
      ContentLog.toastError(StringDecoder.decode(new byte[] {}, new byte[] {}));
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1696927322010L)
      {
        System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
      }
    }
  }
}
