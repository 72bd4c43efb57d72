/*
 * Collects facts about the device, network, SIM, screen, own app package and location for the rest
 * of the program, each through a static method that usually takes a Context and turns most
 * platform failures into an empty, null, false or zero result. Several values (IMEI, Android id,
 * MAC address, first install time, location, tablet flag) are kept in static fields after a
 * lookup, so later calls return the stored value without asking the system again. getDeviceId
 * chains several sources: the scene-ad service found through ServiceLocator, then product-keyed
 * readers in debug mode, then the cached or freshly read Android id. initUserAgent fills the user
 * agent on a background thread, and the getters read it back later, possibly still null. Nearly
 * every method measures its own wall-clock duration and prints it when it exceeds cost_time.
 */
package unnamed;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.WebSettings;

import androidx.core.app.ActivityCompat;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.NetUtils;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.base.services.IModuleSceneAdService;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

public class DeviceInfo {

  // 耗时超过该阈值时打印
  private static final long cost_time = 1696927316292L;

  /**
   * Filled by the background task in initUserAgent or overwritten directly by setCustomTag; it
   * stays null until one of them has run, so getWebUserAgent can return null if read early.
   */
  private static String webUserAgent;
  /**
   * Set in the same background task as webUserAgent, from a system property whose key is decoded
   * at run time; null until that task has reached it.
   */
  private static String cachedSystemProperty;
  /**
   * Raised once initUserAgent has scheduled its background task, so repeat calls return at once
   * instead of scheduling a second task.
   */
  private static boolean userAgentRequested;
  /**
   * Cached pair in the order longitude then latitude; null until getLocation finds a fix, and once
   * set it is returned on every later call without a new lookup.
   */
  private static double[] location;
  /**
   * Zero means not read yet; getFirstInstallTime treats any value above zero as a valid cached
   * answer.
   */
  private static long firstInstallTime;

  /**
   * True if the API is KitKat or later, false otherwise.
   */
  public static final boolean atLeastKitKat = Build.VERSION.SDK_INT >= 19;

  /**
   * Marks that tablet holds a computed answer, which lets a false result be cached as well as a
   * true one.
   */
  private static boolean tabletChecked;
  private static boolean tablet;


