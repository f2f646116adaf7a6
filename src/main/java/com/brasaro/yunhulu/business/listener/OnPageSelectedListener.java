/*
 * Adapts the three-method ViewPager page listener so subclasses implement only the selection
 * callback; scroll progress and scroll state changes are ignored.
 */
package com.brasaro.yunhulu.business.listener;

import android.support.v4.view.ViewPager;

/**
 * Function: 只关心页面选中的 ViewPager 监听
 */
public abstract class OnPageSelectedListener implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Receives the index of the newly selected page.
        onPageSelect(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    protected abstract void onPageSelect(int position);
}
