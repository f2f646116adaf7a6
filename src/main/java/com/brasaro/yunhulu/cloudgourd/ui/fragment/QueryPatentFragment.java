/*
 * Runs patent searches for the parent query activity and pages the results into a list whose items
 * open a patent detail page. It also offers an advanced-search popup whose conditions refine later
 * requests. getDataRequest posts the activity's query text, its slot-1 subtype, the page number
 * and the stored second-pass filters. The callback then fills or extends the adapter and marks the
 * refresh layout done once every record is loaded. The filter fields are shared: the popup
 * listener sets them and reloads, and resetHighConditions clears them when the popup resets or the
 * query text changes.
 */
package com.brasaro.yunhulu.cloudgourd.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.model.DataResult;
import com.brasaro.yunhulu.business.utils.PhoneUtils;
import com.brasaro.yunhulu.cloudgourd.adapter.QueryPatentAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.PatentInfo;
import com.brasaro.yunhulu.cloudgourd.bean.QueryPatent;
import com.brasaro.yunhulu.cloudgourd.helper.pop.QueryPatentHighPop;
import com.brasaro.yunhulu.cloudgourd.network.callback.DialogCallback;
import com.brasaro.yunhulu.cloudgourd.ui.activity.PatentDetailActivity;
import com.brasaro.yunhulu.cloudgourd.utils.ActivityUtils;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;
import com.brasaro.yunhulu.framework.utils.ToastUtil;

import java.util.List;

public class QueryPatentFragment extends BaseQueryFragment {

    private QueryPatentAdapter queryPatentAdapter;
    /**
     * Created on the first advanced search and then reused, so the popup's own inputs persist
     * between openings until reset.
     */
    private QueryPatentHighPop highPop;

    // 4 until the first request finishes, then -1
    private int defaultType = 4;

    // 二次查询参数
    private String secondApplicant;
    private String secondPatentName;
    private String secondInventor;
    private String secondAppDate;
    /**
     * An empty or null sortField makes the request fall back to "score.desc,status.asc".
     */
    private String sortField;
    private String patentType;
    private String secondStatus;

    @Override
    protected void childInit() {
        queryPatentAdapter = new QueryPatentAdapter();
        // A tapped patent's doc number is passed under "patent_no"; a null item is ignored.
        queryPatentAdapter.setOnItemClickListener((adapter, view, position) -> {
            PatentInfo patentInfo = queryPatentAdapter.getItem(position);
            if (patentInfo == null) return;

            ActivityUtils.launchActivity(getActivity(), PatentDetailActivity.class
                    , true, "patent_no", patentInfo.getDocNo());
        });
        rvResults.setAdapter(queryPatentAdapter);

        // 分类查询不可见
        setClassifyFilterVisibility(View.GONE);
        // Unlike the classify filter, the advanced-search entry is visible for patent queries.
        atvHighSearch.setVisibility(View.VISIBLE);
        atvHighSearch.setOnClickListener(v -> highSearch());
    }

    @Override
    protected void loadDataRequest() {
        getDataRequest();
    }

    private void getDataRequest() {
        String token = String.valueOf(PreferencesUtils.get("token", ""));
        String queryContent = parentActivity.getQueryContent();

        // A slot-1 subtype of 4 is replaced by 5 before the request is built, so both the "type"
        // parameter and the adapter's type in dispatchQueryResults see 5.
        if (parentActivity.getSubType(1) == 4) {
            parentActivity.setSubType(1, 5);
        }

        // While defaultType is 4, which lasts until the first request finishes, "type" is always
        // 5. After that the patent page's subtype is sent.
        PostRequest<DataResult<QueryPatent>> requestCall = OkGo.<DataResult<QueryPatent>>post(Constant.New_SearchPatent)
                .params("token", token)
                .params("type", defaultType == 4 ? 5 : parentActivity.getSubType(1))
                .params("value", queryContent)
                .params("page", pageNo)
                .params("rows", 10)
                .params("second_applicant_name", TextUtils.isEmpty(secondApplicant) ? "" : secondApplicant)
                .params("second_patent_name", TextUtils.isEmpty(secondPatentName) ? "" : secondPatentName)
                .params("second_inventor_name", TextUtils.isEmpty(secondInventor) ? "" : secondInventor)
                .params("second_application_date", TextUtils.isEmpty(secondAppDate) ? "" : secondAppDate)
                .params("patent_type", TextUtils.isEmpty(patentType) ? "" : patentType)
                .params("second_status", TextUtils.isEmpty(secondStatus) ? "" : secondStatus);
        if (TextUtils.isEmpty(sortField)) {
            requestCall.params("sort_field", "score.desc,status.asc");
        } else {
            requestCall.params("sort_field", sortField);
        }
        requestCall
                .execute(new DialogCallback<DataResult<QueryPatent>>(getActivity(), 1 == pageNo) {
                    @Override
                    protected void onRequestSuccess(DataResult<QueryPatent> dataResult) {
                        if (dataResult != null && dataResult.isSucc() && dataResult.getData() != null) {
                            List<PatentInfo> data = dataResult.getData().getPage();
                            int totalNo = dataResult.getData().getTotalRecord();
                            // A non-empty page hides the empty view, shows the rows and re-shows
                            // the advanced-search entry. An empty page shows the empty state.
                            if (data != null && !data.isEmpty()) {
                                hideEmpty();
                                dispatchQueryResults(data, totalNo);
                                atvHighSearch.setVisibility(View.VISIBLE);
                            } else {
                                showEmpty();
                            }
                            // The total is shown whenever the response carries data, even for an
                            // empty page, which would display "0".
                            showResultCount(String.valueOf(totalNo));
                        } else {
                            showEmpty();
                        }
                        // The "S01" code is checked apart from isSucc, so the limit toast can
                        // appear together with the empty state.
                        if (dataResult != null && "S01".equals(dataResult.getResCode())) {
                            ToastUtil.shortToast("查询次数达到上限");
                        }
                    }

                    @Override
                    protected void onRequestError(DataResult<QueryPatent> dataResult) {
                        super.onRequestError(dataResult);
                        showEmpty();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // onFinish runs after either success or error, so only the very first
                        // request, whatever its outcome, has its "type" forced to 5.
                        defaultType = -1;
                    }
                });
    }

