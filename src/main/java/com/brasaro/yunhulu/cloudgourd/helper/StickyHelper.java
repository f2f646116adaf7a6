/*
 * Links a scroll view to a four-tab bar, so that picking a tab scrolls to a section and scrolling
 * changes the selected tab. Section boundaries come from the heights of a top layout and the image
 * views, which global layout listeners record on each layout pass; they stay 0 until the first
 * pass. Selecting a tab scrolls to the sum of the heights above that section minus 100 px.
 * Scrolling past 200 px fades in the title bar and selects the tab whose range holds the previous
 * offset.
 */
package com.brasaro.yunhulu.cloudgourd.helper;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.brasaro.yunhulu.cloudgourd.widget.sticky.ui.StickyScrollView;
import com.brasaro.yunhulu.cloudgourd.widget.sticky.ui.interfaces.IScrollViewListener;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.brasaro.yunhulu.business.utils.AnimationUtils;

/**
 * ScrollView切换
 */
public class StickyHelper {

    private StickyScrollView scvScrollView;
    private LinearLayout llTopLayout;
    private RelativeLayout rlTitleLayout;
    private CommonTabLayout ctlTabLayout;
    private ImageView iv1, iv2, iv3, iv4;
    /**
     * Filled by the layout listeners below and overwritten on each later layout, so changed image
     * heights are picked up.
     */
    private int mHeight, mIvHeight1 = 0, mIvHeight2 = 0, mIvHeight3 = 0, mIvHeight4 = 0;

    public StickyHelper(StickyScrollView scvScrollView, LinearLayout llTopLayout, RelativeLayout rlTitleLayout, CommonTabLayout ctlTabLayout, ImageView iv1, ImageView iv2, ImageView iv3, ImageView iv4) {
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

        // These listeners stay registered, so they run on every layout of the tree, not only once.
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

        // Both listeners read the height fields when an event arrives rather than copying them
        // now, while they are still 0.
        scvScrollView.setScrollViewListener(new ScrollListener());
        ctlTabLayout.setOnTabSelectListener(new OnTabSelectedListener());
    }

    /**
     * tab选择监听,修改scrollview滑动值
     */
    class OnTabSelectedListener implements OnTabSelectListener {
        @Override
        public void onTabSelect(int tabPosition) {
            // Example: top 600, iv1 800, iv2 900; tab 2 scrolls to 600 + 800 + 900 - 100 = 2200,
            // which is 100 px short of the summed heights.
            int scrollHeight = mHeight;
            // A position outside 0–3 matches no case and scrolls to mHeight itself, without
            // subtracting 100.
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
            // The fade runs only when the bar was hidden, so a tap while it is showing does not
            // replay the animation.
            if (rlTitleLayout.getVisibility() == View.GONE) {
                AnimationUtils.alphaAppear(rlTitleLayout);
            }
            rlTitleLayout.setVisibility(View.VISIBLE);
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
            // Decides from oldScrollY, the offset before this scroll step, not from the new offset
            // in scrollHeight. At 200 px or less the title bar is hidden without animation.
            if (oldScrollY > 200) {
                if (rlTitleLayout.getVisibility() == View.GONE) {
                    AnimationUtils.alphaAppear(rlTitleLayout);
                }
                rlTitleLayout.setVisibility(View.VISIBLE);
                // Example: top 600, iv1 800, iv2 900. Tab 0 is below 1200, tab 1 is 1201–2099, and
                // tab 2 starts above 2100. At exactly 1200 or 2100 no branch matches and the tab
                // stays.
                if (oldScrollY < mHeight + mIvHeight1 - 200) {
                    ctlTabLayout.setCurrentTab(0);
                } else if (mHeight + mIvHeight1 - 200 < oldScrollY && oldScrollY < mHeight + mIvHeight1 + mIvHeight2 - 200) {
                    ctlTabLayout.setCurrentTab(1);
                } else if (mHeight + mIvHeight1 + mIvHeight2 - 200 < oldScrollY && oldScrollY < mHeight + mIvHeight1 + mIvHeight2 + mIvHeight3 - 200) {
                    ctlTabLayout.setCurrentTab(2);
                } else if (mHeight + mIvHeight1 + mIvHeight2 + mIvHeight3 - 200 < oldScrollY) {
                    ctlTabLayout.setCurrentTab(3);
                }
            } else {
                rlTitleLayout.setVisibility(View.GONE);
            }
        }

        @Override
        public void onScrollStopped(boolean scrollStopped) {

        }
    }
}
