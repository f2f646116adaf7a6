/*
 * RecyclerView adapter over a list of classes held by reference. Each row shows a check circle,
 * the class code, the name, an open/close label and the child item names joined into one line. The
 * adapter only reads the selected and open flags and never changes them. The check circle and the
 * row each report their current adapter position to separate listeners, and a row changes only
 * after the list is updated outside and the adapter is notified.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.TradeMarkClassifyBean;

import java.util.List;

/**
 * 推荐分类列表：勾选框点击交给 OnCheckClickListener，行点击展开或收起该类下的商品服务项。
 */
public class RecommendClassifyAdapter extends RecyclerView.Adapter<RecommendClassifyAdapter.ViewHolder> {
    private Context mContext;
    /**
     * This is the caller's own list, not a copy, so changes the caller makes show on the next
     * bind.
     */
    private List<TradeMarkClassifyBean.DataBean> mList;
    /**
     * This listener gets clicks on the check circle only.
     */
    private OnItemClickListener mCheckClickListener;
    /**
     * This listener gets clicks on the rest of the row.
     */
    private OnItemClickListener mClickListener;

    public RecommendClassifyAdapter(Context context, List<TradeMarkClassifyBean.DataBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    public void setOnCheckClickListener(OnItemClickListener checkClickListener) {
        this.mCheckClickListener = checkClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.mClickListener = clickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_recommend_classify, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // getItemCount returns 0 for a null list, so this lookup never runs in that case.
        TradeMarkClassifyBean.DataBean bean = mList.get(position);
        // The fill and the tick mark follow isSelected together, so a recycled row never keeps a
        // stale tick.
        holder.tvCheck.setBackgroundResource(bean.isSelected() ? R.drawable.adapter_circle_main : R.drawable.adapter_circle_gray);
        holder.tvCheck.setText(bean.isSelected() ? "✓" : "");
        holder.tvCode.setText("第" + bean.getCODE() + "类");
        holder.tvName.setText(bean.getNAME());
        holder.tvOpen.setText(bean.isOpen() ? "收起" : "展开");
        // The child names are joined with the separator only between entries. Children A and B
        // give "A、B", and a null or empty child list gives empty text.
        StringBuilder items = new StringBuilder();
        if (bean.getList() != null) {
            for (TradeMarkClassifyBean.DataBean child : bean.getList()) {
                items.append(items.length() > 0 ? "、" : "").append(child.getNAME());
            }
        }
        holder.tvItems.setText(items);
        // The joined text is built even for closed rows; the open flag only toggles visibility.
        holder.tvItems.setVisibility(bean.isOpen() ? View.VISIBLE : View.GONE);
        // The listeners are set again on every bind, and they read getAdapterPosition when
        // clicked. An item moved after binding still reports its current index.
        holder.tvCheck.setOnClickListener(v -> {
            if (mCheckClickListener != null) {
                mCheckClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
        // The check circle has its own listener and consumes its own clicks, so this row listener
        // fires only for taps elsewhere in the item.
        holder.itemView.setOnClickListener(v -> {
            if (mClickListener != null) {
                mClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mList != null ? mList.size() : 0;
    }

    /**
     * The views are looked up once per holder and reused on every bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvCheck;
        TextView tvCode;
        TextView tvName;
        TextView tvOpen;
        TextView tvItems;

        ViewHolder(View itemView) {
            super(itemView);
            tvCheck = itemView.findViewById(R.id.tv_check);
            tvCode = itemView.findViewById(R.id.tv_code);
            tvName = itemView.findViewById(R.id.tv_name);
            tvOpen = itemView.findViewById(R.id.tv_open);
            tvItems = itemView.findViewById(R.id.tv_items);
        }
    }
}
