/*
 * Receives a fetched profile on success or a message on failure.
 */
package com.syvetor.basis.componentprovider.account;

public interface AccountProfileCallback {

    void onSuccess(AccountProfile profile);

    void onFailure(String msg);
}
