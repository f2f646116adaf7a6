/*
 * A vertical LinearLayoutManager that refuses vertical scrolling. A list inside a scroll view then
 * leaves all vertical scrolling to the outer view.
 */
package com.brasaro.yunhulu.cloudgourd.widget.scroll;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Vertical LinearLayoutManager for a list nested in a scroll view: the list itself never scrolls
 * vertically, the outer view does.
 */
public class NeLinearLayoutManager extends LinearLayoutManager {

    public NeLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        // With false, the RecyclerView consumes no vertical drag and hands it to its parent.
        return false;
    }
}
