/*
 * Wraps another ContentInfo and forwards every call to it unchanged, timing each call and printing
 * the elapsed milliseconds only when a fixed limit is exceeded. The one added behavior is in
 * bindClickView, which also reports the view to SensorsDataAutoTrackHelper click tracking after
 * the delegate binds it. Results, including null and list references, pass back exactly as the
 * delegate returns them.
 */
package unnamed;

import android.view.View;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.ContentType;
import com.telmeno.core.contentsdk.base.info.ContentInfo;
import com.telmeno.core.contentsdk.base.info.InfoType;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class TimedContentInfo implements ContentItem, ContentInfo {

    /**
     * All data and view binding come from this object, and it cannot be replaced after
     * construction.
     */
    private final ContentInfo delegate;

    /**
     * A null delegate is accepted here and fails with NullPointerException only on the first
     * forwarded call.
     */
    public TimedContentInfo(ContentInfo delegate) {
        this.delegate = delegate;
    }

    @Override
    public InfoType getInfoType() {
        // The start time is read just before the delegated call, so the printed figure covers only
        // that call.
        long pk = System.currentTimeMillis();
        InfoType out = delegate.getInfoType();
        long id = System.currentTimeMillis() - pk;
        // The limit is compared against the elapsed milliseconds, and a larger value prints the
        // figure followed by a decoded suffix to standard output.
        if (id > 1696927316051L) {
            System.out.println(id + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return out;
    }

    @Override
    public void bindView(View view) {
        long pk = System.currentTimeMillis();
        delegate.bindView(view);
        long id = System.currentTimeMillis() - pk;
        if (id > 1696927316051L) {
            System.out.println(id + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public void bindClickView(View view) {
        long pk = System.currentTimeMillis();
        delegate.bindClickView(view);
        // This runs after the delegate binds, so tracking sees the view as the delegate has set it
        // up. If the delegate throws, tracking is skipped.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        // The measured span includes both the delegate's binding and the tracking call.
        long id = System.currentTimeMillis() - pk;
        if (id > 1696927316051L) {
            System.out.println(id + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public ContentType getType() {
        long pk = System.currentTimeMillis();
        // ContentType here and InfoType above are two separate values, each taken straight from
        // the delegate.
        ContentType out = delegate.getType();
        long id = System.currentTimeMillis() - pk;
        if (id > 1696927316051L) {
            System.out.println(id + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return out;
    }

    @Override
    public String getDescription() {
        long pk = System.currentTimeMillis();
        String out = delegate.getDescription();
        long id = System.currentTimeMillis() - pk;
        if (id > 1696927316051L) {
            System.out.println(id + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return out;
    }

    @Override
    public String getBrand() {
        long pk = System.currentTimeMillis();
        String out = delegate.getBrand();
        long id = System.currentTimeMillis() - pk;
        if (id > 1696927316051L) {
            System.out.println(id + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return out;
    }

    @Override
    public String getSubtitle() {
        long pk = System.currentTimeMillis();
        String out = delegate.getSubtitle();
        long id = System.currentTimeMillis() - pk;
        if (id > 1696927316051L) {
            System.out.println(id + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return out;
    }

    @Override
    public int getPriority() {
        // The int is returned exactly as the delegate gives it, with no range check.
        long pk = System.currentTimeMillis();
        int out = delegate.getPriority();
        long id = System.currentTimeMillis() - pk;
        if (id > 1696927316051L) {
            System.out.println(id + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return out;
    }

    @Override
    public String getIconUrl() {
        long pk = System.currentTimeMillis();
        String out = delegate.getIconUrl();
        long id = System.currentTimeMillis() - pk;
        if (id > 1696927316051L) {
            System.out.println(id + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return out;
    }

    @Override
    public List<String> getImageUrls() {
        long pk = System.currentTimeMillis();
        List<String> out = delegate.getImageUrls();
        long id = System.currentTimeMillis() - pk;
        if (id > 1696927316051L) {
            System.out.println(id + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return out;
    }

    @Override
    public List<String> getTags() {
        // As in getImageUrls, no copy is made, and null comes back as null.
        long pk = System.currentTimeMillis();
        List<String> out = delegate.getTags();
        long id = System.currentTimeMillis() - pk;
        if (id > 1696927316051L) {
            System.out.println(id + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return out;
    }

    @Override
    public String getLandingUrl() {
        // The landing URL is returned as given, with no check before callers use it.
        long pk = System.currentTimeMillis();
        String out = delegate.getLandingUrl();
        long id = System.currentTimeMillis() - pk;
        if (id > 1696927316051L) {
            System.out.println(id + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return out;
    }

    @Override
    public int getCreativeType() {
        long pk = System.currentTimeMillis();
        int out = delegate.getCreativeType();
        long id = System.currentTimeMillis() - pk;
        if (id > 1696927316051L) {
            System.out.println(id + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return out;
    }

    @Override
    public int getWidth() {
        long pk = System.currentTimeMillis();
        int out = delegate.getWidth();
        long id = System.currentTimeMillis() - pk;
        if (id > 1696927316051L) {
            System.out.println(id + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return out;
    }

    @Override
    public String getCategory() {
        long pk = System.currentTimeMillis();
        String out = delegate.getCategory();
        long id = System.currentTimeMillis() - pk;
        if (id > 1696927316051L) {
            System.out.println(id + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return out;
    }

    @Override
    public String getSource() {
        long pk = System.currentTimeMillis();
        String out = delegate.getSource();
        long id = System.currentTimeMillis() - pk;
        if (id > 1696927316051L) {
            System.out.println(id + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return out;
    }

    @Override
    public boolean isValid() {
        long pk = System.currentTimeMillis();
        boolean out = delegate.isValid();
        long id = System.currentTimeMillis() - pk;
        if (id > 1696927316051L) {
            System.out.println(id + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return out;
    }

    @Override
    public String getPackageName() {
        long pk = System.currentTimeMillis();
        String out = delegate.getPackageName();
        long id = System.currentTimeMillis() - pk;
        if (id > 1696927316051L) {
            System.out.println(id + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return out;
    }

    @Override
    public String getVersion() {
        long pk = System.currentTimeMillis();
        String out = delegate.getVersion();
        long id = System.currentTimeMillis() - pk;
        if (id > 1696927316051L) {
            System.out.println(id + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return out;
    }

    @Override
    public String getAppName() {
        long pk = System.currentTimeMillis();
        String out = delegate.getAppName();
        long id = System.currentTimeMillis() - pk;
        if (id > 1696927316051L) {
            System.out.println(id + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return out;
    }

    @Override
    public String getPublisher() {
        long pk = System.currentTimeMillis();
        String out = delegate.getPublisher();
        long id = System.currentTimeMillis() - pk;
        if (id > 1696927316051L) {
            System.out.println(id + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return out;
    }

    @Override
    public String getExpireTime() {
        long pk = System.currentTimeMillis();
        String out = delegate.getExpireTime();
        long id = System.currentTimeMillis() - pk;
        if (id > 1696927316051L) {
            System.out.println(id + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return out;
    }

    @Override
    public String getStatus() {
        long pk = System.currentTimeMillis();
        String out = delegate.getStatus();
        long id = System.currentTimeMillis() - pk;
        if (id > 1696927316051L) {
            System.out.println(id + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return out;
    }

    @Override
    public long getTimestamp() {
        long pk = System.currentTimeMillis();
        long out = delegate.getTimestamp();
        long id = System.currentTimeMillis() - pk;
        if (id > 1696927316051L) {
            System.out.println(id + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return out;
    }
}
