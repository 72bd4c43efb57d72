package unnamed;

/*******************************************************
 * <p>
 * Interface to represent any kind of timing mechanism *
 *******************************************************/
public interface UsageTimerControl {
    void startTiming();

    void resumeTiming();

    void stopTiming();

    void pauseTiming();
}
