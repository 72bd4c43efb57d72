/*
 * Configures and starts Bugly crash reporting and wraps a few CrashReport calls. init reads the
 * current process name through readProcessName and fills a UserStrategy from the caller's values.
 * It then routes crash handling to an ExtraInfoProvider, reads the app id from manifest meta-data
 * and initializes CrashReport. The other helpers read the app version, report caught throwables
 * and force test crashes.
 */
package com.syvetor.bugly;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Map;

public class BuglyHelper {

  public static void init(Context context, String channel, String uuid, String model, String versionName, String versionCode, boolean isDebug, ExtraInfoProvider extraInfoProvider) {
    try {
      // 获取当前进程名
      String processName = readProcessName(android.os.Process.myPid());
      // 设置是否为上报进程
      CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
      // A null name (the name could not be read) or a name equal to the package name marks this
      // process as the upload process; any other process of the app, such as one with a suffixed
      // name, does not upload.
      if (processName == null || processName.equals(context.getPackageName())) {
        strategy.setUploadProcess(true);
      } else {
        strategy.setUploadProcess(false);
      }
      // 设置区分手机的唯一标识
      strategy.setDeviceID(uuid);
      // 设置手机型号
      strategy.setDeviceModel(model);

      //设置渠道
      strategy.setAppChannel(channel);
      // 设置版本
      strategy.setAppVersion(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), versionName, versionCode));
      // 设置包名
      strategy.setAppPackageName(context.getPackageName());

      strategy.setCrashHandleCallback(new CrashReport.CrashHandleCallback() {
        @Override
        public synchronized Map<String, String> onCrashHandleStart(int crashType, String errorType,
                                                                   String errorMessage, String errorStack) {
          // extraInfoProvider is first used here, when a crash is handled, not during init.
          return extraInfoProvider.buildExtraInfo(crashType, errorType, errorMessage, errorStack);
        }
      });

      ApplicationInfo applicationInfo =context.getPackageManager().getApplicationInfo(context.getPackageName(),PackageManager.GET_META_DATA);
      // If the manifest has no meta-data bundle, metaData is null and the resulting
      // NullPointerException lands in the catch below, so initialization is skipped.
      String appId = applicationInfo.metaData.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
      CrashReport.initCrashReport(context, appId, isDebug, strategy);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static String getAppVersion(Context context) {
    try {
      PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
      // Returns versionName, null when getPackageInfo returns null, and "" only when the package
      // is not found.
      return null == packageInfo ? null : packageInfo.versionName;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    return "";
  }

  public static String readProcessName(int pid) {
    BufferedReader bufferedReader = null;
    try {
      // The path is two decoded parts joined around pid; any Throwable while opening or reading,
      // including a missing file, returns null.
      bufferedReader = new BufferedReader(new FileReader(StringDecoder.decode(new byte[]{}, new byte[]{})+pid+StringDecoder.decode(new byte[]{}, new byte[]{})));
      String processName = bufferedReader.readLine();
      if (!TextUtils.isEmpty(processName)) {
        processName = processName.trim();
      }
      return processName;
    } catch (Throwable throwable) {
      throwable.printStackTrace();
    } finally {
      if (bufferedReader != null) {
        try {
          bufferedReader.close();
        } catch (IOException exception) {
          exception.printStackTrace();
        }
      }
    }
    return null;
  }

  public static void reportException(Throwable throwable) {
    CrashReport.postCatchedException(throwable);
  }

  /**
   * 触发一次Java崩溃
   */
  public static void triggerJavaCrash() {
    CrashReport.testJavaCrash();
  }

  /**
   * 触发一次ANR异常
   */
  public static void triggerAnrCrash() {
    CrashReport.testANRCrash();
  }

  public static void triggerNativeCrash() {
    CrashReport.testNativeCrash();
  }

  /**
   * Supplies extra key-value data for a crash and receives the same four values that Bugly passes
   * to onCrashHandleStart.
   */
  public interface ExtraInfoProvider {
    Map<String, String> buildExtraInfo(int crashType, String errorType, String errorMessage, String errorStack);
  }
}
