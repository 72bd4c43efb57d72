/*
 * Builds web page URLs for the drama feature and opens them through ARouter. Three URLs start from
 * a base picked by the debug flag, and the rest start from the host that NetIdentity reports for
 * the app context; each is followed by a segment from StringDecoder.decode. Every URL property is
 * computed once, when DramaRoutes is first accessed, so AppContextHolder must already hold its
 * context and debug state by then. The open methods put together a URL, sometimes adding the user
 * id or an item id, and hand it to a route with boolean extras; checkFeatureFlag and
 * navigateWithConfig choose the URL or action from DramaDataCenter callbacks.
 */
package com.syvetor.drama.constant

import android.app.Activity
import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.basis.componentprovider.ComponentProvider
import com.syvetor.basis.net.NetIdentity
import com.syvetor.basis.utils.AppContextHolder
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.web.FloatWindowManager
import com.syvetor.vipgift.StringDecoder
import unnamed.AppConfig

object DramaRoutes {
    val fallbackBaseUrl =
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
    val debugBaseUrl =
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
    /**
     * This is evaluated on every call, but only the property initializers below call it. The three
     * base-derived URLs therefore keep whichever base was chosen at initialization, even if the
     * debug state changes later.
     */
    private fun selectBaseUrl(): String =
        if (AppContextHolder.isDebug()) debugBaseUrl else fallbackBaseUrl

    val webHomeUrl = selectBaseUrl() + StringDecoder.decode(
        byteArrayOf(), byteArrayOf()
    )
    /**
     * videoPageUrl and dramaPageUrl end with AppConfig.URL_PARAM, so openFirstPage and
     * openSecondPage add their extra segment and the user id after it.
     */
    val videoPageUrl = selectBaseUrl() + StringDecoder.decode(
        byteArrayOf(), byteArrayOf()
    ) + AppConfig.URL_PARAM

    val dramaPageUrl = selectBaseUrl() + StringDecoder.decode(
        byteArrayOf(), byteArrayOf()
    ) + AppConfig.URL_PARAM

    /**
     * The host is read once here. If NetIdentity later returns a different host, these host-based
     * URLs do not change.
     */
    val shareUrl = NetIdentity.getHost(
        AppContextHolder.getContext()
    ) + StringDecoder.decode(
        byteArrayOf(), byteArrayOf()
    )
    val loginUrl = NetIdentity.getHost(
        AppContextHolder.getContext()
    ) + StringDecoder.decode(byteArrayOf(), byteArrayOf())
    val payUrl = NetIdentity.getHost(
        AppContextHolder.getContext()
    ) + StringDecoder.decode(byteArrayOf(), byteArrayOf())
    val feedbackUrl = NetIdentity.getHost(
        AppContextHolder.getContext()
    ) + StringDecoder.decode(byteArrayOf(), byteArrayOf())
    val vipUrl = NetIdentity.getHost(
        AppContextHolder.getContext()
    ) + StringDecoder.decode(byteArrayOf(), byteArrayOf())
    val historyUrl =
        NetIdentity.getHost(AppContextHolder.getContext()) + StringDecoder.decode(byteArrayOf(), byteArrayOf())
    val searchUrl = NetIdentity.getHost(
        AppContextHolder.getContext()
    ) + StringDecoder.decode(byteArrayOf(), byteArrayOf())
    val detailUrl =
        NetIdentity.getHost(AppContextHolder.getContext()) + StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * The path is appended as given, with no check. An empty path leaves the decoded segment at
     * the end of detailUrl.
     */
    fun appendToBaseUrl(path: String): String {
        return detailUrl + StringDecoder.decode(
            byteArrayOf(), byteArrayOf()
        ) + path
    }

    /**
     * The user id is fetched on each call, so the URL reflects whoever is signed in at that
     * moment, not at initialization.
     */
    fun buildMainUrl(): String {
        return webHomeUrl + StringDecoder.decode(
            byteArrayOf(), byteArrayOf()
        ) + AppConfig.URL_PARAM + StringDecoder.decode(
            byteArrayOf(), byteArrayOf()
        ) + ComponentProvider.getInstance().getUserService().getUserId()
    }

    /**
     * The result arrives only through the checkIsLotteryWithdraw callback: true yields loginUrl
     * and false yields shareUrl. Timing and thread depend on DramaDataCenter.
     */
    fun checkFeatureFlag(callback: (String) -> Unit) {
        DramaDataCenter.getInstance().checkIsLotteryWithdraw {
            if (it) {
                callback(loginUrl)
            } else {
                callback(shareUrl)
            }
        }
    }


    fun openDramaDetail(id: String) {
        var url = searchUrl
        // When id is empty, searchUrl is opened unchanged. Otherwise a decoded segment and the id
        // are appended.
        if (!TextUtils.isEmpty(id)){
            url += StringDecoder.decode(byteArrayOf(), byteArrayOf()) + id
        }
        // This route receives a single boolean extra set to true. The page-opening methods below
        // pass two booleans, false and then true.
        ARouter.getInstance()
            .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .withString(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                url
            )
            .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
            .navigation()
    }


    /**
     * openFirstPage and openSecondPage differ only in their starting URL, videoPageUrl versus
     * dramaPageUrl. A change to one usually needs the same change in the other.
     */
    fun openFirstPage() {
        val url: String = videoPageUrl + StringDecoder.decode(
            byteArrayOf(), byteArrayOf()
        ) + ComponentProvider.getInstance().getUserService().getUserId()
        ARouter.getInstance()
            .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .withString(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                url
            )
            .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false)
            .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
            .navigation()
    }

    fun openSecondPage() {
        val url: String = dramaPageUrl + StringDecoder.decode(
            byteArrayOf(), byteArrayOf()
        ) + ComponentProvider.getInstance().getUserService().getUserId()
        ARouter.getInstance()
            .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .withString(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                url
            )
            .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false)
            .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
            .navigation()
    }

    /**
     * The fetched rule selects the outcome. A null rule opens vipUrl. A rule matching
     * containsKeyword opens historyUrl. Otherwise, if isLotteryWithdraw holds, the float window is
     * shown. In every other case nothing happens.
     */
    fun navigateWithConfig(activity: Activity?) {
        DramaDataCenter.getInstance().fetchTicketRule {
            if (it != null) {
                // containsKeyword is checked before isLotteryWithdraw, so a rule that satisfies
                // both opens historyUrl and never shows the float window.
                if (DramaDataCenter.getInstance().containsKeyword(it)) {
                    ARouter.getInstance()
                        .build(
                            StringDecoder.decode(
                                byteArrayOf(),
                                byteArrayOf()
                            )
                        )
                        .withString(
                            StringDecoder.decode(
                                byteArrayOf(),
                                byteArrayOf()
                            ),
                            historyUrl
                        )
                        .withBoolean(
                            StringDecoder.decode(
                                byteArrayOf(),
                                byteArrayOf()
                            ), true
                        )
                        .navigation()
                } else if (DramaDataCenter.getInstance().isLotteryWithdraw(it)) {
                    // When activity is null, this branch does nothing at all; there is no fallback
                    // navigation.
                    if (activity != null) {
                        FloatWindowManager.instance().show(activity)
                    }
                }
            } else {
                ARouter.getInstance()
                    .build(
                        StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf()
                        )
                    )
                    .withString(
                        StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf()
                        ),
                        vipUrl
                    )
                    .withBoolean(
                        StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf()
                        ), true
                    )
                    .navigation()
            }
        }
    }
}
