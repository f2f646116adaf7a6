/*
 * Builds a list of video categories in which each row shows the category name and a two-column
 * nested grid of that category's videos, backed by a fresh VideoChildAdapter on each bind. A tap
 * on a video in any nested grid is resolved to its VideoInfo and passed up through
 * OnVideoClickListener. Taps on the row's atv_basic_more view are registered as child clicks and
 * handled by the base adapter's child-click listener.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.VideoInfo;
import com.brasaro.yunhulu.cloudgourd.bean.VideoType;

import java.util.List;

public class VideoAdapter extends BaseQuickAdapter<VideoType, BaseViewHolder> {
    private OnVideoClickListener onVideoClickListener;

    public VideoAdapter() {
        super(R.layout.item_video_type);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, VideoType item) {
        // An empty or null category name shows "-".
        helper.setText(R.id.tv_child_title, TextUtils.isEmpty(item.getVideoValue())?"-":item.getVideoValue());

        // When video data is null, the nested grid is emptied, so a recycled row keeps no videos.
        if (item.getVideoInfoData() != null) {
            RecyclerView rlv = helper.getView(R.id.tv_child_videos);
            // A new layout manager and child adapter are made on every bind, because the nested
            // RecyclerView may be recycled from another category.
            GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
            rlv.setLayoutManager(layoutManager);
            // With nested scrolling off, scroll gestures go to the outer list.
            rlv.setNestedScrollingEnabled(false);
            List<VideoInfo> pageList = item.getVideoInfoData().getPage();
            VideoChildAdapter childAdapter = new VideoChildAdapter();
            childAdapter.setNewData(pageList);
            childAdapter.setOnItemClickListener((adapter, view, position) -> {
                VideoInfo videoInfo = childAdapter.getItem(position);
                // The listener field is read at click time, so a listener set after binding still
                // receives clicks; a null item or a null listener drops the click.
                if (videoInfo != null && onVideoClickListener != null) {
                    onVideoClickListener.onVideoClick(videoInfo);
                }
            });
            rlv.setAdapter(childAdapter);
        } else {
            ((RecyclerView) helper.getView(R.id.tv_child_videos)).setAdapter(null);
        }

        helper.addOnClickListener(R.id.atv_basic_more);

    }

    public void setOnVideoClickListener(OnVideoClickListener onVideoClickListener) {
        this.onVideoClickListener = onVideoClickListener;
    }

    public interface OnVideoClickListener {
        void onVideoClick(VideoInfo videoInfo);
    }
}
