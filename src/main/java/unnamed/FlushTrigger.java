/*
 * Receives flush requests, each tagged with one of the integer reason codes below.
 */
package unnamed;

interface FlushTrigger {
    int REASON_STARTUP = 1;
    int REASON_BACKGROUND = 2;
    int REASON_TIMEOUT = 3;

    void onFlushTrigger(int reason);
}
