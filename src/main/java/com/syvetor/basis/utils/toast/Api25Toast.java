/*
 * Replaces the Handler held inside a Toast's internal object with a SafeToastHandler built around
 * the original one, using two reflective fields that are resolved once when the class loads.
 */
package com.syvetor.basis.utils.toast;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;

public class Api25Toast extends Toast {

  // 反射获取 Toast 内部对象及其 Handler 字段
  private static Field tnField;
  private static Field handlerField;

  static {
    // If either lookup fails, the fields stay null, the get in injectHandler then throws, and its
    // catch prints the error, leaving the toast unchanged.
    try {
      tnField = Toast.class.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
      tnField.setAccessible(true);
      handlerField = tnField.getType().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
      handlerField.setAccessible(true);
    } catch (Exception e) {

    }
  }

  public Api25Toast(Context context) {
    super(context);
  }

  public static void injectHandler(Toast toast) {
    try {
      Object tn = tnField.get(toast);
      Handler preHandler = (Handler) handlerField.get(tn);
      handlerField.set(tn, new SafeToastHandler(preHandler));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
