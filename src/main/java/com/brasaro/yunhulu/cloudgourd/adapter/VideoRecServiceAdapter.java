/*
 * Shows each VideoRecService as a single image that Glide loads from a URL built as
 * Constant.SERVICE_IMG_API, then the item's dictValue, then ".png". For example, a dictValue of 12
 * requests SERVICE_IMG_API followed by 12.png. No text or click handling is bound here.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.VideoRecService;

public class VideoRecServiceAdapter extends BaseQuickAdapter<VideoRecService, BaseViewHolder> {

    public VideoRecServiceAdapter() {
        super(R.layout.item_video_rec_service);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, VideoRecService item) {

        ImageView imageView = helper.getView(R.id.iv_ser_img);
        // Placeholder and error share one drawable, so a missing image looks the same as one still
        // loading.
        Glide.with(mContext)
                .load(Constant.SERVICE_IMG_API + item.getDictValue() + ".png")
                .asBitmap()
                .placeholder(R.drawable.anser_default_img_list)
                .error(R.drawable.anser_default_img_list)
                .into(imageView);

    }
}
