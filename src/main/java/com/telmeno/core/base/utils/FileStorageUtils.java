package com.telmeno.core.base.utils;

import android.content.Context;

import com.blankj.utilcode.util.FileIOUtils;

import java.io.File;

/**
 * Small text files kept in the app's files dir, one file per storage key.
 */
public final class FileStorageUtils {

    private FileStorageUtils() {
    }

    private static File fileOf(Context context, String name) {
        return new File(context.getFilesDir(), name);
    }

    /** The whole text of the file, or "" when it does not exist or cannot be read. */
    public static synchronized String readFile(Context context, String name) {
        String text = FileIOUtils.readFile2String(fileOf(context, name), "UTF-8");
        return text == null ? "" : text;
    }

    /** Replaces the file's text. */
    public static synchronized boolean writeFile(Context context, String name, String text) {
        return FileIOUtils.writeFileFromString(fileOf(context, name), text == null ? "" : text, false);
    }

    /** Adds {@code text} followed by {@code separator} at the end of the file. */
    public static synchronized boolean appendFile(Context context, String name, String text, String separator) {
        String line = (text == null ? "" : text) + (separator == null ? "" : separator);
        return FileIOUtils.writeFileFromString(fileOf(context, name), line, true);
    }
}
