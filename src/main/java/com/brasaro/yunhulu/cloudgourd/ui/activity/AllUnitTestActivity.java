/*
 * Shows a paged list of unit tests for one course, fetched ten rows at a time, and lets the user
 * start, resume or restart a test from a row. Pull-to-refresh, onResume and a refresh event all
 * call refresh, which sets pageNo to 1, while load-more raises pageNo; both then call
 * getDataRequest. Its callback either fills the adapter through dispatchQueryResults or falls back
 * to showEmptyWhenRefresh. pageNo is the state these steps share, so a failed later page moves it
 * back by one. A tap on a row goes to the ConfirmPop dialog, to updateStatus or straight to
 * launchTest.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.brasaro.yunhulu.business.model.DataResult;
import com.brasaro.yunhulu.business.utils.PopupWindowUtils;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.AllUnitTestAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.UnitTest;
import com.brasaro.yunhulu.cloudgourd.bean.UnitTestData;
import com.brasaro.yunhulu.cloudgourd.event.Event;
import com.brasaro.yunhulu.cloudgourd.event.EventBusHelper;
import com.brasaro.yunhulu.cloudgourd.helper.DataResultHelper;
import com.brasaro.yunhulu.cloudgourd.helper.pop.BasePopHelper;
import com.brasaro.yunhulu.cloudgourd.network.callback.DialogCallback;
import com.brasaro.yunhulu.cloudgourd.utils.ActivityUtils;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AllUnitTestActivity extends GourdBaseActivity {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_results)
    RecyclerView rvResults;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    private AllUnitTestAdapter testAdapter;
    /**
     * Sent as course_id with every list request; stays -1 when the launching intent carries no
     * course_id extra.
     */
    private int courseId = -1;
    /**
     * One-based page index for the list request: refresh sets it to 1, load-more raises it, and an
     * empty or failed later page lowers it again.
     */
    private int pageNo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_unit_test);
        // Binding must come before initView, which uses refreshLayout, rvResults and rlEmpty.
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.white));
        initView();
    }

    private void initView() {
        // Registered here and unregistered in onDestroy, so refresh events reach this activity
        // between those two points.
        EventBusHelper.register(this);
        courseId = getIntent().getIntExtra("course_id", -1);
        testAdapter = new AllUnitTestAdapter();
        rvResults.setLayoutManager(new LinearLayoutManager(this));
        rvResults.setNestedScrollingEnabled(false);
        rvResults.setAdapter(testAdapter);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener((refreshLayout) -> {
            refresh();
        });
        // pageNo is raised before the request so getDataRequest asks for the next page;
        // showEmptyWhenRefresh undoes the step if that page comes back empty or fails.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            pageNo++;
            getDataRequest();
        });
        // type picks the action: 1 opens ConfirmPop with the row's test record, 3 sets the
        // record's status to 1 and then opens the test, and any other value opens the test
        // directly.
        testAdapter.setOnStartClickListener((pos, type) -> {
            UnitTest unitTest = testAdapter.getItem(pos);
            if (unitTest == null) return;
            if (type == 1) {
                showConfirmPop(unitTest.getId(), unitTest.getTestRecord().getId());
            } else if (type == 3) {
                updateStatus(1, unitTest.getId(), unitTest.getTestRecord().getId());
            } else if (type == 4) {
                launchTest(unitTest.getId());
            } else {
                launchTest(unitTest.getId());
            }
        });
        // Loads the first page as soon as the views are set up.
        refresh();
    }

    private void showConfirmPop(int id, int recordId) {
        new ConfirmPop(this, id, recordId).showPop();
    }

    /**
     * Starts AnserTestActivity with the test id under test_id only; the continue path in
     * ConfirmPop also adds a from extra.
     */
    private void launchTest(int id) {
        Bundle bundle = new Bundle();
        bundle.putInt("test_id", id);
        ActivityUtils.launchActivity(this, AnserTestActivity.class, true, bundle);
    }

    /**
     * Page 1 makes dispatchQueryResults replace the list instead of appending. The no-more-data
     * state is reset before the request, so a first page that holds every row can set it again.
     */
    private void refresh() {
        pageNo = 1;
        refreshLayout.resetNoMoreData();
        getDataRequest();
    }

    private void getDataRequest() {
        // The token is read again for every request, and String.valueOf turns whatever type the
        // preference holds into text.
        String token = String.valueOf(PreferencesUtils.get("token", ""));
        // Requests ten rows of page pageNo for courseId with know_type_id fixed at 1; the callback
        // also receives whether this is the first page.
        OkGo.<DataResult<UnitTestData>>post("https://learn.gourd.example/gkl/test/question/list")
                .params("token", token)
                .params("page", pageNo)
                .params("rows", 10)
                .params("course_id", courseId)
                .params("know_type_id", 1)
                .execute(new DialogCallback<DataResult<UnitTestData>>(this, pageNo == 1) {
                    @Override
                    protected void onRequestSuccess(DataResult<UnitTestData> dataResult) {
                        // A null reply, a reply marked as failed and a reply without data are all
                        // handled the same as an empty page.
                        if (dataResult != null && dataResult.isSucc() && dataResult.getData() != null) {
                            List<UnitTest> unitTestList = dataResult.getData().getPage();
                            int totalNum = dataResult.getData().getTotalRecord();
                            if (unitTestList != null && !unitTestList.isEmpty()) {
                                // The empty view is hidden before rows are added, so an empty
                                // state left by an earlier load does not cover them.
                                hideEmpty();
                                dispatchQueryResults(unitTestList, totalNum);
                            } else {
                                showEmptyWhenRefresh();
                            }
                        } else {
                            showEmptyWhenRefresh();
                        }
                    }

                    @Override
                    protected void onRequestError(DataResult<UnitTestData> dataResult) {
                        super.onRequestError(dataResult);
                        // Network and server errors take the same path as an empty page, so on
                        // later pages pageNo is rolled back.
                        showEmptyWhenRefresh();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Both indicators are finished because the callback does not know whether
                        // a refresh or a load-more started the request.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    /**
     * Replaces the list on page 1 and appends to it otherwise, then turns off load-more once the
     * adapter holds totalNum rows. Example: with totalRecord 23 and ten rows a page the counts are
     * 10, 20 and 23, so only the third page sets the no-more-data state; with totalRecord 10 the
     * first page already sets it.
     */
    private void dispatchQueryResults(List<UnitTest> dataList, int totalNum) {
        if (pageNo == 1) {
            testAdapter.setNewData(dataList);
            if (testAdapter.getItemCount() == totalNum) {
                refreshLayout.finishRefreshWithNoMoreData();
            }
        } else {
            testAdapter.addData(dataList);
            testAdapter.notifyDataSetChanged();
            if (testAdapter.getItemCount() == totalNum) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    /**
     * On later pages an empty or failed response leaves the list as it is, and the page number
     * steps back so the next load-more asks for the same page again.
     */
    private void showEmptyWhenRefresh() {
        // On page 1 the empty view is shown on top of whatever the adapter already holds; the list
        // itself is not cleared.
        if (pageNo == 1) {
            rlEmpty.setVisibility(View.VISIBLE);
        } else {
            pageNo--;
        }
    }

    private void hideEmpty() {
        rlEmpty.setVisibility(View.GONE);
    }

    @OnClick(R.id.aib_back)
    public void onViewClicked(View view) {
        // The back button is the only view bound to this handler.
        if (view.getId() == R.id.aib_back) {
            finish();
        }
    }

    /**
     * Delivered on the main thread, so refresh can touch the views directly; events with any other
     * code are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Event event) {
        if (event.getEventCode() == Event.CODE_REFRESH_ALL_UNIT_TEST) {
            refresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the subscription made in initView so the bus stops delivering events to this
        // activity.
        EventBusHelper.unRegister(this);
    }

    /**
     * Sends a new status for a test record and, on success, reloads page 1 and opens the test.
     * Callers pass 1 from a type 3 row tap and 2 from ConfirmPop's restart button. Status 1
     * refreshes before launching, status 2 launches before refreshing, and after a successful
     * update any other value does nothing more. Only recordId goes to the server; testId is used
     * just to open the test.
     */
    private void updateStatus(final int status, final int testId, int recordId) {
        String token = String.valueOf(PreferencesUtils.get("token", ""));
        OkGo.<DataResult>post("https://learn.gourd.example/gkl/test/record/update")
                .params("token", token)
                .params("id", recordId)
                .params("status", status)
                .execute(new DialogCallback<DataResult>(this) {
                    @Override
                    protected void onRequestSuccess(DataResult dataResult) {
                        if (DataResultHelper.checkDataResultSucceed(dataResult)) {
                            if (status == 1) {
                                refresh();
                                launchTest(testId);
                            }
                            if (status == 2) {
                                launchTest(testId);
                                refresh();
                            }
                        } else {
                            // A reply that fails the success check shows a toast built by
                            // getErrorMsg from the reply and a fixed fallback text.
                            showToast(getErrorMsg("获取考试失败", dataResult));
                        }

                    }

                    @Override
                    protected void onRequestError(DataResult dataResult) {
                        super.onRequestError(dataResult);
                        showToast(getErrorMsg(R.string.request_error, dataResult));
                    }
                });
    }

    @Override
    protected void onResume() {
        // Reloads page 1 each time the activity comes to the foreground, which also happens right
        // after onCreate.
        super.onResume();
        refresh();
    }

    /**
     * Dialog for a row of type 1 that keeps the test and record ids it was built with. Restart
     * sets the record's status through updateStatus with status 2, while continue opens the answer
     * screen with the recovery flag and makes no request to the server.
     */
    class ConfirmPop extends BasePopHelper {
        int testId;
        int recordId;

        public ConfirmPop(Activity activity, int testId, int recordId) {
            super(activity);
            this.testId = testId;
            this.recordId = recordId;
        }

        @Override
        protected void initView(View contentView) {
            findViewById(R.id.atv_restart).setOnClickListener(v -> {
                updateStatus(2, testId, recordId);
                dismissPop();
            });
            findViewById(R.id.atv_continue_answer).setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putInt("test_id", testId);
                bundle.putInt("from", AnserTestActivity.FROM_TEST_RECOVERY);
                ActivityUtils.launchActivity(AllUnitTestActivity.this, AnserTestActivity.class, true, bundle);
                dismissPop();
            });
        }

        @Override
        protected int getLayoutResId() {
            return R.layout.pop_test_confirm;
        }

        @Override
        public void showPop() {
            // Does nothing if no popup window exists, and a call while the popup is visible does
            // not show it again.
            if (popupWindow == null) return;
            if (!popupWindow.isShowing()) {
                PopupWindowUtils.showPopupWindowCenter(contentView, popupWindow, activity);
            }
        }
    }
}
