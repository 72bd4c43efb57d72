/*
 * Factory callback that builds this package's own RefreshHeader for a Context and RefreshLayout.
 */
package unnamed;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import android.content.Context;

/**
 * 刷新头部构造器，从Context和RefreshLayout中创建Header
 *
 */
public interface HeaderCreator {
    RefreshHeader createHeader(Context context, RefreshLayout layout);
}
