/*
 * Feeds a ViewPager from a caller-supplied list of ImageViews. When a page is instantiated, Glide
 * loads the drawable resource id at the same index into that page's view. The two lists are paired
 * by position, so mImages needs at least as many entries as mViewList. The page count follows
 * mViewList only.
 */
package com.brasaro.yunhulu.cloudgourd.adapter.page;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

public class ImageViewPagerAdapter extends PagerAdapter {

    private Context mContext;

    private List<ImageView> mViewList;

    private List<Integer> mImages;

    public ImageViewPagerAdapter(Context mContext, List<ImageView> mViewList, List<Integer> images) {
        this.mContext = mContext;
        this.mViewList = mViewList;
        this.mImages = images;
    }

    @Override
    public int getCount() {
        // A null view list yields no pages.
        return mViewList == null ? 0 : mViewList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = mViewList.get(position);
        Glide.with(mContext)
                .load(mImages.get(position))
                .into(imageView);
        // The same ImageView instance is added here, removed in destroyItem, and returned as the
        // key that isViewFromObject compares by identity.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(mViewList.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
