package unnamed;

/** Rules that sort files by size; {@link FileSizeLevelProvider} is the one the code has. */
public class FileSizeRules {

    public interface SizeLevelRule {
        int getSizeLevel(int requestId, String uid, String path, long fileSize);
    }
}
