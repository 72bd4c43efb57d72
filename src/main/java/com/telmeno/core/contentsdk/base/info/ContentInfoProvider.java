/*
 * Declares a content component that can return a Fragment for a container code and attach one with
 * layout parameters, and supplies a fallback implementation. The nested default provider reports
 * an unknown type, does nothing on release or attach, and builds a fresh empty Fragment on every
 * request.
 */
package com.telmeno.core.contentsdk.base.info;

import androidx.fragment.app.Fragment;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.ContentComponent;
import com.telmeno.core.contentsdk.base.ContentType;

public interface ContentInfoProvider extends ContentComponent {

    /**
     * Holds no state and reads none of its arguments, so any container code, including null, gives
     * the same result.
     */
    final class DefaultInfoProvider implements ContentInfoProvider {

        @Override
        public ContentType getType() {
            long startTime = System.currentTimeMillis();
            // UNKNOWN is returned unconditionally; nothing can change it.
            ContentType returnValue = ContentType.UNKNOWN;
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1696927322004L){
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return returnValue;
        }

        @Override
        public void release() {
            long startTime = System.currentTimeMillis();
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1696927322004L){
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void attachFragment(String containerCode, AdLayoutParams params) {
            long startTime = System.currentTimeMillis();
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1696927322004L){
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public Fragment getFragment(String containerCode) {
            long startTime = System.currentTimeMillis();
            // Each call creates a new instance, so two calls with the same code return two
            // distinct Fragments and none is shared between containers.
            Fragment returnValue = new Fragment();
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1696927322004L){
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return returnValue;
        }
    }
    /**
     * Callers look up the Fragment to show by container code.
     */
    Fragment getFragment(String containerCode);
    /**
     * Pairs a container code with layout parameters; the default implementation stores neither.
     */
    void attachFragment(String containerCode, AdLayoutParams params);

}
