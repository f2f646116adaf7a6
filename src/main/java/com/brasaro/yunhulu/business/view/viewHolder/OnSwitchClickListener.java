/*
 * Reports a tap on a list item's switch, with the item's position.
 */
package com.brasaro.yunhulu.business.view.viewHolder;

/**
 * Function: 列表项开关点击，isOn 为点击前的开关状态
 */
public interface OnSwitchClickListener {
    void OnItemClick(boolean isOn, int position);
}
