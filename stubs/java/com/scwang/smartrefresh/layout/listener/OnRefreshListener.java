// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh): refresh listener.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Asked to reload the first page.
 */
public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
