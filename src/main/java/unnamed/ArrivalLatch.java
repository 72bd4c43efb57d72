/*
 * Waits until a fixed number of distinct integer indices have each been reported at least once.
 * markArrived records an index in a SparseBooleanArray and counts the CountDownLatch down only the
 * first time that index is seen, so repeated reports of one index never shorten the wait. Threads
 * block in await or awaitTimeout until the count reaches zero.
 */
package unnamed;

import android.util.SparseBooleanArray;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import com.syvetor.vipgift.StringDecoder;

public class ArrivalLatch {

    private final CountDownLatch latch;
    private final SparseBooleanArray arrived;

    /**
     * count is the number of distinct indices needed; with 0 the waits return at once, and a
     * negative count makes the CountDownLatch constructor throw IllegalArgumentException.
     */
    public ArrivalLatch(int count) {
        latch = new CountDownLatch(count);
        arrived = new SparseBooleanArray();
    }

    /**
     * Synchronized so the check and the set for an index happen together; otherwise two threads
     * reporting the same index could both count down. Example: count 2 and calls for 5, 5, 7
     * release the waiters only on the third call.
     */
    public synchronized void markArrived(int index) {
        
        long currentTimeMillis = System.currentTimeMillis();
        if (!hasArrived(index)) {
            // 设置为已经到达
            setArrived(index);
            // 计数减一
            latch.countDown();
        }
        
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315607L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void await() throws Exception {
        
        long currentTimeMillis = System.currentTimeMillis();
        latch.await();
        
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315607L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns true if the count reached zero within the timeout, or false if time ran out first.
     */
    public boolean awaitTimeout(long timeout, TimeUnit unit) throws Exception {
        
        long currentTimeMillis = System.currentTimeMillis();
        boolean bResult = latch.await(timeout, unit);
        
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315607L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bResult;
    }

    private boolean hasArrived(int index) {
        
        long currentTimeMillis = System.currentTimeMillis();
        // SparseBooleanArray.get returns false for an index never put, so unseen indices read as
        // not arrived.
        boolean bArrived = arrived.get(index);
        
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315607L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bArrived;
    }

    private void setArrived(int index) {
        
        long currentTimeMillis = System.currentTimeMillis();
        arrived.put(index, true);
        
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315607L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
