/*
 * Builds the app's web links and opens in-app or external pages from them. Nearly every builder
 * reads the current host from NetIdentity on each call and appends a path constant plus any
 * arguments. The result is percent-encoded and placed after a decoded prefix, so the real target
 * travels as one encoded parameter. The signed variants append a second parameter holding the
 * whole link encoded again. The open methods pass such links or routes to ARouter or LinkUtils,
 * and nothing is cached between calls, so a host change shows up in the next link built.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.basis.net.NetIdentity;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.basis.utils.LinkUtils;
import com.syvetor.vipgift.StringDecoder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ApiUrls {
    /**
     * Decoded once when the class loads, like every constant below. Public so that other classes
     * can read it.
     */
    public static final String DEFAULT_HOST_PARAM = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Path constants are decoded once at class load and joined to the host each time a link is
     * built. If one changes, every builder that uses it changes with it, and so does isWebUrl for
     * HOME_PATH.
     */
    private static final String SECRET_KEY_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String LOG_ENDPOINT = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String TOKEN_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String INVITE_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String ADS_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String BANNER_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String PAGE_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String PRODUCT_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String SIGNED_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ITEM_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String RAW_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String ENCODED_CHARSET_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String PAY_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String SEARCH_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String RECORD_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String PRICE_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String USER_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String VERSION_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String HELP_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String FEEDBACK_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String SHARE_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String TERMS_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String PRIVACY_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String RANK_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String NOTICE_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ABOUT_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String VIP_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String USER_ENTRY_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String GIFT_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String COUPON_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String SEARCH_TAG_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String TAG_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String MISC_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String CATEGORY_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String HOME_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String CART_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ORDER_DETAIL_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String ACCOUNT_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String COMMENT_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String DETAIL_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String AUTH_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String QUERY_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static String getNetStatus() {
        // equals is called on the host returned for the current context and compared with a
        // decoded constant; the match picks which of two decoded status strings is returned.
        if (NetIdentity.getHost(AppContextHolder.getContext()).equals(StringDecoder.decode(new byte[]{}, new byte[]{})))
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        else
            return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static String getConnectivityState() {
        // The choice depends only on NetIdentity's test-environment flag, not on the host value.
        if (NetIdentity.isTestEnvironment())
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        else
            return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static String getUserUrl() {
        // The host and entry path are encoded together, so slashes and colons in the host become
        // percent escapes inside a single parameter value.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetIdentity.getHost(AppContextHolder.getContext()) + USER_ENTRY_PATH);
    }

    public static String getChannelUrl() {
        // Same shape as getUserUrl but with USER_PATH as the target path.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetIdentity.getHost(AppContextHolder.getContext()) + USER_PATH);
    }

    public static String logRequestUrl() {
        // The prefix and the encoded target are built once and used twice: for the error-level log
        // line under a decoded tag, and for the return value, so the two always match.
        String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        String src = NetIdentity.getHost(AppContextHolder.getContext()) + LOG_ENDPOINT;
        Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + prefix + URLEncoder.encode(src));
        return prefix + URLEncoder.encode(src);
    }

    public static String getProductUrl() {
        // The one-argument URLEncoder.encode uses the platform default charset and turns spaces
        // into '+'.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetIdentity.getHost(AppContextHolder.getContext()) + PRODUCT_PATH);
    }

    public static String getItemUrl(final int itemId) {
        // The id is appended after ITEM_PATH and a decoded separator and is encoded with the rest.
        // For itemId 42 the target ends with that separator and then the digits 42.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetIdentity.getHost(AppContextHolder.getContext()) + ITEM_PATH + StringDecoder.decode(new byte[]{}, new byte[]{}) + itemId);
    }

    // The trailing parameter carries the whole link, encoded once more.
    public static String getSignedItemUrl(final int itemId) {
        // Three steps: a decoded base, the raw host and path with the id, then a sign parameter
        // that encodes base plus raw item. The returned link is base, then the encoded item, then
        // sign.
        String src = StringDecoder.decode(new byte[]{}, new byte[]{});
        String item = NetIdentity.getHost(AppContextHolder.getContext()) + SIGNED_PATH + StringDecoder.decode(new byte[]{}, new byte[]{}) + itemId;
        String sign = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(src + item);
        return src + URLEncoder.encode(item) + sign;
    }

    public static String getSignedOrderUrl(final int orderId) {
        String src = StringDecoder.decode(new byte[]{}, new byte[]{});
        // Uses the same SIGNED_PATH and the same three-step assembly as getSignedItemUrl. Only the
        // number passed in differs, so item and order links differ only in that trailing id.
        String item = NetIdentity.getHost(AppContextHolder.getContext()) + SIGNED_PATH + StringDecoder.decode(new byte[]{}, new byte[]{}) + orderId;
        String sign = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(src + item);
        return src + URLEncoder.encode(item) + sign;
    }

    public static String getOrderUrl() {
        // Encodes the host joined to INVITE_PATH, the same target and prefix shape that
        // getInviteUrl builds.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetIdentity.getHost(AppContextHolder.getContext()) + INVITE_PATH);
    }

    public static String getEncodedUrl() {
        // Wraps the unencoded link from getRawPathUrl, so the host is looked up inside that call.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(getRawPathUrl());
    }

    public static String getRawPathUrl() {
        // No prefix and no encoding: returns the plain host plus RAW_PATH for callers that need
        // the bare address.
        return NetIdentity.getHost(AppContextHolder.getContext()) + RAW_PATH;
    }

    public static String getEncodedCharsetUrl() {
        // The charset for encoding is named by a decoded string instead of the platform default.
        String src = StringDecoder.decode(new byte[]{}, new byte[]{});
        String url = null;
        try {
            // UnsupportedEncodingException is thrown if that charset name is not supported.
            url = URLEncoder.encode(NetIdentity.getHost(AppContextHolder.getContext()) + ENCODED_CHARSET_PATH, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (UnsupportedEncodingException e) {
            // On that exception the stack trace is printed and url keeps its null value. String
            // concatenation then renders that value as the text null after src.
            e.printStackTrace();
        }
        return src + url;
    }

    public static String getPayUrl() {
        // AppConfig.PAY_CONFIG is appended straight after PAY_PATH with no separator added here,
        // and both are encoded with the host.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetIdentity.getHost(AppContextHolder.getContext()) + PAY_PATH + AppConfig.PAY_CONFIG);
    }

    public static String getPayCallbackUrl() {
        // No host lookup: the target is built only from decoded pieces around PAY_CONFIG, so it
        // does not follow a host switch.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(StringDecoder.decode(new byte[]{}, new byte[]{}) + AppConfig.PAY_CONFIG + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static String getRecordUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetIdentity.getHost(AppContextHolder.getContext()) + RECORD_PATH);
    }

    public static String getPriceUrl(final double price) {
        // The double is appended using Java's decimal text. A price of 12 becomes "12.0" and 9.99
        // becomes "9.99" before encoding, so whole amounts keep a ".0".
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetIdentity.getHost(AppContextHolder.getContext()) + PRICE_PATH + price);
    }

    public static String getAdUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetIdentity.getHost(AppContextHolder.getContext()) + ADS_PATH);
    }

    public static String getBannerUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetIdentity.getHost(AppContextHolder.getContext()) + BANNER_PATH);
    }

    public static String getPageUrl(String pageType, final int pageNo) {
        // pageType goes in raw, without encoding, between the prefix and two decoded pieces. Only
        // the host, page path and page number are encoded.
        return new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(pageType)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(URLEncoder.encode(NetIdentity.getHost(AppContextHolder.getContext()) + PAGE_PATH + pageNo))
                .toString();
    }

    public static String getSearchUrl(String keyword, final int pageSize, final int pageNo, boolean reset) {
        // keyword and the three numeric or boolean values are joined with decoded separators and
        // encoded as one string. For pageSize 20, pageNo 1 and reset true the digits 20 and 1 and
        // the word true appear in that order.
        return new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(URLEncoder.encode(new StringBuffer(NetIdentity.getHost(AppContextHolder.getContext()))
                        .append(SEARCH_PATH)
                        .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .append(keyword)
                        .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .append(pageSize)
                        .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .append(pageNo)
                        .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .append(reset)
                        .toString()))
                .toString();
    }

    public static String getLocationUrl(String providerId, double lat, double lng, boolean reset) {
        // Shares SEARCH_PATH with getSearchUrl, with the provider id and coordinates in place of
        // keyword and paging. For lat 31.5 and lng 121.0 the text 31.5 and 121.0 goes in before
        // encoding.
        return new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(URLEncoder.encode(new StringBuffer(NetIdentity.getHost(AppContextHolder.getContext()))
                        .append(SEARCH_PATH)
                        .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .append(providerId)
                        .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .append(lat)
                        .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .append(lng)
                        .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .append(reset)
                        .toString()))
                .toString();
    }

    public static String getVersionUrl() {
        // Fixed-path link: host plus VERSION_PATH, encoded after the decoded prefix.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetIdentity.getHost(AppContextHolder.getContext()) + VERSION_PATH);
    }

    public static String getHelpUrl() {
        // Fixed-path link to HELP_PATH, built the same way as the version link.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetIdentity.getHost(AppContextHolder.getContext()) + HELP_PATH);
    }

    public static String getFeedbackUrl() {
        // Fixed-path link to FEEDBACK_PATH, built the same way as the version link.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetIdentity.getHost(AppContextHolder.getContext()) + FEEDBACK_PATH);
    }

    public static String getShareUrl() {
        // Fixed-path share link, with no extra parameter.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetIdentity.getHost(AppContextHolder.getContext()) + SHARE_PATH);
    }

    public static String getShareUrlFor(String fm) {
        // fm is appended after a decoded separator before encoding, so its own reserved characters
        // are escaped together with the rest of the target.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetIdentity.getHost(AppContextHolder.getContext()) + SHARE_PATH + StringDecoder.decode(new byte[]{}, new byte[]{}) + fm);
    }

    public static String getAboutUrl() {
        // Fixed-path link to ABOUT_PATH.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetIdentity.getHost(AppContextHolder.getContext()) + ABOUT_PATH);
    }

    public static String getAboutUrlFor(String fm) {
        // Same as getShareUrlFor, with fm appended after ABOUT_PATH instead of SHARE_PATH.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetIdentity.getHost(AppContextHolder.getContext()) + ABOUT_PATH + StringDecoder.decode(new byte[]{}, new byte[]{}) + fm);
    }

    public static String getTermsUrl() {
        // Fixed-path link to TERMS_PATH.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetIdentity.getHost(AppContextHolder.getContext()) + TERMS_PATH);
    }

    public static String getPrivacyUrl() {
        // Fixed-path link to PRIVACY_PATH.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetIdentity.getHost(AppContextHolder.getContext()) + PRIVACY_PATH);
    }

    public static String getRankUrl() {
        // Fixed-path link to RANK_PATH.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetIdentity.getHost(AppContextHolder.getContext()) + RANK_PATH);
    }

    public static String getNoticeUrl() {
        // Fixed-path link to NOTICE_PATH.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetIdentity.getHost(AppContextHolder.getContext()) + NOTICE_PATH);
    }

    public static String getVipUrl(int vipId, boolean b) {
        // The boolean goes in as a digit, not a word: true yields 1 and false yields 0. So vipId 7
        // with b true ends in 7, a decoded separator, then 1.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetIdentity.getHost(AppContextHolder.getContext()) + VIP_PATH + StringDecoder.decode(new byte[]{}, new byte[]{}) + vipId + StringDecoder.decode(new byte[]{}, new byte[]{}) + (b ? 1 : 0));
    }

    public static String getGiftUrl() {
        // Fixed-path link to GIFT_PATH.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetIdentity.getHost(AppContextHolder.getContext()) + GIFT_PATH);
    }

    public static String getCouponUrl(int couponId) {
        // The id follows COUPON_PATH directly, with no separator added here.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetIdentity.getHost(AppContextHolder.getContext()) + COUPON_PATH + couponId);
    }

    public static String getTagUrl(String popularTag) {
        // popularTag follows TAG_PATH directly and is escaped only by the single encode around the
        // whole target.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetIdentity.getHost(AppContextHolder.getContext()) + TAG_PATH + popularTag);
    }

    public static String getSearchTagUrl(String tag) {
        // Same shape as getTagUrl but with SEARCH_TAG_PATH.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetIdentity.getHost(AppContextHolder.getContext()) + SEARCH_TAG_PATH + tag);
    }

    public static String getSupportUrl() {
        // The host is not used. The test-environment flag picks which decoded target is encoded
        // and appended to the decoded prefix.
        String fragment = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (NetIdentity.isTestEnvironment())
            fragment += URLEncoder.encode(StringDecoder.decode(new byte[]{}, new byte[]{}));
        else
            fragment += URLEncoder.encode(StringDecoder.decode(new byte[]{}, new byte[]{}));

        return fragment;
    }

    public static String getDefaultUrl() {
        // Passing null takes the empty-channel branch of getCategoryUrl.
        return getCategoryUrl(null);
    }

    public static String getCategoryUrl(String channelId) {
        String encodedUrl;
        // TextUtils.isEmpty is true for null and for "", so both omit the channel segment.
        if (TextUtils.isEmpty(channelId))
            encodedUrl = URLEncoder.encode(NetIdentity.getHost(AppContextHolder.getContext()) + CATEGORY_PATH);
        else
            encodedUrl = URLEncoder.encode(NetIdentity.getHost(AppContextHolder.getContext()) + CATEGORY_PATH + StringDecoder.decode(new byte[]{}, new byte[]{}) + channelId);

        // The encoded target is the only argument to a decoded format pattern, which becomes the
        // first part of the link.
        String fragment = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), encodedUrl);
        // The whole formatted fragment is encoded once more as the sign value, which makes the
        // target double-encoded inside that parameter.
        String sign = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(fragment);
        return fragment + sign;
    }

    public static String getHomeUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetIdentity.getHost(AppContextHolder.getContext()) + HOME_PATH);
    }

    public static void openGiftPage(int tid, int clickId) {
        // Route path and extra keys are decoded strings. tid and clickId travel as int extras on
        // the ARouter postcard, and navigation() starts the route.
        ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), tid)
                .withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), clickId)
                .navigation();
    }

    public static String getCartUrl() {
        // Fixed-path link to CART_PATH.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetIdentity.getHost(AppContextHolder.getContext()) + CART_PATH);
    }

    public static String getOrderDetailUrl() {
        // Same three-step signed assembly as getSignedItemUrl, with no id, over ORDER_DETAIL_PATH.
        String home = StringDecoder.decode(new byte[]{}, new byte[]{});
        String item = NetIdentity.getHost(AppContextHolder.getContext()) + ORDER_DETAIL_PATH;
        String sign = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(home + item);
        return home + URLEncoder.encode(item) + sign;
    }

    public static String getAccountUrl() {
        // Signed assembly over ACCOUNT_PATH, identical in shape to getOrderDetailUrl.
        String home = StringDecoder.decode(new byte[]{}, new byte[]{});
        String item = NetIdentity.getHost(AppContextHolder.getContext()) + ACCOUNT_PATH;
        String sign = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(home + item);
        return home + URLEncoder.encode(item) + sign;
    }

    public static String getCommentUrl(String sign, String orderNo) {
        // orderNo is placed before sign in the target, the reverse of the parameter order. Both
        // are escaped by the one outer encode.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetIdentity.getHost(AppContextHolder.getContext()) + COMMENT_PATH + StringDecoder.decode(new byte[]{}, new byte[]{}) + orderNo + StringDecoder.decode(new byte[]{}, new byte[]{}) + sign);
    }

    public static String getDetailUrl() {
        // Fixed-path link to DETAIL_PATH.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetIdentity.getHost(AppContextHolder.getContext()) + DETAIL_PATH);
    }

    public static void openWebPage(String url) {
        // Three fixed boolean extras and the given url are put on the route under decoded keys
        // before navigating. The url is passed through unchanged.
        ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), url)
                .navigation();
    }

    public static boolean isWebUrl(final String urlPath) {
        // A plain substring test against HOME_PATH. urlPath must be non-null, since contains is
        // called on it.
        return urlPath.contains(HOME_PATH);
    }

    public static String getAuthUrl(String tb) {
        // Raw, unencoded concatenation with no prefix: tb is appended directly after AUTH_PATH.
        return NetIdentity.getHost(AppContextHolder.getContext()) + AUTH_PATH + tb;
    }

    public static String getSignedQueryUrl(String command, String query, long time) {
        // Host, QUERY_PATH, command, query and time fill a decoded format pattern. The result goes
        // through Android's Uri.encode, which writes spaces as %20, where URLEncoder writes '+'.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + Uri.encode(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), NetIdentity.getHost(AppContextHolder.getContext()), QUERY_PATH, command, query, time));
    }

    public static String getInviteUrl() {
        // Produces the same string as getOrderUrl.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetIdentity.getHost(AppContextHolder.getContext()) + INVITE_PATH);
    }

    public static String getFeedUrl() {
        // The path here is an inline decoded literal, not one of the class constants.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetIdentity.getHost(AppContextHolder.getContext()) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void openUrlInBrowser() {
        // LinkUtils.openUrl gets the plain, unencoded host plus a decoded path, with a null second
        // argument.
        LinkUtils.openUrl(NetIdentity.getHost(AppContextHolder.getContext()) + StringDecoder.decode(new byte[]{}, new byte[]{}), (String) null);
    }

    public static void openHelpUrl() {
        // Same call shape as openUrlInBrowser with a different decoded path.
        LinkUtils.openUrl(NetIdentity.getHost(AppContextHolder.getContext()) + StringDecoder.decode(new byte[]{}, new byte[]{}), (String) null);
    }

    public static void openCustomerService() {
        // Same call shape again, for a third decoded path.
        LinkUtils.openUrl(NetIdentity.getHost(AppContextHolder.getContext()) + StringDecoder.decode(new byte[]{}, new byte[]{}), (String) null);
    }
}
