/*
 * Adds a bindView step, which receives the ContentFragmentHost, to the ContentLoadListener
 * callbacks.
 */
package unnamed;

import com.telmeno.core.contentsdk.base.ContentLoadListener;

public interface ContentViewCallback extends ContentLoadListener {
    void bindView(ContentFragmentHost fragmentHost);
}
