/*
 * Shows a permission statement screen, asks for runtime permissions and reports the outcome to one
 * static callback. Callers set that callback and start the activity through requestPermission.
 * When the device is on Android 10 or later, or the device config forbids IMEI, the phone-state
 * line is hidden and a different request path is taken. PermissionHelper receives the system's
 * results and leads to the package-private handlers, which report statistics and end through
 * allowAndFinish or rejectAndFinish. A denial saves a timestamp, and for the next 24 hours
 * onCreate rejects at once and needRequestPermission returns false.
 */
package com.syvetor.drama.permission;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.syvetor.basis.statistics.StatisticsReporter;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.DeviceConfig;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.basis.utils.SharedPrefs;
import com.syvetor.drama.R;
import com.syvetor.vipgift.StringDecoder;

import permissions.dispatcher.PermissionRequest;
import unnamed.ActivityOrientationFixer;

public class DramaCheckPermissionActivity extends AppCompatActivity {

    /**
     * Static, so it outlives the activity, and each requestPermission call replaces it; it stays
     * set after it has been called.
     */
    public static PermissionCallback mDramaPermissionCallback;

    public interface PermissionCallback {

        void onAllowed();

        void onRejected();

    }

    public static void requestPermission(PermissionCallback callback) {
        mDramaPermissionCallback = callback;
        ActivityUtils.startActivity(new Intent(AppContext.getContext(), DramaCheckPermissionActivity.class));
    }

    /**
     * Returns true only when a required permission is missing and no denial was saved in the last
     * 24 hours.
     */
    public static boolean needRequestPermission(Context context) {
        return !hasPermission(context) && !hasDenied();
    }

    public static boolean hasStoragePermission() {
        return PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean hasPhoneStatePermission() {
        boolean hasPhoneStatePermission = PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}));
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + hasPhoneStatePermission);
        return hasPhoneStatePermission;
    }

    /**
     * Checks two permissions when IMEI is not needed and three otherwise;
     * PermissionUtils.isGranted is true only if every listed permission is granted.
     */
    public static boolean hasPermission(Context context) {
        if (isNotNeedImeiPermission()) {
            return PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityOrientationFixer.fixOrientation(this);
        super.onCreate(savedInstanceState);
        // A denial saved in the last 24 hours ends the activity without showing the layout, and
        // the callback's onRejected runs.
        if (hasDenied()) {
            rejectAndFinish();
            return;
        }
        setContentView(R.layout.permission_statement);
        TextView storageTextView = findViewById(R.id.permission_storage);
        SpannableString span = new SpannableString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Makes the first 5 characters bold; setSpan throws if the decoded text is shorter than
        // that.
        span.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        storageTextView.setText(span);
        TextView phoneStateTextView = findViewById(R.id.permission_phonestate);
        span = new SpannableString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Makes the first 8 characters bold, so the decoded text must be at least 8 characters
        // long.
        span.setSpan(new StyleSpan(Typeface.BOLD), 0, 8, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        phoneStateTextView.setText(span);
        if (isNotNeedImeiPermission()) {
            phoneStateTextView.setVisibility(View.GONE);
            PermissionHelper.requestPhoneStatePermission(this);
            StatisticsReporter.reportShow();
        } else {
            PermissionHelper.requestStoragePermission(this);
            StatisticsReporter.reportShow();
            StatisticsReporter.reportPhoneStateShow();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the request code and grant results are passed on; the permission names are dropped.
        PermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Reports storage and phone state both as granted without checking them again.
     */
    void checkStorageNeedPermission() {
        StatisticsReporter.reportStorage(true);
        StatisticsReporter.reportPhoneState(true);
        allowAndFinish();
    }

    void checkStorageNotPhoneStateNeedPermission() {
        StatisticsReporter.reportStorage(true);
        allowAndFinish();
    }

    /**
     * Saves the denial time before reporting, so the next launch within 24 hours rejects at once.
     */
    void onStorageDenied() {
        saveDenied();
        // Each permission's real state is reported, since denying one of them can still leave the
        // other granted.
        StatisticsReporter.reportStorage(hasStoragePermission());
        StatisticsReporter.reportPhoneState(hasPhoneStatePermission());
        rejectAndFinish();
    }

    void onStorageNotPhoneStateDenied() {
        saveDenied();
        StatisticsReporter.reportStorage(false);
        rejectAndFinish();
    }

    /**
     * Proceeds at once without showing any rationale to the user.
     */
    void onStorageShowRationale(PermissionRequest request) {
        request.proceed();
    }

    void onStorageNotPhoneStateShowRationale(PermissionRequest request) {
        request.proceed();
    }

    /**
     * The denial time is not saved here, so unlike a plain denial, a later hasDenied check does
     * not block a new request.
     */
    void onStorageNeverAskAgain() {
        StatisticsReporter.reportStorage(hasStoragePermission());
        StatisticsReporter.reportPhoneState(hasPhoneStatePermission());
        rejectAndFinish();
    }

    void onStorageNotPhoneStateNeverAskAgain() {
        StatisticsReporter.reportStorage(false);
        rejectAndFinish();
    }

    /**
     * Every finish, whether allow or reject, is reported, and the exit animation is turned off.
     */
    @Override
    public void finish() {
        StatisticsReporter.reportFinish(true);
        super.finish();
        overridePendingTransition(0, 0);
    }

    private static void saveDenied() {
        SharedPrefs sharedPrefs = SharedPrefs.getInstance(AppContext.getContext());
        sharedPrefs.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
        // apply writes the preference asynchronously, so the value is in memory before the write
        // reaches disk.
        sharedPrefs.apply();
    }

    private static boolean hasDenied() {
        long denied = SharedPrefs.getInstance(AppContext.getContext()).getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        // A denial saved 1,000 ms ago gives 1,000 < 86,400,000, which is true. With the default of
        // 0 the difference is the whole epoch time, which is far above 24 hours, so the result is
        // false.
        return System.currentTimeMillis() - denied < 24 * 3600 * 1000L; // 24 hours
    }

    private static boolean isNotNeedImeiPermission() {
        // Build.VERSION_CODES.Q is API level 29; either condition alone is enough to skip the
        // IMEI-related permission.
        boolean isNot = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || !DeviceConfig.getInstance().isImeiAllowed();
        if (isNot) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isNot;
    }

    /**
     * finish runs before the callback, so onAllowed is called while the activity is already
     * finishing.
     */
    public void allowAndFinish() {
        finish();
        if (mDramaPermissionCallback != null) {
            mDramaPermissionCallback.onAllowed();
        }
    }

    public void rejectAndFinish() {
        finish();
        if (mDramaPermissionCallback != null) {
            mDramaPermissionCallback.onRejected();
        }
    }

}
