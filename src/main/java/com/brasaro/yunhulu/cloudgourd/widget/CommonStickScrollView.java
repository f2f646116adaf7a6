/*
 * Builds a vertical page of sections in one container: a 170dp banner with a back button, an
 * optional top view, a tab bar that overlaps the view above it by 58dp, and a column of
 * Glide-loaded images. Global layout listeners write the height of the banner block and of the
 * first four images into imgHeights. Tapping a tab scrolls to a running sum of those heights minus
 * 100px. Scrolling back selects the tab whose range holds the offset, using the same sums. The
 * title-visibility listener hears true past a 100px offset or after a tab tap, and false
 * otherwise.
 */
package com.brasaro.yunhulu.cloudgourd.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.brasaro.yunhulu.business.utils.ViewUtils;
import com.brasaro.yunhulu.business.widget.alpha.AlphaImageButton;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.entity.TabEntity;
import com.brasaro.yunhulu.cloudgourd.widget.sticky.ui.StickyScrollView;
import com.brasaro.yunhulu.cloudgourd.widget.sticky.ui.interfaces.IScrollViewListener;

import java.util.ArrayList;

public class CommonStickScrollView extends StickyScrollView{

    private ImageView ivBanner;
    private CommonTabLayout ctlTabLayout;
    private AlphaImageButton aivBack;

    /**
     * Every section is added to this one vertical container, in the order banner, optional top
     * view, tab bar, images.
     */
    private LinearLayout layout;

    /**
     * Slot 0 is the banner plus the top layout; slot i + 1 is the laid-out height of image i, for
     * the first four images. Image slots stay 0 until their global layout pass runs.
     */
    private int[] imgHeights = new int[5];
    private SparseIntArray imgHeightArray = new SparseIntArray();

    private Context context;
    public CommonStickScrollView.OnBackClickListener onBackClickListener;
    public CommonStickScrollView.OnTitleLayoutVisibleListener onTitleLayoutVisibleListener;

    public CommonStickScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void initView(Context context) {
        this.context = context;
        // The scroll listener drives both tab syncing and title visibility from the scroll offset.
        setScrollViewListener(new ScrollListener());
        layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        addView(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addBanner(context);
        addTabLayout();
    }

    private void addBanner(Context context) {
        View bannerView = LayoutInflater.from(context).inflate(R.layout.layout_common_banner, null);
        ivBanner = bannerView.findViewById(R.id.iv_banner);
        aivBack = bannerView.findViewById(R.id.iv_back);
        aivBack.setOnClickListener(v -> {
            if (onBackClickListener != null) {
                onBackClickListener.onBackClick();
            }
        });
        layout.addView(bannerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils.dp2px(context, 170));
        // The banner's height is fixed, so slot 0 can be filled at once without waiting for
        // layout.
        imgHeights[0] = ViewUtils.dp2px(context, 170);
    }

    public void setTopLayout(View view) {
        if (view == null) {
            return;
        }
        // Index 1 puts the view right after the banner and before the tab bar, whatever was added
        // later.
        layout.addView(view, 1);
        // Re-measured on every layout pass. Slot 0 holds the banner alone until then.
        view.getViewTreeObserver().addOnGlobalLayoutListener(() -> imgHeights[0] = view.getHeight() + ViewUtils.dp2px(context, 170));
    }

    private void addTabLayout() {
        View tabView = LayoutInflater.from(context).inflate(R.layout.layout_common_tab_layout, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils.dp2px(context, 118)); //设置布局参数
        // A 118dp bar with a -58dp top margin overlaps the view above it by 58dp, so its lower
        // half sits below that view.
        layoutParams.topMargin = ViewUtils.dp2px(context, -58);
        tabView.setLayoutParams(layoutParams);
        tabView.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        tabView.setId(R.id.rl_stl);
        ctlTabLayout = tabView.findViewById(R.id.ctl_tab_layout);
        layout.addView(tabView);
    }

    public void setBannerUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // A null or empty url returns without loading, leaving the banner with whatever drawable
        // the layout gave it.
        loadImg(ivBanner, url);
    }

    /**
     * Images are appended after the tab bar; each call adds more views. Index i of this call
     * writes slot i + 1, so a later call overwrites the slots of an earlier one.
     */
    public void setImages(String[] imgs) {
        if (imgs == null || imgs.length == 0) {
            return;
        }
        for (int i = 0; i < imgs.length; i++) {
            ImageView imageView = createImageView();
            loadImg(imageView, imgs[i]);
            layout.addView(imageView);
            int finalI = i;
            // Heights follow each image's aspect ratio (see createImageView), so they are only
            // known after layout. Images past the fourth have no tab and no slot.
            if (finalI + 1 < imgHeights.length) {
                imageView.getViewTreeObserver().addOnGlobalLayoutListener(() -> imgHeights[finalI + 1] = imageView.getHeight());
            }
        }
    }

