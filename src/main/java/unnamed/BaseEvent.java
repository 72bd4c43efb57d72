package unnamed;

/**
 * Base class of the app's own EventBus events (PayResultEvent).
 */
public class BaseEvent {
}
