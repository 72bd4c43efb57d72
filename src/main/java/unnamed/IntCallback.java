package unnamed;

/**
 * Takes one int value (CountDownHelper's tick).
 */
public interface IntCallback {

    void accept(int value);
}
