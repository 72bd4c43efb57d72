package unnamed;

/**
 * The ad reported to an AdCallback when it loaded or failed.
 */
public class AdInfo2 {
}
