/*
 * Wraps another INativeAdRender so that its ad container sits inside a NativeAdContainer from
 * com.qq.e. The constructor moves the delegate's container view into a new NativeAdContainer and,
 * when the original had a parent, puts the wrapper in its place in the view tree. getAdContainer
 * then hands out the wrapper, while every other method forwards to the delegate and returns its
 * result unchanged. Each method except the constructor carries the same timing wrapper, printing
 * elapsed milliseconds only past a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.view.style.INativeAdRender;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

public class NativeAdRenderWrapper implements INativeAdRender{
    /**
     * The wrapped renderer; every getter except getAdContainer reads from it, so callers see the
     * delegate's own view objects.
     */
    protected final INativeAdRender delegate;
    /**
     * Created once in the constructor and never replaced; it is the only view this class creates.
     */
    protected final NativeAdContainer container;
    public NativeAdRenderWrapper( INativeAdRender delegate) {
        this.delegate = delegate;
        // The delegate's container must be non-null here, since con is dereferenced at once for
        // its context.
        ViewGroup con = delegate.getAdContainer();
        container = new NativeAdContainer(con.getContext());
        // Splicing happens only when con already has a parent: the wrapper takes con's index and
        // layout params, so siblings and layout stay the same, e.g. con at index 2 of a
        // LinearLayout leaves the wrapper at index 2 with con's margins and weight. Without a
        // parent, the wrapper is attached nowhere and con keeps its own params.
        if(con.getParent() != null) {
            ViewGroup parent = (ViewGroup)con.getParent();
            int index = parent.indexOfChild(con);
            // con must leave its parent before container.addView below, because Android throws
            // IllegalStateException when a view that already has a parent is added elsewhere;
            // removeView keeps con's layout params, so the next line still reads the original
            // ones.
            parent.removeView(con);
            parent.addView(container, index, con.getLayoutParams());
            // Once the wrapper owns the original params, con gets MATCH_PARENT in both directions
            // so it fills the wrapper instead of keeping a size meant for its old parent.
            con.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // In both branches con ends up as the wrapper's only child added here.
        container.addView(con);
    }

    @Override
    public TextView getAdTitleTV() {
        // Same timing pattern in each method: elapsed wall-clock milliseconds are printed with a
        // decoded suffix only above the fixed threshold, and the delegate's result is returned as
        // is.
        final long ft$aspect$startTime = System.currentTimeMillis();

        TextView result = delegate.getAdTitleTV();

        final long ft$aspect$endTime = System.currentTimeMillis();
        if (ft$aspect$endTime - ft$aspect$startTime > 1696927315827L) {
            System.out.println((ft$aspect$endTime - ft$aspect$startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public ImageView getAdTagIV() {
        final long ft$aspect$startTime = System.currentTimeMillis();

        ImageView result = delegate.getAdTagIV();

        final long ft$aspect$endTime = System.currentTimeMillis();
        if (ft$aspect$endTime - ft$aspect$startTime > 1696927315827L) {
            System.out.println((ft$aspect$endTime - ft$aspect$startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public TextView getBtnTV() {
        final long ft$aspect$startTime = System.currentTimeMillis();

        TextView result = delegate.getBtnTV();

        final long ft$aspect$endTime = System.currentTimeMillis();
        if (ft$aspect$endTime - ft$aspect$startTime > 1696927315827L) {
            System.out.println((ft$aspect$endTime - ft$aspect$startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public TextView getDesTV() {
        final long ft$aspect$startTime = System.currentTimeMillis();

        TextView result = delegate.getDesTV();

        final long ft$aspect$endTime = System.currentTimeMillis();
        if (ft$aspect$endTime - ft$aspect$startTime > 1696927315827L) {
            System.out.println((ft$aspect$endTime - ft$aspect$startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public View getClickView() {
        final long ft$aspect$startTime = System.currentTimeMillis();

        View result = delegate.getClickView();

        final long ft$aspect$endTime = System.currentTimeMillis();
        if (ft$aspect$endTime - ft$aspect$startTime > 1696927315827L) {
            System.out.println((ft$aspect$endTime - ft$aspect$startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public ImageView getBannerIV() {
        final long ft$aspect$startTime = System.currentTimeMillis();

        ImageView result = delegate.getBannerIV();

        final long ft$aspect$endTime = System.currentTimeMillis();
        if (ft$aspect$endTime - ft$aspect$startTime > 1696927315827L) {
            System.out.println((ft$aspect$endTime - ft$aspect$startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public int getAdContainerLayout() {
        final long ft$aspect$startTime = System.currentTimeMillis();

        // The container layout id still comes from the delegate, even though getAdContainer
        // returns the wrapper rather than the delegate's container.
        int result = delegate.getAdContainerLayout();

        final long ft$aspect$endTime = System.currentTimeMillis();
        if (ft$aspect$endTime - ft$aspect$startTime > 1696927315827L) {
            System.out.println((ft$aspect$endTime - ft$aspect$startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void setWrapHeight(boolean wrap) {
        final long ft$aspect$startTime = System.currentTimeMillis();

        // Forwarded to the delegate only; the wrapper container's own layout params are not
        // touched.
        delegate.setWrapHeight(wrap);

        final long ft$aspect$endTime = System.currentTimeMillis();
        if (ft$aspect$endTime - ft$aspect$startTime > 1696927315827L) {
            System.out.println((ft$aspect$endTime - ft$aspect$startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public <T extends ViewGroup> T getAdContainer() {
        final long ft$aspect$startTime = System.currentTimeMillis();

        T result = null;
        // Returns the NativeAdContainer built in the constructor, not the delegate's container.
        // The cast to T is unchecked, so a caller that assigns the result to a ViewGroup subtype
        // the wrapper is not gets a ClassCastException at that assignment.
        result = (T)container;

        final long ft$aspect$endTime = System.currentTimeMillis();
        if (ft$aspect$endTime - ft$aspect$startTime > 1696927315827L) {
            System.out.println((ft$aspect$endTime - ft$aspect$startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public ImageView getIconIV() {
        final long ft$aspect$startTime = System.currentTimeMillis();

        ImageView result = delegate.getIconIV();

        final long ft$aspect$endTime = System.currentTimeMillis();
        if (ft$aspect$endTime - ft$aspect$startTime > 1696927315827L) {
            System.out.println((ft$aspect$endTime - ft$aspect$startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public Context getContext() {
        final long ft$aspect$startTime = System.currentTimeMillis();

        Context result = delegate.getContext();

        final long ft$aspect$endTime = System.currentTimeMillis();
        if (ft$aspect$endTime - ft$aspect$startTime > 1696927315827L) {
            System.out.println((ft$aspect$endTime - ft$aspect$startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public ViewGroup getBannerContainer() {
        final long ft$aspect$startTime = System.currentTimeMillis();

        // The banner container is forwarded as is; unlike the main container, it is not wrapped in
        // a NativeAdContainer.
        ViewGroup result = delegate.getBannerContainer();

        final long ft$aspect$endTime = System.currentTimeMillis();
        if (ft$aspect$endTime - ft$aspect$startTime > 1696927315827L) {
            System.out.println((ft$aspect$endTime - ft$aspect$startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void setEnableDownloadGuide(boolean was) {
        final long ft$aspect$startTime = System.currentTimeMillis();

        // Only the delegate's flag changes; this class keeps no copy of it.
        delegate.setEnableDownloadGuide(was);

        final long ft$aspect$endTime = System.currentTimeMillis();
        if (ft$aspect$endTime - ft$aspect$startTime > 1696927315827L) {
            System.out.println((ft$aspect$endTime - ft$aspect$startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public View getCloseBtn() {
        final long ft$aspect$startTime = System.currentTimeMillis();

        View result = delegate.getCloseBtn();

        final long ft$aspect$endTime = System.currentTimeMillis();
        if (ft$aspect$endTime - ft$aspect$startTime > 1696927315827L) {
            System.out.println((ft$aspect$endTime - ft$aspect$startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void setDisplayMarquee(boolean display) {
        final long ft$aspect$startTime = System.currentTimeMillis();

        // Forwarded without a copy, so the delegate alone holds the marquee setting.
        delegate.setDisplayMarquee(display);

        final long ft$aspect$endTime = System.currentTimeMillis();
        if (ft$aspect$endTime - ft$aspect$startTime > 1696927315827L) {
            System.out.println((ft$aspect$endTime - ft$aspect$startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setNativeDate(AbstractNativeAd<?> date) {
        final long ft$aspect$startTime = System.currentTimeMillis();

        // The ad data goes to the delegate only; the wrapper keeps no reference to it.
        delegate.setNativeDate(date);

        final long ft$aspect$endTime = System.currentTimeMillis();
        if (ft$aspect$endTime - ft$aspect$startTime > 1696927315827L) {
            System.out.println((ft$aspect$endTime - ft$aspect$startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
