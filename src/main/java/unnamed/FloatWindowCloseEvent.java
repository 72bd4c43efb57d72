package unnamed;

/**
 * EventBus event: the floating web layer was closed (posted by the web bridge,
 * taken by the player screen).
 */
public class FloatWindowCloseEvent {
}
