/*
 * Wraps a ResultCallback so it receives at most one result. That result is whichever comes first:
 * a real onResult call, or a default value posted to the main thread after a delay. The
 * constructor schedules the default at once. An earlier onResult cancels that task, and the
 * delivered flag drops any later result.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.ResultCallback;

/**
 * 包装回调：延迟到期后投递默认结果，若先收到结果则取消延迟任务
 */
public class DelayedResult<T> implements ResultCallback<T> {

    private final ResultCallback<T> delegate;
    private Runnable completionAction;
    private final Runnable deliverTask;
    /**
     * Becomes true after the first onResult, whether or not a delegate is present.
     */
    private boolean delivered;

    public DelayedResult(ResultCallback<T> delegate, int delayTime, T param) {
        this.delegate = delegate;
        deliverTask = () -> deliver(param);
        // Scheduling starts in the constructor, so the delay counts from when the wrapper is
        // built.
        ThreadUtils2.runOnMainDelayed(deliverTask, delayTime);
    }

    private void deliver(T result) {
        
        long currentTimeMillis = System.currentTimeMillis();
        onResult(result);
        // The completion action runs only when the delayed default fires, not when a real result
        // arrives first.
        if (completionAction != null) {
            completionAction.run();
        }
        
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315595L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onResult(T result) {
        
        long currentTimeMillis = System.currentTimeMillis();
        // Removing the pending default first keeps it from firing after a real result.
        ThreadUtils2.removeFromMain(deliverTask);
        if (delegate != null && !delivered) {
            delegate.onResult(result);
        }
        delivered = true;
        
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315595L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Has effect only if set before the delayed default fires.
     */
    public void setCompletionAction(Runnable completionAction) {
        
        long currentTimeMillis = System.currentTimeMillis();
        this.completionAction = completionAction;
        
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315595L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
