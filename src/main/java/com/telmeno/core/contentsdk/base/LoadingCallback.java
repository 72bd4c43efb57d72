package com.telmeno.core.contentsdk.base;

/**
 * Shows or hides the host's loading and error views while content loads.
 * A state of 0 shows the view; any other value hides it.
 */
public interface LoadingCallback {

    void changeError(int state);

    void changeLoading(int state);
}
