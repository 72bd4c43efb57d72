/*
 * Stand-in for DSBridge's answer callback (wendu.dsbridge.OnReturnValue). DSBridge is not served
 * here (see DWebView). Receives what the page's function returned to DWebView.callHandler.
 */
package wendu.dsbridge;

public interface OnReturnValue<T> {
    void onValue(T retValue);
}
