package unnamed;

/**
 * Abstraction for rendering countdown views.
 */
public interface CountdownRenderer {
    /**
     * Render the countdown seconds.
     *
     * @param seconds remaining seconds
     */
    void render(int seconds);
}
