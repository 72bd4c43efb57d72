package unnamed;

/**
 * The order's WeChat Pay parameters, copied into the WeChat PayReq by WxPayHelper.pay.
 */
public class WxPayParams {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
