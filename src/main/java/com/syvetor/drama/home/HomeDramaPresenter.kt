/*
 * Connects a home screen to the drama data center and the account service. The load methods fetch
 * history, categories, balance and ticket rules, and each result goes to callback. requestLogin
 * runs authorization and submits it, then reloads the profile without the cache, and
 * applyAccountInfo reports the bound name. The bindInfoShown flag links these paths: once a bound
 * account is reported, login requests are ignored until a profile without bind info clears the
 * flag.
 */
package com.syvetor.drama.home

import android.content.Context
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.android.volley.VolleyError
import com.syvetor.basis.componentprovider.ComponentProvider
import com.syvetor.basis.componentprovider.account.AccountProfile
import com.syvetor.basis.componentprovider.account.AccountProfileCallback
import com.syvetor.basis.utils.AppContext
import com.syvetor.basis.utils.ToastHelper
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.vipgift.StringDecoder
import org.json.JSONObject
import unnamed.AccountRequest
import unnamed.BasePresenter
import unnamed.Callback2
import unnamed.LocalCache

class HomeDramaPresenter : BasePresenter {

    var callback: HomeDramaCallback? = null

    /**
     * True after a bound account's name has been reported; it guards both requestLogin and
     * repeated name reports.
     */
    private var bindInfoShown = false

    override fun onAttach() {
    }

    override fun onPause() {
    }

    fun loadDramaListHistory(){
        DramaDataCenter.getInstance().loadDramaListHistory { value ->
            callback?.dramaListHistoryCallback(value)
        }
    }

    fun loadAllDramaList(){
        DramaDataCenter.getInstance().loadCategories { value ->
            callback?.allDramaListByHeatTypeCallback(value)
        }
    }

    fun loadBalanceInfo(){
        DramaDataCenter.getInstance().fetchBalanceInfo { value ->
            callback?.balanceInfoCallback(value)
        }
    }

    fun observeUserMode(){
        DramaDataCenter.getInstance().fetchTicketRule { value ->
            callback?.userModeCallback(value)
        }        
    }

    /**
     * Asks for a refresh only when the ticket rule passes the data center's containsKeyword check;
     * nothing is forwarded to callback here.
     */
    fun observeLoginState(){
        DramaDataCenter.getInstance().fetchTicketRule { value ->
            if (DramaDataCenter.getInstance().containsKeyword(value)){
                DramaDataCenter.getInstance().refreshIfStale(RefreshUserMode(this))
            }
        }
    }

    fun requestLogin(){
        if (bindInfoShown){
            return
        }
        // Without a network connection, a toast is shown and authorization never starts.
        if (!AppContext.isNetworkAvailable(AppContext.getApplication())) {
            ToastHelper.show(AppContext.getApplication(), StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ))
            return
        }

        ComponentProvider.getInstance().getAccountService().authorize(AppContext.getApplication(), object : Callback2{
            override fun onResult(request: AccountRequest?) {
                // A null request leaves nothing to submit, so only a toast is shown.
                if (request == null) {
                    ToastHelper.show(AppContext.getApplication(), StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    ))
                    return
                }
                fetchUserInfoWith(AppContext.getApplication(), request)                
            }

            override fun onError(s: String?) {
                ToastHelper.show(AppContext.getApplication(), StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ))
            }

            override fun onComplete() {
                ToastHelper.show(AppContext.getApplication(), StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ))
            }
        })

    }

    private fun fetchUserInfoWith(context: Context, request: AccountRequest){
        // Submits the authorization; success reloads the profile and a network error becomes a
        // toast.
        ComponentProvider.getInstance().getAccountService().submitAuthorization(request, {
            obj -> refreshAccount(obj)
        }, {
            error -> showLoadError(context, error)
        })
    }

    /**
     * Passing false skips the local cache, so the just-authorized account's profile comes from the
     * service; obj itself is not read.
     */
    private fun refreshAccount(obj: JSONObject){
        loadAccountInfo(false)        
    }

    private fun showLoadError(context: Context, error: VolleyError){
        ToastHelper.show(context, StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        ))
    }

    fun loadAccountInfo(value: Boolean){

        // With value true, a cached profile is tried first; a non-empty entry that parses to a
        // profile is applied and the service is not called, while an empty or unparseable entry
        // falls through to the fetch below.
        if (value){
            val obj = JSONObject()
            obj.put(StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ), StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ))    
            val s = LocalCache.readValue(obj)
            if (!TextUtils.isEmpty(s)){
                val profile = JSON.parseObject(s, AccountProfile::class.java)
                if (profile != null) {
                    applyAccountInfo(profile)
                    return
                }
            }
        }

        // value is passed on to the service as well; the fetched profile is written to LocalCache
        // before being applied, so a later call with true can reuse it.
        ComponentProvider.getInstance().getAccountService().fetchAccountProfile(object : AccountProfileCallback{

            override fun onSuccess(profile: AccountProfile?) {
                if (profile == null) {
                    return
                }

                val obj = JSONObject()
                obj.put(StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ), StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ))
                obj.put(StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ), JSONObject(JSON.toJSONString(profile)))    
                LocalCache.saveValue(obj)

                applyAccountInfo(profile)

            }

            // Failures are ignored, so neither the cache nor bindInfoShown changes.
            override fun onFailure(s: String?) {
            }

        }, value)        
    }

    // Reports the bound account's display name once; an empty name when nothing is bound.
    private fun applyAccountInfo(profile: AccountProfile){

        val bindInfo = profile.bindInfo
        // Empty bind info clears the flag and reports an empty name on every call, which lets
        // requestLogin proceed again.
        if (bindInfo == null || bindInfo.isEmpty()){
            if (bindInfoShown){
                bindInfoShown = false                
            }
            callback?.userBindInfoCallback("")
        }else {
            // Only the first bound profile is reported: two successive loads of a profile with an
            // empty nickname and a set accountName report accountName once, and the second load is
            // suppressed.
            if (!bindInfoShown) {
                bindInfoShown = true
                val nickname = profile.nickname
                callback?.userBindInfoCallback(if (nickname == null || nickname.isEmpty()) profile.accountName else profile.nickname)
            }
        }
    }

    /**
     * Once the view is dropped, in-flight results hit the null-safe callback calls and are
     * discarded.
     */
    override fun onDetach() {
        callback = null
    }
}
