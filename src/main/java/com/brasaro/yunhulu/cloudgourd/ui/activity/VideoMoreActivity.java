/*
 * Lists videos of one category in a two-column grid, fetched 20 at a time from a remote POST
 * endpoint, and opens VideoPlayActivity when an item is tapped. The category comes from the
 * launching Intent. Pull-to-refresh goes through refresh(), which resets pageNo to 1, and
 * load-more raises pageNo before each call. videoListRequest sends whatever pageNo holds. The
 * response handlers read the same pageNo to decide whether to replace or append rows, show the
 * empty view, or step the page back.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.brasaro.yunhulu.business.model.DataResult;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.VideoChildAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.VideoInfo;
import com.brasaro.yunhulu.cloudgourd.bean.VideoInfoData;
import com.brasaro.yunhulu.cloudgourd.network.callback.DialogCallback;
import com.brasaro.yunhulu.cloudgourd.utils.ActivityUtils;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.List;

public class VideoMoreActivity extends GourdBaseActivity {

    @BindView(R.id.tv_title_middle)
    TextView tvTitleMiddle;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_results)
    RecyclerView rvResults;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;

    private VideoChildAdapter videoAdapter;

    /**
     * One-based page number of the request in flight or last loaded, shared by the refresh,
     * load-more and response code.
     */
    private int pageNo = 1;
    private int typeId;
    private int videoTypeId;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_more);
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.white));
        initView();
    }

    @OnClick(R.id.aib_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.aib_back:
                finish();
                break;
        }
    }

    private void initView() {
        String title = getIntent().getStringExtra("title");
        tvTitleMiddle.setText(title);
        // A missing extra leaves -1, which is sent to the server unchanged as a filter value.
        typeId = getIntent().getIntExtra("type_id", -1);
        videoTypeId = getIntent().getIntExtra("video_type_id", -1);
        videoAdapter = new VideoChildAdapter();
        rvResults.setLayoutManager(new GridLayoutManager(this, 2));
        rvResults.setNestedScrollingEnabled(false);
        rvResults.setAdapter(videoAdapter);

        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(refreshLayout -> refresh());
        // pageNo is raised before the request so that the new value is sent; a failed or empty
        // reply lowers it again.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            pageNo++;
            videoListRequest();
        });
        videoAdapter.setOnItemClickListener((adapter, view, position) -> {
            final VideoInfo videoInfo = videoAdapter.getItem(position);
            // Taps with no item behind them are ignored.
            if (videoInfo == null) {
                return;
            }
            final Bundle bundle = new Bundle();
            bundle.putInt("video_id", videoInfo.getId());
            // The category's video_type_id is passed on together with the chosen video's id.
            bundle.putInt("video_type_id", videoTypeId);
            ActivityUtils.launchActivity(this, VideoPlayActivity.class, true, bundle);
        });
        // Loads page 1 as soon as the screen is set up.
        refresh();
    }

    private void refresh() {
        // Page 1 means replace the list rather than append to it. It also switches on the
        // first-page dialog and the empty view; after an earlier end-of-list it turns load-more
        // back on.
        pageNo = 1;
        refreshLayout.resetNoMoreData();
        videoListRequest();
    }

    private void videoListRequest() {
        // The stored token is read again on every request rather than kept in a field.
        final String token = String.valueOf(PreferencesUtils.get("token", ""));
        OkGo.<DataResult<VideoInfoData>>post("https://learn.site-two.example/gkl/video/list")
                .params("token", token)
                .params("page", pageNo)
                .params("rows", 20)
                .params("type_id", typeId)
                .params("video_type_id", videoTypeId)
                .execute(new DialogCallback<DataResult<VideoInfoData>>(this, pageNo == 1) {
                    @Override
                    protected void onRequestSuccess(DataResult<VideoInfoData> data) {
                        // A missing body, an unsuccessful result flag or a missing data object is
                        // handled like an empty page.
                        if (data == null || !data.isSucc() || data.getData() == null) {
                            showEmptyWhenRefresh();
                            return;
                        }
                        List<VideoInfo> result = data.getData().getPage();
                        // Compared with the item count in dispatchQueryResults.
                        int totalRecord = data.getData().getTotalRecord();
                        if (result == null || result.isEmpty()) {
                            showEmptyWhenRefresh();
                            return;
                        }
                        hideEmpty();
                        dispatchQueryResults(result, totalRecord);
                    }

                    @Override
                    protected void onRequestError(DataResult<VideoInfoData> data) {
                        super.onRequestError(data);
                        // Errors take the same path as empty replies, so a failed later page also
                        // steps pageNo back.
                        showEmptyWhenRefresh();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Both spinners are stopped whichever kind of request this was, since the
                        // callback does not know which one started it.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    /**
     * Page 1 replaces the adapter's rows and any later page appends to them. When the adapter then
     * holds exactly totalRecord items, the matching no-more-data state is set, which stops further
     * load-more. For example, with totalRecord 45, page 1 gives 20 items, page 2 gives 40, and
     * page 3 brings the count to 45 and ends paging.
     */
    private void dispatchQueryResults(List<VideoInfo> result, int totalRecord) {
        if (pageNo == 1) {
            videoAdapter.setNewData(result);
            if (videoAdapter.getItemCount() == totalRecord) {
                refreshLayout.finishRefreshWithNoMoreData();
            }
        } else {
            videoAdapter.addData(result);
            videoAdapter.notifyDataSetChanged();
            if (videoAdapter.getItemCount() == totalRecord) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    /**
     * A failed or empty later page keeps the rows already shown instead of hiding them behind the
     * empty view, and is asked for again by the next load-more.
     */
    private void showEmptyWhenRefresh() {
        if (pageNo == 1) {
            rlEmpty.setVisibility(View.VISIBLE);
        } else {
            // For example, load-more raised pageNo from 2 to 3; an empty or failed reply puts it
            // back to 2, so the next load-more asks for 3 again.
            pageNo--;
        }
    }

    /**
     * Called only after a non-empty page arrives.
     */
    private void hideEmpty() {
        rlEmpty.setVisibility(View.GONE);
    }
}
