/*
 * Stand-in for the OnRefreshListener of the SmartRefreshLayout library, which no registry serves:
 * told when the user pulls the layout down to refresh.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshlayout);
}
