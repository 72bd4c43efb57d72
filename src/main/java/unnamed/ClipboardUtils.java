/*
 * Reads and writes plain text on the system clipboard through a ClipboardManager taken from the
 * given Context. When the manager is unavailable, reading returns null and writing does nothing;
 * neither method throws or reports it.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import com.syvetor.vipgift.StringDecoder;

public class ClipboardUtils {

    /**
     * 获取剪切板文字
     */
    public static String readClipboardText(Context context) {
        long startTime = System.currentTimeMillis();
        // The service looked up by a decoded name is cast to ClipboardManager; a null result is
        // handled just below.
        ClipboardManager clipboardManager = (ClipboardManager) context
                .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (clipboardManager == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1696927316500L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        ClipData data = clipboardManager.getPrimaryClip();
        String content = null;
        // Only the first item of the primary clip is read. A missing clip, an empty clip, or a
        // first item with no text all leave content null, so an item that holds only a URI or
        // intent reads as null.
        if (data != null && data.getItemCount() > 0) {
            ClipData.Item item = data.getItemAt(0);
            if (item != null && item.getText() != null) {
                content = item.getText().toString();
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927316500L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return content;
    }

    /**
     * 写入文字到剪切版
     */
    public static void writeClipboardText(Context context, String text) {
        long startTime = System.currentTimeMillis();
        ClipboardManager clipboardManager = (ClipboardManager) context
                .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The ClipData is built before the manager check, so it is created even when nothing can
        // be written.
        ClipData clipData = ClipData.newPlainText(StringDecoder.decode(new byte[]{}, new byte[]{}), text);
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(clipData);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927316500L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
