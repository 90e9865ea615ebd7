/*
 * Stand-in for the OnLoadmoreListener of the SmartRefreshLayout library, which no registry serves:
 * told when the user pulls the layout up to load more.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadmoreListener {
    void onLoadmore(RefreshLayout refreshlayout);
}
