/*
 * Lets the user search videos by title. A keyword comes from the keyboard's search action, the
 * search button or a tap on a history entry, and search then records it and posts a title query to
 * the video list endpoint. History lives in preferences under one key as newline-separated
 * keywords, most recent first and capped at MAX_HISTORY. getHistory parses that value, search
 * rewrites it and showHistory renders it as clickable TextViews. Results fill a two-column grid
 * whose items open VideoPlayActivity with the video's id and type id, and an empty view appears
 * when nothing is found.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.model.DataResult;
import com.brasaro.yunhulu.business.utils.PhoneUtils;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.VideoChildAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.VideoInfo;
import com.brasaro.yunhulu.cloudgourd.network.callback.DialogCallback;
import com.brasaro.yunhulu.cloudgourd.utils.ActivityUtils;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 视频搜索：按标题搜索，保存最近的搜索历史，点击结果播放
 */
public class QueryVideoActivity extends GourdBaseActivity {

    /**
     * Only this many keywords are written back, so the oldest drops off once an eleventh distinct
     * keyword is searched.
     */
    private static final int MAX_HISTORY = 10;

    private EditText etQuery;
    private LinearLayout llHistory;
    private LinearLayout llHistoryList;
    private RecyclerView rvResults;
    private View rlEmpty;
    private final VideoChildAdapter mAdapter = new VideoChildAdapter();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_video);
        setStatusBarColor(getResources().getColor(R.color.white));
        etQuery = findViewById(R.id.et_query);
        llHistory = findViewById(R.id.ll_history);
        llHistoryList = findViewById(R.id.ll_history_list);
        rvResults = findViewById(R.id.rv_results);
        rlEmpty = findViewById(R.id.rl_empty);
        findViewById(R.id.aib_back).setOnClickListener(this);
        findViewById(R.id.atv_search).setOnClickListener(this);
        findViewById(R.id.atv_clear).setOnClickListener(this);
        // Only the IME search action runs a query; returning false for other actions leaves them
        // to default handling.
        etQuery.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId != EditorInfo.IME_ACTION_SEARCH) return false;
            search(etQuery.getText().toString().trim());
            return true;
        });
        rvResults.setLayoutManager(new GridLayoutManager(this, 2));
        rvResults.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            VideoInfo video = mAdapter.getItem(position);
            // An item the adapter cannot resolve is ignored rather than launching playback without
            // ids.
            if (video == null) return;
            Bundle bundle = new Bundle();
            bundle.putInt("video_id", video.getId());
            bundle.putInt("video_type_id", video.getTypeId());
            ActivityUtils.launchActivity(this, VideoPlayActivity.class, true, bundle);
        });
        // Once a search runs, the history panel stays hidden. The only other call comes after
        // clearing, which empties the list and so keeps it hidden too.
        showHistory();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.aib_back) {
            finish();
        } else if (v.getId() == R.id.atv_clear) {
            PreferencesUtils.remove(Constant.PREF_VIDEO_HISTORY);
            showHistory();
        } else {
            // Every click that is not back or clear lands here: the search button and each history
            // TextView. A history entry is recognised by its parent being llHistoryList and
            // searches with its stored text. Anything else uses the trimmed field text.
            search(v instanceof TextView && v.getParent() == llHistoryList ? ((TextView) v).getText().toString()
                    : etQuery.getText().toString().trim());
        }
    }

    private List<String> getHistory() {
        // With no stored value the default "" yields an empty list. "cat\ndog" yields [cat, dog].
        // The ArrayList copy is needed because Arrays.asList is fixed-size and search removes and
        // inserts.
        String history = String.valueOf(PreferencesUtils.get(Constant.PREF_VIDEO_HISTORY, ""));
        return TextUtils.isEmpty(history) ? new ArrayList<>() : new ArrayList<>(Arrays.asList(history.split("\n")));
    }

    /**
     * 历史按最近在前显示，点击某条直接搜索
     */
    private void showHistory() {
        // Old entries are removed first so repeated calls do not duplicate them.
        llHistoryList.removeAllViews();
        List<String> history = getHistory();
        for (String keyword : history) {
            TextView tv = new TextView(this);
            tv.setText(keyword);
            tv.setPadding(0, 20, 0, 20);
            tv.setOnClickListener(this);
            llHistoryList.addView(tv);
        }
        llHistory.setVisibility(history.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void search(String keyword) {
        // Text from the field is trimmed, so whitespace-only input also gets this toast.
        if (TextUtils.isEmpty(keyword)) {
            showToast("请输入搜索内容");
            return;
        }
        // Puts a tapped history keyword into the field and moves the cursor to its end, so the
        // field shows what was searched.
        etQuery.setText(keyword);
        etQuery.setSelection(keyword.length());
        PhoneUtils.hideSoftKeyboard(this, etQuery);
        List<String> history = getHistory();
        // Moves the keyword to the front. For example, [a, b, c] searching b becomes [b, a, c],
        // and a new d becomes [d, b, a, c].
        history.remove(keyword);
        history.add(0, keyword);
        // With eleven entries after the insert, subList(0, 10) keeps the newest ten.
        PreferencesUtils.put(Constant.PREF_VIDEO_HISTORY, TextUtils.join("\n", history.subList(0, Math.min(MAX_HISTORY, history.size()))));
        llHistory.setVisibility(View.GONE);
        // Fetches only page 1 with up to 50 rows and does no further paging. The token is read
        // from preferences at each search.
        OkGo.<DataResult<FoundPage>>post(Constant.VIDEO_LIST)
                .params("token", String.valueOf(PreferencesUtils.get("token", "")))
                .params("page", 1)
                .params("rows", 50)
                .params("title", keyword)
                .execute(new DialogCallback<DataResult<FoundPage>>(this) {
                    @Override
                    protected void onRequestSuccess(DataResult<FoundPage> result) {
                        List<VideoInfo> videos = new ArrayList<>();
                        // On any failed or empty response the grid is still replaced with an empty
                        // list, so earlier results disappear and the empty view shows.
                        if (result != null && result.isSucc() && result.getData() != null && result.getData().page != null) {
                            videos.addAll(result.getData().page);
                        } else {
                            showToast(getErrorMsg("搜索失败", result));
                        }
                        mAdapter.setNewData(videos);
                        rvResults.setVisibility(View.VISIBLE);
                        rlEmpty.setVisibility(videos.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    protected void onRequestError(DataResult<FoundPage> result) {
                        // The parent's error handling runs before the generic error toast.
                        super.onRequestError(result);
                        showToast(R.string.request_error);
                    }
                });
    }

    /** 搜索结果页 */
    static class FoundPage {
        /**
         * The result list from the response. It may be null, and onRequestSuccess then treats the
         * response as a failure.
         */
        List<VideoInfo> page;
    }
}
