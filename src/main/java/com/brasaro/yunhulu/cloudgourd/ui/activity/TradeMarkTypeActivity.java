/*
 * Shows the trademark class list fetched for FILED_ID, lets the user toggle any number of rows,
 * and returns the chosen classes to the caller through setResult when the right-hand confirm
 * button is pressed. The list mList is shared by three parts: the adapter, the row click listener
 * that flips each bean's selected flag, and onClick, which reads those flags back. Nothing is
 * selected until the user taps rows.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.TradeMarkTypeAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.TradeMarkTypeBean;
import com.brasaro.yunhulu.cloudgourd.network.TradeMarkRegisterNetWork;

import java.util.ArrayList;
import java.util.List;

/**
 * 国际分类：勾选 45 个商标大类，确定后把类别、ID 返回商标注册页
 */
public class TradeMarkTypeActivity extends GourdBaseActivity {

    /**
     * Passed to setResult on confirm; the calling screen must match this code to read the
     * TradeMarkClassify, TradeMarkId and FiledId extras.
     */
    public static final int RESULT_CODE = 101;
    /** 大类列表所属的分类 ID，随结果返回为 FiledId */
    private static final String FILED_ID = "1";

    private final List<TradeMarkTypeBean.DataBean> mList = new ArrayList<>();
    private TradeMarkTypeAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade_mark_type);
        setStatusBarColor(getResources().getColor(R.color.white));
        showBackBtn();
        setTitle("国际分类");
        showRightTextBtn("确定", this);
        RecyclerView rvTypes = findViewById(R.id.rv_types);
        rvTypes.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new TradeMarkTypeAdapter(this, mList);
        // Selection is stored on the bean itself, so only the tapped row is redrawn, and a second
        // tap clears it again.
        mAdapter.setOnItemClickListener((view, position) -> {
            TradeMarkTypeBean.DataBean bean = mList.get(position);
            bean.setSelected(!bean.isSelected());
            mAdapter.notifyItemChanged(position);
        });
        rvTypes.setAdapter(mAdapter);
        TradeMarkRegisterNetWork.TradeMarkType(FILED_ID, new SuccessCallBack<TradeMarkTypeBean>() {
            @Override
            public void onSuccess(TradeMarkTypeBean bean) {
                // Appends to the same list the adapter holds; a null data list leaves it empty,
                // and confirm then shows the prompt.
                if (bean.getData() != null) mList.addAll(bean.getData());
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(RespondBean bean) {
                showToast(bean.getMsg());
            }
        });
    }

    /**
     * 确定：类别文字如"01类,35类"，ID 逗号分隔
     */
    @Override
    public void onClick(View v) {
        StringBuilder names = new StringBuilder();
        StringBuilder ids = new StringBuilder();
        // Beans are visited in list order, so the output follows server order, not tap order. For
        // example, selected names beginning "01" and "35" with ids 1 and 35 give "01类,35类" and
        // "1,35".
        for (TradeMarkTypeBean.DataBean bean : mList) {
            if (!bean.isSelected()) continue;
            String sep = ids.length() > 0 ? "," : "";
            String name = bean.getName() == null ? "" : bean.getName();
            // Keeps the first two characters of the name plus 类. A null name becomes empty, and a
            // name shorter than two characters is used unchanged.
            names.append(sep).append(name.length() >= 2 ? name.substring(0, 2) + "类" : name);
            ids.append(sep).append(bean.getId());
        }
        // With no selected row, no result is set and the screen stays open.
        if (ids.length() == 0) {
            showToast("请选择国际分类");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("TradeMarkClassify", names.toString());
        intent.putExtra("TradeMarkId", ids.toString());
        intent.putExtra("FiledId", FILED_ID);
        setResult(RESULT_CODE, intent);
        finish();
    }
}
