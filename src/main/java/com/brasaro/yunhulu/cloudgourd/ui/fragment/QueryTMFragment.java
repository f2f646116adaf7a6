/*
 * Runs the trademark search tab and shows its results as a paged list. childInit sets up the
 * adapter and turns on the category filter; each load posts the query, one page of 10 rows and the
 * chosen category to the trademark search endpoint. A reply either fills or extends the list, or
 * shows the empty state. The reply's group counts feed the category pop. Picking a category in the
 * pop stores it in groupType and calls loadData, so the next request carries that filter.
 */
package com.brasaro.yunhulu.cloudgourd.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.model.DataResult;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.QueryTMAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.GroupInfo;
import com.brasaro.yunhulu.cloudgourd.bean.QueryTM;
import com.brasaro.yunhulu.cloudgourd.bean.QueryTMInfo;
import com.brasaro.yunhulu.cloudgourd.helper.pop.TMGroupTypePop;
import com.brasaro.yunhulu.cloudgourd.network.callback.DialogCallback;
import com.brasaro.yunhulu.cloudgourd.ui.activity.TradeMarkDetailActivity;
import com.brasaro.yunhulu.cloudgourd.utils.ActivityUtils;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;
import com.brasaro.yunhulu.framework.utils.ToastUtil;

import java.util.List;

public class QueryTMFragment extends BaseQueryFragment {

    private QueryTMAdapter queryTMAdapter;
    private TMGroupTypePop tmGroupTypePop;
    /**
     * Sent as group_types on every request; stays empty until a category is picked in the pop, and
     * then keeps the last picked value.
     */
    private String groupType = "";
    /**
     * Group counts from the last response that had items. They are handed to the filter pop so it
     * can list categories, and stay all 0 until such a response arrives.
     */
    private GroupInfo groupInfo = new GroupInfo();

    @Override
    protected int getFragmentLayout() {
        return 0;
    }

    @Override
    protected void childInit() {
        queryTMAdapter = new QueryTMAdapter();
        // Tapping a row opens the detail screen with the tapped item serialized under
        // "TradeMarkDetail" and "from" set to 0; a null item starts nothing.
        queryTMAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                QueryTMInfo queryTMInfo = queryTMAdapter.getItem(position);
                if (queryTMInfo != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("TradeMarkDetail", queryTMInfo);
                    bundle.putInt("from", 0);
                    ActivityUtils.launchActivity(QueryTMFragment.this.getActivity(), TradeMarkDetailActivity.class, true, bundle);
                }
            }
        });
        rvResults.setAdapter(queryTMAdapter);
        // Turns on the category filter bar that onViewClicked and showGroupTypePop rely on.
        setClassifyFilterVisibility(View.VISIBLE);
    }

    @Override
    protected void loadDataRequest() {
        getTMRequest();
    }

    @OnClick(R.id.tv_classify_filter)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_classify_filter:
                //选择类别
                showGroupTypePop();
                break;
        }
    }

    private void getTMRequest() {
        // When no token is stored, the default "" is sent as the token.
        String token = String.valueOf(PreferencesUtils.get("token", ""));
        String queryContent = parentActivity.getQueryContent();
        // need_group=1 asks for group counts with the list; rows=10 is the page size that
        // dispatchQueryResults compares against the reported total.
        OkGo.<DataResult<QueryTM>>post(Constant.New_SearchTradeMark)
                .params("token", token)
                .params("type", parentActivity.getSubType(0))
                .params("value", queryContent)
                .params("need_group", 1)
                .params("group_types", groupType)
                .params("page", pageNo)
                .params("rows", 10)
                .execute(new DialogCallback<DataResult<QueryTM>>(getActivity(), pageNo == 1) {
                    @Override
                    protected void onRequestSuccess(DataResult<QueryTM> queryTMDataResult) {
                        if (queryTMDataResult != null && queryTMDataResult.isSucc() && queryTMDataResult.getData() != null) {
                            List<QueryTMInfo> queryTMList = queryTMDataResult.getData().getList();
                            // The total comes back as a string; an empty one counts as 0,
                            // otherwise "25" is parsed to 25.
                            String all = queryTMDataResult.getData().getGroupInfo().getAll();//获取搜索结果总数
                            if (queryTMList != null && !queryTMList.isEmpty()) {
                                hideEmpty();
                                dispatchQueryResults(queryTMList, TextUtils.isEmpty(all) ? 0 : Integer.parseInt(all));
                                // Replaced only when the reply has items, so an empty filtered
                                // result leaves the pop with the earlier counts.
                                groupInfo = queryTMDataResult.getData().getGroupInfo();
                            } else {
                                showEmpty();
                            }
                            // The total is shown whether or not the list came back empty.
                            showResultCount(all);
                        } else {
                            ToastUtil.shortToast("暂无数据");
                            showEmpty();
                        }
                        // Checked after the branches above, so this limit message can follow the
                        // "no data" toast from the same reply.
                        if (queryTMDataResult!=null && "S01".equals(queryTMDataResult.getResCode())) {
                            ToastUtil.shortToast("查询次数达到上限");
                        }
                    }

                    @Override
                    protected void onRequestError(DataResult<QueryTM> queryTMDataResult) {
                        super.onRequestError(queryTMDataResult);
                        showEmpty();
                    }

                    @Override
                    public void onFinish() {
                        // Runs after both success and error, so whichever indicator was running,
                        // refresh or load-more, is stopped.
                        super.onFinish();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    /**
     * Page 1 replaces the list and later pages append to it. Paging ends once the adapter holds
     * exactly count rows: with a total of 25 and 10 rows a page, page 3 brings the count to 25 and
     * stops load-more.
     */
    private void dispatchQueryResults(List<QueryTMInfo> queryTMList, int count) {
        // Refreshed on every reply so the adapter always has the current query text and sub type.
        queryTMAdapter.setSearchContent(parentActivity.getQueryContent());
        queryTMAdapter.setType(String.valueOf(parentActivity.getSubType(0)));
        if (pageNo == 1) {
            queryTMAdapter.setNewData(queryTMList);
            if (queryTMAdapter.getItemCount() == count) {
                refreshLayout.finishRefreshWithNoMoreData();
            }
        } else {
            queryTMAdapter.addData(queryTMList);
            queryTMAdapter.notifyDataSetChanged();
            if (queryTMAdapter.getItemCount() == count) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    private void showGroupTypePop() {
        // The pop is made once and reused; its counts and listener are set again on each show so
        // it reflects the latest reply.
        if (tmGroupTypePop == null) {
            tmGroupTypePop = new TMGroupTypePop(getActivity());
        }
        tmGroupTypePop.setGroupInfo(groupInfo);
        tmGroupTypePop.setOnCheckedListener(new TMGroupTypePop.OnCheckedListener() {
            @Override
            public void onChecked(String type) {
                groupType = type;
                loadData();
            }
        });
        tmGroupTypePop.showPop(rlFilterLayout);
    }
}
