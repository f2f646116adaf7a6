/*
 * Plain RecyclerView adapter over a caller-supplied list of BankAccountBean. Each row shows the
 * company name and the labelled bank, account and tax number. Long-pressing a row reports the view
 * and its current position to the listener. The list is kept by reference, so callers change it
 * and then call the notify methods themselves.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brasaro.yunhulu.business.view.viewHolder.OnItemLongClickListener;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.BankAccountBean;

import java.util.List;

/**
 * 银行开户信息列表：单位名称、开户行、账号、税号；长按交给 OnItemLongClickListener。
 */
public class BankAccountAdapter extends RecyclerView.Adapter<BankAccountAdapter.ViewHolder> {
    private Context mContext;
    private List<BankAccountBean> mList;
    private OnItemLongClickListener mLongClickListener;

    public BankAccountAdapter(Context context, List<BankAccountBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    /**
     * Stores the long-click listener used by every row.
     */
    public void setOnItemClickListener(OnItemLongClickListener longClickListener) {
        this.mLongClickListener = longClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_bank_account, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        BankAccountBean bean = mList.get(position);
        holder.tvCompanyName.setText(bean.getCompanyName());
        holder.tvBank.setText("开户行：" + bean.getBank());
        holder.tvAccount.setText("账号：" + bean.getAccount());
        holder.tvTaxNumber.setText("税号：" + bean.getTaxNumber());
        // Returning true consumes the long press, so no click follows it, even when no listener is
        // set.
        holder.itemView.setOnLongClickListener(v -> {
            if (mLongClickListener != null) {
                // The position is read at press time, not captured at bind, so it stays correct
                // after inserts or removals above the row; during layout changes it can be
                // NO_POSITION.
                mLongClickListener.onLongClick(v, holder.getAdapterPosition());
            }
            return true;
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return mList != null ? mList.size() : 0;
    }

    /**
     * Finds the four text views once per holder so that binding only sets text.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvCompanyName;
        TextView tvBank;
        TextView tvAccount;
        TextView tvTaxNumber;

        ViewHolder(View itemView) {
            super(itemView);
            tvCompanyName = itemView.findViewById(R.id.tv_company_name);
            tvBank = itemView.findViewById(R.id.tv_bank);
            tvAccount = itemView.findViewById(R.id.tv_account);
            tvTaxNumber = itemView.findViewById(R.id.tv_tax_number);
        }
    }
}
