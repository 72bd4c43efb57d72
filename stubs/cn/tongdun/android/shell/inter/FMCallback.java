/*
 * Stand-in for TongDun's device-fingerprint callback (cn.tongdun.android.shell.inter.FMCallback):
 * the TongDun SDK is not served here (see FMAgent).
 */
package cn.tongdun.android.shell.inter;

public interface FMCallback {
    void onEvent(String blackBox);
}
