/*
 * A NestedScrollView that pins the app:stickyHeader view. After every layout and scroll, it sums
 * the header's top through its parents to get its content offset. Once scrollY passes that offset,
 * it translates the header down by the difference. Scroll changes and over-scroll calls are also
 * forwarded to an optional IScrollViewListener.
 */
package com.brasaro.yunhulu.cloudgourd.widget.sticky.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.View;

import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.widget.sticky.ui.interfaces.IScrollViewListener;

/**
 * Scroll view that keeps the view named by app:stickyHeader pinned at its top once scrolled past,
 * and reports scrolls to an IScrollViewListener.
 */
public class StickyScrollView extends NestedScrollView {

    /**
     * NO_ID when the attribute is missing. In that case updateHeader never finds a header.
     */
    private int mHeaderId;
    /**
     * Looked up the first time updateHeader runs after the children exist, then cached.
     */
    private View mHeader;
    private IScrollViewListener mScrollViewListener;

    public StickyScrollView(Context context) {
        this(context, null);
    }

    public StickyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StickyScrollView);
        mHeaderId = a.getResourceId(R.styleable.StickyScrollView_stickyHeader, NO_ID);
        a.recycle();
    }

    public void setScrollViewListener(IScrollViewListener listener) {
        mScrollViewListener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Layout can move the header, so its pin offset is recomputed after every layout.
        updateHeader(getScrollY());
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateHeader(t);
        if (mScrollViewListener != null) mScrollViewListener.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        // The listener gets every onOverScrolled call, with clampedY passed through as true or
        // false.
        if (mScrollViewListener != null) mScrollViewListener.onScrollStopped(clampedY);
    }

    /**
     * Moves the header down by the distance it has been scrolled past the top, drawn above its
     * siblings.
     */
    private void updateHeader(int scrollY) {
        if (mHeader == null && mHeaderId != NO_ID) mHeader = findViewById(mHeaderId);
        if (mHeader == null) return;
        int top = 0;
        // Adding getTop up through each parent to this view gives the header's top within the
        // scroll content. getTop ignores translation, so the pin offset never feeds back into
        // itself.
        for (View v = mHeader; v != null && v != this; v = (View) v.getParent()) {
            top += v.getTop();
        }
        // Example: with the header 400px down, scrollY 500 moves it 100px so it sits at the
        // viewport top. scrollY 300 gives 0 and leaves it in place.
        float offset = Math.max(0, scrollY - top);
        mHeader.setTranslationY(offset);
        // The 2px elevation while pinned makes it draw above the content scrolling under it.
        mHeader.setTranslationZ(offset > 0 ? 2f : 0f);
    }
}
