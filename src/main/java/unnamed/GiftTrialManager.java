/*
 * Decides whether to request a gift and reports the outcome. checkGift first tests cached
 * eligibility, then uses the value stored by onValueReceived: with none yet it waits up to five
 * seconds for one, an invalid value ends with no request, and any other value starts a gift
 * request. The request result, or a debug value, is posted as JSON; each outcome ends in
 * notifyResult, which refreshes the user service, posts a sticky BooleanFlag and calls the gift
 * listener. pendingValue, waitingForValue and the timer tie checkGift, onValueReceived and
 * onTimeout together.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.componentprovider.syh.AdLoadCallback;
import com.syvetor.basis.componentprovider.syh.AdRequest;
import com.syvetor.basis.componentprovider.syh.bean.AdRequestBuilder;
import com.syvetor.basis.componentprovider.syh.bean.AdResult;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.basis.utils.DeviceConfig;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.main.debug.DebugMenuBuilder2;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class GiftTrialManager {

    private static volatile GiftTrialManager INSTANCE;

    /**
     * 0 means no value received yet, INVALID_VALUE means none is available; anything else is
     * passed to the request.
     */
    private final AtomicLong pendingValue = new AtomicLong(0);
    /**
     * True only between a checkGift that found no value and the value's arrival or the timeout.
     */
    private AtomicBoolean waitingForValue = new AtomicBoolean(false);
    private Disposable timerDisposable;

    public static final long INVALID_VALUE = -1;

    /**
     * Null until isEligible first runs; the result is then reused for the life of the instance.
     */
    private Boolean cachedEligibility;

    /**
     * The request in flight, destroyed and replaced by each new remote request.
     */
    public AdRequest pendingRequest;

    private GiftTrialManager() {
    }

    /**
     * Double-checked locking; the volatile field makes the constructed instance visible to other
     * threads.
     */
    public static GiftTrialManager getInstance() {
        if (INSTANCE == null) {
            synchronized (GiftTrialManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new GiftTrialManager();
                }
            }
        }
        return INSTANCE;
    }

    public void checkGift() {
        // Ineligible: report that no request was made, without reading the stored value.
        if (!isEligible()) {
            waitingForValue.set(false);
            notifyResult(false, false);
            return;
        }

        LogUtils.info(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}),
                com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + pendingValue.get());
        final long best = pendingValue.get();

        // No value yet: wait for onValueReceived or the timeout
        if (best == 0) {
            LogUtils.info(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}),
                    com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
            waitingForValue.set(true);
            scheduleTimeout();
        } else if (best == INVALID_VALUE) {
            LogUtils.info(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}),
                    com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
            waitingForValue.set(false);
            notifyResult(false, false);
        } else {
            waitingForValue.set(false);
            requestGift(best);
        }
    }

    private void scheduleTimeout() {
        // After 5000 ms without onValueReceived consuming the wait, onTimeout ends it.
        timerDisposable = Observable.timer(5000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(this::onTimeout);
    }

    /**
     * The emitted Long is the timer's tick and is not used.
     */
    private void onTimeout(Long aLong) throws Exception {
        LogUtils.info(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}),
                com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        waitingForValue.set(false);
        notifyCompleted();
    }

    private void requestGift(long query) {
        LogUtils.info(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}),
                com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        // A debug value skips the remote request entirely.
        if (tryLocalGift()) return;

        // Destroys any earlier request so only one callback can still report.
        cancelRequest();
        AdRequestBuilder builder = new AdRequestBuilder();
        builder.setContext(AppContext.getContext());
        // Example: a value of 1500 is sent as "1500".
        builder.setValue(String.valueOf(query));

        pendingRequest = ComponentProvider.getInstance().getAdProvider().createRequest(builder);
        pendingRequest.setCallback(new AdLoadCallback() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                LogUtils.info(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}),
                        com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                // Each failed path below still calls notifyResult(true, false), so the listener
                // always hears back.
                if (pendingRequest == null) {
                    notifyResult(true, false);
                    return;
                }
                final AdResult bean = pendingRequest.getResult();
                if (bean == null) {
                    notifyResult(true, false);
                    return;
                }
                reportGift(bean);
            }

            @Override
            public void onAdFailed(String code) {
                super.onAdFailed(code);
                LogUtils.info(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}),
                        com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                notifyResult(true, false);
            }
        });
        pendingRequest.load();
    }

    // In debug mode a saved value replaces the remote request
    private boolean tryLocalGift() {
        if (AppContextHolder.isDebug()) {
            String value = DebugMenuBuilder2.getSavedValue();
            // Only a non-empty saved value that differs from the constant string is used.
            if (!TextUtils.isEmpty(value) && !com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}).equals(value)) {
                AdResult ret = new AdResult();
                ret.setId(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                ret.setTitle(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                ret.setType(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                try {
                    // Example: a saved value of "2.5" gives amount 2.5; a value that does not
                    // parse returns false and the remote request runs instead.
                    ret.setAmount(Double.parseDouble(value));
                } catch (NumberFormatException e) {
                    LogUtils.warn(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}),
                            com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                    return false;
                }
                reportGift(ret);
                return true;
            }
        }
        return false;
    }

    private void reportGift(AdResult bean) {
        try {
            JSONObject param = new JSONObject();
            param.put(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), bean.getId());
            param.put(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), bean.getAmount());
            param.put(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), bean.getType());
            param.put(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), bean.getExtra());

            LogUtils.info(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}),
                    com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + param.toString());
            // Success and error both end in notifyResult, through onReportSuccess or
            // onReportError.
            PostClient.getInstance().postWithTimeout(param, response -> onReportSuccess(bean, response), error -> onReportError(error));
        } catch (Exception e) {
            // A failure while building the JSON still reports a failed result.
            e.printStackTrace();
            notifyResult(true, false);
        }
    }

    private void onReportSuccess(AdResult bean, JSONObject response) {
        LogUtils.info(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}),
                com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        // Records that the gift was reported and stores its amount, e.g. 2.5 as "2.5".
        DeviceConfig.getInstance().setGiftReported(true);
        DeviceConfig.getInstance().setGiftAmount(String.valueOf(bean.getAmount()));
        notifyResult(true, true);
    }

    private void onReportError(VolleyError error) {
        LogUtils.error(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), error);
        notifyResult(true, false);
    }

    public void cancelTimer() {
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
    }

    /**
     * Order matters: the enabled flag wins over forced, and forced wins over a member id or the
     * disabled flag.
     */
    public boolean isEligible() {
        if (cachedEligibility == null) {
            if (!DeviceConfig.getInstance().isGiftEnabled()) {
                LogUtils.info(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}),
                        com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                cachedEligibility = false;
            } else if (DeviceConfig.getInstance().isGiftForced()) {
                LogUtils.info(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}),
                        com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                cachedEligibility = true;
            } else if (!TextUtils.isEmpty(ComponentProvider.getInstance().getUserService().getMemberId())
                    || DeviceConfig.getInstance().isGiftDisabled()) {
                LogUtils.info(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}),
                        com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                cachedEligibility = false;
            } else {
                cachedEligibility = true;
            }
        }

        return cachedEligibility;
    }

    // Handled at once while checkGift is waiting, otherwise stored for the next check
    public void onValueReceived(long best) {
        if (waitingForValue.get()) {
            waitingForValue.set(false);
            cancelTimer();

            // While waiting, the value is handled here and not kept in pendingValue.
            if (best != INVALID_VALUE) {
                requestGift(best);
            } else {
                notifyResult(false, false);
            }
        } else {
            // Kept for the next checkGift; a later value overwrites an earlier one.
            pendingValue.set(best);
        }
    }

    /**
     * requestGift tells the listener whether a gift request was attempted; success whether it was
     * reported.
     */
    private void notifyResult(boolean requestGift, boolean success) {
        postState(success);
        ComponentProvider.getInstance().getGiftListener().onResult(requestGift, success);
    }

    private void notifyCompleted() {
        postState(false);
        ComponentProvider.getInstance().getGiftListener().onTimeout();
    }

    /**
     * The event is sticky, so subscribers that register later still get the last state.
     */
    private void postState(boolean success) {
        LogUtils.info(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}),
                com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + success);
        ComponentProvider.getInstance().getUserService().refresh();
        EventBus.getDefault().postSticky(new BooleanFlag(success));
    }

    /**
     * Clears the field so the old request can no longer be read in callbacks.
     */
    private void cancelRequest() {
        if (pendingRequest != null) {
            LogUtils.log(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}),
                    com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
            pendingRequest.destroy();
            pendingRequest = null;
        }
    }

}
