/*
 * Signs in through the account service from ComponentProvider. A Callback2 records one entry per
 * callback in a shared list: the AccountRequest, "error" or "cancelled". UMShareAPI's test hooks
 * pick the outcome before signIn runs; with none set, the sign-in ends as cancelled. The @After
 * reset keeps one test's choice from reaching the next. Two further tests cover WxPayHelper on a
 * device without WeChat, and an account that a new AccountManager instance reads back.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.componentprovider.account.AccountInfoCallback;
import com.syvetor.basis.net.NetIdentity;
import com.syvetor.basis.utils.KeyUtils;
import com.syvetor.basis.utils.MmkvManager;
import com.umeng.socialize.UMShareAPI;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** U1: a WeChat sign-in through the registered account service (AccountManager -> LoginManager -> Umeng). */
@RunWith(RobolectricTestRunner.class)
public class AccountLoginTest {

    /**
     * JUnit makes a new test object per test, so each test starts with an empty list.
     */
    private final List<Object> outcome = new ArrayList<>();

    @After
    public void backToCancel() {
        // The first test sets no outcome and relies on this reset to get the cancelled path.
        UMShareAPI.resetTestOutcome();
    }

    /**
     * Uses a fresh activity each time, then idles the main looper once so callbacks posted there
     * run before the caller asserts.
     */
    private void signIn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ComponentProvider.getInstance().getAccountService().authorize(activity, new Callback2() {
            @Override
            public void onResult(AccountRequest request) {
                outcome.add(request);
            }

            @Override
            public void onError(String message) {
                outcome.add("error");
            }

            @Override
            public void onComplete() {
                // onComplete is what a cancelled sign-in reaches, hence the label.
                outcome.add("cancelled");
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theUserCancelsUnlessTheTestSaysOtherwise() {
        signIn();
        // A singleton list also proves that no second callback fired.
        assertEquals(Collections.singletonList("cancelled"), outcome);
    }

    @Test
    public void aFailedSignInReportsTheError() {
        // With an error set, only onError may be reached.
        UMShareAPI.setTestError(new RuntimeException("no WeChat"));
        signIn();
        assertEquals(Collections.singletonList("error"), outcome);
    }

    @Test
    public void aSignInTheTestCompletesReachesTheCaller() {
        // A profile carrying a uid lets the chain go on to build an AccountRequest.
        UMShareAPI.setTestProfile(Collections.singletonMap("uid", "u-1"));
        signIn();
        assertEquals(1, outcome.size());
        assertTrue(outcome.get(0) instanceof AccountRequest);
    }

    /** U1: WeChat Pay with no WeChat on the device answers the caller's handler with result 3. */
    @Test
    public void wechatPayWithoutWechatAnswersResultThree() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WxPayHelper.pay(activity, new WxPayParams(), result -> outcome.add(result.first));
        // Asserted without idling the looper, so the handler must be called before pay returns.
        assertEquals(Collections.singletonList(3), outcome);
    }

    /** U1: the account a reply carries is found again after a restart (saved and read under the device's key). */
    @Test
    public void aFetchedAccountIsFoundAfterARestart() throws Exception {
        // the reply's account and user identity fields are hidden names, both "" here
        JSONObject reply = new JSONObject().put("", "{\"sessionId\":\"s-1\"}");
        Method handle = AccountManager.class.getDeclaredMethod("handleAccountInfoResponse", AccountInfoCallback.class, JSONObject.class);
        handle.setAccessible(true);
        // Calls the private handler directly with a null callback, feeding the reply in without a
        // network round trip.
        handle.invoke(AccountManager.getInstance(), null, reply);
        // Dropping the singleton makes the next getInstance build a new manager, which can only
        // have the account if it was stored: a restart in small.
        AccountManager.clearInstance();
        assertNotNull(AccountManager.getInstance().getAccountInfo());
        // Removes the saved entry under the same store and device key, so later tests start with
        // no account.
        MmkvManager.getInstance().getMmkv("").remove(KeyUtils.encode(NetIdentity.getDeviceId(RuntimeEnvironment.getApplication())));
    }
}
