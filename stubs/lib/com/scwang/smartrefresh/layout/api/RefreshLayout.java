/*
 * Stand-in for the RefreshLayout interface of the SmartRefreshLayout library, which no registry
 * serves: the layout handed to the refresh and load-more listeners.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    /**
     * Ends the refreshing state after delayed ms.
     */
    void finishRefresh(int delayed);

    /**
     * Ends the loading-more state after delayed ms.
     */
    void finishLoadmore(int delayed);
}
