/*
 * Extends ContentComponent with a callback setter, a visibility setter and a Fragment factory, and
 * nests DefaultPageContent, an implementation whose methods do nothing beyond the shared timing
 * block. The default's createFragment returns a new plain Fragment on each call and getType
 * reports ContentType.UNKNOWN. Each of its methods reads the clock before and after its body and
 * prints the elapsed milliseconds only past a fixed threshold.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.ContentType;
import com.telmeno.core.contentsdk.base.ContentComponent;

public interface PageContent extends ContentComponent {

    /**
     * Name changes and selections are delivered through the given ItemListener.
     */
    void setCallback(ItemListener callback);

    void setVisible(boolean visible);

    Fragment createFragment();

    // No-op implementation.
    final class DefaultPageContent implements PageContent {

        /**
         * A new, empty Fragment is made on every call, so no two callers ever receive the same
         * instance.
         */
        @Override
        public Fragment createFragment() {
    long startTime=System.currentTimeMillis();
             Fragment f = new Fragment();
    long endTime=System.currentTimeMillis();
    long time=endTime-startTime;
    if(time>1696927322023L){
         System.out.println(time+StringDecoder.decode(new byte[]{},new byte[]{}));
    }
    return f;
        }

        @Override
        public void setCallback(ItemListener callback) {
    // The callback is not stored, so this implementation delivers no ItemListener events.
    long startTime=System.currentTimeMillis();

    long endTime=System.currentTimeMillis();
    long time=endTime-startTime;
    if(time>1696927322023L){
         System.out.println(time+StringDecoder.decode(new byte[]{},new byte[]{}));
    }
    }

        @Override
        public void setVisible(boolean visible) {
    // The flag is ignored; nothing here changes in response to visibility.
    long startTime=System.currentTimeMillis();

    long endTime=System.currentTimeMillis();
    long time=endTime-startTime;
    if(time>1696927322023L){
         System.out.println(time+StringDecoder.decode(new byte[]{},new byte[]{}));
    }
    }

        @Override
        public ContentType getType() {
    // The content type is reported as ContentType.UNKNOWN on every call.
    long startTime=System.currentTimeMillis();
             ContentType t = ContentType.UNKNOWN;
    long endTime=System.currentTimeMillis();
    long time=endTime-startTime;
    if(time>1696927322023L){
         System.out.println(time+StringDecoder.decode(new byte[]{},new byte[]{}));
    }
    return t;
        }

        @Override
        public void release() {
    // Holds nothing to free, so only the timing block runs.
    long startTime=System.currentTimeMillis();

    long endTime=System.currentTimeMillis();
    long time=endTime-startTime;
    if(time>1696927322023L){
         System.out.println(time+StringDecoder.decode(new byte[]{},new byte[]{}));
    }
    }
    }
}
