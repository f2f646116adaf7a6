/*
 * Lists the user's orders ten at a time, filtered by business type and status through two popup
 * pickers. The picker positions index parallel name and code arrays. refresh() resets to page 1
 * before loadOrders(), while load-more advances mPageNo first. Each response replaces or appends
 * to the adapter, and paging stops once the adapter holds totalRecord items. Row buttons cancel
 * after a confirmation, start payment, open customer service or show the contract. Search opens
 * SearchMyOrderResultActivity with the keyword.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.model.DataResult;
import com.brasaro.yunhulu.business.utils.DividerItemDecoration;
import com.brasaro.yunhulu.business.utils.PopupWindowUtils;
import com.brasaro.yunhulu.business.widget.choiceLayout.ChoiceTypeText;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.MyOrderListAdapter;
import com.brasaro.yunhulu.cloudgourd.adapter.OrderTypeAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.Order;
import com.brasaro.yunhulu.cloudgourd.entity.OrderTypeBean;
import com.brasaro.yunhulu.cloudgourd.helper.KFHelper;
import com.brasaro.yunhulu.cloudgourd.network.callback.DialogCallback;
import com.brasaro.yunhulu.cloudgourd.utils.ActivityUtils;
import com.brasaro.yunhulu.cloudgourd.utils.OrderDetailUtils;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单：按业务类型和状态筛选，下拉刷新、上拉加载，待支付订单可取消或付款
 */
public class MyOrderListActivity extends GourdBaseActivity {

    /**
     * TYPE_NAMES and TYPE_CODES must keep the same length and order, because one picker position
     * indexes both. Position 0 sends an empty type.
     */
    private static final String[] TYPE_NAMES = {"全部业务", "商标注册", "商标设计", "商标续展/变更", "版权登记", "专利申请"};
    private static final String[] TYPE_CODES = {"", "A0", "A6", "A4", "A2", "B0"};
    /**
     * Paired with STATUS_CODES by position in the same way, so position 0 sends -1 as the status.
     */
    private static final String[] STATUS_NAMES = {"全部状态", "待支付", "支付成功", "已完成", "已取消"};
    private static final int[] STATUS_CODES = {-1, Constant.ORDER_STATUS_WAIT_PAY, Constant.ORDER_STATUS_PAY_SUCCESS,
            Constant.ORDER_STATUS_COMPLETE, Constant.ORDER_STATUS_PAY_CANCEL};

    @BindView(R.id.tv_business_type)
    ChoiceTypeText tvBusinessType;
    @BindView(R.id.rl_business_type)
    RelativeLayout rlBusinessType;
    @BindView(R.id.tv_order_status)
    ChoiceTypeText tvOrderStatus;
    @BindView(R.id.rl_order_status)
    RelativeLayout rlOrderStatus;
    @BindView(R.id.rv_results)
    RecyclerView rvResults;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;

