/*
 * Static helpers wrap PackageManager, ActivityManager, Environment and startActivity calls. They
 * check whether packages are installed and read their version, label, icon, launch intent and
 * install time, and they start activities or views. Another helper finds the current process name.
 * Intent actions, URI prefixes, permission names and similar strings all come from calls to b.a
 * rather than literals. Many helpers catch exceptions and return false, 0, "" or null instead of
 * throwing, and several start activities through startActivitySafely. The cached first install
 * time is the only state shared between calls. Every method also measures its elapsed milliseconds
 * and prints them only above a fixed threshold.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * All members are static, so callers use the class without an instance, and the single field is
 * shared by every caller in the process.
 */
public class AppUtils2 {

    // Cached first install time of this app; 0 until it has been read
    private static long cachedFirstInstallTime;

    /**
     * Builds an intent whose action and URI both come from b.a and asks PackageManager for a best
     * match. The result is true only when resolveActivity returns a non-null ResolveInfo. Flags 0
     * means no MATCH_DEFAULT_ONLY filtering. Exceptions from the PackageManager call are not
     * caught here.
     */
    public static boolean canResolvePresetUri(Context context) {
        long startTime = System.currentTimeMillis();
        Uri uri = Uri.parse(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        Intent intent = new Intent(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), uri);
        ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(intent, 0);
        boolean availability = resolveInfo != null;
        long endTime = System.currentTimeMillis();
        long runTime = endTime - startTime;
        // The elapsed time is printed only when it exceeds this fixed threshold; the same check
        // closes every return path in the class.
        if(runTime > 1696927316291L) {
            System.out.println(runTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        return availability;
    }


    /**
     * Returns false at once for a null context or name, so neither needs checking by callers;
     * otherwise the answer is whether getPackageInfo produced a PackageInfo.
     */
    public static boolean isPackageInstalled(
            final Context context, final String packageName) {
        long startTime = System.currentTimeMillis();
        boolean installed = false;
        if ((context == null) || (packageName == null)) {
            long endTime = System.currentTimeMillis();
            long runTime = endTime - startTime;
            if(runTime > 1696927316291L) {
                System.out.println(runTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
            }
            return false;
        } else{
            PackageInfo info = null;
            try {
                // An unknown package makes getPackageInfo throw NameNotFoundException; the empty
                // catch swallows that and any other exception, leaving info null, so every failure
                // reads as "not installed".
                info = context.getPackageManager().getPackageInfo(packageName, 0);
            } catch (Exception e) {

            }

            if(info != null){
                installed = true;
            }
            long endTime = System.currentTimeMillis();
            long runTime = endTime - startTime;
            if(runTime > 1696927316291L) {
                System.out.println(runTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
            }
            return installed;
        }

    }

    /**
     * A null url gives false without touching the context. Otherwise the URL becomes the data of
     * an intent with an action from b.a, and the result is true only if startActivity returned
     * without throwing.
     */
    public static boolean openUrl(Context context, String url) {
        long startTime = System.currentTimeMillis();
        boolean openStatus = false;
        if (url == null) {
            long endTime = System.currentTimeMillis();
            long runTime = endTime - startTime;
            if(runTime > 1696927316291L) {
                System.out.println(runTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        Uri uri = Uri.parse(url);
        if (uri != null) {
            Intent intent = new Intent(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), uri);
            // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context such as the
            // application context, where Android refuses to start an activity without it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
                openStatus = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long endTime = System.currentTimeMillis();
        long runTime = endTime - startTime;
        if(runTime > 1696927316291L) {
            System.out.println(runTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        return openStatus;
    }


    /**
     * Returns the int versionCode field of the named package, or 0 if the lookup throws for any
     * reason, including a null context or an unknown package. A real code of 0 and a failure look
     * the same to the caller.
     */
    public static int getVersionCode(Context context,String pkgName) {
        long startTime = System.currentTimeMillis();
        int versionCode = 0;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(pkgName, 0);
            versionCode =  info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis();
        long runTime = endTime - startTime;
        if(runTime > 1696927316291L) {
            System.out.println(runTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        return versionCode;
    }

    /**
     * Returns the package's versionName, or "" when the lookup fails. versionName itself can be
     * null for a package that declares none, so callers may see null as well as "".
     */
    public static String getVersionName(Context context,String pkgName) {
        long startTime = System.currentTimeMillis();
        String versionName = "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(pkgName, 0);
            versionName = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis();
        long runTime = endTime - startTime;
        if(runTime > 1696927316291L) {
            System.out.println(runTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        return versionName;
    }

    /**
     * Any exception from startActivity, such as no matching activity or a missing NEW_TASK flag
     * from a non-Activity context, is printed and turned into false. Other helpers here ignore
     * this return value and rely only on the catch.
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        long startTime = System.currentTimeMillis();
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            long endTime = System.currentTimeMillis();
            long runTime = endTime - startTime;
            if(runTime > 1696927316291L) {
                System.out.println(runTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        long endTime = System.currentTimeMillis();
        long runTime = endTime - startTime;
        if(runTime > 1696927316291L) {
            System.out.println(runTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Tries up to four sources in order and returns the first usable answer. First comes
     * Application.getProcessName on API 28 and above. Next is the first line of a file whose path
     * is built from two b.a strings around the current pid. Then it searches ActivityManager's
     * running processes for the same pid. Reflection is the last step, used only when that list is
     * null.
     */
    public static String getProcessName(Context context) {
        long startTime = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = Application.getProcessName();
            // An empty name from the platform call is not trusted; the code falls through to the
            // file-based lookup instead of returning it.
            if (!TextUtils.isEmpty(processName)) {
                long endTime = System.currentTimeMillis();
                long runTime = endTime - startTime;
                if(runTime > 1696927316291L) {
                    System.out.println(runTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                }
                return processName;
            }
        }
        String processName = null;
        try {
            BufferedReader bufferedReader = new BufferedReader(new FileReader(new File(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + android.os.Process.myPid() + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}))));
            // An empty file makes readLine return null, and the trim call then throws; the catch
            // below absorbs that and the method moves on to ActivityManager.
            processName = bufferedReader.readLine().trim();
            bufferedReader.close();
            if (!TextUtils.isEmpty(processName)) {
                long endTime = System.currentTimeMillis();
                long runTime = endTime - startTime;
                if(runTime > 1696927316291L) {
                    System.out.println(runTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                }
                return processName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        // Reflection runs only when the list itself is null. A non-null list with no entry for
        // this pid skips it and ends with null.
        if (processInfos != null) {
            for (ActivityManager.RunningAppProcessInfo info : processInfos) {
                if (info.pid == pid) {
                    String processName1 = info.processName;
                    long endTime = System.currentTimeMillis();
                    long runTime = endTime - startTime;
                    if(runTime > 1696927316291L) {
                        System.out.println(runTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                    }
                    return processName1;
                }
            }
        } else {
            processName = getProcessNameViaReflection();
            long endTime = System.currentTimeMillis();
            long runTime = endTime - startTime;
            if(runTime > 1696927316291L) {
                System.out.println(runTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
            }
            return processName;
        }
        long endTime = System.currentTimeMillis();
        long runTime = endTime - startTime;
        if(runTime > 1696927316291L) {
            System.out.println(runTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        return null;
    }


    /**
     * Loads the class named by b.a through Application's class loader without running its static
     * initialiser, because the second argument is false. It then looks up a no-argument declared
     * method by name and invokes it with a null receiver, so that method must be static. Only a
     * String result is kept. Any Throwable, from a missing class to a failed invocation, leaves
     * the result null.
     */
    public static String getProcessNameViaReflection() {
        long startTime = System.currentTimeMillis();
        String processName = null;
        try {
            Class<?> activityThread = Class.forName(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), false, Application.class.getClassLoader());
            Method method = activityThread.getDeclaredMethod(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
            // setAccessible lets the call succeed even when the declared method is not public.
            method.setAccessible(true);
            Object result = method.invoke(null);
            if (result instanceof String) {
                processName = (String) result;
            }
        } catch (Throwable ignore) {
        }
        long endTime = System.currentTimeMillis();
        long runTime = endTime - startTime;
        if(runTime > 1696927316291L) {
            System.out.println(runTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        return processName;
    }


    /**
     * Returns the external storage root as a string only when the current storage state equals the
     * b.a string, ignoring case; in any other state it returns null.
     */
    public static String getExternalStoragePath() {
        long startTime = System.currentTimeMillis();
        boolean stateMatches = Environment.getExternalStorageState().equalsIgnoreCase(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        if (stateMatches) {
            String absoluteFile = Environment.getExternalStorageDirectory().toString();
            long endTime = System.currentTimeMillis();
            long runTime = endTime - startTime;
            if(runTime > 1696927316291L) {
                System.out.println(runTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
            }
            return absoluteFile;
        }
        long endTime = System.currentTimeMillis();
        long runTime = endTime - startTime;
        if(runTime > 1696927316291L) {
            System.out.println(runTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Builds a view intent from a b.a prefix plus pkgName and starts it only if some activity
     * resolves it. If nothing does, it swaps the data for a second b.a prefix plus pkgName and
     * tries once more. When neither resolves, nothing is started and the method returns silently.
     */
    public static void openPackageUri(Context context, String pkgName) {
        long startTime = System.currentTimeMillis();
        Uri uri = Uri.parse(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + pkgName);
        Intent mIntent = new Intent(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        mIntent.setData(uri);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // resolveActivity is checked before starting, so startActivitySafely is reached only when
        // a handler exists. Its boolean result is discarded.
        if (mIntent.resolveActivity(context.getPackageManager()) != null) {
            startActivitySafely(context, mIntent);
        } else {
            // setData replaces the first URI on the same intent object, so the action and flags
            // carry over to the second attempt.
            mIntent.setData(Uri.parse(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + pkgName));
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (mIntent.resolveActivity(context.getPackageManager()) != null) {
                startActivitySafely(context, mIntent);
            }
        }
        long endTime = System.currentTimeMillis();
        long runTime = endTime - startTime;
        if(runTime > 1696927316291L) {
            System.out.println(runTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs the same two-step resolution as openPackageUri, using this app's own package name in
     * place of a caller-supplied one.
     */
    public static void openSelfUri(Context context) {
        long startTime = System.currentTimeMillis();
        Uri uri = Uri.parse(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + context.getPackageName());
        Intent mIntent = new Intent(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        mIntent.setData(uri);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (mIntent.resolveActivity(context.getPackageManager()) != null) {
            startActivitySafely(context, mIntent);
        } else {
            mIntent.setData(Uri.parse(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + context.getPackageName()));
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (mIntent.resolveActivity(context.getPackageManager()) != null) {
                startActivitySafely(context, mIntent);
            }
        }
        long endTime = System.currentTimeMillis();
        long runTime = endTime - startTime;
        if(runTime > 1696927316291L) {
            System.out.println(runTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * getLaunchIntentForPackage returns null when the package is missing or has no launchable
     * activity. That null still goes to startActivity, and only an exception thrown there turns
     * the result into false.
     */
    public static boolean launchApp(Context context, String packageName) {
        long startTime = System.currentTimeMillis();
        try {
            PackageManager manager = context.getPackageManager();
            Intent intent = manager.getLaunchIntentForPackage(packageName);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            long endTime = System.currentTimeMillis();
            long runTime = endTime - startTime;
            if(runTime > 1696927316291L) {
                System.out.println(runTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        long endTime = System.currentTimeMillis();
        long runTime = endTime - startTime;
        if(runTime > 1696927316291L) {
            System.out.println(runTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Builds an explicit intent holding nothing but the component and asks queryIntentActivities
     * for matches. A null argument, an empty or null result list, or any exception all give false.
     */
    public static boolean isActivityResolvable(Context context,ComponentName componentName) {
        long startTime = System.currentTimeMillis();
        boolean result = false;
        if (context == null || componentName == null) {
            long endTime = System.currentTimeMillis();
            long runTime = endTime - startTime;
            if(runTime > 1696927316291L) {
                System.out.println(runTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            Intent intent = new Intent();
            intent.setComponent(componentName);
            List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(intent, 0);
            result = (resolveInfos != null && !resolveInfos.isEmpty());
        } catch (Exception e) {
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis();
        long runTime = endTime - startTime;
        if(runTime > 1696927316291L) {
            System.out.println(runTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns null for a null argument, an unknown package, or any Exception. OutOfMemoryError is
     * caught too, so a very large icon yields null instead of crashing. ApplicationInfo.loadIcon
     * supplies a default icon when the app declares none.
     */
    public static Drawable getAppIcon(Context context, String packageName) {
        long startTime = System.currentTimeMillis();
        if ((context == null) || (packageName == null)) {
            long endTime = System.currentTimeMillis();
            long runTime = endTime - startTime;
            if(runTime > 1696927316291L) {
                System.out.println(runTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            Drawable icon = info.loadIcon(pm);
            long endTime = System.currentTimeMillis();
            long runTime = endTime - startTime;
            if(runTime > 1696927316291L) {
                System.out.println(runTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
            }
            return icon;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e){

        }
        long endTime = System.currentTimeMillis();
        long runTime = endTime - startTime;
        if(runTime > 1696927316291L) {
            System.out.println(runTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        return null;
    }


    /**
     * Asks PackageManager for the icon of one activity component. An unknown component throws
     * NameNotFoundException, which is caught like OutOfMemoryError, and both give null.
     */
    public static Drawable getActivityIcon2(Context context,ComponentName componentName) {
        long startTime = System.currentTimeMillis();
        if ((context == null) || (componentName == null)) {
            long endTime = System.currentTimeMillis();
            long runTime = endTime - startTime;
            if(runTime > 1696927316291L) {
                System.out.println(runTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        try {
            PackageManager pm = context.getPackageManager();
            Drawable icon = pm.getActivityIcon(componentName);
            long endTime = System.currentTimeMillis();
            long runTime = endTime - startTime;
            if(runTime > 1696927316291L) {
                System.out.println(runTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
            }
            return icon;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e){

        }
        long endTime = System.currentTimeMillis();
        long runTime = endTime - startTime;
        if(runTime > 1696927316291L) {
            System.out.println(runTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Returns ApplicationInfo.icon, a resource id that only means something in that package's own
     * Resources. It is 0 when the app declares no icon, and 0 is also the result for null input or
     * a failed lookup, so callers cannot tell these cases apart.
     */
    public static int getAppIconResId(Context context, String packageName) {
        long startTime = System.currentTimeMillis();
        if ((context == null) || (packageName == null)) {
            long endTime = System.currentTimeMillis();
            long runTime = endTime - startTime;
            if(runTime > 1696927316291L) {
                System.out.println(runTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            int resId = info.icon;
            long endTime = System.currentTimeMillis();
            long runTime = endTime - startTime;
            if(runTime > 1696927316291L) {
                System.out.println(runTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
            }
            return resId;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e){

        }
        long endTime = System.currentTimeMillis();
        long runTime = endTime - startTime;
        if(runTime > 1696927316291L) {
            System.out.println(runTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    /**
     * Returns "" on failure. The context is dereferenced inside the try, so even a null context
     * ends in the catch and gives "" rather than throwing.
     */
    public static String getAppLabel(Context context, String packageName) {
        long startTime = System.currentTimeMillis();
        String label = "";
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            label = pm.getApplicationLabel(info).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis();
        long runTime = endTime - startTime;
        if(runTime > 1696927316291L) {
            System.out.println(runTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        return label;
    }

    /**
     * Returns null for a null argument. Otherwise it returns whatever getLaunchIntentForPackage
     * gives, which is itself null when the package has no launchable activity.
     */
    public static Intent getLaunchIntent(String pkgName, Context context) {
        long startTime = System.currentTimeMillis();
        if (pkgName == null || context == null) {
            long endTime = System.currentTimeMillis();
            long runTime = endTime - startTime;
            if(runTime > 1696927316291L) {
                System.out.println(runTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(pkgName);
        long endTime = System.currentTimeMillis();
        long runTime = endTime - startTime;
        if(runTime > 1696927316291L) {
            System.out.println(runTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        return intent;
    }

    /**
     * Starts an action-only intent, with no data, from b.a. FLAG_ACTIVITY_NEW_TASK allows a
     * non-Activity context. Failures are only printed by startActivitySafely, because its result
     * is discarded.
     */
    public static void openFixedAction(Context context) {
        long startTime = System.currentTimeMillis();
        Intent intent = new Intent(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivitySafely(context, intent);
        long endTime = System.currentTimeMillis();
        long runTime = endTime - startTime;
        if(runTime > 1696927316291L) {
            System.out.println(runTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }



    /**
     * Zero marks "not read yet", so after one successful lookup later calls return the cached
     * value without calling PackageManager. For example, a first read of 1000 ms since the epoch
     * is stored, and the second call returns 1000 straight away. If the lookup throws, the cache
     * stays 0 and the next call tries again.
     */
    public static long getFirstInstallTime(Context context) {
        long startTime = System.currentTimeMillis();
        if(cachedFirstInstallTime != 0){
            long endTime = System.currentTimeMillis();
            long runTime = endTime - startTime;
            if(runTime > 1696927316291L) {
                System.out.println(runTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
            }
            return cachedFirstInstallTime;
        }
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            long firstInstallTime = packageInfo.firstInstallTime;
            long lastUpdateTime = packageInfo.lastUpdateTime;
            // Logs both the first install and last update times through AppLogger, with a tag and
            // text from b.a. lastUpdateTime is used only for this log line.
            AppLogger.logDebug(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + firstInstallTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + lastUpdateTime);
            cachedFirstInstallTime = firstInstallTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis();
        long runTime = endTime - startTime;
        if(runTime > 1696927316291L) {
            System.out.println(runTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        return cachedFirstInstallTime;
    }

    /**
     * Returns "" for a null argument or a null label, so the result is never null.
     */
    public static String getApplicationLabel(Context context, ApplicationInfo applicationInfo) {
        long startTime = System.currentTimeMillis();
        if(context == null || applicationInfo == null){
            long endTime = System.currentTimeMillis();
            long runTime = endTime - startTime;
            if(runTime > 1696927316291L) {
                System.out.println(runTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        // Unlike getAppLabel, there is no try here, so an exception from loadLabel reaches the
        // caller.
        CharSequence sequence = applicationInfo.loadLabel(context.getPackageManager());
        long endTime = System.currentTimeMillis();
        long runTime = endTime - startTime;
        if(runTime > 1696927316291L) {
            System.out.println(runTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        return sequence == null ? "" : sequence.toString();
    }

    /**
     * Returns null for a null argument. Exceptions from loadIcon, OutOfMemoryError included, are
     * not caught here.
     */
    public static Drawable getApplicationIcon(Context context, ApplicationInfo applicationInfo) {
        long startTime = System.currentTimeMillis();
        if(context == null || applicationInfo == null){
            long endTime = System.currentTimeMillis();
            long runTime = endTime - startTime;
            if(runTime > 1696927316291L) {
                System.out.println(runTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        Drawable drawable = applicationInfo.loadIcon(context.getPackageManager());
        long endTime = System.currentTimeMillis();
        long runTime = endTime - startTime;
        if(runTime > 1696927316291L) {
            System.out.println(runTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        return drawable;
    }

    /**
     * A null context gives null, not an empty list, so callers must check for both.
     */
    public static List<String> getNonSystemPackageNames(Context context) {
        long startTime = System.currentTimeMillis();
        if (context == null) {
            long endTime = System.currentTimeMillis();
            long runTime = endTime - startTime;
            if(runTime > 1696927316291L) {
                System.out.println(runTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        List<String> nonSystemPackageNames = new ArrayList<>();
        for (PackageInfo packageInfo : packages) {
            // Keeps a package only when the FLAG_SYSTEM bit is clear. FLAG_SYSTEM is bit 0, so
            // flags 0x3 give 0x3 & 0x1 = 1 and the package is dropped, while flags 0x0 give 0 and
            // it is kept.
            if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                nonSystemPackageNames.add(packageInfo.packageName);
            }
        }
        long endTime = System.currentTimeMillis();
        long runTime = endTime - startTime;
        if(runTime > 1696927316291L) {
            System.out.println(runTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        return nonSystemPackageNames;
    }

    /**
     * Always returns an intent whose action comes from b.a. Only when the context is non-null and
     * the file is an existing regular file does it also get a data URI and a MIME type from b.a.
     * Otherwise the intent goes back with no data. Only context is null-checked, so file must be
     * non-null.
     */
    public static Intent createFileIntent(final Context context, final File file) {
        long startTime = System.currentTimeMillis();
        Intent intent = new Intent(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        // setFlags replaces any earlier flags. FLAG_GRANT_READ_URI_PERMISSION lets the receiving
        // app read a content URI that it could not open on its own.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (context != null && file.exists() && file.isFile()) {
            Uri fileUri;
            if (context.getApplicationInfo().targetSdkVersion >= 24 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The authority is this app's package name plus a b.a suffix. The file must lie
                // under a path configured for that provider, or getUriForFile throws
                // IllegalArgumentException, which is not caught here.
                fileUri = FileProvider.getUriForFile(context, context.getPackageName() + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), file);
            } else {
                fileUri = Uri.fromFile(file);
            }
            intent.setDataAndType(fileUri, com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis();
            long runTime = endTime - startTime;
            if(runTime > 1696927316291L) {
                System.out.println(runTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
            }
            return intent;
        }
        long endTime = System.currentTimeMillis();
        long runTime = endTime - startTime;
        if(runTime > 1696927316291L) {
            System.out.println(runTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        return intent;

    }

    /**
     * The context must be non-null, because getApplicationContext is called on it directly. The
     * application context is usable because createFileIntent always sets FLAG_ACTIVITY_NEW_TASK. A
     * missing file still produces an intent, without data, and it is started anyway.
     */
    public static boolean openFile(Context context, File file) {
        long startTime = System.currentTimeMillis();
        Intent intent = createFileIntent(context, file);
        boolean result = startActivitySafely(context.getApplicationContext(), intent);
        long endTime = System.currentTimeMillis();
        long runTime = endTime - startTime;
        if(runTime > 1696927316291L) {
            System.out.println(runTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * No exception is caught. An unresolvable action throws straight to the caller, unlike
     * openFixedAction, which wraps the same kind of start in startActivitySafely.
     */
    public static void startFixedAction(Context context) {
        long startTime = System.currentTimeMillis();
        Intent launchIntent = new Intent(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(launchIntent);
        long endTime = System.currentTimeMillis();
        long runTime = endTime - startTime;
        if(runTime > 1696927316291L) {
            System.out.println(runTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    // Starts the action when the permission is held, otherwise asks for it from an Activity
    public static void startFixedActionIfPermitted(Context context) {
        long startTime = System.currentTimeMillis();
        // The permission name comes from b.a. The result of request code 1001 arrives in the
        // Activity's onRequestPermissionsResult, and this method does not start the action after a
        // grant, so the caller must call it again. Without the permission and with a non-Activity
        // context, nothing happens.
        if (ActivityCompat.checkSelfPermission(context, com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Unlike the other starters, this call is not wrapped, so an exception from
            // startActivity reaches the caller.
            context.startActivity(intent);
        } else if (context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context, new String[]{com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{})}, 1001);
        }
        long endTime = System.currentTimeMillis();
        long runTime = endTime - startTime;
        if(runTime > 1696927316291L) {
            System.out.println(runTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }


}
