package com.telmeno.core.base.utils;

import com.blankj.utilcode.util.FileIOUtils;

import java.io.File;

/**
 * File helpers addressed by path, over Blankj's FileUtils and FileIOUtils.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /** Appends text to the file at {@code path}, creating it and its folders. */
    public static synchronized boolean appendText(String path, String text) {
        return FileIOUtils.writeFileFromString(path, text, true);
    }

    /** The name's extension without the dot, or "" when it has none. */
    public static String getSuffix(String name) {
        return com.blankj.utilcode.util.FileUtils.getFileExtension(name);
    }

    /** Creates the folder at {@code path} and its parents; true when it exists afterwards. */
    public static boolean makeDirs(String path) {
        return com.blankj.utilcode.util.FileUtils.createOrExistsDir(path);
    }

    /** Size in bytes of a file, or of everything under a folder; -1 for a missing file. */
    public static long getFileSize(File file) {
        return com.blankj.utilcode.util.FileUtils.getLength(file);
    }

    /** Deletes the file or folder (with its content) at {@code path}. */
    public static boolean deleteFile(String path) {
        return com.blankj.utilcode.util.FileUtils.delete(path);
    }
}
