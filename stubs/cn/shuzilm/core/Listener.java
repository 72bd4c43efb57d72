/*
 * Stand-in for Shuzilm's query-id callback (cn.shuzilm.core): the Shuzilm SDK is not served here
 * (see Main). The code hands it over as a lambda taking the id.
 */
package cn.shuzilm.core;

public interface Listener {
    void handler(String queryId);
}
