/*
 * Loads each viewer page's image with Glide into the page's ImageView.
 */
package com.brasaro.yunhulu.cloudgourd.widget.image_watcher;

import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Loads the viewer's images with Glide.
 */
public class ImgWatcherLoader implements ImageWatcher.Loader {

    @Override
    public void load(ImageView target, Uri uri) {
        // DiskCacheStrategy.ALL keeps both the source data and the decoded resource on disk, so
        // reopening an image can skip the download.
        Glide.with(target.getContext()).load(uri).diskCacheStrategy(DiskCacheStrategy.ALL).into(target);
    }
}