    private void loadImg(ImageView imageView, String url) {
        // The same drawable is shown while loading and on failure, and both source and resized
        // images are disk-cached.
        Glide.with(context)
                .load(url)
                .placeholder(R.drawable.anser_default_img_banner)
                .error(R.drawable.anser_default_img_banner)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * A null or empty title array leaves the tab bar and its listener unset, so tab taps do
     * nothing until this runs with data.
     */
    public void setTabData(String[] tabTitle) {
        if (tabTitle == null || tabTitle.length == 0) {
            return;
        }
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        for (int i = 0; i < tabTitle.length; i++) {
            tabEntities.add(new TabEntity(tabTitle[i]));
        }
        ctlTabLayout.setTabData(tabEntities);
        ctlTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                ctlTabLayout.setCurrentTab(position);
                if (imgHeights == null || position >= imgHeights.length) {
                    return;
                }
                // Each tab scrolls to 100px above the end of the section before it. With slots
                // {600, 900, 800}, tab 0 goes to 500 and tab 1 to 600 + 900 - 100 = 1400. Position
                // 4 passes the length check but matches no branch, so it does not scroll.
                if (position == 0) {
                    scrollTo(0, imgHeights[0] - 100);
                } else if (position == 1) {
                    scrollTo(0, imgHeights[0] + imgHeights[1] - 100);
                } else if (position == 2) {
                    scrollTo(0, imgHeights[0] + imgHeights[1]+imgHeights[2] - 100);
                } else if (position == 3) {
                    scrollTo(0, imgHeights[0] + imgHeights[1]+imgHeights[2]+imgHeights[3] - 100);
                }
                // Reported visible even when the jump lands at or below the 100px threshold.
                if (onTitleLayoutVisibleListener != null) {
                    onTitleLayoutVisibleListener.onTitleLayoutVisible(true);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * Adds, for each index from position up to the array's size, the stored height minus 100.
     */
    private int getScrollHeight(int position) {
        int height = 0;
        for (int i = 0; i < imgHeightArray.size(); i++) {
            if (position <= i) {
                height += imgHeightArray.get(i) - 100;
            }
        }
        return height;
    }

    private ImageView createImageView() {
        ImageView view = new ImageView(context);
        // With match-parent width and wrap-content height, adjustViewBounds makes the height
        // follow the bitmap's aspect ratio. FIT_XY then fills those bounds.
        view.setAdjustViewBounds(true);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        return view;
    }

    class ScrollListener implements IScrollViewListener{

        /**
         * Works from the current offset t. Past 100px the title layout is reported visible; at or
         * below 100px it is reported hidden on every event.
         */
        @Override
        public void onScrollChanged(int l, int t, int oldl, int oldt) {
            if (t > 100) {
                if (onTitleLayoutVisibleListener != null) {
                    onTitleLayoutVisibleListener.onTitleLayoutVisible(true);
                }
                // The ranges use the same sums as the tab jumps. With slots {600, 900, 800}, tab 0
                // covers 100 < t < 1400 and tab 1 covers 1400 < t < 2200. An offset exactly on a
                // boundary matches no branch, and the tab stays as it was. While slot 4 is 0, the
                // last range is empty.
                if (t < imgHeights[0] + imgHeights[1] - 100) {
                    // The tab is set only when it differs, so steady scrolling does not re-set it
                    // on every event.
                    if (ctlTabLayout.getCurrentTab() != 0) {
                        ctlTabLayout.setCurrentTab(0);
                    }
                } else if (imgHeights[0] + imgHeights[1] - 100 < t && t < (imgHeights[0] + imgHeights[1] + imgHeights[2] - 100)) {
                    if (ctlTabLayout.getCurrentTab() != 1) {
                        ctlTabLayout.setCurrentTab(1);
                    }
                } else if (imgHeights[0] + imgHeights[1] + imgHeights[2] - 100 < t && t < (imgHeights[0] + imgHeights[1] + imgHeights[2] + imgHeights[3] - 100)) {
                    if (ctlTabLayout.getCurrentTab() != 2) {
                        ctlTabLayout.setCurrentTab(2);
                    }
                } else if (imgHeights[0] + imgHeights[1] + imgHeights[2] + imgHeights[3] - 100 < t && t < (imgHeights[0] + imgHeights[1] + imgHeights[2] + imgHeights[3] + imgHeights[4] - 100)) {
                    if (ctlTabLayout.getCurrentTab() != 3) {
                        ctlTabLayout.setCurrentTab(3);
                    }
                }
            } else if (onTitleLayoutVisibleListener != null) {
                onTitleLayoutVisibleListener.onTitleLayoutVisible(false);
            }
        }

        @Override
        public void onScrollStopped(boolean isStop) {

        }
    }

    public void setOnBackClickListener(CommonStickScrollView.OnBackClickListener onBackClickListener) {
        this.onBackClickListener = onBackClickListener;
    }

    public void setOnTitleLayoutVisibleListener(CommonStickScrollView.OnTitleLayoutVisibleListener onTitleLayoutVisibleListener) {
        this.onTitleLayoutVisibleListener = onTitleLayoutVisibleListener;
    }

    /**
     * Invoked when the banner's back button is tapped.
     */
    public interface OnBackClickListener {
        void onBackClick();
    }

    /**
     * Receives true past a 100px scroll offset or after a tab tap, and false at or below 100px.
     */
    public interface OnTitleLayoutVisibleListener {
        void onTitleLayoutVisible(boolean visible);
    }
}
