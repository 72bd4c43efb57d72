package unnamed;

/**
 * EventBus event addressed to MainActivity (named in EventSubscriberIndex).
 */
public class MainActivityEvent {
}
