package unnamed;

import com.telmeno.core.contentsdk.base.ContentCallback;

public interface ContentViewCallback extends ContentCallback {
    void bindView(ContentFragmentHost fragmentHost);
}
