/*
 * Binds each VideoInfo to an item_video_child cell. The cell shows a rounded thumbnail that Glide
 * loads from Constant.IMAGE_URL followed by the head image path, the title, the duration formatted
 * by TimeUtils.formatMMSS, and a play count. VideoAdapter creates one of these adapters for each
 * category row.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.utils.TimeUtils;
import com.brasaro.yunhulu.business.widget.round_img.RoundedImageView;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.VideoInfo;

public class VideoChildAdapter extends BaseQuickAdapter<VideoInfo, BaseViewHolder> {

    public VideoChildAdapter() {
        super(R.layout.item_video_child);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, VideoInfo item) {

        RoundedImageView riv = helper.getView(R.id.riv_video_img);
        // The same default drawable is shown while the image loads and when the load fails.
        Glide.with(mContext)
                .load(Constant.IMAGE_URL + item.getHeadimage())
                .asBitmap()
                .placeholder(R.drawable.anser_default_img_list)
                .error(R.drawable.anser_default_img_list)
                .into(riv);
        // An empty or null title shows "-".
        helper.setText(R.id.tv_video_title, TextUtils.isEmpty(item.getTitle())?"-":item.getTitle());
        helper.setText(R.id.tv_create_time, TimeUtils.formatMMSS(item.getTimes()));
        // The play number is followed by the fixed suffix 次播放.
        helper.setText(R.id.tv_play_count,item.getPlayNum()+"次播放");
    }
}
