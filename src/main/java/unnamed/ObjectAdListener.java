/*
 * Adds to IAdListener a callback that passes an untyped object, which receivers must cast.
 */
package unnamed;

import com.telmeno.core.adcore.core.IAdListener;

public interface ObjectAdListener extends IAdListener {
    public void onObjectReceived(Object object);
}
