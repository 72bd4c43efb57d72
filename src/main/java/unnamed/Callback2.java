/*
 * Callback with onResult for an AccountRequest, onError for a message, and onComplete.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface Callback2 {
    String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    void onResult(AccountRequest acRequest);
    void onError(String errMsg);

    void onComplete();
}
