/*
 * RecyclerView adapter for a list of push switches over a shared list of BaseFilterBean. A row is
 * on when state is 1. When a switch is clicked, the adapter flips the bean's state in the list
 * itself. It then tells the listener what the switch was before the click, along with the
 * position.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brasaro.yunhulu.business.view.viewHolder.OnSwitchClickListener;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.BaseFilterBean;

import java.util.List;

/**
 * 消息推送开关列表：state 1 为开。点击开关时把点击前是否打开和位置交给监听，并记下新状态。
 */
public class SwitchAdapter extends RecyclerView.Adapter<SwitchAdapter.ViewHolder> {
    private Context mContext;
    private List<BaseFilterBean> mList;
    private OnSwitchClickListener mSwitchClickListener;

    public SwitchAdapter(Context context, List<BaseFilterBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    /**
     * This is the setter for the switch listener, despite its name. Without it, clicks still flip
     * the state.
     */
    public void OnSwitchClickListener(OnSwitchClickListener switchClickListener) {
        this.mSwitchClickListener = switchClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_switch, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        BaseFilterBean bean = mList.get(position);
        holder.tvName.setText(bean.getName());
        // setChecked runs before the new click listener is attached, so binding never counts as a
        // click.
        holder.scSwitch.setChecked(bean.getState() == 1);
        holder.scSwitch.setOnClickListener(v -> {
            // The position is read at click time. A negative value means the holder is not in the
            // adapter at that moment, so the click is ignored.
            int pos = holder.getAdapterPosition();
            if (pos < 0) return;
            // wasOn is read before the flip. For example, state 1 becomes 0 and the listener gets
            // (true, pos). The switch toggles its own checked look, so no notify is needed.
            boolean wasOn = mList.get(pos).getState() == 1;
            mList.get(pos).setState(wasOn ? 0 : 1);
            if (mSwitchClickListener != null) {
                mSwitchClickListener.OnItemClick(wasOn, pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mList != null ? mList.size() : 0;
    }

    /**
     * The views are looked up once per holder.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        SwitchCompat scSwitch;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            scSwitch = itemView.findViewById(R.id.sc_switch);
        }
    }
}
