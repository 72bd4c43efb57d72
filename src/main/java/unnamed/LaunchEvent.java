package unnamed;

/**
 * EventBus event: the app was brought back from background after the lock time and the
 * launch screen was started again (posted by ActivityLifecycleMonitor, taken by MainActivity).
 */
public class LaunchEvent {
}
