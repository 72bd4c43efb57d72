package unnamed;

/**
 * Second kind of payload carried by the ValueHolder / ValueWrapper events to MainActivity.
 */
public class SecondaryPayload {
}
