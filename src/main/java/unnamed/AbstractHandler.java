/*
 * Base link for a chain of handlers. handle first asks the subclass's canHandle, and only if it
 * declines does it pass the same context and tag to the next link. A request therefore travels
 * down the chain until one link accepts it or the chain ends. The next link is held in a mutable
 * field set through setNext, so links must be wired before handle can reach later ones.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;

public abstract class AbstractHandler implements ChainHandler {
    protected ChainHandler next;

    @Override
    public boolean handle(Context context, String tag) {
        long startTime = System.currentTimeMillis();
        // An accepting link stops the walk, and the next link is never asked, even if it could
        // also handle the tag.
        if (canHandle(context, tag)) {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1696927315593L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        // Example: with A then B, where A declines and B accepts, A.handle returns B's true. If B
        // also declined and had no next, false would come back through A.
        ChainHandler next = this.next;
        if (next != null) {
            boolean result = next.handle(context, tag);
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1696927315593L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1696927315593L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    @Override
    public void setNext(ChainHandler next) {
        long startTime = System.currentTimeMillis();
        this.next = next;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1696927315593L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ChainHandler getNext() {
        long startTime = System.currentTimeMillis();
        ChainHandler result = next;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1696927315593L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public abstract boolean canHandle(Context context, String tag);
}
