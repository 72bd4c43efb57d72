/*
 * Stand-in for TongDun's init options (cn.tongdun.android.shell.TDOption): the TongDun SDK is not
 * served here (see FMAgent). Built by FMAgent.Builder; the stand-in only needs the callback.
 */
package cn.tongdun.android.shell;

import cn.tongdun.android.shell.inter.FMCallback;

public class TDOption {
    final FMCallback callback;

    TDOption(FMCallback callback) {
        this.callback = callback;
    }
}
