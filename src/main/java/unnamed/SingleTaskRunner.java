/*
 * Runs Runnables one at a time, in submission order, on a single background thread shared across
 * the process. The static execute fetches the lazily built instance through Holder and queues the
 * task. If a task throws, its thread ends and the executor starts a replacement for later tasks.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SingleTaskRunner {

    /**
     * The queue is unbounded and FIFO: tasks submitted while one runs wait their turn, so one long
     * task delays every later one.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static void execute(Runnable runnable) {
        long startTime = System.currentTimeMillis();
        SingleTaskRunner.getInstance().enqueue(runnable);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1696927316296L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static SingleTaskRunner getInstance() {
        long startTime = System.currentTimeMillis();
        SingleTaskRunner result = Holder.instance;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1696927316296L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void enqueue(Runnable runnable) {
        long startTime = System.currentTimeMillis();
        executor.execute(runnable);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1696927316296L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The JVM initializes Holder once, on the first getInstance call, which creates the shared
     * runner lazily.
     */
    private static class Holder {
        private static final SingleTaskRunner instance = new SingleTaskRunner();
    }

}
