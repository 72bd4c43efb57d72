/*
 * Stand-in for DSBridge's completion handle (wendu.dsbridge.CompletionHandler). DSBridge is not
 * served here (see DWebView). A bridged method that takes one hands its answer to the page
 * through complete(value).
 */
package wendu.dsbridge;

public interface CompletionHandler<T> {
    void complete(T retValue);
}
