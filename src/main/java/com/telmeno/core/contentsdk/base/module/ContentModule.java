/*
 * Defines the contract that every module here shares: init with the application and config, access
 * to the application context, and a numeric code with a name. DefaultContentModule builds on
 * BaseModule and supplies fallback identity values that the other fallback modules inherit.
 */
package com.telmeno.core.contentsdk.base.module;

import android.app.Application;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.ContentConfig2;

public abstract interface ContentModule
{
  public abstract void init(Application application, ContentConfig2 contentParams);
  
  public abstract Context getApplicationContent();
  
  public abstract int getCode();
  
  public abstract String codeName();
  
  public static class DefaultContentModule
    extends BaseModule
  {
    @Override
    public int getCode()
    {
      long startTime = System.currentTimeMillis();
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1696927322009L)
      {
        System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
      }
      // The fallback code is Integer.MAX_VALUE (2147483647).
      return Integer.MAX_VALUE;
    }
    
    @Override
    public String codeName()
    {
      long startTime = System.currentTimeMillis();
      // The name comes from StringDecoder rather than from a literal, and it is decoded again on
      // every call.
      String name = StringDecoder.decode(new byte[] {}, new byte[] {});
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1696927322009L)
      {
        System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
      }
      return name;
    }
  }
}
