package unnamed;

/**
 * First kind of payload carried by the ValueHolder / ValueWrapper events to MainActivity.
 */
public class PrimaryPayload {
}
