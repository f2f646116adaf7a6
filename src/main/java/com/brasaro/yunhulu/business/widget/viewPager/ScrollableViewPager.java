/*
 * ViewPager whose swipe handling is off until setScrollable(true) is called; changing pages with
 * setCurrentItem still works.
 */
package com.brasaro.yunhulu.business.widget.viewPager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Function: 可关闭手势滑动的 ViewPager，默认不可滑动，只通过 setCurrentItem 切换
 */
public class ScrollableViewPager extends ViewPager {

    private boolean mScrollable;

    public ScrollableViewPager(Context context) {
        super(context);
    }

    public ScrollableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollable(boolean scrollable) {
        mScrollable = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Because of the short-circuit, the pager neither intercepts nor consumes touches while
        // disabled, and they go to its children or parent instead.
        return mScrollable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mScrollable && super.onTouchEvent(ev);
    }
}
