/*
 * A ViewPager of images whose own height follows the image heights. setData loads the first image
 * to get a default height, screen width times its height/width ratio, then installs an adapter.
 * The adapter creates center-cropped ImageViews and records each page's scaled height in
 * imgheights as its bitmap arrives. During a swipe, the page-change listener blends the pager's
 * layout height between the current and next page heights. Pages not yet loaded use the default
 * height. imgheights is shared by the adapter and the listener.
 */
package com.brasaro.yunhulu.cloudgourd.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.brasaro.yunhulu.business.utils.ScreenUtil;

import java.util.List;

public class WrapViewPager extends ViewPager{
    private int[] imgheights;
    private List<String> imgUrl;
    private OnPageChangeListener heightListener;

    public WrapViewPager(Context context) {
        super(context);
    }

    public WrapViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A null or empty list is ignored. The adapter is installed once the first image has loaded
     * or failed to load.
     */
    public void setData(List<String> imgs) {
        if (imgs == null || imgs.isEmpty()) {
            return;
        }
        imgUrl = imgs;
        setDefaultHeight();
    }

    private void setDefaultHeight() {
        Glide.with(getContext()).load(imgUrl.get(0)).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                // Example: a 1080x720 bitmap on a 1080px-wide screen gives 720, and on a 720px
                // screen gives 480.
                int height = (int) (resource.getHeight() * 1.0f / resource.getWidth() * ScreenUtil.getScreenWidth(getContext()));
                initViewPager(height);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                // Without the first image, pages of unknown height keep the pager's own height.
                initViewPager(getHeight());
            }
        });
    }

    private void initViewPager(int height) {
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // The array is reallocated only when the list size changes; reallocation drops any
                // heights already recorded.
                if (imgheights == null || imgheights.length != imgUrl.size()) {
                    imgheights = null;
                    imgheights = new int[imgUrl.size()];
                }
                return imgUrl.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(getContext()).load(imgUrl.get(position)).asBitmap().into(new ImageViewTarget<Bitmap>(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // With a null bitmap the page stays blank and its slot stays 0, so the
                        // listener uses the default height for it.
                        if (resource != null) {
                            float heightWidthRate = 1.0f * resource.getHeight() / resource.getWidth();
                            // Uses the same width-scaled ratio as the default height, so page
                            // heights match the screen-width display.
                            imgheights[position] = (int) (heightWidthRate * ScreenUtil.getScreenWidth(getContext()));
                            imageView.setImageBitmap(resource);
                        }
                    }
                });
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View)object);
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                // Each page's key object is its ImageView, as returned by instantiateItem.
                return view == o;
            }
        });

        // A later setData replaces the height listener of the earlier one.
        removeOnPageChangeListener(heightListener);
        addOnPageChangeListener(heightListener = new OnPageChangeListener() {

            /**
             * positionOffset:[0-1f]
             * postionoOffestPixels:[0-imgwidth]
             */
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffestPixels) {
                // On the last page there is no next page to blend toward, so the height is left as
                // it is.
                if (position == imgheights.length - 1) {
                    return;
                }
                float top = imgheights[position] == 0 ? height : imgheights[position];

                // Linear blend by swipe fraction. With top 720, next 480 and offset 0.25, the
                // height is 540 + 120 = 660.
                float topTemp = top * (1 - positionOffset);
                float bottom = (imgheights[position + 1] == 0 ? height : imgheights[position + 1]) * positionOffset;

                int h = (int) (topTemp + bottom);
                ViewGroup.LayoutParams param = getLayoutParams();
                // Writing the height back through setLayoutParams makes the pager re-lay itself
                // out at the blended height.
                param.height = h;
                setLayoutParams(param);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
            }
        });
    }
}
