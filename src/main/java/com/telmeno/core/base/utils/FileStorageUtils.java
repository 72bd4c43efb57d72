package com.telmeno.core.base.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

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
        File file = fileOf(context, name);
        if (!file.isFile()) {
            return "";
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[(int) file.length()];
            int offset = 0;
            while (offset < buffer.length) {
                int read = in.read(buffer, offset, buffer.length - offset);
                if (read < 0) {
                    break;
                }
                offset += read;
            }
            return new String(buffer, 0, offset, StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    /** Replaces the file's text. */
    public static synchronized boolean writeFile(Context context, String name, String text) {
        return write(fileOf(context, name), text == null ? "" : text, false);
    }

    /** Adds {@code text} followed by {@code separator} at the end of the file. */
    public static synchronized boolean appendFile(Context context, String name, String text, String separator) {
        String line = (text == null ? "" : text) + (separator == null ? "" : separator);
        return write(fileOf(context, name), line, true);
    }

    private static boolean write(File file, String text, boolean append) {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try (OutputStream out = new FileOutputStream(file, append)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
