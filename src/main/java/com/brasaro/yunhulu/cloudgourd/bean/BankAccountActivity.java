/*
 * Shows a fixed list of bank account entries in a vertical RecyclerView and lets the user copy one
 * entry with a long press. onCreate sets the layout and binds the views, then runs initData,
 * initView and initList in that order, so the list is filled before BankAccountAdapter is created
 * over it. A long press joins the entry's company name, bank, account and tax number into one
 * block of text. It then puts that text on the system clipboard and shows a toast.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasaro.yunhulu.business.utils.DividerItemDecoration;
import com.brasaro.yunhulu.business.view.viewHolder.OnItemLongClickListener;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.BankAccountAdapter;
import com.brasaro.yunhulu.cloudgourd.ui.activity.GourdBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class BankAccountActivity extends GourdBaseActivity {

    private BankAccountAdapter mAdapter;
    /**
     * The adapter receives this same list instance, so the entries and their positions are shared
     * with it.
     */
    private List<BankAccountBean> mList = new ArrayList<>();
    @BindView(R.id.rv_service_point)
    RecyclerView rvServicePoint;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_point);
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        // initData runs before initList so the adapter starts with all entries and needs no notify
        // call.
        initData();
        initView();
        initList();
    }

    private void initView() {

        showBackBtn();
        setTitle("银行开户");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvServicePoint.setLayoutManager(linearLayoutManager);
        rvServicePoint.addItemDecoration(new DividerItemDecoration(this,LinearLayoutManager.HORIZONTAL,30,getResources().getColor(R.color.bg_color)));

    }

    private void initList() {

        mAdapter = new BankAccountAdapter(this, mList);
        rvServicePoint.setAdapter(mAdapter);

        // Long press copies the account details to the clipboard
        mAdapter.setOnItemClickListener(new OnItemLongClickListener() {
            @Override
            public void onLongClick(View v, int position) {
                ClipboardManager myClipboard = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
                // Fields are joined with newlines: the company name comes first, then the bank,
                // account and tax number, each behind its own label (开户行：, 账号：, 税号：).
                String text = mList.get(position).getCompanyName()+"\n"+"开户行："+mList.get(position).getBank()+"\n"+"账号："+mList.get(position).getAccount()+"\n"+"税号："+mList.get(position).getTaxNumber();
                // "Label" is only the clip's description; pasting uses the text.
                ClipData myClip = ClipData.newPlainText("Label",text);
                myClipboard.setPrimaryClip(myClip);
                showToast("已复制开户信息至剪切板");
            }
        });

    }

    /**
     * Adds three fixed entries in order; the index of each entry here is the position that the
     * long-press handler reads back.
     */
    private void initData() {
        mList.add(new BankAccountBean("示例单位甲","工商银行苏州工业园区支行","0000000000000000001","000000000000000001"));
        mList.add(new BankAccountBean("示例单位乙","工商银行苏州工业园区支行","0000000000000000002","000000000000000002"));
        mList.add(new BankAccountBean("示例单位丙","民生银行苏州相城支行","000000003","000000000000000003"));
    }

    @Override
    public void onClick(View v) {

    }
}
