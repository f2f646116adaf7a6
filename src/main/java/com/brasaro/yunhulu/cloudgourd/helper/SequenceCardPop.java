/*
 * Shows a centered results popup using the popup_sequence_card layout: a progress label, right and
 * wrong counts, and a result list inside a SmartRefreshLayout. The popupWindow and contentView
 * fields come from BasePopHelper. initView sets up the list and the load-more behaviour, and
 * showPop opens the popup through PopupWindowUtils. The close button is bound by the generated
 * SequenceCardPop_ViewBinding and closes the popup through dismissPop.
 */
package com.brasaro.yunhulu.cloudgourd.helper;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.brasaro.yunhulu.business.utils.PopupWindowUtils;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.helper.pop.BasePopHelper;

public class SequenceCardPop extends BasePopHelper {
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.tv_right_count)
    TextView tvRightCount;
    @BindView(R.id.tv_error_count)
    TextView tvErrorCount;
    @BindView(R.id.rv_results)
    RecyclerView rvResults;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    public SequenceCardPop(Activity activity) {

        super(activity);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.popup_sequence_card;
    }

    @Override
    protected void initView(View contentView) {
        rvResults.setLayoutManager(new LinearLayoutManager(activity));
        // Nested scrolling is turned off so the list does not run its own nested scroll inside the
        // refresh layout.
        rvResults.setNestedScrollingEnabled(false);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
        });

    }

    @Override
    public void showPop() {
        if (popupWindow != null && !popupWindow.isShowing())
            PopupWindowUtils.showPopupWindowCenter(contentView, popupWindow, activity);
    }

    @OnClick(R.id.aib_close)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.aib_close:
                dismissPop();
                break;
        }
    }
}
