/*
 * Maps a file size in bytes to a level from 1 to 5 and ignores the request id, user id and path.
 */
package unnamed;

//文件大小分级规则提供者
public class FileSizeLevelProvider implements FileSizeRules.SizeLevelRule {

    //1M = 1024 * 1024 b
    private static final long ONE_MB = 1024 * 1024;

    //5M
    private static final long FIVE_MB = 5 * 1024 * 1024;

    //50M = 50 * 1024 * 1024 b
    private static final long FIFTY_MB = 50 * 1024 * 1024;

    //100M
    private static final long HUNDRED_MB = 100 * 1024 * 1024;

    @Override
    public int getSizeLevel(int requestId, String uid, String path, long fileSize) {
        // Upper bounds are exclusive: 3 MB gives level 2, exactly 5 MB gives level 3, and 100 MB
        // or more gives level 5.
        if (fileSize < ONE_MB) {
            return 1;
        } else if (fileSize < FIVE_MB) {
            return 2;
        } else if (fileSize < FIFTY_MB) {
            return 3;
        } else if (fileSize < HUNDRED_MB) {
            return 4;
        }
        return 5;
    }
}
