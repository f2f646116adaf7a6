/*
 * Shows a paged list of system notices fetched from the server and lets the user delete one notice
 * or every loaded notice. Pull-to-refresh and the first load reset mPageNo to 1, and load-more
 * raises it. Both paths go through getDataRequest and then loadData, whose callback replaces the
 * adapter data on page 1 and appends it on later pages. The fields mPageNo and mIds carry state
 * between steps: mPageNo decides replace versus append and whether the empty view may appear, and
 * mIds holds the comma-separated ids that the confirm popup hands to deleteMsg. A successful
 * delete calls refresh, so the list reloads from page 1.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.model.DataResult;
import com.brasaro.yunhulu.business.utils.DividerItemDecoration;
import com.brasaro.yunhulu.business.utils.PopupWindowUtils;
import com.brasaro.yunhulu.business.utils.ToastUtil;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.SystemMsgAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.Message;
import com.brasaro.yunhulu.cloudgourd.bean.MessageInfo;
import com.brasaro.yunhulu.cloudgourd.helper.pop.BasePopHelper;
import com.brasaro.yunhulu.cloudgourd.mvp.model.MessageModel;
import com.brasaro.yunhulu.cloudgourd.network.callback.DialogCallback;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.List;

/**
 * @program: yunhulu
 * @description: 系统消息
 **/
