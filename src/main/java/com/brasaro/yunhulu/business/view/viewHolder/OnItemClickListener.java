/*
 * Reports a tap on a list item, with its view and position.
 */
package com.brasaro.yunhulu.business.view.viewHolder;

import android.view.View;

/**
 * Function: 列表项点击
 */
public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
