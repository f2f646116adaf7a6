/*
 * Reports a long press on a list item, with its view and position.
 */
package com.brasaro.yunhulu.business.view.viewHolder;

import android.view.View;

/**
 * Function: 列表项长按
 */
public interface OnItemLongClickListener {
    void onLongClick(View view, int position);
}
