package com.telmeno.core.base.common.config;

import com.blankj.utilcode.util.Utils;

import java.io.File;

public final class PathConfig {

    /** The file the SDK's logs are written to when asked, in the app's files folder. */
    public static final String logPath = new File(Utils.getApp().getFilesDir(), "log/sdk.log").getPath();

    private PathConfig() {
    }
}
