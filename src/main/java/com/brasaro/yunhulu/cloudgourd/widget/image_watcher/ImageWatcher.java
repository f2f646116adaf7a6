/*
 * A full-screen black overlay holding a ViewPager. show() copies the URIs, rebuilds the pages,
 * jumps to the tapped image's position and fades the overlay in. A page tap or handleBackPressed()
 * goes through hide(), which fades it out and sets it GONE at the end. Both fades go through
 * animateTo. It reports every frame's alpha and the final state to the listener, along with the
 * position and URI current when the fade started. Pages are filled by the Loader. If no Loader is
 * set, pages stay empty.
 */
package com.brasaro.yunhulu.cloudgourd.widget.image_watcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen viewer over the page: show() fades in the given images (swipe between them), a tap
 * or handleBackPressed() fades it out. State changes go to an OnStateChangedListener.
 */
public class ImageWatcher extends FrameLayout {

    /** Reported when the viewer has faded in. */
    public static final int STATE_ENTER_DISPLAYING = 3;
    /** Reported when the viewer has faded out. */
    public static final int STATE_EXIT_HIDING = 4;

    private ViewPager mPager;
    /**
     * This is replaced by a copy on every show(), so later changes to the caller's list don't
     * reach the pager.
     */
    private List<Uri> mUris = new ArrayList<>();
    /**
     * Passed back in the per-frame callback so the listener can relate the fade to the tapped
     * view.
     */
    private ImageView mClicked;
    /**
     * This is true from show() until hide(). It stops a second hide or back press from starting
     * another fade-out.
     */
    private boolean mShowing;
    private Loader mLoader;
    private OnStateChangedListener mListener;
    /**
     * The fade in progress, if any. A new fade compares against it to ignore the old one's end.
     */
    private ValueAnimator mAnimator;

    public ImageWatcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        // Hidden until show() makes it visible.
        setVisibility(GONE);
        mPager = new ViewPager(context);
        addView(mPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mUris.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView iv = new ImageView(container.getContext());
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Tapping any page closes the viewer.
                iv.setOnClickListener(v -> hide());
                if (mLoader != null) mLoader.load(iv, mUris.get(position));
                container.addView(iv);
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes notifyDataSetChanged rebuild every page, so a new show()
                // never keeps pages from the old list.
                return POSITION_NONE;
            }
        });
    }

    public void setLoader(Loader loader) {
        mLoader = loader;
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        mListener = listener;
    }

    /**
     * Opens the viewer on the image of the group that was clicked.
     *
     * @param clicked    the tapped image view
     * @param imageGroup image views by position in uris
     * @param uris       the images to show
     * @return false when there is nothing to show
     */
    public boolean show(ImageView clicked, SparseArray<ImageView> imageGroup, List<Uri> uris) {
        if (clicked == null || uris == null || uris.isEmpty()) return false;
        // indexOfValue compares by reference, so the clicked view must be the same instance stored
        // in the group.
        int index = imageGroup == null ? -1 : imageGroup.indexOfValue(clicked);
        // The group's key is the position. It is capped to the list, so key 5 with 3 URIs gives 2,
        // and a view not in the group gives 0.
        int position = index < 0 ? 0 : Math.min(imageGroup.keyAt(index), uris.size() - 1);
        mClicked = clicked;
        mUris = new ArrayList<>(uris);
        mPager.getAdapter().notifyDataSetChanged();
        // false jumps straight to the page without a scroll animation.
        mPager.setCurrentItem(position, false);
        mShowing = true;
        setVisibility(VISIBLE);
        animateTo(1f, STATE_ENTER_DISPLAYING);
        return true;
    }

    /**
     * Closes the viewer if it is open.
     *
     * @return true when the back press was used to close the viewer
     */
    public boolean handleBackPressed() {
        if (!mShowing) return false;
        hide();
        return true;
    }

    private void hide() {
        if (!mShowing) return;
        mShowing = false;
        animateTo(0f, STATE_EXIT_HIDING);
    }

    private void animateTo(float alpha, int state) {
        ValueAnimator old = mAnimator;
        // If the previous fade is still running, the new one continues from the current alpha.
        // Otherwise it starts from the opposite end. Example: hiding at alpha 0.4 mid fade-in runs
        // 0.4 to 0 instead of jumping to 1.
        ValueAnimator animator = ValueAnimator.ofFloat(old != null && old.isRunning() ? getAlpha() : 1f - alpha, alpha);
        // mAnimator is replaced before the old fade is cancelled. The cancel triggers the old
        // fade's onAnimationEnd, which then sees it is no longer current and does nothing.
        mAnimator = animator;
        if (old != null) old.cancel();
        animator.setDuration(250);
        int position = mPager.getCurrentItem();
        // The position and URI are fixed when the fade starts. Swiping during the fade doesn't
        // change what is reported.
        Uri uri = mUris.get(position);
        animator.addUpdateListener(a -> {
            float value = (float) a.getAnimatedValue();
            setAlpha(value);
            if (mListener != null) mListener.onStateChangeUpdate(this, mClicked, position, uri, value, state);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (animation != mAnimator) return;
                // The view is set GONE only after a fade-out that ran to its end, not one
                // interrupted by a new show().
                if (state == STATE_EXIT_HIDING) setVisibility(GONE);
                if (mListener != null) mListener.onStateChanged(ImageWatcher.this, position, uri, state);
            }
        });
        animator.start();
    }

    /**
     * Loads one image into a page of the viewer.
     */
    public interface Loader {
        void load(ImageView target, Uri uri);
    }

    public interface OnStateChangedListener {
        void onStateChangeUpdate(ImageWatcher imageWatcher, ImageView clicked, int position, Uri uri, float animatedValue, int actionTag);

        void onStateChanged(ImageWatcher imageWatcher, int position, Uri uri, int actionTag);
    }
}
