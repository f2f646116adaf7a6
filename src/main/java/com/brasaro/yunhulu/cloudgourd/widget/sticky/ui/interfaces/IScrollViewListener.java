/*
 * Receives StickyScrollView's scroll position changes and its over-scroll reports.
 */
package com.brasaro.yunhulu.cloudgourd.widget.sticky.ui.interfaces;

/**
 * Scroll callbacks of StickyScrollView.
 */
public interface IScrollViewListener {

    /**
     * The arguments are the new and old horizontal and vertical scroll positions.
     */
    void onScrollChanged(int l, int t, int oldl, int oldt);

    /**
     * Called when a scroll hits the top or bottom edge (clampedY true).
     */
    void onScrollStopped(boolean clampedY);
}
