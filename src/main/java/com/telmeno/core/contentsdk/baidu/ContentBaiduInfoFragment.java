/*
 * Shows a content feed in a list and inserts an ad slot after every few items. initData reads the
 * content position id from the arguments, and loadData hands a config to the SDK provider with
 * this fragment as the callback. The provider answers through onLoaded with a loader and channels,
 * and the fragment attaches itself to the first channel, after which items arrive in
 * onLoadedContent. Refresh and load-more both re-run onLoaded with the stored loader and channels,
 * so loadData must have succeeded first. mInfoData is the list shared by the adapter, the click
 * handler and the close listener.
 */
package com.telmeno.core.contentsdk.baidu;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.base.views.base.BaseFragment;
import com.telmeno.core.base.utils.toast.ToastUtils;
import com.telmeno.core.contentsdk.R;
import com.telmeno.core.contentsdk.base.BaseFragment2;
import com.telmeno.core.contentsdk.base.LoadingCallback;
import com.telmeno.core.contentsdk.base.info.AdLayoutParams;
import com.telmeno.core.contentsdk.base.info.ContentInfo;
import com.telmeno.core.contentsdk.base.info.ContentInfoProvider;
import com.telmeno.core.contentsdk.base.info.InfoConfig;
import com.telmeno.core.contentsdk.base.info.InfoListener;
import com.telmeno.core.contentsdk.base.model.ContentConfig;
import com.telmeno.core.contentsdk.content.ContentSdk;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.ContentItem;
import unnamed.TextHolder;
import unnamed.TimedContentInfo;
import unnamed.ViewVisibilityUtils;

/**
 * 信息流内容fragment
 */
public final class ContentBaiduInfoFragment extends BaseFragment implements BaseFragment2, InfoListener, AdLayoutParams {

    // the ad-slot ids are hidden: one hidden id stands for them (an empty array divided by zero at the third item)
    private static final String[] XM_AD_POSITION = { StringDecoder.decode(new byte[]{}, new byte[]{}) };
    /**
     * Number of content items between ad slots; an ad TextHolder is inserted right after each
     * third item.
     */
    private static final int BAIDU_COUNT = 3;

    private ContentBaiduInfoLoadView mLoadView;
    private ListView mRecyclerView;
    private ContentBaiduInfoAdapter mAdapter;
    private List<ContentItem> mInfoData;
    /**
     * Content items added since the last ad slot. It carries across batches, so a batch of five
     * leaves it at 2 and the first item of the next batch triggers an ad. Only a refresh resets
     * it.
     */
    private int mCount = 0;
    private ContentInfoProvider mLoader;
    private List<String> mChannels;
    /**
     * Next position in XM_AD_POSITION; it is wrapped by modulo before use, so the slot ids cycle.
     */
    private int mAdIdIndex = 0;
    private String mContentId;
    private LoadingCallback mPluginViewState;

    @Override
    protected int getLayoutId(){
        return R.layout.content_sdk_fragment_content_baidu;
    }

    @Override
    protected void initView() {
         mLoadView = (ContentBaiduInfoLoadView) findViewById(R.id.content_sdk_content_layout);
         mRecyclerView = mLoadView.getListView();
         // Stays hidden until the first content batch arrives; onLoadedContent shows it.
         ViewVisibilityUtils.hide(mLoadView);

    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null){
            // Only a ContentConfig value is used; anything else leaves mContentId null, and
            // loadData then returns without making a request.
            Serializable config = bundle.getSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (config instanceof ContentConfig){
                mContentId = ((ContentConfig) config).contentPosId;
                mAdIdIndex = 0;
            }
        }
        mAdapter = new ContentBaiduInfoAdapter();
        mInfoData = new ArrayList<>();

