/*
 * Configures the Universal Image Loader singleton and supplies shared display options.
 * initImageLoader sets a disk cache with no size limit under Constants.Path.IMAGE_CACHE_PATH and
 * then creates that directory. The cache names each file from an MD5-based name of the URL, adding
 * the last path segment when FileUtils.getSuffix finds a suffix distinct from that segment. Its
 * downloader turns network IOExceptions into a null stream. ImageLoader must be initialized this
 * way before any image is displayed with the options from getDefaultOptions.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.syvetor.vipgift.StringDecoder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.base.common.Constants;
import com.telmeno.core.base.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class ImageLoaderHelper {
    /**
     * One immutable options object is built once and shared by every caller; it caches decoded
     * images both in memory and on disk.
     */
    private static final DisplayImageOptions DEFAULT_OPTIONS = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true).build();
    /**
     * 获取默认配置
     *
     * @return
     */
    public static DisplayImageOptions getDefaultOptions() {
        long lastTime = System.currentTimeMillis();
        long nowTime = System.currentTimeMillis();
        if ((nowTime - lastTime) > 1696927316272L) {
            System.out.println(nowTime - lastTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return DEFAULT_OPTIONS;
    }
    /**
     * 初始化 ImageLoader
     *
     * @param context
     */
    public static void initImageLoader(Context context) {
        long lastTime = System.currentTimeMillis();
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(context).
                diskCache(new com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache(new File(Constants.Path.IMAGE_CACHE_PATH), null, new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator() {
                    @Override
                    public String generate(String url) {
                        long lastTime = System.currentTimeMillis();
                        // Null or empty URLs never reach Uri.parse or the MD5 step, and all of
                        // them map to the same fixed file name.
                        if (url == null || TextUtils.isEmpty(url)) {
                            long nowTime = System.currentTimeMillis();
                            if ((nowTime - lastTime) > 1696927316272L) {
                                System.out.println(nowTime - lastTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return StringDecoder.decode(new byte[]{}, new byte[]{});
                        }
                        String suffix = null;
                        String lastPathSegment = null;
                        Uri uri = Uri.parse(url);
                        lastPathSegment = uri.getLastPathSegment();
                        if (lastPathSegment != null) {
                            suffix = FileUtils.getSuffix(lastPathSegment);
                            // The suffix-bearing branch keeps the original last path segment after
                            // the hash and a fixed separator, so the cached file name ends the way
                            // the URL did.
                            if (suffix != null && !suffix.equals(lastPathSegment)) {
                                String urlPathToMd5 = super.generate(url) + StringDecoder.decode(new byte[]{}, new byte[]{}) + lastPathSegment;
                                long nowTime = System.currentTimeMillis();
                                if ((nowTime - lastTime) > 1696927316272L) {
                                    System.out.println(nowTime - lastTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                                return urlPathToMd5;
                            }
                        }
                        // This fallback covers URLs with no last path segment, such as a bare
                        // host, and segments where the suffix check fails; they get the hash plus
                        // a fixed tail only.
                        String urlPathToMd5 = super.generate(url) + StringDecoder.decode(new byte[]{}, new byte[]{});
                        long nowTime = System.currentTimeMillis();
                        if ((nowTime - lastTime) > 1696927316272L) {
                            System.out.println(nowTime - lastTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return urlPathToMd5;
                    }

                }))
                .imageDownloader(new BaseImageDownloader(context) {
                    @Override
                    protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
                        long lastTime = System.currentTimeMillis();
                        try {
                            InputStream inputStream = super.getStreamFromNetwork(imageUri, extra);
                            long nowTime = System.currentTimeMillis();
                            if ((nowTime - lastTime) > 1696927316272L) {
                                System.out.println(nowTime - lastTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return inputStream;
                        } catch (IOException e) {
                            long nowTime = System.currentTimeMillis();
                            if ((nowTime - lastTime) > 1696927316272L) {
                                System.out.println(nowTime - lastTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return null;
                        }
                    }
                })
                .build());
        // The cache directory is created only after the cache object has been configured with its
        // path.
        FileUtils.makeDirs(Constants.Path.IMAGE_CACHE_PATH);
        long nowTime = System.currentTimeMillis();
        if ((nowTime - lastTime) > 1696927316272L) {
            System.out.println(nowTime - lastTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    private static boolean hasPermissions() {
        long lastTime = System.currentTimeMillis();
        boolean granted = ContextCompat.checkSelfPermission(AdCoreConfig.getContext(),
                StringDecoder.decode(new byte[]{}, new byte[]{})) ==
                PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(AdCoreConfig.getContext(),
                StringDecoder.decode(new byte[]{}, new byte[]{})) ==
                PackageManager.PERMISSION_GRANTED;
        long nowTime = System.currentTimeMillis();
        if ((nowTime - lastTime) > 1696927316272L) {
            System.out.println(nowTime - lastTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return granted;
    }
}
