/*
 * Mutable holder for one Runnable; the field is public, so callers can replace or clear the task
 * after construction.
 */
package unnamed;

public class RunnableHolder {
    public Runnable task;

    public RunnableHolder(Runnable task) {
        this.task = task;
    }
}