  /**
   * Masks the size bits out of screenLayout and compares them with SCREENLAYOUT_SIZE_LARGE; the
   * size constants rise from small to xlarge, so both large and xlarge screens give true, while
   * normal, small and undefined give false.
   */
  private static boolean isLargeScreen(Context context) {
    // Start of the timing pattern repeated through the class: after the real work, end minus start
    // in milliseconds is compared with cost_time and printed with a decoded suffix when it is
    // larger.
    final long start = System.currentTimeMillis();
    final boolean result = (context.getResources().getConfiguration().screenLayout
        & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
      final long end = System.currentTimeMillis();
      final long costTime = end - start;
      if (costTime >  cost_time) {
        System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    return result;
  }

  /**
   * Computes the large-screen test on the first call only and then answers from the two static
   * flags; the Context passed on later calls is ignored, so a configuration change after the first
   * call is not reflected.
   */
  public static boolean isTablet(Context context) {
    final long start = System.currentTimeMillis();
    if (tabletChecked) {
        final boolean result = tablet;
          final long end = System.currentTimeMillis();
          final long costTime = end - start;
          if (costTime >  cost_time) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
      return result;
    }

    // The checked flag is raised before the computation, and the chained assignment then stores
    // the answer in the field and the local return value together.
    tabletChecked = true;
    final boolean tem = tablet = isLargeScreen(context);
      final long end = System.currentTimeMillis();
      final long costTime = end - start;
      if (costTime >  cost_time) {
        System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    return tem;
  }

  /**
   * wifi 或 mobile 网络是否连接
   */
  public static boolean isNetworkConnected(Context context) {
    // Any connected active network counts, whatever its type; a null context, a missing
    // ConnectivityManager, no active network or an exception all give false.
    final long start = System.currentTimeMillis();
    boolean isConnected = false;
    if (context != null) {
      try {
        ConnectivityManager mConnectivityManager =
            (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        if (mConnectivityManager != null) {
          NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
          if (mNetworkInfo != null && mNetworkInfo.isConnected()) {
            isConnected = true;
          }
        }
      } catch (Exception e) {
        // Failures are printed and swallowed so the caller always receives a boolean instead of an
        // exception.
        e.printStackTrace();
      }
    }
      final long end = System.currentTimeMillis();
      final long costTime = end - start;
      if (costTime >  cost_time) {
        System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    return isConnected;
  }

  /**
   * Both use null to mean not looked up yet; any non-null value, an empty string included, is
   * returned directly by getImei or getMacAddress without a new lookup.
   */
  private static String imei = null;
  private static String macAddress = null;

  /**
   * 获取设备IMEI值，Android 10 及以上返回空字符串，该接口可能会返回null {@link
   * TelephonyManager#getDeviceId()}
   */
  public static String getImei(Context context) {
    final long start = System.currentTimeMillis();
    // Any non-null cache short-circuits the lookup, even an empty one; the info log fires only
    // when the cached value actually has content.
    if (imei != null) {
      if (!TextUtils.isEmpty(imei)) {
        AppLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{},
            new byte[]{}) + imei);
      }
        final long end = System.currentTimeMillis();
        final long costTime = end - start;
        if (costTime >  cost_time) {
          System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
      return imei;
    }

    String mImeiString = null;
    // In the pre-Android-10 branch the service is dereferenced without a null check, so on those
    // devices it must already be registered with ServiceLocator before this method runs.
    IModuleSceneAdService service =
            ServiceLocator.getService(IModuleSceneAdService.class);
    // On Android 10 and later the method stores and returns an empty string without asking the
    // telephony service at all, so later calls hit the cache.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      mImeiString = "";
      AppLogger.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}),
              StringDecoder.decode(new byte[]{}, new byte[]{}));
    } else if (!service.isOnlyPreInit() && ActivityCompat.checkSelfPermission(context,
        StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED) {
      // Reached only when the service is not in pre-init mode and the checked permission is
      // granted; otherwise the final branch only logs a warning and the result stays null.
      TelephonyManager mTm =
          (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
      // getImei exists from API 26; on older releases getDeviceId is the call that returns the
      // device identifier.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        mImeiString = mTm.getImei();
      } else {
        mImeiString = mTm.getDeviceId();
      }
      if (mImeiString == null) {
        imei = "";
        AppLogger.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}));
      } else {
        AppLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}) + mImeiString);
      }
    } else {
      AppLogger.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}),
          StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    // Whatever the branches produced is stored here; when it is null the next call runs the whole
    // lookup again, including the permission check.
    imei = mImeiString;
      final long end = System.currentTimeMillis();
      final long costTime = end - start;
      if (costTime >  cost_time) {
        System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    return mImeiString;
  }

  private static String androidId = null;

  public static String getAndroidId(Context context) {


    final long start = System.currentTimeMillis();
    // A cached non-null value wins even over the disable flag checked below, so disabling after a
    // successful read does not hide the stored id.
    if (androidId != null) {
        final long end = System.currentTimeMillis();
        final long costTime = end - start;
        if (costTime >  cost_time) {
          System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
      return androidId;
    }

    IModuleSceneAdService service =
            ServiceLocator.getService(IModuleSceneAdService.class);

    // When the service reports the Android id as disabled, an empty string is returned and nothing
    // is read or cached.
    if (service != null && service.isDisableAndroidId()) {
        final long end = System.currentTimeMillis();
        final long costTime = end - start;
        if (costTime >  cost_time) {
          System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return "";
    }

    String mAndroidId = null;
    // With a null context the method returns null and leaves the cache untouched; otherwise
    // whatever Settings.Secure returns, null included, is stored, and a null store means the next
    // call reads again.
    if (context != null) {
      mAndroidId = Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode(new byte[]{},
          new byte[]{}));
      androidId = mAndroidId;
    }
      final long end = System.currentTimeMillis();
      final long costTime = end - start;
      if (costTime >  cost_time) {
        System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    return mAndroidId;
  }

  /**
   * Tries sources in a fixed order and returns the first non-empty one: the service's own device
   * id, then in debug mode the product-keyed readers, then the cached Android id, then a fresh
   * Android id read. Example: service id empty, not debug, androidId cache null and not disabled,
   * so the result is whatever getAndroidId returns.
   */
  public static String getDeviceId(Context context) {
    final long start = System.currentTimeMillis();

    String did = "";

      IModuleSceneAdService service = ServiceLocator.getService(IModuleSceneAdService.class);
      if (service != null) {
          // A null from the service counts as empty under TextUtils.isEmpty, so the chain simply
          // moves on to the next source.
          did = service.getMidInfoDeviceId();
          if (!TextUtils.isEmpty(did)) {
              final long end = System.currentTimeMillis();
              final long costTime = end - start;
              if (costTime >  cost_time) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
              }
              return did;
          }
      }
      if (service != null && service.isDebug()) {
          // Only in debug mode do the product-id readers run; getIdForProduct tries clipboard then
          // provider, and storage is the third try after both come back empty.
          did = getIdForProduct(context, service.getPrdId());
          if (!TextUtils.isEmpty(did)) {
              final long end = System.currentTimeMillis();
              final long costTime = end - start;
              if (costTime >  cost_time) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
              }
              return did;
          }
          did = StorageValueReader.readFromStorage(context, service.getPrdId());
          if (!TextUtils.isEmpty(did)) {
              final long end = System.currentTimeMillis();
              final long costTime = end - start;
              if (costTime >  cost_time) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
              }
              return did;
          }
      }

      // Reads the static cache directly, so a cached Android id is returned even when the service
      // would now disable it; the disable check below only guards a fresh read.
      if (androidId != null) {

          final long end = System.currentTimeMillis();
          final long costTime = end - start;
          if (costTime >  cost_time) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
          return androidId;
      }
      if (service != null && service.isDisableAndroidId()) {
          final long end = System.currentTimeMillis();
          final long costTime = end - start;
          if (costTime >  cost_time) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
          return "";
      }
      // getAndroidId already caches on its own; this extra store keeps only non-empty values, and
      // an empty or null result is still returned to the caller as it is.
      did = getAndroidId(context);
      if (!TextUtils.isEmpty(did)) {
          androidId = did;
      }

      final long end = System.currentTimeMillis();
      final long costTime = end - start;
      if (costTime >  cost_time) {
        System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return did;
  }

  /** The device id the device itself gives (its Android id), whatever the services report instead. */
  public static String getOriginalDeviceId(Context context) {
    // Goes straight to getAndroidId, skipping the service id and the product readers, yet still
    // honours the cache and the disable flag inside that method.
    return getAndroidId(context);
  }

  public static boolean isEmulator(Context context) {
    // The Context parameter is not used; the answer comes entirely from the utility library's
    // emulator check.
    return DeviceUtils.isEmulator();
  }

  public static boolean isRoot(Context context) {
    // The Context parameter is not used; the answer comes entirely from the utility library's root
    // check.
    return DeviceUtils.isDeviceRooted();
  }

  public static String getIdForProduct(Context context, String prodId) {
      final long start = System.currentTimeMillis();

      // The clipboard reader is asked first and the provider reader second; the first non-empty
      // value wins, and when both are empty the result is an empty string, never null.
      String deviceId = StorageValueReader.readFromClipboard(context, prodId);
      if (!TextUtils.isEmpty(deviceId)) {
          final long end = System.currentTimeMillis();
          final long costTime = end - start;
          if (costTime >  cost_time) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
          return deviceId;
      }
      deviceId = StorageValueReader.readFromProvider(context, prodId);
      if (!TextUtils.isEmpty(deviceId)) {
          final long end = System.currentTimeMillis();
          final long costTime = end - start;
          if (costTime >  cost_time) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
          return deviceId;
      }
      final long end = System.currentTimeMillis();
      final long costTime = end - start;
      if (costTime >  cost_time) {
        System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return "";
  }


  /**
   * wifi 网络是否连接
   */
  public static boolean isWifiConnected(Context context) {
    // Same flow as isNetworkConnected but also requires the active network's type to equal 1, the
    // value of ConnectivityManager.TYPE_WIFI, so a connected mobile network gives false.
    final long start = System.currentTimeMillis();
    boolean isConnected = false;
    if (context != null) {
      try {
        ConnectivityManager mConnectivityManager =
            (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        if (mConnectivityManager != null) {
          NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
          if (mNetworkInfo != null && mNetworkInfo.isConnected() && mNetworkInfo.getType() == 1) {
            isConnected = true;
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
      final long end = System.currentTimeMillis();
      final long costTime = end - start;
      if (costTime >  cost_time) {
        System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    return isConnected;
  }

  /**
   * 获取 SIM 卡运营商代码
   */
  public static String getSimOperator2(Context context) {
    final long start = System.currentTimeMillis();
    // Starts from a decoded default; a null context or any throwable keeps that default, while a
    // successful call replaces it with whatever getSimOperator returns, which may be empty when no
    // SIM is present.
    String mccmcc = StringDecoder.decode(new byte[]{}, new byte[]{});
    if (context != null) {
      try {
        mccmcc = ((TelephonyManager) context
            .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getSimOperator();
      } catch (Throwable e) {
      }
    }
      final long end = System.currentTimeMillis();
      final long costTime = end - start;
      if (costTime >  cost_time) {
        System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    return mccmcc;
  }

  /**
   * 获取 SIM 卡所在国家
   */
  public static String getSimCountry(Context context) {
    final long start = System.currentTimeMillis();
    String country = null;
    // A null context throws inside the try and is swallowed, leaving country null so the locale
    // fallback below still produces a value.
    try {
      TelephonyManager telManager = (TelephonyManager) context
          .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
      if (telManager != null) {
        country = telManager.getSimCountryIso();
      }
    } catch (Throwable e) {
    }
    // An absent or empty SIM country falls back to the default locale's country in lower case; for
    // example, a device locale of en_US with no SIM gives us.
    if (country == null || country.equals("")) {
      country = Locale.getDefault().getCountry().toLowerCase();
    }
      final long end = System.currentTimeMillis();
      final long costTime = end - start;
      if (costTime >  cost_time) {
        System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    return country;
  }

  /**
   * 国际化局部地区语言标签
   */
  public static String getLocaleTag(Context context) {
    final long start = System.currentTimeMillis();
    // The language always comes from the default locale; only the country part can come from the
    // SIM, and both parts are lower-cased before being placed into a decoded format pattern.
    Locale locale = Locale.getDefault();
    String tag = null;
    try {
      TelephonyManager telManager = (TelephonyManager) context
          .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
      if (telManager != null) {
        String country = telManager.getSimCountryIso();
        // A SIM country is used only when it is non-empty; otherwise tag stays null and the
        // locale-only format below takes over.
        if (country != null && !country.equals("")) {
          tag = String.format(StringDecoder.decode(new byte[]{},
              new byte[]{}),
              locale.getLanguage().toLowerCase(), country.toLowerCase());
        }
      }
    } catch (Throwable e) {
    }
    if (tag == null || tag.equals("")) {
      tag = String.format(StringDecoder.decode(new byte[]{},
          new byte[]{}), locale.getLanguage()
          .toLowerCase(), locale.getCountry().toLowerCase());
    }
    if (tag == null) {
      tag = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
      final long end = System.currentTimeMillis();
      final long costTime = end - start;
      if (costTime >  cost_time) {
        System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    return tag;
  }

  /**
   * 获取当前网络类型，无网络或获取失败时返回空字符串
   */
  public static String getNetworkType(Context context) {
    final long start = System.currentTimeMillis();
    // Starts empty so no active network, a null context or any exception all give an empty string,
    // matching the method's description.
    String netType = "";
    ConnectivityManager connMgr;
    NetworkInfo netInfo = null;
    try {
      connMgr = (ConnectivityManager) context
          .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
      netInfo = connMgr.getActiveNetworkInfo();
      if (null != netInfo) {
        int type = netInfo.getType();
        // Wi-Fi gets its own label, mobile is split by radio subtype, and every other transport
        // type shares a single label.
        if (type == ConnectivityManager.TYPE_WIFI) {
          netType = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (type == ConnectivityManager.TYPE_MOBILE) {
          // Mobile subtypes fall into four groups: the first listed set of technologies, LTE
          // alone, GPRS and EDGE together, and a default that takes every other subtype, including
          // unknown and any value not named here.
          switch (netInfo.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
              netType = StringDecoder.decode(new byte[]{}, new byte[]{});
              break;
            case TelephonyManager.NETWORK_TYPE_LTE:
              netType = StringDecoder.decode(new byte[]{}, new byte[]{});
              break;
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
              netType = StringDecoder.decode(new byte[]{}, new byte[]{});
              break;
            default:
              netType = StringDecoder.decode(new byte[]{}, new byte[]{});
              break;
          }
        } else {
          netType = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
      }
    } catch (Exception e) {
    }
      final long end = System.currentTimeMillis();
      final long costTime = end - start;
      if (costTime >  cost_time) {
        System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    return netType;
  }

  /**
   * 获取当前app的versionName
   */
  public static String getVersionName(Context context) {
    final long start = System.currentTimeMillis();
    // Reads this app's own package info with no flags; a failure prints the error and returns
    // empty, and a package without a versionName gives null.
    String versionName = "";
    try {
      versionName = context
          .getPackageManager()
          .getPackageInfo(context.getPackageName(), 0)
          .versionName;
    } catch (Exception e) {
      e.printStackTrace();
    }
      final long end = System.currentTimeMillis();
      final long costTime = end - start;
      if (costTime >  cost_time) {
        System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    return versionName;
  }

  /**
   * 获取当前app的versionCode
   *
   * @return 版本号
   */
  @SuppressWarnings("unused")
  public static int getVersionCode(Context context) {
    final long start = System.currentTimeMillis();
    int versionCode = 0;
    try {
      // Uses the int versionCode field, deprecated from API 28 in favour of getLongVersionCode;
      // any failure leaves 0.
      versionCode = context
          .getPackageManager()
          .getPackageInfo(context.getPackageName(), 0)
          .versionCode;
    } catch (Exception e) {
      e.printStackTrace();
    }
      final long end = System.currentTimeMillis();
      final long costTime = end - start;
      if (costTime >  cost_time) {
        System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    return versionCode;
  }

  /**
   * 获取当前设备屏幕宽度
   */
  public static int getScreenWidth(Context context) {
    final long start = System.currentTimeMillis();
    // Fills the metrics of the default display from the WindowManager; these reflect the size
    // available to the app, which can exclude system bars, so the value may be smaller than the
    // physical panel.
    DisplayMetrics dm = new DisplayMetrics();
    ((WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{},
        new byte[]{}))).getDefaultDisplay().getMetrics(dm);
    final int temp = dm.widthPixels;
      final long end = System.currentTimeMillis();
      final long costTime = end - start;
      if (costTime >  cost_time) {
        System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    return temp;
  }

  /**
   * 获取当前设备屏幕高度
   */
  public static int getScreenHeight(Context context) {
    final long start = System.currentTimeMillis();
    // Same metrics lookup as getScreenWidth, returning heightPixels; a null WindowManager or
    // context throws to the caller since nothing is caught here.
    DisplayMetrics dm = new DisplayMetrics();
    ((WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{},
        new byte[]{}))).getDefaultDisplay().getMetrics(dm);
    final int temp = dm.heightPixels;
      final long end = System.currentTimeMillis();
      final long costTime = end - start;
      if (costTime >  cost_time) {
        System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    return temp;
  }

  /**
   * 获取当前设备屏幕尺寸 width x height
   */
  public static String getScreenSize(Context context) {
    final long start = System.currentTimeMillis();
    // Reads width and height from one metrics snapshot so both numbers belong to the same display
    // state.
    DisplayMetrics dm = new DisplayMetrics();
    ((WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{},
        new byte[]{}))).getDefaultDisplay().getMetrics(dm);
    final int width = dm.widthPixels;
    final int height = dm.heightPixels;
    // Width always comes first, joined to height by a decoded separator; for a 1080 by 2340
    // metrics snapshot the text is 1080, then the separator, then 2340.
    final String temp = width + StringDecoder.decode(new byte[]{}, new byte[]{}) + height;
      final long end = System.currentTimeMillis();
      final long costTime = end - start;
      if (costTime >  cost_time) {
        System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    return temp;
  }

  /**
   * 检查本应用的 AppOps 操作是否被允许.
   *
   * @return 判断结果
   */
  public static boolean checkOpAllowed(Context mContext) {
    final long start = System.currentTimeMillis();
    // AppOpsManager exists from API 19; older devices skip the check entirely and are reported as
    // allowed.
    if (Build.VERSION.SDK_INT >= 19) {
      try {
        ApplicationInfo appInfo = mContext.getPackageManager()
            .getApplicationInfo(mContext.getPackageName(), 0);
        AppOpsManager appOpsManager = (AppOpsManager) mContext
            .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        appOpsManager.checkOpNoThrow(StringDecoder.decode(new byte[]{}, new byte[]{}), appInfo.uid,
            appInfo.packageName);
        // The mode must equal MODE_ALLOWED exactly; ignored, errored or default modes all count as
        // not allowed.
        int mode = appOpsManager.checkOpNoThrow(StringDecoder.decode(new byte[]{}, new byte[]{}),
            appInfo.uid, appInfo.packageName);
        boolean isAllowed = (mode == AppOpsManager.MODE_ALLOWED);
          final long end = System.currentTimeMillis();
          final long costTime = end - start;
          if (costTime >  cost_time) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
        return isAllowed;
      } catch (Exception e) {
        // Failures such as the own package not being found or a missing service are printed and
        // reported as not allowed.
        e.printStackTrace();
          final long end = System.currentTimeMillis();
          final long costTime = end - start;
          if (costTime >  cost_time) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
        return false;
      }
    } else {
        final long end = System.currentTimeMillis();
        final long costTime = end - start;
        if (costTime >  cost_time) {
          System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
      return true;
    }
  }

  public static int getCpuCount() {
    final long start = System.currentTimeMillis();
    // Counts processors available to the virtual machine at this moment, a number that can change
    // during the life of the process.
    final int count = Runtime.getRuntime().availableProcessors();
      final long end = System.currentTimeMillis();
      final long costTime = end - start;
      if (costTime >  cost_time) {
        System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    return count;
  }

  public static String getSubscriberId2(Context context) {
    final long start = System.currentTimeMillis();
    // The gate here is the app's targetSdkVersion, not the device's API level as in getImei; an
    // app targeting Android 10 or later always takes the logged default path, whatever the device
    // runs.
    int targetSdkVersion = context.getApplicationInfo().targetSdkVersion;

    if (targetSdkVersion >= Build.VERSION_CODES.Q) {
      AppLogger.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}),
          StringDecoder.decode(new byte[]{}, new byte[]{}));
    } else if (ActivityCompat
        .checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED) {
      // Only with the checked permission granted is the subscriber id read from the telephony
      // service and returned, possibly null.
      String subscriberId = ((TelephonyManager) context
          .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getSubscriberId();
        final long end = System.currentTimeMillis();
        final long costTime = end - start;
        if (costTime >  cost_time) {
          System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
      return subscriberId;
    }
    // Both the high-target branch and the permission-denied branch end here with the same decoded
    // default value.
    String subscriberId = StringDecoder.decode(new byte[]{}, new byte[]{});
      final long end = System.currentTimeMillis();
      final long costTime = end - start;
      if (costTime >  cost_time) {
        System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    return subscriberId;
  }

  /**
   * 获取设备MAC地址
   */
  public static String getMacAddress(Context context) {
    final long start = System.currentTimeMillis();
    // A non-null cache, an empty string included, is returned at once; only a null lookup result
    // leaves the cache empty for a retry.
    if (macAddress != null) {
        final long end = System.currentTimeMillis();
        final long costTime = end - start;
        if (costTime >  cost_time) {
          System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
      return macAddress;
    }
    // This local shadows the static field of the same name, which is why the store below uses the
    // class-qualified name.
    String macAddress = null;
    // Picks the source by device API level: below 23 the Wi-Fi manager, exactly 23 a shell
    // command, and 24 or later the network interface list.
    if (Build.VERSION.SDK_INT < 23) {
      macAddress = getMacFromWifi(context);
    } else {
      if (Build.VERSION.SDK_INT < 24) {
        macAddress = getMacFromShell();
      } else {    //android 7.0 及以上从网卡接口读取
        macAddress = getMacFromNetworkInterface();
      }
    }
    if (macAddress != null) {
      DeviceInfo.macAddress = macAddress;
    }

      final long end = System.currentTimeMillis();
      final long costTime = end - start;
      if (costTime >  cost_time) {
        System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    return macAddress;
  }

  private static String getMacFromNetworkInterface() {
    final long start = System.currentTimeMillis();
    String macAddress;
    try {
      Enumeration<NetworkInterface> networkInterfaces = NetworkInterface
          .getNetworkInterfaces();
      NetworkInterface networkInterface;
      while (true) {
        // Walks the interface list until one whose name matches a decoded value, ignoring case;
        // any exception on the way ends in the catch and gives an empty string.
        networkInterface = networkInterfaces.nextElement();
        if (networkInterface == null) {
            final long end = System.currentTimeMillis();
            final long costTime = end - start;
            if (costTime >  cost_time) {
              System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
          return "";
        }
        if (networkInterface.getName()
            .equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
          break;
        }
      }
      byte[] by = networkInterface.getHardwareAddress();
      // An interface that reports no hardware address gives an empty string rather than null.
      if (by == null) {
          final long end = System.currentTimeMillis();
          final long costTime = end - start;
          if (costTime >  cost_time) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
          return "";
      }
      StringBuilder buf = new StringBuilder();
      // Each byte is formatted with a decoded pattern and appended; the guard below removes the
      // final character only when the buffer has content, so a zero-length address gives an empty
      // string without a deletion error.
      for (Byte b : by) {
        buf.append(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), b));
      }
      if (!TextUtils.isEmpty(buf)) {
        buf.deleteCharAt(buf.length() - 1);
      }
      macAddress = buf.toString();
        final long end = System.currentTimeMillis();
        final long costTime = end - start;
        if (costTime >  cost_time) {
          System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
      return macAddress;
    } catch (Exception e) {
      e.printStackTrace();
      final long end = System.currentTimeMillis();
      final long costTime = end - start;
      if (costTime >  cost_time) {
        System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return "";
    }
  }

  private static String getMacFromWifi(Context context) {
    final long start = System.currentTimeMillis();
    if (context == null) {
        final long end = System.currentTimeMillis();
        final long costTime = end - start;
        if (costTime >  cost_time) {
          System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
      return "";
    }
    // The Wi-Fi manager is taken from the application context rather than the given one.
    WifiManager wifiManager = (WifiManager) context.getApplicationContext()
        .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
    WifiInfo wifiInfo;
    try {
      wifiInfo = wifiManager.getConnectionInfo();
    } catch (Exception el) {
      el.printStackTrace();
      wifiInfo = null;
    }
    // A failed or empty connection info gives null here, while a null context above gives an empty
    // string, so callers can see either for a missing address.
    if (wifiInfo == null) {
        final long end = System.currentTimeMillis();
        final long costTime = end - start;
        if (costTime >  cost_time) {
          System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
      return null;
    }
    String macAddress = wifiInfo.getMacAddress();
    if (!TextUtils.isEmpty(macAddress)) {
      // Locale.ENGLISH keeps upper-casing free of locale-specific rules such as the Turkish dotted
      // i, so the same address always has the same letter case.
      macAddress = macAddress.toUpperCase(Locale.ENGLISH);
    }
      final long end = System.currentTimeMillis();
      final long costTime = end - start;
      if (costTime >  cost_time) {
        System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    return macAddress;
  }

  //用于 android 6.0，读取命令输出的第一行
  private static String getMacFromShell() {
    final long start = System.currentTimeMillis();
    String macAddress = null;
    try {
      // Runs a decoded command and keeps only the first line of its output, trimmed; an
      // IOException or no output leaves the result null.
      Process e = Runtime.getRuntime().exec(StringDecoder.decode(new byte[]{}, new byte[]{}));
      InputStreamReader ir = new InputStreamReader(e.getInputStream());
      LineNumberReader input = new LineNumberReader(ir);

      String str = input.readLine();
      if (str != null) {
        macAddress = str.trim();
      }
    } catch (IOException ex) {
      ex.printStackTrace();
    }
    long endTime = System.currentTimeMillis();
    long costTime = endTime - start;
    if (costTime >  cost_time) {
      System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return macAddress;
  }

  public static void initUserAgent(final Context context) {
      final long start = System.currentTimeMillis();
      // After one task has been scheduled, later calls only time themselves and return.
      if (userAgentRequested) {
          final long end = System.currentTimeMillis();
          final long costTime = end - start;
          if (costTime >  cost_time) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
          return;
      }
    // Scheduling is skipped when either value already exists, for example after setCustomTag; in
    // that case the requested flag stays false, so a later call checks again.
    if (webUserAgent == null && cachedSystemProperty == null) {
      // The values arrive later on a worker thread while the flag below is set at once on the
      // caller's thread, so the getters can return null until the task completes.
      ThreadUtils2.runInBackground(new Runnable() {
        @Override
        public void run() {
          final long start = System.currentTimeMillis();
          try {
            cachedSystemProperty = System.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The system property is read first, so if the default user agent call throws,
            // cachedSystemProperty can already be set while webUserAgent keeps its earlier value.
            webUserAgent = WebSettings.getDefaultUserAgent(context);
          } catch (Throwable e) {
            e.printStackTrace();
          }
            final long end = System.currentTimeMillis();
            final long costTime = end - start;
            if (costTime >  cost_time) {
              System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
      });
      userAgentRequested = true;
    }
      final long end = System.currentTimeMillis();
      final long costTime = end - start;
      if (costTime >  cost_time) {
        System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
  }

  public static String getCachedSystemProperty() {
      final long start = System.currentTimeMillis();
      final String temp = cachedSystemProperty;
      final long end = System.currentTimeMillis();
      final long costTime = end - start;
      if (costTime >  cost_time) {
        System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return temp;
  }

  public static void setCustomTag(String userAgent) {
    // Replaces the web user agent directly; a background task started earlier by initUserAgent can
    // still overwrite this value when it finishes.
    webUserAgent = userAgent;
  }

  public static String getWebUserAgent() {
      final long start = System.currentTimeMillis();
      final String temp = webUserAgent;
      final long end = System.currentTimeMillis();
      final long costTime = end - start;
      if (costTime >  cost_time) {
        System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return temp;
  }

  public static boolean computeDefaultValidity() {
      final long start = System.currentTimeMillis();
      // Same result as computeValidity with true, only with its own timing around it.
      final boolean temp = computeValidity(true);
      final long end = System.currentTimeMillis();
      final long costTime = end - start;
      if (costTime >  cost_time) {
        System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return temp;
  }

  /**
   * 末位字符为奇数时返回参数本身，否则取反；取不到时返回 false
   */
  public static boolean computeValidity(boolean testEnv) {
      final long start = System.currentTimeMillis();
    // The service is dereferenced directly, so it must be registered; a null application gives an
    // empty id and thus false.
    Application app = ServiceLocator.getService(IModuleSceneAdService.class).getApplication();
    String mid = app == null ? "" : NetUtils.getId(app);
    if (TextUtils.isEmpty(mid)) {
        final long end = System.currentTimeMillis();
        final long costTime = end - start;
        if (costTime >  cost_time) {
          System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
      return false;
    }
    // Parity of the last character's code decides. Example: an id ending in 7 (code 55, odd) gives
    // setValid true and valid equals testEnv; an id ending in 4 (code 52, even) flips it, so true
    // becomes false.
    char last = mid.charAt(mid.length() - 1);
    boolean setValid = last % 2 == 1;
    boolean valid = testEnv ^ !setValid;
    AppLogger.logDebug(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + last + StringDecoder.decode(new byte[]{},
        new byte[]{}));

      final long end = System.currentTimeMillis();
      final long costTime = end - start;
      if (costTime >  cost_time) {
        System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    return valid;
  }

  public static long getFirstInstallTime(Context context) {
      final long start = System.currentTimeMillis();
    // Only a positive value counts as cached; a failed lookup stores 0, which makes the next call
    // read the package info again.
    if (firstInstallTime > 0) {
        final long end = System.currentTimeMillis();
        final long costTime = end - start;
        if (costTime >  cost_time) {
          System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
      return firstInstallTime;
    }

    PackageManager pm = context.getPackageManager();
    long firstInstallTime = 0;
    try {
      PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
      // firstInstallTime is in milliseconds since the epoch, as PackageInfo defines it.
      firstInstallTime = packageInfo.firstInstallTime;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    DeviceInfo.firstInstallTime = firstInstallTime;
      final long end = System.currentTimeMillis();
      final long costTime = end - start;
      if (costTime >  cost_time) {
        System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    return firstInstallTime;
  }

  /**
   * 读取一项安全设置，非 0 即为开启
   */
  public static boolean isPrimarySecureSettingEnabled(Context context) {
    final long start = System.currentTimeMillis();
    boolean flag = false;
    int temp = 0;
    try {
      // A setting that is absent reads as the default 0 and thus false; any throwable, including
      // one from a null context, also gives false.
      temp = Settings.Secure.getInt(context.getContentResolver(),
          StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
    } catch (Throwable e) {
        final long end = System.currentTimeMillis();
        final long costTime = end - start;
        if (costTime >  cost_time) {
          System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
      return flag;
    }
    // Any non-zero value counts as enabled, negative values included.
    if (temp != 0) {
      flag = true;
    }
      final long end = System.currentTimeMillis();
      final long costTime = end - start;
      if (costTime >  cost_time) {
        System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    return flag;
  }

  /**
   * 读取另一项安全设置，非 0 即为开启
   */
  public static boolean isSecondarySecureSettingEnabled(Context context) {
    final long start = System.currentTimeMillis();
    boolean flag = false;
    int temp = 0;
    try {
      // Same reading rule as the primary setting, for a different decoded key: absent means 0, and
      // a throwable means false.
      temp = Settings.Secure.getInt(context.getContentResolver(),
          StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
    } catch (Throwable e) {
        final long end = System.currentTimeMillis();
        final long costTime = end - start;
        if (costTime >  cost_time) {
          System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
      return flag;
    }
    // Any non-zero value counts as enabled, negative values included.
    if (temp != 0) {
      flag = true;
    }
      final long end = System.currentTimeMillis();
      final long costTime = end - start;
      if (costTime >  cost_time) {
        System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    return flag;
  }


  public static double[] getLocation(Context context) {
    final long start = System.currentTimeMillis();
    // Once a fix has been cached it is returned forever, even if permissions are later revoked or
    // the device moves.
    if (location != null) {
        final long end = System.currentTimeMillis();
        final long costTime = end - start;
        if (costTime >  cost_time) {
          System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
      return location;
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      // From API 23 at least one of two runtime permissions must be granted; with both denied the
      // method returns null without caching anything.
      if (ActivityCompat
          .checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED
          && ActivityCompat
          .checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED) {
          final long end = System.currentTimeMillis();
          final long costTime = end - start;
          if (costTime >  cost_time) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
        return null;
      }
    }
    if (!isLocationEnabled(context)) {
        final long end = System.currentTimeMillis();
        final long costTime = end - start;
        if (costTime >  cost_time) {
          System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
      return null;
    }

    LocationManager locationManager = (LocationManager) context
        .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
    // Only enabled providers are asked, and only for their last known fix, so no new fix is
    // requested and the result can be old.
    List<String> providers = locationManager.getProviders(true);
    Location location = null;
    for (String s : providers) {
      Location loc = locationManager.getLastKnownLocation(s);
      if (loc == null) {
        continue;
      }
      // getAccuracy is a radius in metres, so a smaller value is better; for fixes of 20 m and 5 m
      // from two providers the 5 m one is kept, and ties keep the earlier provider.
      if (location == null || loc.getAccuracy() < location.getAccuracy()) {
        location = loc;
      }
    }
    if (location != null) {
      double longitude = location.getLongitude();
      double latitude = location.getLatitude();
      // Stored as longitude first, then latitude, and the same array instance is returned to every
      // later caller.
      DeviceInfo.location = new double[]{longitude, latitude};
        final long end = System.currentTimeMillis();
        final long costTime = end - start;
        if (costTime >  cost_time) {
          System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
      return DeviceInfo.location;
    }
      final long end = System.currentTimeMillis();
      final long costTime = end - start;
      if (costTime >  cost_time) {
        System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    return null;
  }

  private static boolean isLocationEnabled(Context context) {
    final long start = System.currentTimeMillis();
    LocationManager locationManager = (LocationManager) context
        .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
    // true when either of two decoded providers is enabled; the LocationManager is used without a
    // null check, so a missing service throws to getLocation's caller.
    boolean firstProviderEnabled = locationManager
        .isProviderEnabled(StringDecoder.decode(new byte[]{}, new byte[]{}));
    boolean secondProviderEnabled = locationManager
        .isProviderEnabled(StringDecoder.decode(new byte[]{}, new byte[]{}));
    final boolean temp = firstProviderEnabled || secondProviderEnabled;
      final long end = System.currentTimeMillis();
      final long costTime = end - start;
      if (costTime >  cost_time) {
        System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    return temp;
  }

  public static boolean isSimCardReady() {
      final long start = System.currentTimeMillis();
      boolean isSimCardReady = false;
    try {
      // A throwable from the utility check is reported as ready, so only an explicit not-ready
      // answer from the check gives false.
      isSimCardReady = PhoneUtils.isSimCardReady();
    } catch (Throwable e) {
        final long end = System.currentTimeMillis();
        final long costTime = end - start;
        if (costTime >  cost_time) {
          System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
      return true;
    }
      final long end = System.currentTimeMillis();
      final long costTime = end - start;
      if (costTime >  cost_time) {
        System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    return isSimCardReady;
  }
}
