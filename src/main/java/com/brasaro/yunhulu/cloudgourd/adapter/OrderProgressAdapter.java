/*
 * Renders the same order-step timeline as OrderProcessAdapter, but as a BaseQuickAdapter row fed
 * with OrderProgress items. Each row gets a year, a month-day, a status name and an optional
 * image, and the connector lines are trimmed at the ends of the list. Image taps are registered
 * with addOnClickListener, so they reach the listener for child clicks on this adapter instead of
 * a field of this class.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.widget.round_img.RoundedImageView;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.OrderProgress;
import com.brasaro.yunhulu.framework.utils.DateUtils;

/**
 * 订单流程适配器
 */

public class OrderProgressAdapter extends BaseQuickAdapter<OrderProgress, BaseViewHolder> {

    public OrderProgressAdapter() {
        super(R.layout.item_order_progress);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, OrderProgress item) {
        TextView tvYear = holder.getView(R.id.tv_year);
        TextView tvMonth = holder.getView(R.id.tv_month);
        TextView tvTopLine = holder.getView(R.id.tv_top_line);
        TextView tvBottomLine = holder.getView(R.id.tv_bottom_line);
        TextView tvOrderFlow = holder.getView(R.id.tv_order_flow);
        RoundedImageView img = holder.getView(R.id.riv_img);

        // Both lines are reset to visible before any is hidden, because holders are recycled
        // between positions.
        tvTopLine.setVisibility(View.VISIBLE);
        tvBottomLine.setVisibility(View.VISIBLE);
        // A single row hides only its bottom line. With five rows, layout position 0 hides the top
        // line and position 4 (count - 1) hides the bottom line.
        if (getItemCount() == 1){
            tvBottomLine.setVisibility(View.GONE);
        } else if (holder.getLayoutPosition() == 0){
            tvTopLine.setVisibility(View.GONE);
        } else if (holder.getLayoutPosition() == (getItemCount() - 1)){
            tvBottomLine.setVisibility(View.GONE);
        }

        tvYear.setText(DateUtils.formatPhpTime("yyyy年", item.getCreateAt()));
        tvMonth.setText(DateUtils.formatPhpTime("MM-dd", item.getCreateAt()));
        tvOrderFlow.setText(item.getStatusName());

        // An empty image path hides the view. Otherwise the image is loaded from
        // Constant.IMAGE_URL plus the path, with the default drawable as placeholder and error
        // image.
        if (!TextUtils.isEmpty(item.getImgUrl())) {
            img.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(Constant.IMAGE_URL + item.getImgUrl())
                    .asBitmap()
                    .error(R.drawable.anser_default_img_list)//默认错误图片
                    .placeholder(R.drawable.anser_default_img_list)//占位图
                    .into(img);
        } else {
            img.setVisibility(View.GONE);
        }

        // This marks the image as clickable on every bind, whether or not the image is visible.
        holder.addOnClickListener(R.id.riv_img);
    }
}
