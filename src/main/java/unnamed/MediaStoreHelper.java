/*
 * Finds or creates MediaStore rows for files in the shared Downloads and Images collections
 * through the application's ContentResolver. Each insert method first runs the same query as its
 * matching query method and returns the existing row's URI when one is found, so repeated calls
 * reuse that row instead of adding another. Only when nothing matches does it insert a new row
 * built from the caller's values. Deletion looks the row up through queryDownload and then removes
 * it by that URI.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;

/**
 * 利用MediaStore在公共目录保存图片/文件的工具类
 */
public class MediaStoreHelper {

    private static final Uri IMAGES_URI = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    private static final Uri DOWNLOADS_URI = MediaStore.Downloads.EXTERNAL_CONTENT_URI;

    /**
     * Returns a content URI for the download row: an existing match if the query finds one,
     * otherwise the URI from a fresh insert, which is null if the provider rejects the insert.
     */
    public static Uri insertDownload(String filename, String mimeType, String path, String desc) {
        ContentResolver contentResolver = AppContext.getApplication().getContentResolver();
        String selection = StringDecoder.decode(new byte[]{},
                new byte[]{});
        Uri uri = null;
        Cursor cursor = contentResolver.query(DOWNLOADS_URI,
            new String[]{}, selection,
                new String[]{}, null);
        if (cursor != null && cursor.moveToFirst()) {
            // Only the first result row is used; column 0 is read as its row id and appended to
            // the collection URI, so row id 42 gives the Downloads content URI ending in /42.
            long rowId = cursor.getLong(0);
            uri = ContentUris.withAppendedId(DOWNLOADS_URI, rowId);
            LogUtils.log(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}) + uri);
        }
        // The cursor is closed whether or not a row was found, before the method either returns
        // early or goes on to insert.
        if (cursor != null) {
            cursor.close();
        }
        // Returning here stops a second call for an existing entry from inserting a duplicate row.
        if (uri != null) {
            return uri;
        }

        // Four decoded column keys receive the filename, MIME type, path and description, in that
        // order.
        ContentValues values = new ContentValues();
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
            filename);
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mimeType);
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), path);
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), desc);
        uri = contentResolver.insert(DOWNLOADS_URI, values);
        return uri;
    }

    /**
     * Same find-or-insert flow as insertDownload, run against the Images collection; the fourth
     * column gets a decoded constant rather than a caller-supplied description.
     */
    public static Uri insertImage(String filename, String mimeType, String path) {
        ContentResolver contentResolver = AppContext.getApplication().getContentResolver();
        String selection = StringDecoder.decode(new byte[]{},
                new byte[]{});
        Uri uri = null;
        Cursor cursor = contentResolver.query(IMAGES_URI,
            new String[]{},
            selection, new String[]{}, null);
        if (cursor != null && cursor.moveToFirst()) {
            long rowId = cursor.getLong(0);
            uri = ContentUris.withAppendedId(IMAGES_URI, rowId);
            LogUtils.log(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}) + uri);
        }
        if (cursor != null) {
            cursor.close();
        }
        if (uri != null) {
            return uri;
        }

        ContentValues values = new ContentValues();
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
            filename);
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mimeType);
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), path);
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        uri = contentResolver.insert(IMAGES_URI, values);
        return uri;
    }

    /**
     * The lookup half of insertDownload without the insert; returns null when the cursor is null
     * or has no rows.
     */
    public static Uri queryDownload(String filename) {
        ContentResolver contentResolver = AppContext.getApplication().getContentResolver();
        String selection = StringDecoder.decode(new byte[]{},
                new byte[]{});
        Uri uri = null;
        Cursor cursor = contentResolver.query(DOWNLOADS_URI,
            new String[]{}, selection,
                new String[]{}, null);
        if (cursor != null && cursor.moveToFirst()) {
            long rowId = cursor.getLong(0);
            uri = ContentUris.withAppendedId(DOWNLOADS_URI, rowId);
            LogUtils.log(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}) + uri);
        }
        if (cursor != null) {
            cursor.close();
        }
        return uri;
    }

    /**
     * The lookup half of insertImage, with the same null result when the cursor is null or has no
     * rows.
     */
    public static Uri queryImage(String filename) {
        ContentResolver contentResolver = AppContext.getApplication().getContentResolver();
        String selection = StringDecoder.decode(new byte[]{},
                new byte[]{});
        Uri uri = null;
        Cursor cursor = contentResolver.query(IMAGES_URI,
            new String[]{},
            selection, new String[]{}, null);
        if (cursor != null && cursor.moveToFirst()) {
            long rowId = cursor.getLong(0);
            uri = ContentUris.withAppendedId(IMAGES_URI, rowId);
            LogUtils.log(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}) + uri);
        }
        if (cursor != null) {
            cursor.close();
        }
        return uri;
    }

    /**
     * Deletes only when queryDownload resolves a URI; with no match, nothing is sent to the
     * provider.
     */
    public static void deleteDownload(String filename) {
        ContentResolver contentResolver = AppContext.getApplication().getContentResolver();
        Uri uri = queryDownload(filename);
        if (uri != null) {
            contentResolver.delete(uri, null, null);
        }
    }

}
