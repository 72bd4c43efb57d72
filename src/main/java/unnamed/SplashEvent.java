package unnamed;

/**
 * Sticky EventBus event addressed to the splash screen (named in EventSubscriberIndex).
 */
public class SplashEvent {
}
