package unnamed;

/**
 * An ad step left pending in AdPendingState until it is taken.
 */
public interface AdTask {
}
