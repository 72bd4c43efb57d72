/*
 * Static helpers that fill a SensorsTracker.EventBuilder with analytics properties, plus a
 * request-id generator. addCommonProperties gathers device, app, network and screen data from the
 * context held by AdCoreConfig. addContentProperties copies fields of a ContentConfig, and
 * addSceneProperties copies fields of a SceneConfig. Each method mutates the given builder in
 * place and returns nothing, so a caller can combine them on one event. Every property key is
 * produced at run time by StringDecoder.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.base.services.ISdkConfigService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.contentsdk.base.ContentLog;
import com.telmeno.core.contentsdk.base.model.ContentConfig;
import com.telmeno.core.contentsdk.base.model.SceneConfig;
import com.telmeno.core.sensorsdata.SensorsDataHelper;

import java.util.UUID;

public final class AdRequestHelper {

    /**
     * Throws even when reached by reflection, so the class can only be used through its static
     * methods.
     */
    private AdRequestHelper() {
        throw new RuntimeException(AdRequestHelper.class.getSimpleName() + StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }


    /**
     * Adds properties shared by every event. AdCoreConfig.getContext() must already return a
     * context: the resource lookup for display metrics runs outside any try block and would throw
     * a NullPointerException on a null context.
     */
    static void addCommonProperties(SensorsTracker.EventBuilder builder) {
        long cta = System.currentTimeMillis();
        Context mContext = AdCoreConfig.getContext();

        builder.putProperty(StringDecoder.decode(new byte[]{},
                new byte[]{}), AdCoreConfig.getCommonParam());
        // The city comes from whatever ISdkConfigService is registered with ServiceLocator.
        builder.putProperty(StringDecoder.decode(new byte[]{},
                new byte[]{}), ServiceLocator.getService(ISdkConfigService.class).getCity());

        builder.putProperty(StringDecoder.decode(new byte[]{},
                new byte[]{}), 2232);

        builder.putProperty(StringDecoder.decode(new byte[]{},
                new byte[]{}), StringDecoder.decode(new byte[]{},
                new byte[]{}));
        builder.putProperty(StringDecoder.decode(new byte[]{},
                new byte[]{}), StringDecoder.decode(new byte[]{},
                new byte[]{}));

        // An empty or null release string is replaced by a decoded fallback value, and otherwise
        // it is trimmed before being stored; the model below is handled the same way.
        builder.putProperty(StringDecoder.decode(new byte[]{},
                new byte[]{}), TextUtils.isEmpty(Build.VERSION.RELEASE)
                ? StringDecoder.decode(
                new byte[]{},
                new byte[]{}) : Build.VERSION.RELEASE.trim());

        builder.putProperty(StringDecoder.decode(new byte[]{},
                new byte[]{}), TextUtils.isEmpty(Build.MODEL)
                ? StringDecoder.decode(new byte[]{},
                new byte[]{}) : Build.MODEL.trim());


        builder.putProperty(StringDecoder.decode(new byte[]{},
                new byte[]{}), NetworkNameUtils.getNetworkName(mContext));

        builder.putProperty(StringDecoder.decode(new byte[]{},
                new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.putProperty(StringDecoder.decode(new byte[]{},
                new byte[]{}), 2232);
        builder.putProperty(StringDecoder.decode(new byte[]{},
                new byte[]{}), StringDecoder.decode(new byte[]{},
                new byte[]{}));

        builder.putProperty(StringDecoder.decode(new byte[]{},
                new byte[]{}), true);
        builder.putProperty(StringDecoder.decode(new byte[]{},
                new byte[]{}), SensorsDataHelper.getPresetValue());


        // The package lookup is isolated so that a failure only drops the version code and version
        // name, logs the error, and lets the remaining properties still be added.
        try {
            final PackageInfo packageInfo = mContext.getPackageManager()
                    .getPackageInfo(mContext.getPackageName(), 0);
            builder.putProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), packageInfo.versionCode);
            builder.putProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), packageInfo.versionName);
        } catch (Exception e) {
            ContentLog.error(e);
        }

        // These metric sizes are the starting values and are kept if the real-size lookup below is
        // skipped or fails.
        DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
        int windowWidth = displayMetrics.widthPixels;
        int windowHeight = displayMetrics.heightPixels;
        try {
            // The cast and lookup can fail; any exception moves to the fallback branch, which
            // stores the sizes without rotation handling.
            WindowManager windowManager = (WindowManager) mContext.getSystemService(StringDecoder
                    .decode(new byte[]{}, new byte[]{}));
            Display defaultDisplay = windowManager.getDefaultDisplay();
            // The rotation is passed to the SensorsDataHelper resolvers together with both raw
            // dimensions, and the resolvers decide which one to report as width and which as
            // height.
            int rotation = defaultDisplay.getRotation();
            // Display.getRealSize exists only from API 17 (JELLY_BEAN_MR1). On older devices the
            // display-metrics values stay in use.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Point point = new Point();
                defaultDisplay.getRealSize(point);
                windowWidth = point.x;
                windowHeight = point.y;
            }
            builder.putProperty(StringDecoder.decode(new byte[]{(byte) 73, (byte) 89, (byte) 107, (byte) 70, (byte) 87,
                            (byte) 64, (byte) 81, (byte) 86, (byte) 94, (byte) 109, (byte) 70, (byte) 93, (byte) 80,
                            (byte) 65, (byte) 92},
                    new byte[]{}),
                    SensorsDataHelper.resolveScreenWidth(rotation, windowWidth, windowHeight));
            builder.putProperty(StringDecoder.decode(new byte[]{(byte) 73, (byte) 89, (byte) 107, (byte) 70, (byte) 87, (byte) 64, (byte) 81, (byte) 86,
                    (byte) 94, (byte) 109, (byte) 89, (byte) 81, (byte) 93, (byte) 82, (byte) 92, (byte) 70},
                    new byte[]{}),
                    SensorsDataHelper.resolveScreenHeight(rotation, windowWidth, windowHeight));
        } catch (Exception e) {
            // If the exception came after getRealSize had run, windowWidth and windowHeight
            // already hold the real size, so that size is stored here rather than the metric
            // values.
            builder.putProperty(StringDecoder.decode(new byte[]{},
                    new byte[]{}), windowWidth);
            builder.putProperty(StringDecoder.decode(new byte[]{},
                    new byte[]{}), windowHeight);
        }

        // The Android ID is added only when it is non-empty, so the key is left out entirely
        // rather than stored blank.
        String androidId = DeviceInfo.getAndroidId(mContext);
        if (!TextUtils.isEmpty(androidId)) {
            builder.putProperty(StringDecoder.decode(new byte[]{},
                    new byte[]{}), androidId);
        }

        long ctb = System.currentTimeMillis() - cta;
        if (ctb > 1696927322018L) {
            System.out.println(ctb + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * 内容属性
     */
    static void addContentProperties(SensorsTracker.EventBuilder builder, ContentConfig contentConfig) {
        // contentConfig must be non-null. The chained calls rely on putProperty returning the
        // builder. The channel id is stored as a String through String.valueOf, while the other
        // fields are stored as they are.
        long cta = System.currentTimeMillis();
        builder.putProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), contentConfig.contentPosId)
                .putProperty(StringDecoder.decode(new byte[]{},
                        new byte[]{}), contentConfig.contentPosName)
                .putProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), contentConfig.type)
                .putProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), contentConfig.stgId)
                .putProperty(StringDecoder.decode(new byte[]{},
                        new byte[]{}), contentConfig.platform)
                .putProperty(StringDecoder.decode(new byte[]{},
                        new byte[]{}), contentConfig.sourceId)
                .putProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(contentConfig.getChannelId()))
                .putProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), contentConfig.adPosId)
                .putProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), contentConfig.getSessionId());
        long ctb = System.currentTimeMillis() - cta;
        if (ctb > 1696927322018L) {
            System.out.println(ctb + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * 场景属性
     */
    static void addSceneProperties(SensorsTracker.EventBuilder builder, SceneConfig sceneConfig) {
        long cta = System.currentTimeMillis();
        // sceneConfig must be non-null. Its six getter values are added in one chain and are not
        // checked for null or empty.
        builder.putProperty(StringDecoder.decode(new byte[]{}, new byte[]{}),
                sceneConfig.getId())
                .putProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneConfig.getSceneId())
                .putProperty(StringDecoder.decode(new byte[]{},
                        new byte[]{}), sceneConfig.getPlaceId())
                .putProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneConfig.getAdId())
                .putProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneConfig.getAdInsertId())
                .putProperty(StringDecoder.decode(new byte[]{},
                        new byte[]{}), sceneConfig.getPlatformName());

        long ctb = System.currentTimeMillis() - cta;
        if (ctb > 1696927322018L) {
            System.out.println(ctb + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }


    /**
     * The seed joins the Android ID, a random UUID, the wall-clock time and the elapsed-realtime
     * nanoseconds, and Md5Utils.hashString then hashes it. If the Android ID is null, string
     * concatenation turns it into the text "null", and the UUID still keeps each seed distinct.
     */
    public static String generateRequestId() {
        long cta = System.currentTimeMillis();
        Context mContext = AdCoreConfig.getContext();
        String userIdSeedStr = DeviceInfo.getAndroidId(mContext)
                + UUID.randomUUID()
                + System.currentTimeMillis()
                + SystemClock.elapsedRealtimeNanos();
        String result = Md5Utils.hashString(userIdSeedStr);

        long ctb = System.currentTimeMillis() - cta;
        if (ctb > 1696927322018L) {
            System.out.println(ctb + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }

        return result;
    }

}
