package unnamed;

/**
 * The platform's answer to a WeChat authorisation (WeixinAuthHelper fills it from the
 * share SDK's result map). It is the account data a sign-in hands back (Callback2.onResult):
 * AuthCallbackAdapter passes it on as such.
 */
public class AuthResult extends AccountRequest {
    public String firstInfo;
    public String secondInfo;
    public String thirdInfo;
    public String fourthInfo;
    public String fifthInfo;
    public String sixthInfo;
    public String seventhInfo;
    public String eighthInfo;
    public String ninthInfo;
    public String tenthInfo;
    public String eleventhInfo;
}
