package unnamed;

/**
 * Options for a news channel fragment loaded through the content service.
 */
public class ChannelOptions {
    public String title;
    public String extra;

    public ChannelOptions(String title, String extra) {
        this.title = title;
        this.extra = extra;
    }
}