    /**
     * Page 1 replaces the list and later pages append to it. No more data is signalled once the
     * adapter count equals the total; with 23 records and 10 rows per page, the counts go 10, 20,
     * 23, and the third page triggers finishLoadMoreWithNoMoreData.
     */
    private void dispatchQueryResults(List<PatentInfo> data, int totalNo) {
        queryPatentAdapter.setSearchContent(parentActivity.getQueryContent());
        // The adapter receives the subtype as text together with the query, for rendering rows.
        queryPatentAdapter.setType(String.valueOf(parentActivity.getSubType(1)));
        if (1 == pageNo) {
            queryPatentAdapter.setNewData(data);
            if (queryPatentAdapter.getItemCount() == totalNo) {
                refreshLayout.finishRefreshWithNoMoreData();
            }
        } else {
            queryPatentAdapter.addData(data);
            queryPatentAdapter.notifyDataSetChanged();
            if (queryPatentAdapter.getItemCount() == totalNo) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    /**
     * Any edit of the query text clears the advanced conditions, so they do not carry over to a
     * new search.
     */
    public void onEditChange(String query) {
        resetHighConditions();
    }

    /**
     * Fields become "" rather than null, and getDataRequest treats both the same. The popup's
     * inputs are reset too, if the popup exists.
     */
    public void resetHighConditions() {
        secondApplicant = "";
        secondPatentName = "";
        secondInventor = "";
        secondAppDate = "";
        sortField = "";
        patentType = "";
        secondStatus = "";
        if (highPop != null) {
            highPop.reset();
        }
    }

    private void highSearch() {
        // Advanced search needs non-empty query text; otherwise a toast asks for input.
        if (TextUtils.isEmpty(parentActivity.getQueryContent())) {
            ToastUtil.shortToast("请输入搜索内容");
            return;
        }
        if (highPop == null) {
            highPop = new QueryPatentHighPop(parentActivity);
        }
        // The listener is set again on each opening and replaces the previous one, so results
        // always go into this fragment's fields.
        highPop.setOnRetrievalListener(new QueryPatentHighPop.OnRetrievalListener() {
            @Override
            public void onReset() {
                resetHighConditions();
            }

            @Override
            public void onRetrieval(String secondApplicant, String secondPatentName
                    , String secondInventor, String secondAppDate, String sortField, String patentType, String secondStatus) {
                QueryPatentFragment.this.secondApplicant = secondApplicant;
                QueryPatentFragment.this.secondPatentName = secondPatentName;
                QueryPatentFragment.this.secondInventor = secondInventor;
                QueryPatentFragment.this.secondAppDate = secondAppDate;
                QueryPatentFragment.this.sortField = sortField;
                QueryPatentFragment.this.patentType = patentType;
                QueryPatentFragment.this.secondStatus = secondStatus;
                // This is the same 4-to-5 subtype adjustment as in getDataRequest, applied before
                // reloading with the new conditions.
                if (parentActivity.getSubType(1) == 4) {
                    parentActivity.setSubType(1, 5);
                }
                loadData();
            }
        });
        highPop.showPop();
        hideInput();
    }

    private void hideInput() {
        PhoneUtils.hideSoftKeyboard(parentActivity, atvHighSearch);
    }

    @Override
    protected int getFragmentLayout() {
        return 0;
    }
}
