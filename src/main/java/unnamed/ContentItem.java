package unnamed;

/**
 * An item of the content feed: a news item (TimedContentInfo) or an ad slot (TextHolder).
 */
public interface ContentItem {
}
