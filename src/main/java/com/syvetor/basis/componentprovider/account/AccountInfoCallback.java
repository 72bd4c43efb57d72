/*
 * Receives either the parsed account info or an error message.
 */
package com.syvetor.basis.componentprovider.account;

public interface AccountInfoCallback {

    void onResult(AccountInfo info);

    void onError(String msg);
}
