/*
 * Factory callback that builds the RefreshFooter for a given Context and RefreshLayout.
 */
package unnamed;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import android.content.Context;

/**
 * 加载更多构造器，从Context和RefreshLayout中创建Footer
 *
 */
public interface FooterCreator {
    RefreshFooter createFooter(Context context, RefreshLayout layout);
}
