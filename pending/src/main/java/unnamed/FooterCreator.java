package unnamed;

import android.content.Context;

/**
 * 加载更多构造器，从Context和RefreshLayout中创建Footer
 *
 */
public interface FooterCreator {
    RefreshFooter createFooter(Context context, RefreshLayout layout);
}
