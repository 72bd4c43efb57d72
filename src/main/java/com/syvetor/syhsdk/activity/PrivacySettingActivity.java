/*
 * Shows a settings screen of privacy, legal and account rows, each shown or hidden by a
 * PrivacySettingBean passed in the intent. onCreate reads the saved notification switch and the
 * news switch, then copies the intent flags into a SettingBean. It then finds and wires the views,
 * and finally applies visibility and switch icons. Clicks open pages through FunctionEntrance or
 * AdCoreConfig. The notification switch flips and persists at once, while the news switch changes
 * only after a confirm dialog and then restarts the process.
 */
package com.syvetor.syhsdk.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvetor.basis.base.dialog.CommonConfirmDialog;
import com.syvetor.basis.componentprovider.syh.bean.PrivacySettingBean;
import com.syvetor.basis.utils.ProcessPhoenix;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.DeviceConfig;
import com.syvetor.syhsdk.R;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.base.BaseActivity;
import com.telmeno.core.support.functions.FunctionEntrance;
import com.telmeno.core.support.functions.setting.SettingBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import unnamed.SharedPrefs;
import unnamed.StatusBarUtils2;

public class PrivacySettingActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Icons shared by both switches: index 0 when on, index 1 when off.
     */
    private static int[] mDrawableId = {R.mipmap.ssdk_setting_switch_on, R.mipmap.ssdk_setting_switch_off};
    private RelativeLayout mFeedbackPanel;
    private RelativeLayout mNotificationPanel;
    /**
     * News toggle, read from DeviceConfig and changed only from the restart dialog.
     */
    private boolean mOpenNewsSwitch;
    private ImageView mOpenNotification;
    /**
     * Notification toggle, loaded from and saved to mSharePrefenceUtils under one decoded key.
     */
    private boolean mOpenSwitch;
    private RelativeLayout mPermissionPanel;
    private RelativeLayout mPrivacyPanel;
    private RelativeLayout mRollbackPanel;
    private RelativeLayout mSdkListPanel;
    private ImageView mSettingBack;
    /**
     * Created in parseIntent even when the intent carries no extra; setViews reads every
     * visibility flag from it.
     */
    private SettingBean mSettingBean;
    private TextView mSettingLogoutAccount;
    private ImageView mSettingOpenNews;
    private SharedPrefs mSharePrefenceUtils;
    private RelativeLayout mUserDataList;
    private RelativeLayout mUserTermPanel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils2.setLightStatusBar(this, false);
        setContentView(R.layout.weather_support_activity_setting);
        // Preferences file on the application context; it must exist before the read on the next
        // line.
        mSharePrefenceUtils = new SharedPrefs(AdCoreConfig.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        mOpenSwitch = mSharePrefenceUtils.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        mOpenNewsSwitch = DeviceConfig.getInstance().isNewsEnabled();
        // Order matters: setViews reads mSettingBean, set here, and the views, found in initView,
        // so both must run first.
        parseIntent();
        initView();
        setViews();
    }

    private void parseIntent() {
        PrivacySettingBean privacySettingBean = (PrivacySettingBean) getIntent()
                .getSerializableExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        mSettingBean = new SettingBean();
        // Without the extra, every flag keeps the SettingBean default, and setViews applies those
        // defaults to all rows.
        if (privacySettingBean != null) {
            mSettingBean.setShowPrivacy(privacySettingBean.showPrivacy);
            mSettingBean.setShowUserTerm(privacySettingBean.showUserTerm);
            mSettingBean.setShowSDKList(privacySettingBean.showSDKList);
            mSettingBean.setShowPermission(privacySettingBean.showPermission);
            mSettingBean.setShowRollback(privacySettingBean.showRollback);
            mSettingBean.setShowFeedback(privacySettingBean.showFeedback);
            mSettingBean.setShowLogoutAccount(privacySettingBean.showLogoutAccount);
            mSettingBean.setShowPushMessage(privacySettingBean.showPushMessage);
            mSettingBean.setUserDataList(privacySettingBean.userDataList);
        }
    }

    private void initView() {
        mSettingBack = findViewById(R.id.setting_back);
        mNotificationPanel = findViewById(R.id.notification_panel);
        mPrivacyPanel = findViewById(R.id.privacy_panel);
        mUserTermPanel = findViewById(R.id.user_term_panel);
        mSdkListPanel = findViewById(R.id.sdk_list_panel);
        mPermissionPanel = findViewById(R.id.permission_panel);
        mRollbackPanel = findViewById(R.id.rollback_panel);
        mFeedbackPanel = findViewById(R.id.feedback_panel);
        mSettingLogoutAccount = findViewById(R.id.setting_logout_account);
        mOpenNotification = findViewById(R.id.setting_open_notification);
        mSettingOpenNews = findViewById(R.id.setting_open_news);
        mUserDataList = findViewById(R.id.user_data_panel);
        // One listener serves every clickable view, and onClick dispatches by view id.
        // mNotificationPanel gets no listener of its own; only its switch icon does.
        mSettingBack.setOnClickListener(this);
        mPrivacyPanel.setOnClickListener(this);
        mUserTermPanel.setOnClickListener(this);
        mSdkListPanel.setOnClickListener(this);
        mPermissionPanel.setOnClickListener(this);
        mRollbackPanel.setOnClickListener(this);
        mFeedbackPanel.setOnClickListener(this);
        mSettingLogoutAccount.setOnClickListener(this);
        mOpenNotification.setOnClickListener(this);
        mSettingOpenNews.setOnClickListener(this);
        mUserDataList.setOnClickListener(this);
    }

    private void setViews() {
        mNotificationPanel.setVisibility(mSettingBean.isShowPushMessage() ? View.VISIBLE : View.GONE);
        mPrivacyPanel.setVisibility(mSettingBean.isShowPrivacy() ? View.VISIBLE : View.GONE);
        mUserTermPanel.setVisibility(mSettingBean.isShowUserTerm() ? View.VISIBLE : View.GONE);
        mSdkListPanel.setVisibility(mSettingBean.isShowSDKList() ? View.VISIBLE : View.GONE);
        mPermissionPanel.setVisibility(mSettingBean.isShowPermission() ? View.VISIBLE : View.GONE);
        mRollbackPanel.setVisibility(mSettingBean.isShowRollback() ? View.VISIBLE : View.GONE);
        mFeedbackPanel.setVisibility(mSettingBean.isShowFeedback() ? View.VISIBLE : View.GONE);
        mSettingLogoutAccount.setVisibility(mSettingBean.isShowLogoutAccount() ? View.VISIBLE : View.GONE);
        mUserDataList.setVisibility(mSettingBean.isUserDataList() ? View.VISIBLE : View.GONE);
        // The notification icon is refreshed only when its row is visible, while the news icon is
        // refreshed every time.
        if (mSettingBean.isShowPushMessage()) {
            updateNotificationSwitch();
        }
        updateNewsSwitch();
    }

    @Override
    public void onClick(View view) {
        // Ids are compared in an if/else chain; a view whose id matches no branch does nothing
        // except the tracking call at the end.
        int i = view.getId();
        if(i == R.id.setting_back) {
            finish();
        } else if(i == R.id.privacy_panel) {
            FunctionEntrance.launchPrivacyPolicyPage(this);
        } else if(i == R.id.user_term_panel) {
            FunctionEntrance.launchUserAgreementPage(this);
        } else if(i == R.id.sdk_list_panel) {
            FunctionEntrance.launchSdkListPage(this);
        } else if(i == R.id.permission_panel) {
            FunctionEntrance.launchPermissionListPage(this);
        } else if(i == R.id.rollback_panel) {
            AdCoreConfig.rollbackPrivacy(this);
        } else if(i == R.id.feedback_panel) {
            FunctionEntrance.launchFeedbackPage(this);
        } else if(i == R.id.setting_logout_account) {
            AdCoreConfig.logoutAccount(this);
        } else if(i == R.id.setting_open_notification) {
            // Flip, redraw, then persist, so the icon and stored value stay in step. For example,
            // false becomes true, shows the on icon, and saves true.
            mOpenSwitch = !mOpenSwitch;
            updateNotificationSwitch();
            mSharePrefenceUtils.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), mOpenSwitch);
        } else if(i == R.id.setting_open_news) {
            // The news flag is not flipped here; it changes only if the dialog is confirmed.
            showRestartDialog();
        } else if(i == R.id.user_data_panel) {
            FunctionEntrance.launchUserDataListPage(this);
        }
        // Runs after every branch, including the one that calls finish on back, so each click on a
        // listened view is reported to the analytics helper.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void updateNotificationSwitch() {
        mOpenNotification.setImageResource(mOpenSwitch ? mDrawableId[0] : mDrawableId[1]);
    }

    private void updateNewsSwitch() {
        mSettingOpenNews.setImageResource(mOpenNewsSwitch ? mDrawableId[0] : mDrawableId[1]);
    }

    /**
     * Button A only dismisses, leaving the news setting unchanged. Button B applies the change and
     * restarts the app.
     */
    private void showRestartDialog() {
        CommonConfirmDialog dialog = new CommonConfirmDialog(this);
        dialog.setTitleText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        dialog.setSubTitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
        dialog.setBtnAText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        dialog.setBtnBText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        dialog.setOnBtnClickListener(new CommonConfirmDialog.OnBtnClickListener() {

            @Override
            public void onBtnAClick() {
                dialog.dismiss();
            }

            @Override
            public void onBtnBClick() {
                // Flips the flag and stores it in DeviceConfig, then finishes this screen and
                // restarts the process through ProcessPhoenix. No icon refresh is needed, because
                // the screen is closing.
                mOpenNewsSwitch = !mOpenNewsSwitch;
                DeviceConfig.getInstance().setNewsEnabled(mOpenNewsSwitch);
                finish();
                ProcessPhoenix.triggerRebirth(AppContext.getContext());
            }
        });
        dialog.show();
    }

}
