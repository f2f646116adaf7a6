/*
 * Shows a timeline of order steps in a RecyclerView, one row for each DataBean in the list given
 * to the constructor. Each row formats the bean's creation time into a year line and a month-day
 * line, shows its status name, and loads its image when the bean has an image path. The connector
 * lines above and below the step marker are hidden at the ends of the list, so the line stops at
 * the first and last step. A tap on a row's image goes to the listener set with
 * setOnItemClickListener, which has to be set before any image is tapped.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.business.widget.round_img.RoundedImageView;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.OrderProcessBean;
import com.brasaro.yunhulu.framework.utils.DateUtils;

import java.util.List;

/**
 * 订单流程 Adapter
 */
public class OrderProcessAdapter extends RecyclerView.Adapter<OrderProcessAdapter.ViewHolder> {
    /**
     * The caller's list is stored as given, not copied, so later changes to it appear after the
     * adapter is notified.
     */
    private List<OrderProcessBean.DataBean> mList;
    private Context mContext;
    private OnItemClickListener mClickListener;
    private LayoutInflater mLayoutInflater;

    public void setOnItemClickListener(OnItemClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    public OrderProcessAdapter(Context mContext, List<OrderProcessBean.DataBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
        // The inflater is created once from the constructor's context and reused for every row.
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params and
        // leaves attaching the row to RecyclerView.
        View view = mLayoutInflater.inflate(R.layout.item_order_process, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Both lines are made visible again first, because a recycled holder may still have a line
        // hidden from its earlier position.
        holder.tvTopLine.setVisibility(View.VISIBLE);
        holder.tvBottomLine.setVisibility(View.VISIBLE);
        // With a single item only the bottom line is hidden and the top line stays. For three
        // items, position 0 hides the top line, position 2 hides the bottom line, and position 1
        // keeps both.
        if (mList.size() == 1) {    //只有一条数据
            holder.tvBottomLine.setVisibility(View.GONE);
        } else if (position == 0) {   //第一条数据
            holder.tvTopLine.setVisibility(View.GONE);
        } else if ((position + 1) == mList.size()){   //最后一条数据
            holder.tvBottomLine.setVisibility(View.GONE);
        }

        // Both date lines read the same createAt value and differ only in pattern.
        holder.tvYear.setText(DateUtils.formatPhpTime("yyyy年", mList.get(position).getCreateAt()));
        holder.tvMonth.setText(DateUtils.formatPhpTime("MM-dd", mList.get(position).getCreateAt()));
        holder.tvOrderFlow.setText(mList.get(position).getStatusName());
        // A null or empty image path hides the image view. Otherwise the path is appended to
        // Constant.IMAGE_URL, and the default drawable is shown while loading and on failure.
        if (!TextUtils.isEmpty(mList.get(position).getImgUrl())) {
            holder.sdvOrderFlow.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(Constant.IMAGE_URL + mList.get(position).getImgUrl())
                    .asBitmap()
                    .placeholder(R.drawable.anser_default_img_list)//占位图
                    .error(R.drawable.anser_default_img_list)
                    .into(holder.sdvOrderFlow);
        } else {
            holder.sdvOrderFlow.setVisibility(View.GONE);
        }

        // A fresh listener is set on each bind. It reports the tapped view and the position passed
        // to this bind.
        holder.sdvOrderFlow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClickListener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is shown as an empty list rather than failing.
        return mList != null ? mList.size() : 0;
    }

    /**
     * The fields are filled in the constructor by ButterKnife.bind, which uses the generated
     * binding class for this holder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_year)
        TextView tvYear;
        @BindView(R.id.tv_month)
        TextView tvMonth;
        @BindView(R.id.id_pitch)
        ImageView idPitch;
        @BindView(R.id.tv_top_line)
        TextView tvTopLine;
        @BindView(R.id.tv_bottom_line)
        TextView tvBottomLine;
        @BindView(R.id.tv_order_flow)
        TextView tvOrderFlow;
        @BindView(R.id.sdv_order_flow)
        RoundedImageView sdvOrderFlow;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
