/*
 * Shows one paged list of messages of a single numeric type, taken from the "type" intent extra,
 * inside a pull-to-refresh layout. Pull-down calls refresh, which sets the page back to 1. Pull-up
 * raises the page and goes through getDataRequest, which may turn the load into a refresh before
 * loadData asks the server for ten rows. The request callback hands rows to dispatchQueryResults
 * or, on the first page only, shows the empty view, and onFinish stops the layout's spinners.
 * mPageNo is the state every step reads to tell a first page from a later one.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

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

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.brasaro.yunhulu.business.model.DataResult;
import com.brasaro.yunhulu.business.utils.DividerItemDecoration;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.MessageAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.Message;
import com.brasaro.yunhulu.cloudgourd.bean.MessageInfo;
import com.brasaro.yunhulu.cloudgourd.mvp.model.MessageModel;
import com.brasaro.yunhulu.cloudgourd.network.callback.DialogCallback;
import com.brasaro.yunhulu.cloudgourd.utils.OrderDetailUtils;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.List;

public class MessageListActivity extends GourdBaseActivity {
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_results)
    RecyclerView rvResults;
    /**
     * One-based page number: 1 means the list is being replaced, and any larger value means rows
     * are appended.
     */
    private int mPageNo = 1;
    /**
     * Message type sent with each request and used to pick the title and the empty text; init
     * replaces it with the intent extra, which also defaults to 5.
     */
    private int type = 5;
    private MessageAdapter messageAdapter;
    private MessageModel messageModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_annual_fee_msg);
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.main_color));
        // init must run before initView, because initView puts the adapter on the list and reads
        // type.
        init();
        initView();
    }

    private void init() {
        messageModel = new MessageModel();
        messageAdapter = new MessageAdapter();
        type = getIntent().getIntExtra("type", 5);
    }

    private void initView() {
        showBackBtn();
        // Each type from 5 to 13 gets its own title; any other value leaves the title unchanged
        // here.
        if (type == 5) {
            setTitle("年费提醒");
        } else if (type == 6) {
            setTitle("红包助手消息");
        } else if (type == 7) {
            setTitle("竞争对手监控消息");
        } else if (type == 8) {
            setTitle("领域监控消息");
        } else if (type == 9) {
            setTitle("管理提醒");
        } else if (type == 10) {
            setTitle("订单进度消息");
        } else if (type == 11) {
            setTitle("客户订单进度消息");
        } else if (type == 12) {
            setTitle("商标提醒");
        } else if (type == 13) {
            setTitle("专利提醒");
        }
        rvResults.setLayoutManager(new LinearLayoutManager(this));
        rvResults.setNestedScrollingEnabled(false);
        rvResults.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.HORIZONTAL, 20,
                getResources().getColor(R.color.bg_color)));
        rvResults.setAdapter(messageAdapter);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(layout -> refresh());
        // mPageNo is raised before the request; a failed page load lowers it again.
        refreshLayout.setOnLoadMoreListener(layout -> {
            mPageNo += 1;
            getDataRequest();
        });
        // Tapping any row closes this screen; only for type 10 does it first try to open an order
        // detail.
        messageAdapter.setOnItemClickListener((adapter, view, position) -> {
            MessageInfo info = messageAdapter.getItem(position);
            if (info == null) {
                return;
            }

            // For type 10 the url field holds a JSON object. The detail opens only when both
            // "parameter" and "parameter2" are present, with parameter2 passed first. Each value
            // is turned to a string with its double quotes removed, so the JSON string "A1"
            // becomes A1.
            if (type == 10 && !TextUtils.isEmpty(info.getUrl())) {
                JsonParser parser = new JsonParser();
                JsonElement element = parser.parse(info.getUrl());
                if (element.getAsJsonObject().get("parameter") != null && element.getAsJsonObject().get("parameter2") != null) {
                    OrderDetailUtils.IntentOrderDetail(this,StringUtils.toString(element.getAsJsonObject().get("parameter2")).replaceAll("\"", ""),StringUtils.toString(element.getAsJsonObject().get("parameter")).replaceAll("\"", ""));
                }
            }
            finish();

        });
        // Loads the first page as soon as the view is set up.
        refresh();
    }

    private void refresh() {
        mPageNo = 1;
        getDataRequest();
    }

    private void getDataRequest() {
        // Before a later page is fetched, the last row already shown is checked. If its read
        // status is 0, the load is replaced by a full refresh from page 1, so the list restarts
        // instead of growing.
        if (mPageNo > 1) {
            if (messageAdapter != null && messageAdapter.getItemCount() > 0) {
                MessageInfo info = messageAdapter.getItem(messageAdapter.getItemCount() - 1);
                if (info != null) {
                    if (info.getReadStatus() == 0) {
                        refresh();
                        return;
                    }
                }
            }
        }
        loadData();
    }

    private void loadData() {
        // The token is read from preferences, and a missing one is sent as an empty string.
        String token = String.valueOf(PreferencesUtils.get("token", ""));
        // Pages hold 10 rows, and the callback's second argument is true only for the first page.
        messageModel.annualFeeMsg(token, type, mPageNo, 10, new DialogCallback<DataResult<Message>>(this,
                mPageNo == 1) {
            @Override
            protected void onRequestSuccess(DataResult<Message> response) {
                if (response != null && response.isSucc() && response.getData() != null) {
                    List<MessageInfo> list = response.getData().getRows();
                    int total = response.getData().getTotal();
                    if (list == null || list.isEmpty()) {
                        showEmptyWhenRefresh();
                    } else {
                        dispatchQueryResults(list, total);
                    }
                } else {
                    showEmptyWhenRefresh();
                }
            }

            @Override
            protected void onRequestError(DataResult<Message> response) {
                super.onRequestError(response);
                showEmptyWhenRefresh();
                // Undoes the raise made by the load-more listener, so the next pull-up asks for
                // the same page again; page 1 is never lowered.
                if (mPageNo > 1) mPageNo--;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // A first-page load clears any no-more-data state left by an earlier load.
                if (mPageNo == 1) {
                    refreshLayout.resetNoMoreData();
                }
                // Both finish calls run after every request, so whichever spinner started is
                // stopped.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    private void dispatchQueryResults(List<MessageInfo> list, int total) {
        rlEmpty.setVisibility(View.GONE);
        // For example, with a total of 23 the item count goes 10, 20, then 23, and only after page
        // 3 does it equal the total and stop further pull-ups.
        if (mPageNo == 1) {
            messageAdapter.setNewData(list);
            rvResults.scrollToPosition(0);
            if (messageAdapter.getItemCount() == total) {
                refreshLayout.finishRefreshWithNoMoreData();
            }
        } else {
            messageAdapter.addData(list);
            messageAdapter.notifyDataSetChanged();
            if (messageAdapter.getItemCount() == total) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    private void showEmptyWhenRefresh() {
        // Empty or failed results on later pages change nothing on screen, so the rows already
        // loaded stay.
        if (mPageNo == 1) {
            rlEmpty.setVisibility(View.VISIBLE);
            // Types 12 and 13 share one text, and any other type leaves the text unchanged.
            if (type == 5) {
                tvEmpty.setText("没有最新的年费提醒消息");
            } else if (type == 6) {
                tvEmpty.setText("没有最新的红包提醒消息");
            } else if (type == 7) {
                tvEmpty.setText("没有最新的竞争对手消息");
            } else if (type == 8) {
                tvEmpty.setText("没有最新的领域监控消息");
            } else if (type == 9) {
                tvEmpty.setText("没有最新的管理提醒消息");
            } else if (type == 10) {
                tvEmpty.setText("没有最新的订单进度消息");
            } else if (type == 11) {
                tvEmpty.setText("没有最新的客户订单进度消息");
            } else if (type == 12 || type == 13) {
                tvEmpty.setText("暂无消息");
            }
        }
    }

}
