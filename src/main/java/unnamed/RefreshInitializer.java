/*
 * Callback that configures a RefreshLayout using the given Context.
 */
package unnamed;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import android.content.Context;

/**
 * 类描述：刷新初始化器
 *
 */
public interface RefreshInitializer {
    void initialize(Context context, RefreshLayout layout);
}
