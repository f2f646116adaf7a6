/*
 * Links a scroll view to a four-tab bar in both directions: a tab tap scrolls to its section, and
 * scrolling selects the tab of the section in view. The heights of the top layout and the image
 * views are recorded by global layout listeners on every layout pass and are 0 before the first
 * one, so both listeners read them at event time. A tap scrolls to the summed heights above the
 * section minus 100 px. Scrolling uses the current offset: past 200 px it shows the title bar and
 * picks the tab whose range contains it.
 */
package com.brasaro.yunhulu.cloudgourd.helper;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.brasaro.yunhulu.business.utils.AnimationUtils;
import com.brasaro.yunhulu.cloudgourd.widget.sticky.ui.StickyScrollView;
import com.brasaro.yunhulu.cloudgourd.widget.sticky.ui.interfaces.IScrollViewListener;

/**
 * ScrollView切换
 */
public class StickyHelperTemp {

    private StickyScrollView scvScrollView;
    private LinearLayout llTopLayout;
    private RelativeLayout rlTitleLayout;
    private CommonTabLayout ctlTabLayout;
    private ImageView iv1, iv2, iv3, iv4;
    /**
     * Written by the layout listeners below; each layout pass refreshes them, so sections that
     * change size shift the tab boundaries.
     */
    private int mHeight, mIvHeight1 = 0, mIvHeight2 = 0, mIvHeight3 = 0, mIvHeight4 = 0;

    public StickyHelperTemp(StickyScrollView scvScrollView, LinearLayout llTopLayout, RelativeLayout rlTitleLayout, CommonTabLayout ctlTabLayout, ImageView iv1, ImageView iv2, ImageView iv3, ImageView iv4) {
        this.scvScrollView = scvScrollView;
        this.llTopLayout = llTopLayout;
        this.rlTitleLayout = rlTitleLayout;
        this.ctlTabLayout = ctlTabLayout;
        this.iv1 = iv1;
        this.iv2 = iv2;
        this.iv3 = iv3;
        this.iv4 = iv4;
        initHeight();
    }

    private void initHeight() {

        // Registered once and never removed, so each listener runs on every global layout.
        llTopLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                () -> mHeight = llTopLayout.getHeight()
        );

        iv1.getViewTreeObserver().addOnGlobalLayoutListener(
                () -> mIvHeight1 = iv1.getHeight()
        );

        iv2.getViewTreeObserver().addOnGlobalLayoutListener(
                () -> mIvHeight2 = iv2.getHeight()
        );

        iv3.getViewTreeObserver().addOnGlobalLayoutListener(
                () -> mIvHeight3 = iv3.getHeight()
        );

        iv4.getViewTreeObserver().addOnGlobalLayoutListener(
                () -> mIvHeight4 = iv4.getHeight()
        );

        // The heights are still 0 here, so the listeners read the fields when events arrive.
        scvScrollView.setScrollViewListener(new ScrollListener());
        ctlTabLayout.setOnTabSelectListener(new OnTabSelectedListener());
    }

    /**
     * tab选择监听,修改scrollview滑动值
     */
    class OnTabSelectedListener implements OnTabSelectListener {
        @Override
        public void onTabSelect(int tabPosition) {
            // Example: top 500, iv1 700, iv2 600; tab 2 scrolls to 500 + 700 + 600 - 100 = 1700.
            // The 100 px subtraction is applied only inside the four cases.
            int scrollHeight = mHeight;
            // A position outside 0–3 matches no case and scrolls to mHeight unchanged.
            switch (tabPosition) {
                case 0:
                    scrollHeight = mHeight;
                    scrollHeight -= 100;
                    break;
                case 1:
                    scrollHeight = mHeight + mIvHeight1;
                    scrollHeight -= 100;
                    break;
                case 2:
                    scrollHeight = mHeight + mIvHeight1 + mIvHeight2;
                    scrollHeight -= 100;
                    break;
                case 3:
                    scrollHeight = mHeight + mIvHeight1 + mIvHeight2 + mIvHeight3;
                    scrollHeight -= 100;
                    break;
            }
            scvScrollView.scrollTo(0, scrollHeight);
            // The fade only plays when the bar was hidden; the bar is then forced visible even if
            // the tap scrolled to a small offset.
            if (rlTitleLayout.getVisibility() == View.GONE) {
                AnimationUtils.alphaAppear(rlTitleLayout);
            }
            rlTitleLayout.setVisibility(View.VISIBLE);
            // Selecting the tab here keeps the bar consistent with the tap; the scroll callback
            // may then adjust it from the new offset.
            ctlTabLayout.setCurrentTab(tabPosition);//切换TAB
        }

        @Override
        public void onTabReselect(int tabPosition) {

        }
    }

    /**
     * 滚动监听，修改tab处于哪个位置
     */
    class ScrollListener implements IScrollViewListener {
        @Override
        public void onScrollChanged(int scrollX, int scrollHeight, int oldScrollX, int oldScrollY) {
            // Decides from the current offset scrollHeight. The title bar is visible only beyond
            // 200 px.
            if (scrollHeight > 200) {
                if (rlTitleLayout.getVisibility() == View.GONE) {
                    AnimationUtils.alphaAppear(rlTitleLayout);
                }
                rlTitleLayout.setVisibility(View.VISIBLE);
                // Example: top 500, iv1 700, iv2 600, iv3 800. Tab 0 is below 1000 and tab 1 is
                // 1001–1599. Tab 2 is 1601–2399, and tab 3 is above 2400. Offsets of exactly 1000,
                // 1600 or 2400 leave the tab unchanged.
                if (scrollHeight < mHeight + mIvHeight1 - 200) {
                    ctlTabLayout.setCurrentTab(0);
                } else if (mHeight + mIvHeight1 - 200 < scrollHeight && scrollHeight < mHeight + mIvHeight1 + mIvHeight2 - 200) {
                    ctlTabLayout.setCurrentTab(1);
                } else if (mHeight + mIvHeight1 + mIvHeight2 - 200 < scrollHeight && scrollHeight < mHeight + mIvHeight1 + mIvHeight2 + mIvHeight3 - 200) {
                    ctlTabLayout.setCurrentTab(2);
                } else if (mHeight + mIvHeight1 + mIvHeight2 + mIvHeight3 - 200 < scrollHeight) {
                    ctlTabLayout.setCurrentTab(3);
                }
            } else {
                // At 200 px or less the bar is hidden at once, without a fade, and the selected
                // tab is left as it was.
                rlTitleLayout.setVisibility(View.GONE);
            }
        }

        @Override
        public void onScrollStopped(boolean scrollStopped) {

        }
    }
}
