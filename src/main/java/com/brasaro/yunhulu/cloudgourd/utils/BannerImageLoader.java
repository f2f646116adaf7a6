/*
 * Supplies the banner library with image views and fills them. createImageView builds a
 * RoundedImageView with 8dp corners that stretches its image to fill the view, and displayImage
 * loads the given path into it with Glide, using the same default banner drawable while loading
 * and on error. Both methods fall back to the application context when the library passes a null
 * context.
 */
package com.brasaro.yunhulu.cloudgourd.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoaderInterface;
import com.brasaro.yunhulu.business.utils.ViewUtils;
import com.brasaro.yunhulu.business.widget.round_img.RoundedImageView;
import com.brasaro.yunhulu.cloudgourd.GourdApp;
import com.brasaro.yunhulu.cloudgourd.R;

public class BannerImageLoader implements ImageLoaderInterface<RoundedImageView> {
    @Override
    public void displayImage(Context context, Object path, RoundedImageView imageView) {
        Glide.with(null == context ? GourdApp.getMyApplicationContext() : context)
                .load(path)
                .asBitmap()
                .placeholder(R.drawable.anser_default_img_banner)
                .error(R.drawable.anser_default_img_banner)
                .into(imageView);
    }

    @Override
    public RoundedImageView createImageView(Context context) {
        context = null == context ? GourdApp.getMyApplicationContext() : context;
        RoundedImageView imageView = new RoundedImageView(context);
        imageView.setCornerRadius(ViewUtils.dp2px(context, 8f));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }
}