public class SystemMessageActivity extends GourdBaseActivity {


    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_results)
    RecyclerView rvResults;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    /**
     * Refresh sets it back to 1 and load-more increments it before the request. A failed request
     * on a later page decrements it, so the next load-more asks for the same page again.
     */
    private int mPageNo = 1;//页码
    private MessageModel messageModel;
    private SystemMsgAdapter systemMsgAdapter;
    /**
     * Created on first use in showConfirmPop and reused after that.
     */
    private DelConfirmPop confirmPop;
    /**
     * Set by a row's delete button to a single id, or by delMsg to every loaded id. deleteMsg
     * sends whatever it holds at confirm time as the ids parameter.
     */
    private String mIds = "";//要删除的消息ID,逗号分隔

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_message);
        // Binding must follow setContentView so the annotated views exist before initView touches
        // them.
        ButterKnife.bind(this);
        // 设置状态栏颜色
        setStatusBarColor(getResources().getColor(R.color.white));
        initView();
    }

    private void initView() {
        messageModel = new MessageModel();

        systemMsgAdapter = new SystemMsgAdapter();
        rvResults.setLayoutManager(new LinearLayoutManager(this));
        rvResults.setNestedScrollingEnabled(false);
        rvResults.addItemDecoration(new DividerItemDecoration(SystemMessageActivity.this, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.wheel_timebtn_pre)));
        rvResults.setAdapter(systemMsgAdapter);

        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(pullToUpdateLayout -> refresh());
        // The increment comes before the request so loadData asks for the next page;
        // onRequestError rolls it back on failure.
        refreshLayout.setOnLoadMoreListener(pullToUpdateLayout -> {
            mPageNo++;
            getDataRequest();
        });

        // Only the delete child acts, and a tap on rl_content does nothing. A row with id 57 sets
        // mIds to "57" before the popup opens.
        systemMsgAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            MessageInfo messageInfo = systemMsgAdapter.getItem(position);
            if (messageInfo == null) return;
            switch (view.getId()) {
                case R.id.rl_content:
                    break;
                case R.id.tv_delete:
                    mIds = messageInfo.getId() + "";
                    showConfirmPop();
                    break;
            }

        });
        refresh();

    }

    /**
     * Every full reload passes through here, so the page-1 branch of dispatchQueryResults replaces
     * the rows instead of appending.
     */
    private void refresh() {
        mPageNo = 1;
        getDataRequest();
    }


    @OnClick({R.id.aib_del, R.id.atv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.atv_back:
                finish();
                break;
            case R.id.aib_del:
                //清空所有消息
                delMsg();
                break;
        }
    }

    /**
     * Appends each loaded id followed by a comma and then removes the last comma, so ids 3, 5 and
     * 8 give "3,5,8". With no rows, mIds keeps its previous value, and the toast appears only if
     * that value is empty.
     */
    private void delMsg() {
        if (systemMsgAdapter != null && systemMsgAdapter.getItemCount() > 0) {

            List<MessageInfo> messageInfos = systemMsgAdapter.getData();
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < messageInfos.size(); i++) {
                stringBuilder.append(messageInfos.get(i).getId()).append(",");
            }
            if (stringBuilder.toString().contains(",")) {
                stringBuilder.deleteCharAt(stringBuilder.lastIndexOf(","));
            }
            mIds = stringBuilder.toString();
        }
        if (TextUtils.isEmpty(mIds)) {
            showToast("暂无消息可删");
            return;
        }
        showConfirmPop();
    }

    private void showConfirmPop() {
        if (confirmPop == null) {
            confirmPop = new DelConfirmPop(SystemMessageActivity.this);
        }
        confirmPop.showPop();
    }


    /**
     * 请求分页数据
     */
    private void getDataRequest() {
        // This branch runs only during load-more. mPageNo has already been incremented, and
        // refresh resets it to 1 before reloading.
        if (mPageNo > 1 && systemMsgAdapter != null && systemMsgAdapter.getItemCount() > 0) {
            // 最后一条仍为未读时，重新刷新第一页
            MessageInfo messageInfo = systemMsgAdapter.getItem(systemMsgAdapter.getItemCount() - 1);
            if (messageInfo != null) {
                if (messageInfo.getReadStatus() == 0) {
                    refresh();
                    return;
                }
            }
        }
        loadData();
    }

    /**
     * 加载系统消息
     */
    private void loadData() {
        // The token falls back to an empty string. The request asks for category 4, page mPageNo
        // and 10 rows. The dialog flag passed to the callback is true only for page 1.
        String token = String.valueOf(PreferencesUtils.get("token", ""));
        messageModel.annualFeeMsg(token, 4, mPageNo, 10, new DialogCallback<DataResult<Message>>(SystemMessageActivity.this, mPageNo == 1) {
            @Override
            protected void onRequestSuccess(DataResult<Message> result) {
                // A missing or unsuccessful result is treated like an empty page.
                // showEmptyWhenRefresh changes the views only on page 1, so a bad later page keeps
                // the rows already shown.
                if (result == null || !result.isSucc() || result.getData() == null) {
                    showEmptyWhenRefresh();
                    return;
                }
                List<MessageInfo> messageInfos = result.getData().getRows();
                int total = result.getData().getTotal();
                if (messageInfos == null || messageInfos.isEmpty()) {
                    showEmptyWhenRefresh();
                } else {
                    dispatchQueryResults(messageInfos, total);
                }
            }

            @Override
            protected void onRequestError(DataResult<Message> result) {
                super.onRequestError(result);
                showEmptyWhenRefresh();
                // Undoes the load-more increment so the same page is requested next time.
                if (mPageNo > 1) mPageNo--;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // On page 1 the no-more-data state from an earlier complete load is cleared, so
                // load-more works again. Both finish calls follow so that whichever indicator is
                // running stops.
                if (mPageNo == 1) refreshLayout.resetNoMoreData();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * When the adapter count reaches the server total, the layout stops offering load-more. For
     * example, pages of 10, 10 and 3 rows with a total of 23 stop after the third page.
     */
    private void dispatchQueryResults(List<MessageInfo> messageInfos, int total) {
        rlEmpty.setVisibility(View.GONE);
        rvResults.setVisibility(View.VISIBLE);
        if (mPageNo == 1) {
            systemMsgAdapter.setNewData(messageInfos);
            rvResults.scrollToPosition(0);
            if (systemMsgAdapter.getItemCount() == total) {
                refreshLayout.finishRefreshWithNoMoreData();
            }
        } else {
            systemMsgAdapter.addData(messageInfos);
            systemMsgAdapter.notifyDataSetChanged();
            if (systemMsgAdapter.getItemCount() == total) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    /**
     * Only a page-1 result may switch to the empty view. A later page that comes back empty leaves
     * the existing list visible.
     */
    private void showEmptyWhenRefresh() {
        if (mPageNo == 1) {
            rlEmpty.setVisibility(View.VISIBLE);
            tvEmpty.setText("没有最新的系统通知消息");
            rvResults.setVisibility(View.GONE);
        }
    }

    /**
     * 删除多条消息
     */
    private void deleteMsg() {
        // Posts the token and mIds to the delete endpoint. On success the list reloads from page
        // 1. The toast text comes from getErrorMsg, with "删除成功" or "删除失败" passed in as the
        // default.
        String token = String.valueOf(PreferencesUtils.get("token", ""));
        OkGo.<DataResult>post(Constant.DeleteSystemMessage)
                .params("token", token)
                .params("ids", mIds)
                .execute(new DialogCallback<DataResult>(SystemMessageActivity.this) {
                    @Override
                    protected void onRequestSuccess(DataResult result) {
                        String desc = "删除失败";
                        if (result != null && result.isSucc()) {
                            refresh();
                            desc = "删除成功";
                        }
                        ToastUtil.shortToast(SystemMessageActivity.this.getErrorMsg(desc, result));
                    }

                    @Override
                    protected void onRequestError(DataResult result) {
                        super.onRequestError(result);
                        ToastUtil.shortToast(R.string.request_error);
                    }
                });
    }

    /**
     * One popup serves both the single-row delete and delete-all. Its confirm button dismisses the
     * popup first and then calls deleteMsg, which reads mIds at that moment.
     */
    class DelConfirmPop extends BasePopHelper {

        DelConfirmPop(Activity activity) {
            super(activity);
        }

        @Override
        protected void initView(View contentView) {
            TextView tvTip = contentView.findViewById(R.id.tv_tip);
            tvTip.setText("确认删除所有消息？");
            contentView.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismissPop());
            contentView.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
                dismissPop();
                deleteMsg();
            });
        }

        @Override
        public void showPop() {
            // Shows the popup centred only when the window exists and is not already visible, so
            // repeated taps never stack a second copy.
            if (popupWindow != null && !popupWindow.isShowing()) {
                PopupWindowUtils.showPopupWindowCenter(contentView, popupWindow, activity);
            }
        }

        @Override
        protected int getLayoutResId() {
            return R.layout.popup_create_order;
        }
    }
}