    /** 搜索关键字（订单号、名称、申请主体），列表页为空 */
    protected String mKeyword = "";
    /**
     * Picker positions, both starting at 0, so the first load asks with the first code of each
     * array.
     */
    private int mTypeIndex;
    private int mStatusIndex;
    /**
     * Page number sent as "page", starting at 1. refresh sets it back to 1 and load-more
     * increments it before requesting.
     */
    private int mPageNo = 1;
    private final MyOrderListAdapter mAdapter = new MyOrderListAdapter();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_list);
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.white));
        rvResults.setLayoutManager(new LinearLayoutManager(this));
        rvResults.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.HORIZONTAL, 20, getResources().getColor(R.color.bg_color)));
        rvResults.setAdapter(mAdapter);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(layout -> refresh());
        refreshLayout.setOnLoadMoreListener(layout -> {
            // Advancing before the request makes loadOrders, and its callbacks, treat this as an
            // appended page rather than a replacement.
            mPageNo++;
            loadOrders();
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            Order item = mAdapter.getItem(position);
            if (item == null) return;
            switch (view.getId()) {
                case R.id.tv_cancel_order:
                    // Only the positive button reaches cancelOrder, and "再想想" just closes the
                    // dialog.
                    new AlertDialog.Builder(this).setMessage("确认取消该订单？")
                            .setNegativeButton("再想想", null)
                            .setPositiveButton("确定", (dialog, which) -> cancelOrder(item.getOrderid()))
                            .show();
                    break;
                case R.id.tv_pay:
                    OrderDetailUtils.IntentPay(this, item.getOrdertype(), item.getOrderid());
                    break;
                case R.id.atv_kf:
                    KFHelper.startKF(this, R.string.screen_my_order);
                    break;
                case R.id.tv_cat_contract:
                    Bundle bundle = new Bundle();
                    bundle.putString("OrderNumber", item.getOrderid());
                    // "B0", the patent code in TYPE_CODES, opens the contract in patent mode.
                    // Every other type uses the trademark mode.
                    bundle.putInt("type", "B0".equals(item.getOrdertype()) ? SignElecContractActivity.TYPE_PATENT : SignElecContractActivity.TYPE_TM);
                    bundle.putInt("mine", 1);
                    ActivityUtils.launchActivity(this, SignElecContractActivity.class, true, bundle);
                    break;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, so the list is loaded here
        // and reloaded after returning from payment, contract or search screens.
        refresh();
    }

    @OnClick({R.id.rl_business_type, R.id.rl_order_status, R.id.aib_back, R.id.aib_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_business_type:
                showFilter(rlBusinessType, tvBusinessType, TYPE_NAMES, true);
                break;
            case R.id.rl_order_status:
                showFilter(rlOrderStatus, tvOrderStatus, STATUS_NAMES, false);
                break;
            case R.id.aib_back:
                finish();
                break;
            case R.id.aib_search:
                // An empty keyword only shows a toast. Otherwise the search opens its own screen
                // and this list stays unchanged.
                EditText etKeyword = new EditText(this);
                etKeyword.setHint("订单编号/业务名称/申请主体");
                new AlertDialog.Builder(this).setTitle("搜索订单").setView(etKeyword)
                        .setNegativeButton("取消", null)
                        .setPositiveButton("搜索", (dialog, which) -> {
                            String keyword = etKeyword.getText().toString().trim();
                            if (TextUtils.isEmpty(keyword)) {
                                showToast("请输入搜索内容");
                            } else {
                                ActivityUtils.launchActivity(this, SearchMyOrderResultActivity.class, true, "keyword", keyword);
                            }
                        }).show();
                break;
        }
    }

    /**
     * 在筛选条下方弹出选项，选中后刷新列表；弹出期间筛选文字为选中态
     */
    private void showFilter(View anchor, ChoiceTypeText text, String[] names, boolean isType) {
        // The current choice is marked when the items are built. For example, with mStatusIndex 1
        // only "待支付" is checked.
        int selected = isType ? mTypeIndex : mStatusIndex;
        List<OrderTypeBean> list = new ArrayList<>();
        for (int i = 0; i < names.length; i++) list.add(new OrderTypeBean(names[i], i == selected));
        RecyclerView rvTypes = new RecyclerView(this);
        rvTypes.setBackgroundColor(getResources().getColor(R.color.white));
        rvTypes.setLayoutManager(new LinearLayoutManager(this));
        PopupWindow popupWindow = new PopupWindow(rvTypes);
        OrderTypeAdapter adapter = new OrderTypeAdapter(this, list);
        // Any pick stores the position for this picker, shows its name in the bar and reloads page
        // 1, even when the same item is picked again.
        adapter.setOnItemClickListener((v, position) -> {
            popupWindow.dismiss();
            if (isType) mTypeIndex = position;
            else mStatusIndex = position;
            text.setText(names[position]);
            refresh();
        });
        rvTypes.setAdapter(adapter);
        // The bar's checked state is reset on every dismissal, whether the popup closed through a
        // pick or any other way.
        popupWindow.setOnDismissListener(() -> text.setChecked(false));
        text.setChecked(true);
        PopupWindowUtils.showPopupDownMatch(anchor, popupWindow, this, rvTypes, 0, 0);
    }

    private void refresh() {
        mPageNo = 1;
        // Re-enables load-more after an earlier page has reached the end.
        refreshLayout.resetNoMoreData();
        loadOrders();
    }

    private void loadOrders() {
        String token = String.valueOf(PreferencesUtils.get("token", ""));
        OkGo.<DataResult<OrderPage>>post(Constant.MyOrderList)
                .params("token", token)
                .params("page", mPageNo)
                .params("rows", 10)
                .params("ordertype", TYPE_CODES[mTypeIndex])
                .params("status", STATUS_CODES[mStatusIndex])
                .params("keyword", mKeyword)
                .execute(new DialogCallback<DataResult<OrderPage>>(this, mPageNo == 1) {
                    @Override
                    protected void onRequestSuccess(DataResult<OrderPage> result) {
                        // On any failure, page 1 is emptied and shows the empty view, while a
                        // failed later page keeps the items already shown.
                        if (result == null || !result.isSucc() || result.getData() == null || result.getData().page == null) {
                            showToast(getErrorMsg("获取订单失败", result));
                            showEmptyWhenRefresh();
                            return;
                        }
                        List<Order> orders = new ArrayList<>(result.getData().page);
                        if (mPageNo == 1) {
                            mAdapter.setNewData(orders);
                            rlEmpty.setVisibility(orders.isEmpty() ? View.VISIBLE : View.GONE);
                        } else {
                            mAdapter.addData(orders);
                        }
                        // Paging stops when the item count reaches totalRecord. For example, with
                        // 23 orders the pages give 10, 20 and then 23, which disables load-more. A
                        // first page that returns nothing, with totalRecord 0, stops at once.
                        if (mAdapter.getItemCount() >= result.getData().totalRecord) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }

                    @Override
                    protected void onRequestError(DataResult<OrderPage> result) {
                        super.onRequestError(result);
                        showToast(R.string.request_error);
                        showEmptyWhenRefresh();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish follows both success and error, so the refresh spinner always
                        // stops. finishLoadMore is called only for appended pages.
                        refreshLayout.finishRefresh();
                        if (mPageNo > 1) refreshLayout.finishLoadMore();
                    }
                });
    }

    private void showEmptyWhenRefresh() {
        // Only a failed first page clears the list, because page 1 is the one that would have
        // replaced it.
        if (mPageNo == 1) {
            mAdapter.setNewData(null);
            rlEmpty.setVisibility(View.VISIBLE);
        }
    }

    private void cancelOrder(String orderId) {
        OkGo.<DataResult>post(Constant.CancelOrder)
                .params("token", String.valueOf(PreferencesUtils.get("token", "")))
                .params("orderid", orderId)
                .execute(new DialogCallback<DataResult>(this) {
                    @Override
                    protected void onRequestSuccess(DataResult result) {
                        boolean succ = result != null && result.isSucc();
                        showToast(getErrorMsg(succ ? "订单已取消" : "取消订单失败", result));
                        // A successful cancel reloads page 1 with the current filters so the
                        // order's new status shows.
                        if (succ) refresh();
                    }

                    @Override
                    protected void onRequestError(DataResult result) {
                        super.onRequestError(result);
                        showToast(R.string.request_error);
                    }
                });
    }

    /** 订单分页数据 */
    static class OrderPage {
        List<Order> page;
        int totalRecord;
    }
}
