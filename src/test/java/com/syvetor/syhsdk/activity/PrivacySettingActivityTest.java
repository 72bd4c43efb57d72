/*
 * Starts PrivacySettingActivity with or without a PrivacySettingBean in its intent and checks
 * which panels show, that back finishes the screen, and what the rollback and log-out panels
 * change. Each case builds a new activity through the start helper. The rollback and log-out cases
 * first set the state up directly, with consent agreed or an account stored, so that the assertion
 * after the click shows the click changed it.
 */
package com.syvetor.syhsdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.componentprovider.account.AccountInfo;
import com.syvetor.basis.componentprovider.syh.bean.PrivacySettingBean;
import com.syvetor.basis.net.NetIdentity;
import com.syvetor.basis.utils.KeyUtils;
import com.syvetor.basis.utils.MmkvManager;
import com.syvetor.basis.utils.DeviceConfig;
import com.syvetor.syhsdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** U6: the privacy settings screen shows the panels its bean asks for (the extra's key is hidden: ""). */
@RunWith(RobolectricTestRunner.class)
public class PrivacySettingActivityTest {

    /**
     * With a null bean no extra is put, so the activity sees its default; otherwise the bean is
     * put under the key the activity reads.
     */
    private PrivacySettingActivity start(PrivacySettingBean bean) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivacySettingActivity.class);
        if (bean != null) {
            intent.putExtra("", bean);
        }
        return Robolectric.buildActivity(PrivacySettingActivity.class, intent).setup().get();
    }

    @Test
    public void theScreenShowsOnlyThePanelsItsBeanAsksFor() {
        // Without a bean, the privacy and log-out panels are expected to be GONE.
        PrivacySettingActivity plain = start(null);
        assertEquals(View.GONE, plain.findViewById(R.id.privacy_panel).getVisibility());
        assertEquals(View.GONE, plain.findViewById(R.id.setting_logout_account).getVisibility());

        PrivacySettingBean bean = new PrivacySettingBean();
        bean.showPrivacy = true;
        bean.showLogoutAccount = true;
        PrivacySettingActivity asked = start(bean);
        assertEquals(View.VISIBLE, asked.findViewById(R.id.privacy_panel).getVisibility());
        assertEquals(View.VISIBLE, asked.findViewById(R.id.setting_logout_account).getVisibility());
        // Only the panels the bean sets are shown: feedback was not asked for, so it stays GONE.
        assertEquals(View.GONE, asked.findViewById(R.id.feedback_panel).getVisibility());

        asked.findViewById(R.id.setting_back).performClick();
        assertEquals(true, asked.isFinishing());
    }

    /** The roll-back panel withdraws the recorded privacy consent. */
    @Test
    public void theRollbackPanelWithdrawsTheConsent() {
        // Consent is recorded first, so the false read afterwards can only come from the rollback
        // click.
        DeviceConfig.getInstance().setPrivacyAgreed();
        PrivacySettingBean bean = new PrivacySettingBean();
        bean.showRollback = true;
        start(bean).findViewById(R.id.rollback_panel).performClick();
        assertFalse(DeviceConfig.getInstance().isPrivacyAgreed());
    }

    /** U1/U6: log-out ends the stored account's session. */
    @Test
    public void logOutEndsTheSession() {
        AccountInfo account = new AccountInfo();
        account.sessionId = "s-1";
        // AccountManager.saveAccountInfo's store and key; their hidden names read "" here
        MmkvManager.getInstance().getMmkv("").putString(
                KeyUtils.encode(NetIdentity.getDeviceId(RuntimeEnvironment.getApplication())), JSON.toJSON(account).toString());
        // Precondition: the stored account must count as logged in, or the later false would prove
        // nothing about log-out.
        assertTrue(ComponentProvider.getInstance().getUserService().isLogin());

        PrivacySettingBean bean = new PrivacySettingBean();
        bean.showLogoutAccount = true;
        start(bean).findViewById(R.id.setting_logout_account).performClick();
        assertFalse(ComponentProvider.getInstance().getUserService().isLogin());
        // Log-out must also clear session_id from the basis_session preferences, not only the
        // login flag.
        assertNull(RuntimeEnvironment.getApplication().getSharedPreferences("basis_session", 0).getString("session_id", null));
    }
}
