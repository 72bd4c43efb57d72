/*
 * Starts an in-app payment through the WeChat OpenSDK and maps its response to
 * PayResultEvent.ResultCode values. pay registers the caller's callback in WxPayManager before
 * sending. When the request cannot be sent, it reports code 3 through that callback and clears it
 * at once. parseResult turns a pay response into a code and message pair, and postPayResult wraps
 * a result in a PayResultEvent on EventBus.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Pair;

import com.syvetor.basis.pay.wxpay.WxPayCallback;
import com.syvetor.basis.utils.ToastHelper;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WxPayHelper {
    /**
     * 支付
     *
     * @param attrs        微信支付参数体
     */
    public static void pay(Activity activity, WxPayParams attrs, WxPayCallback delayHandler) {
        /*
         * 4,创建IWXAPI
         */
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(activity, attrs.appId,false);
        // Registered before the support check so that both failure branches below can report
        // through WxPayManager's callback.
        com.syvetor.basis.pay.wxpay.WxPayManager.getInstance().setCallback(delayHandler);
        //判断下是否支持微信支付
        if (iwxapi.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT) {
            ////表示本机安装了微信app
            //初始化PayReq
            PayReq req = new PayReq();
            // Every request field is copied as given from attrs; nothing is computed or checked
            // here.
            req.appId = attrs.appId;
            req.partnerId = attrs.partnerId;
            req.prepayId = attrs.prepayId;
            req.packageValue = attrs.packageValue;
            req.nonceStr = attrs.nonceStr;
            req.timeStamp = attrs.timeStamp;
            req.sign = attrs.sign;
            // 5,调用微信支付api支付
            boolean bRet = iwxapi.sendReq(req);
            // When sendReq returns false the request did not go out, so the callback gets code 3
            // (the same value as ResultCode.UNKNOWN) and is then cleared.
            if (!bRet) {
                com.syvetor.basis.pay.wxpay.WxPayManager.getInstance().getCallback().onPayResult(Pair.create(3, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})));
                com.syvetor.basis.pay.wxpay.WxPayManager.getInstance().setCallback(null);
            }
        } else {
            //判断没有安装微信app
            com.syvetor.basis.pay.wxpay.WxPayManager.getInstance().getCallback().onPayResult(Pair.create(Integer.valueOf(3), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})));
            // This branch runs when the installed app's supported API level is below
            // PAY_SUPPORTED_SDK_INT; the callback is cleared before the user sees the toast.
            com.syvetor.basis.pay.wxpay.WxPayManager.getInstance().setCallback(null);
            ToastHelper.show(activity, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    public static Pair<Integer, String> parseResult(BaseResp resp) {
        // A response of any type other than COMMAND_PAY_BY_WX keeps code 3 and this default
        // message.
        int errCode = 3;
        String errMsg = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // SDK codes map to ResultCode values: 0 to SUCCESS (0), -1 to ERROR (2) and -2 to
            // CANCEL (1). Anything else becomes UNKNOWN (3), carrying the SDK's errStr or a
            // default message when errStr is empty.
            switch (resp.errCode) {
                case 0:
                    errCode = 0;
                    errMsg = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case -1:
                    errCode = 2;
                    errMsg = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case -2:
                    errCode = 1;
                    errMsg = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                default:
                    errCode = 3;
                    if (TextUtils.isEmpty(resp.errStr)) {

                        errMsg = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                    } else {

                        errMsg = resp.errStr;
                    }
                    break;
            }
        }
        return Pair.create(errCode, errMsg);
    }

    /**
     * Posts to the default EventBus with payExtra left null.
     */
    public static void postPayResult(int resultCode, String message) {
        PayResultEvent event = new PayResultEvent();
        event.resultCode = resultCode;
        event.message = message;
        EventBus.getDefault().post(event);
    }
}
