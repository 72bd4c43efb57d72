/*
 * Resolves a channel identifier once and caches it in a static field. It first asks ChannelUtils.
 * If that comes back empty, it scans the installed APK's zip entries for a name starting with a
 * prefix, splits that name with a separator, and takes the second piece. The fallback value is
 * kept only if it parses as an int; otherwise the channel becomes the empty string.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.channel.library.ChannelUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 *  获取渠道号：先从渠道库读取，失败时从apk内的渠道文件名解析
 */
public class ChannelReader {

    /**
     * Shared cache: once it holds a non-empty value, getChannel returns it with no further lookup,
     * while an empty result is recomputed on every call.
     */
    public static String channel;
    private static final String CHANNEL_PREFIX = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Name of the matched APK entry; it becomes the empty string after a scan that finds nothing,
     * so the archive is scanned at most once per process.
     */
    private static String channelEntry;

    /**
     * @return the channel
     */
    public static String getChannel(Context context) {
        
        long currentTimeMillis = System.currentTimeMillis();
        if (!TextUtils.isEmpty(channel)) {
            
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1696927315606L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return channel;
        }
        channel = ChannelUtils.getChannel(context);
        if (TextUtils.isEmpty(channel)) {
            // findChannelEntry always leaves channelEntry non-null, which the split below depends
            // on.
            if (channelEntry == null) {
                findChannelEntry(context);
            }
            String channelStr = "";
            // A name without the separator yields a single piece and leaves channelStr empty. Only
            // index 1 is used, so any later pieces are ignored.
            String[] strings = channelEntry.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (strings.length >= 2) {
                channelStr = strings[1];
            }
            channel = channelStr;
            try {
                //校验channelStr是不是整数
                Integer.parseInt(channel);
            } catch (Exception e) {
                channel = "";
            }
        }
        
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315606L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return channel;
    }

    /**
     * Static and synchronized, so scans started from different threads run one after another.
     */
    private synchronized static void findChannelEntry(Context context) {
        
        long currentTimeMillis = System.currentTimeMillis();
        ZipFile zipfile = null;
        try {
            final String keyWord = CHANNEL_PREFIX;
            zipfile = new ZipFile(context.getApplicationInfo().sourceDir);
            Enumeration<?> entries = zipfile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                String entryName = entry.getName();
                // Each matching entry overwrites the previous one, so the last match in archive
                // order wins.
                if (entryName.startsWith(keyWord)) {
                    channelEntry = entryName;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Set to empty even when opening or reading the archive failed, so the split in
            // getChannel never sees null.
            if (channelEntry == null) {
                channelEntry = "";
            }
        }
        
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315606L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
