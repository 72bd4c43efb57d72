package unnamed;

/**
 * Account data handed back by a sign-in (Callback2.onResult) and sent to the gift/account
 * server by GiftRequestManager.
 */
public class AccountRequest {
    public String userId;
    public String platform;
    public String price;
    public String orderId;
    public String channel;
    public String productId;
    public String amount;
}