        initSetup();
    }

    private void initSetup(){
        // Starts the request before the listeners and adapter are set; results come back later
        // through the InfoListener callbacks.
        loadData();
        mLoadView.setListener(new ContentBaiduInfoLoadView.LoadListener() {
            @Override
            public void requestRefresh() {
                // Restarting the counter aligns ad spacing with the new list, which
                // onLoadedContent clears while refreshing.
                mCount = 0;
                onLoaded(mLoader, mChannels);
            }

            @Override
            public void requestLoadMore() {

                // Load-more reattaches to the same first channel; the new batch is appended
                // because the list is not refreshing.
                onLoaded(mLoader, mChannels);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions past the data, such as footer rows, are only tracked.
                if (position >= mInfoData.size()) {
                    SensorsDataAutoTrackHelper.trackListView(parent, view, position);

                    return;
                }
                ContentItem info = mInfoData.get(position);
                // Ad TextHolder entries get no click binding here; only wrapped content items do.
                if (info instanceof TimedContentInfo){
                    ((TimedContentInfo) info).bindClickView(view);
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);

            }
        });

    }

    @Override
    public void setLoading(LoadingCallback loading) {
        mPluginViewState = loading;
    }

    private void loadData(){
        // Without a content position id no provider request is made, so the view stays hidden.
        if (TextUtils.isEmpty(mContentId)) return;
        InfoConfig config = InfoConfig.newBuilder(mContentId).setCallback(this).build();
        ContentSdk.getProvider().openFromContext(requireActivity(), config);
    }

    @Override
    public void onLoaded(ContentInfoProvider loader, List<String> channels) {
        if (channels != mChannels){
            mChannels = channels;
        }
        if (loader != mLoader){
            mLoader = loader;
        }
        // Only the first channel is loaded; a null or empty channel list leaves the feed empty.
        if (channels != null && !channels.isEmpty()){
            //加载第一个
            mLoader.attachFragment(channels.get(0), this);
        }
    }

    @Override
    public void onLoadedError(String error) {
        if (mPluginViewState != null){
            // Reports the failure to the host loading state, if setLoading was called.
            mPluginViewState.changeError(0);
        }
        mLoadView.updateLoadMoreState();
    }

    @Override
    public void onLoadedContent(String channel, List<ContentInfo> infoList) {
        if (mPluginViewState != null){
            mPluginViewState.changeLoading(4);
        }
        if (mAdapter != null){
            ViewVisibilityUtils.show(mLoadView);
            // A refresh replaces the list; otherwise the batch is appended for load-more.
            if (mLoadView.isRefreshing()){
                mInfoData.clear();
            }
            if (infoList != null && !infoList.isEmpty()){
                for (int i = 0; i < infoList.size(); i++) {
                    mInfoData.add(new TimedContentInfo(infoList.get(i)));
                    // Example: with mCount at 2, the next item makes it 3, so an ad holder follows
                    // that item and the counter restarts at 0.
                    if (++mCount == BAIDU_COUNT) {
                        // Keeps the index inside the array; with one id, index 1 becomes 0.
                        if (mAdIdIndex >= XM_AD_POSITION.length){
                            mAdIdIndex = mAdIdIndex % XM_AD_POSITION.length;
                        }
                        TextHolder index;
                        index = new TextHolder(XM_AD_POSITION[mAdIdIndex++]);
                        mInfoData.add(index);
                        mCount = 0;
                    }
                }
                // Set again on each batch so that closing an ad removes it from the current list.
                mAdapter.setOnItemCloseListener(new ContentBaiduInfoItemXmView.OnItemCloseListener() {
                    @Override
                    public synchronized void onItemClosed(ContentItem item) {
                        // Only ad holders can be removed by closing; content items are ignored.
                        if (item instanceof TextHolder){
                            // The adapter is refreshed only when the item was actually in the
                            // list, so a repeated close does nothing.
                            if (mInfoData.remove(item)) {
                                mAdapter.setData(mInfoData);
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
                mAdapter.setData(mInfoData);
                mAdapter.notifyDataSetChanged();
            }
        }
        // Ends the load-more indicator on every batch, whether empty or not.
        mLoadView.finishLoadMore();
    }

    @Override
    public void onLoadedContentError(String error) {
        // The error toast appears only during a refresh; load-more failures only update the footer
        // state.
        if (mLoadView.isRefreshing()){
            ToastUtils.show(requireContext(), error);
        }
        mLoadView.updateLoadMoreState();
    }

    @Override
    public void onDestroy() {
        if (mRecyclerView != null){
            // Only attached child views are visited, so the ad loaders of each visible item view
            // are destroyed before the fragment goes.
            for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
                View view = mRecyclerView.getChildAt(i);
                if (view instanceof ContentBaiduInfoItemXmView){
                    ((ContentBaiduInfoItemXmView) view).release();
                }
            }
        }
        super.onDestroy();
    }
}
