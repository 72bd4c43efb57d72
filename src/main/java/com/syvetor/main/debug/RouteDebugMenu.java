/*
 * Builds a debug panel of four buttons for routing and account checks. Two buttons navigate with
 * ARouter to a path built at click time, passing string extras and, in the second case, an int
 * extra of 0. Another button asks the ComponentProvider's account service to authorize with the
 * captured activity and reports the result, error and completion callbacks each with its own
 * toast.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemButtonFac;

import unnamed.AccountRequest;
import unnamed.AuthCallbackAdapter;

public class RouteDebugMenu {


    /**
     * Only the authorization button uses the captured activity, for both the authorize call and
     * its toasts; the route buttons ignore it.
     */
    public DebugModel createDebugModel(final Activity activity) {
        DebugModelItem norlRoute = new DebugModelItemButtonFac().createItem(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public void onClick(Context context) {
                // navigation() is called without a Context, so the click context is not used to
                // start the target; the extra is one fixed key and value.
                ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})).navigation();
            }
        });

        DebugModelItem getAuthInfo = new DebugModelItemButtonFac().createItem(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public void onClick(Context context) {

                // Each of the three callbacks shows its own toast on the captured activity, so a
                // flow that delivers both onResult and onComplete produces two toasts.
                ComponentProvider.getInstance().getAccountService().authorize(activity, new AuthCallbackAdapter() {
                    @Override
                    public void onResult(AccountRequest accountRequest) {
                        super.onResult(accountRequest);
                        Toast.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(String s) {
                        super.onError(s);
                        Toast.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        Toast.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                    }
                });

            }
        });

        DebugModelItem debugFacBalabala = new DebugModelItemButtonFac().createItem(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public void onClick(Context context) {

            }
        });

        DebugModelItem startVipGiftActivity = new DebugModelItemButtonFac().createItem(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public void onClick(Context context) {
                // The int extra is always 0, added after the string extra.
                ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0)
                        .navigation();
            }
        });


        // The append order sets the on-screen order of the four buttons.
        return DebugModel.newDebugModel(AppContext.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .appendItem(norlRoute)
                .appendItem(getAuthInfo)
                .appendItem(debugFacBalabala)
                .appendItem(startVipGiftActivity);
    }
}
