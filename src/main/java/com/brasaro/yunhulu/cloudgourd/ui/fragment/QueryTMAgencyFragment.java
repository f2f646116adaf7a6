/*
 * Searches trademark agencies for the parent query activity and pages the results into a list.
 * Tapping an agency opens its detail page, passing the name, phone, address and id in a bundle.
 * getDataRequest posts the query text with the slot-2 subtype and the page number. The callback
 * replaces the list on page 1 or appends on later pages, flagging no more data once the adapter
 * holds every record.
 */
package com.brasaro.yunhulu.cloudgourd.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.lzy.okgo.OkGo;
import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.model.DataResult;
import com.brasaro.yunhulu.cloudgourd.adapter.QueryTMAgencyAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.QueryTMAgency;
import com.brasaro.yunhulu.cloudgourd.bean.QueryTMAgencyInfo;
import com.brasaro.yunhulu.cloudgourd.network.callback.DialogCallback;
import com.brasaro.yunhulu.cloudgourd.ui.activity.TradeMarkAgencyDetailActivity;
import com.brasaro.yunhulu.cloudgourd.utils.ActivityUtils;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.List;

public class QueryTMAgencyFragment extends BaseQueryFragment {

    private QueryTMAgencyAdapter queryTMAgencyAdapter;

    @Override
    protected void childInit() {
        queryTMAgencyAdapter = new QueryTMAgencyAdapter();
        // A null item is ignored. Otherwise the agency's name, phone, address and uid go into the
        // bundle under the keys shown.
        queryTMAgencyAdapter.setOnItemClickListener((adapter, view, position) -> {
            QueryTMAgencyInfo queryTMAgencyInfo = queryTMAgencyAdapter.getItem(position);
            if (queryTMAgencyInfo == null) return;

            Bundle bundle = new Bundle();
            bundle.putString("AgencyName", queryTMAgencyInfo.getFagent());
            bundle.putString("AgencyTel", queryTMAgencyInfo.getFtel());
            bundle.putString("AgencyAddress", queryTMAgencyInfo.getFaddress());
            bundle.putString("id", queryTMAgencyInfo.getUid());
            ActivityUtils.launchActivity(getActivity(), TradeMarkAgencyDetailActivity.class
                    , true, bundle);
        });
        rvResults.setAdapter(queryTMAgencyAdapter);

        // 分类查询不可见
        setClassifyFilterVisibility(View.GONE);
    }

    @Override
    protected void loadDataRequest() {
        getDataRequest();
    }

    private void getDataRequest() {
        // String.valueOf turns whatever the preferences return into text for the "token"
        // parameter.
        String token = String.valueOf(PreferencesUtils.get("token", ""));
        String queryContent = parentActivity.getQueryContent();

        // The agency page's subtype is sent as "type".
        OkGo.<DataResult<QueryTMAgency>>post(Constant.NEW_TradeMarkAgencyListUrl)
                .params("token", token)
                .params("type", parentActivity.getSubType(2))
                .params("value", queryContent)
                .params("page", pageNo)
                .params("rows", 10)
                .execute(new DialogCallback<DataResult<QueryTMAgency>>(getActivity(), 1 == pageNo) {
                    @Override
                    protected void onRequestSuccess(DataResult<QueryTMAgency> dataResult) {
                        // A failed response, or one without data, changes nothing here. Unlike the
                        // patent search, no empty state is shown, so the previous list and count
                        // stay on screen.
                        if (dataResult != null && dataResult.isSucc() && dataResult.getData() != null) {
                            List<QueryTMAgencyInfo> data = dataResult.getData().getPage();
                            if (data != null && !data.isEmpty()) {
                                hideEmpty();
                                int totalNo = dataResult.getData().getTotalRecord();
                                // The result count is updated only when the page has rows; an
                                // empty page shows the empty state but leaves the old count.
                                showResultCount(String.valueOf(totalNo));
                                dispatchQueryResults(data, totalNo);
                            } else {
                                showEmpty();
                            }
                        }
                    }

                    @Override
                    protected void onRequestError(DataResult<QueryTMAgency> dataResult) {
                        super.onRequestError(dataResult);
                        showEmpty();
                    }

                    // onFinish follows success or error alike, so both the refresh and the
                    // load-more indicators are always stopped.
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    /**
     * Page 1 replaces the adapter's data and later pages append. With 15 records and 10 rows per
     * page, page 2 brings the count to 15, which equals the total and triggers
     * finishLoadMoreWithNoMoreData.
     */
    private void dispatchQueryResults(List<QueryTMAgencyInfo> data, int totalNo) {
        queryTMAgencyAdapter.setSearchContent(parentActivity.getQueryContent());
        if (1 == pageNo) {
            queryTMAgencyAdapter.setNewData(data);
            if (queryTMAgencyAdapter.getItemCount() == totalNo) {
                refreshLayout.finishRefreshWithNoMoreData();
            }
        } else {
            queryTMAgencyAdapter.addData(data);
            queryTMAgencyAdapter.notifyDataSetChanged();
            if (queryTMAgencyAdapter.getItemCount() == totalNo) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    protected int getFragmentLayout() {
        return 0;
    }
}
