/*
 * Gathers the app's identity and environment values (channel, groups, user id, version, user
 * agent, OAID, geo, config and serialized identity info) into one DebugModel for the debug tools
 * panel. Each value is paired with a decoded title through createItem. The items are then appended
 * in a set order that differs from the order in which they are built. Every value is read once,
 * when the model is built, so the panel shows a snapshot rather than live data.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.syvetor.basis.componentprovider.account.AccountInfo;
import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.componentprovider.syh.bean.MdidInfoBean;
import com.syvetor.basis.net.NetIdentity;
import com.syvetor.basis.utils.AppContext;
import unnamed.AppUtils2;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.basis.utils.DeviceConfig;
import com.syvetor.basis.utils.SystemUtils;
import com.syvetor.basis.utils.UserAgentUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemCopyFac;

import unnamed.AppConfig;
import unnamed.ChannelReader;

class DebugModelFactory {

    static DebugModel buildDebugModel(Activity activity) {
        DebugModelItem channel = DebugModelFactory.createItem(ChannelReader.getChannel(AppContext.getContext()), StringDecoder.decode(new byte[]{}, new byte[]{}));

        String dualGroup = NetIdentity.getDualGroup();
        // TextUtils.isEmpty covers both null and "", so a missing dual group shows a decoded
        // placeholder instead of a blank value. Otherwise the group is read from NetIdentity a
        // second time rather than reusing the local.
        DebugModelItem dualGroupItem = DebugModelFactory.createItem(TextUtils.isEmpty(dualGroup) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : NetIdentity.getDualGroup(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        String uId = StringDecoder.decode(new byte[]{}, new byte[]{});
        AccountInfo accountInfo = ComponentProvider.getInstance().getAccountProvider().getAccountInfo();
        // The user id stays at the decoded default unless an account exists and carries a non-null
        // userId, so a logged-out session still gets a row.
        if (accountInfo != null && accountInfo.userId != null) {
            uId = accountInfo.userId;
        }
        DebugModelItem uidItem = DebugModelFactory.createItem(uId, StringDecoder.decode(new byte[]{}, new byte[]{}));

        // the title depends on whether the app group matches the default one
        String appGroup = SystemUtils.getDefaultGroup(AppContext.getContext()).equals(NetIdentity.getAppGroup(AppContext.getContext()))?StringDecoder.decode(new byte[]{}, new byte[]{}):StringDecoder.decode(new byte[]{}, new byte[]{});
        DebugModelItem appGroupItem = DebugModelFactory.createItem(NetIdentity.getAppGroup(AppContext.getContext()), appGroup);
        // Channel code and version code are numbers turned into text with String.valueOf. The
        // version code is looked up for this app's own package name.
        DebugModelItem debugModelItemChannelCode = DebugModelFactory.createItem(String.valueOf(DeviceConfig.getInstance().getChannelCode()), StringDecoder.decode(new byte[]{}, new byte[]{}));
        DebugModelItem debugModelItemVersionCode = DebugModelFactory.createItem(String.valueOf(AppUtils2.getVersionCode(AppContext.getContext(), AppContext.getContext().getPackageName())), StringDecoder.decode(new byte[]{}, new byte[]{}));

        DebugModelItem debugModelItemUserAgentxg = DebugModelFactory.createItem(UserAgentUtils.getUserAgent(), StringDecoder.decode(new byte[]{}, new byte[]{}));

        MdidInfoBean mdidInfoBean = ComponentProvider.getInstance().getDeviceProvider().getMdidInfo();
        // The OAID falls back to an empty string when the device provider has no MDID info or the
        // bean holds no OAID.
        DebugModelItem oaid = DebugModelFactory.createItem(mdidInfoBean != null && mdidInfoBean.getOaid() != null ? mdidInfoBean.getOaid() : "", StringDecoder.decode(new byte[]{}, new byte[]{}));
        DebugModelItem geo = DebugModelFactory.createItem(ComponentProvider.getInstance().getDeviceProvider().getGeo(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        DebugModelItem modelItem = DebugModelFactory.createItem(AppConfig.configAl, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The whole identity info object is serialized to JSON with Gson, so it shows as a single
        // copyable string.
        DebugModelItem modelItemolog = DebugModelFactory.createItem(GsonUtils.toJson(NetIdentity.getIdentityInfo(AppContext.getContext())), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The value is one of two decoded labels, chosen by AppContextHolder.isDebug().
        DebugModelItem modelItemDebug = DebugModelFactory.createItem((AppContextHolder.isDebug() ? StringDecoder.decode(new byte[]{7, 0, -48, -120, -71}, new byte[]{}) : StringDecoder.decode(new byte[]{2, 6, -48, -120, -71}, new byte[]{})), StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Append order sets the row order in the panel. The config and debug flag come first and
        // the serialized identity comes last.
        return DebugModel.newDebugModel(AppContext.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .appendItem(modelItem)
                .appendItem(modelItemDebug)
                .appendItem(channel)
                .appendItem(geo)
                .appendItem(debugModelItemChannelCode)
                .appendItem(debugModelItemVersionCode)
                .appendItem(dualGroupItem)
                .appendItem(uidItem)
                .appendItem(appGroupItem)
                .appendItem(oaid)
                .appendItem(debugModelItemUserAgentxg)
                .appendItem(modelItemolog);
    }


    /**
     * Wraps a fixed value and title in an ISettingCopy whose getters return the captured strings,
     * so a row never changes after the model is built.
     */
    private static DebugModelItem createItem(final String defaultValue, final String showTitle) {
        return new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                return defaultValue;
            }

            @Override
            public String showTitle() {
                return showTitle;
            }
        });
    }
}
