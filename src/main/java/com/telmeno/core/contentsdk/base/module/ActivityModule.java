/*
 * Declares a module that can load content info, launch content and report readiness, on top of the
 * shared content module contract, and supplies a fallback implementation. In the fallback,
 * loadInfo and launch only raise an error toast with a decoded message, so nothing is loaded or
 * launched. isReady always reports false.
 */
package com.telmeno.core.contentsdk.base.module;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.ContentLog;
import com.telmeno.core.contentsdk.base.info.InfoConfig;
import com.telmeno.core.contentsdk.base.model.ContentConfig;

import unnamed.ContentInfoLoader;
import unnamed.ContentItem2;
import unnamed.ContentLauncher;

public abstract interface ActivityModule
  extends ContentInfoLoader, ContentLauncher, ContentModule
{
  /**
   * Reports whether the module can launch now; the fallback always answers false.
   */
  public abstract boolean isReady();
  
  public static final class DefaultActivityModule
    extends ContentModule.DefaultContentModule
    implements ActivityModule
  {
    @Override
    public void loadInfo(Context context, InfoConfig infoConfig, ContentConfig contentConfig)
    {
      long startTime = System.currentTimeMillis();
      ContentLog.toastError(StringDecoder.decode(new byte[] {}, new byte[] {}));
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1696927322009L)
      {
        System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
      }
    }
    
    @Override
    public void launch(Activity activity, ContentItem2 contentItem, ContentConfig contentConfig)
    {
      long startTime = System.currentTimeMillis();
      ContentLog.toastError(StringDecoder.decode(new byte[] {}, new byte[] {}));
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1696927322009L)
      {
        System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
      }
    }
    
    @Override
    public boolean isReady()
    {
      long startTime = System.currentTimeMillis();
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1696927322009L)
      {
        System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
      }
      // A caller that checks readiness before launching will always see this module as not ready.
      return false;
    }
  }
}
