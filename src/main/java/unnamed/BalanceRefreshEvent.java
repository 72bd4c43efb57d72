package unnamed;

/**
 * EventBus event: the balance shown on screen should be fetched again
 * (posted by the web bridge and the main tab host, taken by DramaBalanceView).
 */
public class BalanceRefreshEvent {
}
