package unnamed;

/**
 * A task that, whichever thread runs it, does its work on the main thread
 * (handed to the component services' executors by the drama screens).
 */
public class MainThreadTask implements Runnable {

    private final Runnable task;

    public MainThreadTask(Runnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        ThreadUtils2.runOnUiThreadMaybeNow(task, false);
    }
}
