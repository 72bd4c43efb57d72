package com.telmeno.core.base.common;

import android.os.Environment;

import com.blankj.utilcode.util.Utils;

import java.io.File;

public final class Constants {

    private Constants() {
    }

    /** Where the SDK keeps its files. */
    public static final class Path {

        /** Cache of downloaded images, in the app's cache folder. */
        public static final String IMAGE_CACHE_PATH =
                new File(Utils.getApp().getCacheDir(), "image_cache").getPath();

        /** Public folder type downloads are saved in. */
        public static final String DOWNLOAD_DIR = Environment.DIRECTORY_DOWNLOADS;

        private Path() {
        }
    }
}
