/*
 * Stand-in for TongDun's device-fingerprint SDK (cn.tongdun.android.shell.FMAgent). The SDK is not
 * served here and has no server to fingerprint against, so it hands back an empty fingerprint
 * ("blackBox"): init passes "" to the option's callback, and onEvent returns "".
 * The callback runs on the thread that calls init, before init returns.
 */
package cn.tongdun.android.shell;

import android.content.Context;

import cn.tongdun.android.shell.inter.FMCallback;

public class FMAgent {

    private static final String EMPTY_BLACK_BOX = "";

    private FMAgent() {
    }

    public static void init(Context context, TDOption option) {
        if (option != null && option.callback != null) {
            option.callback.onEvent(EMPTY_BLACK_BOX);
        }
    }

    public static String onEvent(Context context) {
        return EMPTY_BLACK_BOX;
    }

    /** The stand-in collects nothing, so the collection switches change nothing. */
    public static class Builder {
        private FMCallback callback;

        public Builder production(boolean production) {
            return this;
        }

        public Builder disableInstallPackageList() {
            return this;
        }

        public Builder disableSensor() {
            return this;
        }

        public Builder callback(FMCallback callback) {
            this.callback = callback;
            return this;
        }

        public TDOption build() {
            return new TDOption(callback);
        }
    }
}
