package com.telmeno.core.contentsdk.baidu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The news feed's list with pull-to-refresh and load-more: pulling down asks the listener to
 * refresh, scrolling to the last item asks it for the next page. The feed ends a load with
 * finishLoadMore() (or updateLoadMoreState() after an error), which lets the next one start.
 * Used by layout content_sdk_fragment_content_baidu.
 */
public class ContentBaiduInfoLoadView extends SwipeRefreshLayout {

    private final ListView listView;
    private LoadListener listener;
    private boolean loadingMore;

    public ContentBaiduInfoLoadView(Context context) {
        this(context, null);
    }

    public ContentBaiduInfoLoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new ListView(context);
        addView(listView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadingMore = false;
                if (listener != null) {
                    listener.requestRefresh();
                } else {
                    setRefreshing(false);
                }
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    requestLoadMore();
                }
            }
        });
    }

    private void requestLoadMore() {
        if (loadingMore || isRefreshing() || listener == null) {
            return;
        }
        loadingMore = true;
        listener.requestLoadMore();
    }

    public ListView getListView() {
        return listView;
    }

    public void setListener(LoadListener listener) {
        this.listener = listener;
    }

    /** A page arrived: the refresh or load-more in progress is over. */
    public void finishLoadMore() {
        loadingMore = false;
        setRefreshing(false);
    }

    /** The load failed: end the refresh or load-more so that it can be asked again. */
    public void updateLoadMoreState() {
        loadingMore = false;
        setRefreshing(false);
    }

    public interface LoadListener {

        void requestRefresh();

        void requestLoadMore();
    }
}
