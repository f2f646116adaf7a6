/*
 * Lists order types as checkable rows. Each OrderTypeBean supplies its key as the label, and its
 * selected flag both checks the ChoiceTextLayout and shows or hides the tick image. The adapter
 * never changes the selection itself. A row tap only passes the view and the position to the
 * listener set with setOnItemClickListener, so moving the tick means updating the beans and
 * notifying the adapter.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.business.widget.choiceLayout.ChoiceTextLayout;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.entity.OrderTypeBean;

import java.util.List;

/**
 * 订单类型
 */
public class OrderTypeAdapter extends RecyclerView.Adapter<OrderTypeAdapter.ViewHolder> {
    /**
     * The caller's list is held by reference, so updating a bean's selected flag there is what the
     * next bind shows.
     */
    private List<OrderTypeBean> mList;
    private Context mContext;
    private OnItemClickListener mClickListener;
    private LayoutInflater mLayoutInflater;

    public void setOnItemClickListener(OnItemClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    public OrderTypeAdapter(Context mContext, List<OrderTypeBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_type, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tvType.setText(mList.get(position).getKey());
        // The checked state and the tick both come from the same flag, so they always agree for a
        // row.
        holder.tvType.setChecked(mList.get(position).isSelected());
        // Both branches set visibility, because a recycled holder may still show the tick from an
        // earlier selected row.
        if (mList.get(position).isSelected()) {
            holder.ivPitch.setVisibility(View.VISIBLE);
        } else {
            holder.ivPitch.setVisibility(View.GONE);
        }

        // The whole row layout takes the tap, not only the label. The position passed is the one
        // given to this bind.
        holder.rlOrderType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClickListener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        return mList != null ? mList.size() : 0;
    }

    /**
     * The three fields are filled by ButterKnife.bind in the constructor. Their ids must exist in
     * the item_type layout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_type)
        ChoiceTextLayout tvType;
        @BindView(R.id.iv_pitch)
        ImageView ivPitch;
        @BindView(R.id.rl_order_type)
        RelativeLayout rlOrderType;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
