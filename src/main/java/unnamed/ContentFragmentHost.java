/*
 * Extends ContentHost with access to the hosting androidx Fragment and a no-argument startActivity
 * call.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.telmeno.core.contentsdk.base.ContentHost;

public interface ContentFragmentHost extends ContentHost {
    Fragment getFragment();
    void startActivity();
}
