package unnamed;

/**
 * EventBus event: the home detail page should stop its new-user animation
 * (posted by the main tab host).
 */
public class DetailEventSubscriber {
}
