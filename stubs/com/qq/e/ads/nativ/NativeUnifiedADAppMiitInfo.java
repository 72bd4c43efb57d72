/*
 * Stand-in for the Tencent GDT app-ad (MIIT) details type (com.qq.e), which can't be had here (see GDTAdSdk).
 * The stand-in's blank ads are no app ads, so none is ever handed out.
 */
package com.qq.e.ads.nativ;

public interface NativeUnifiedADAppMiitInfo {

    String getAppName();

    String getAuthorName();

    String getVersionName();

    String getPrivacyAgreement();

    String getPermissionsUrl();
}
