/*
 * Process-wide holder for one pending AdTask and one pending slot, a string paired with a
 * BaseComponent subclass. A producer stores a value with a setter, and a later consumer reads it
 * once through the matching take method. The take method clears the field, so the same value is
 * not handed out twice. Each setter replaces whatever was stored before, so only the most recent
 * value survives until it is taken.
 */
package unnamed;

import android.util.Pair;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.common.BaseComponent;

public class AdPendingState {

    private Pair<String, Class<? extends BaseComponent>> pendingSlot;
    private AdTask task;

    /**
     * Volatile so that the double-checked lazy creation in getInstance publishes a fully built
     * instance to other threads.
     */
    private volatile static AdPendingState instance;

    public static AdPendingState getInstance() {
        
        long currentTimeMillis = System.currentTimeMillis();
        if (instance == null) {
            synchronized (AdPendingState.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating an instance.
                if (instance == null) {
                    instance = new AdPendingState();
                }
            }
        }
        
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315605L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    public void setTask(AdTask task) {
        
        long currentTimeMillis = System.currentTimeMillis();
        this.task = task;
        
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315605L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public AdTask takeTask() {
        
        long currentTimeMillis = System.currentTimeMillis();
        // Read then clear: a second call with no setTask in between returns null.
        AdTask adTask = task;
        task = null;
        
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315605L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adTask;
    }

    public void setSlot(String s, Class<? extends BaseComponent> aClass) {
        
        long currentTimeMillis = System.currentTimeMillis();
        // Builds a new Pair on every call, so the earlier slot is dropped even if it was never
        // taken.
        this.pendingSlot = new Pair<>(s, aClass);
        
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315605L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public Pair<String, Class<? extends BaseComponent>> takeSlot() {
        
        long currentTimeMillis = System.currentTimeMillis();
        // Same read-and-clear as takeTask: without an intervening setSlot, the next call returns
        // null.
        Pair<String, Class<? extends BaseComponent>> tmp = pendingSlot;
        pendingSlot = null;
        
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315605L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tmp;
    }
}
