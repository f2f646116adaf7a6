/*
 * Renders a list of TradeMarkTypeBean.DataBean entries as selectable rows in a RecyclerView, each
 * row a ChoiceItemLayout with a name label. onCreateViewHolder inflates item_trade_mark_type, and
 * ViewHolder binds its two views through ButterKnife. onBindViewHolder then copies each entry's
 * name and selected flag into those views and colours the text. Selection state lives on the
 * entries in the list passed to the constructor, not in the adapter, so a caller changes
 * isSelected on entries and refreshes the adapter to move the highlight. Row taps are forwarded
 * with their position to the listener set through setOnItemClickListener.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.business.widget.choiceLayout.ChoiceItemLayout;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.TradeMarkTypeBean;

import java.util.List;

public class TradeMarkTypeAdapter extends RecyclerView.Adapter<TradeMarkTypeAdapter.ViewHolder> {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private OnItemClickListener mClickListener;
    /**
     * Held by reference, so edits the caller makes to this list show up after the next notify
     * call.
     */
    private List<TradeMarkTypeBean.DataBean> mList;

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.mClickListener = clickListener;
    }

    public TradeMarkTypeAdapter(Context context, List<TradeMarkTypeBean.DataBean> list) {
        this.mContext = context;
        this.mList = list;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_trade_mark_type, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tvTradeMarkType.setText(mList.get(position).getName());
        holder.cilTradeMarkTypeLayout.setChecked(mList.get(position).isSelected());
        // Selected rows get main_color text and unselected rows black; both branches set the
        // colour because a recycled holder would otherwise keep the previous row's colour.
        if (mList.get(position).isSelected()){
            holder.cilTradeMarkTypeLayout.setChecked(true);
            holder.tvTradeMarkType.setTextColor(mContext.getResources().getColor(R.color.main_color));
        } else {
            holder.cilTradeMarkTypeLayout.setChecked(false);
            holder.tvTradeMarkType.setTextColor(mContext.getResources().getColor(R.color.black));
        }

        // A new listener is attached on every bind so the captured position matches the row this
        // holder now shows.
        holder.cilTradeMarkTypeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClickListener.onItemClick(v,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of failing.
        return mList != null ? mList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_trade_mark_type)
        TextView tvTradeMarkType;
        @BindView(R.id.cil_trade_mark_type_layout)
        ChoiceItemLayout cilTradeMarkTypeLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
