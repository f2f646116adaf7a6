/*
 * Shows the result of a submitted unit test: a score, counts of right, wrong and unanswered
 * questions, and a six-column answer card. onCreate first draws the record passed in the "record"
 * extra. It then asks the server for the record with "record_id" and draws again when the answer
 * arrives, so the card ends up showing the server's per-question results. Tapping a card item
 * returns RESULT_OK with that question's id. Every other way out posts CODE_FINISH_TEST before
 * finishing.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.model.DataResult;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.AnserTestCardAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.UnitTestQues;
import com.brasaro.yunhulu.cloudgourd.bean.UnitTestRecord;
import com.brasaro.yunhulu.cloudgourd.event.Event;
import com.brasaro.yunhulu.cloudgourd.event.EventBusHelper;
import com.brasaro.yunhulu.cloudgourd.helper.DataResultHelper;
import com.brasaro.yunhulu.cloudgourd.network.callback.DialogCallback;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

/**
 * 单元测试交卷结果：得分、对错数与答题卡；点题目回到答题页解析，离开时关闭答题页
 */
public class AnserUnitTestCompleteActivity extends GourdBaseActivity {

    private final AnserTestCardAdapter mAdapter = new AnserTestCardAdapter();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anser_unit_test_complete);
        setStatusBarColor(getResources().getColor(R.color.white));
        showBackBtn(v -> leave());
        setTitle("考试结果");
        findViewById(R.id.tv_back).setOnClickListener(v -> leave());
        RecyclerView rvCards = findViewById(R.id.rv_cards);
        rvCards.setLayoutManager(new GridLayoutManager(this, 6));
        mAdapter.setFrom(AnserTestActivity.FROM_INFO);
        rvCards.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            UnitTestQues ques = mAdapter.getItem(position);
            if (ques == null) return;
            // Closing through setResult skips leave(), so no CODE_FINISH_TEST event is posted and
            // the calling screen stays open to receive "from" and "ques_id".
            Intent data = new Intent();
            data.putExtra("from", AnserTestActivity.FROM_INFO);
            data.putExtra("ques_id", ques.getId());
            setResult(RESULT_OK, data);
            finish();
        });
        // The extra may be missing, in which case showRecord returns without touching the views
        // and the request below fills them instead.
        showRecord((UnitTestRecord) getIntent().getSerializableExtra("record"));
        // If the extra is missing, 0 is sent as the id.
        recordRequest(getIntent().getIntExtra("record_id", 0));
    }

    /**
     * 交卷后的最新记录（含每题对错）
     */
    private void recordRequest(int recordId) {
        OkGo.<DataResult<UnitTestRecord>>post(Constant.UNIT_RECODE_BY_ID)
                .params("token", String.valueOf(PreferencesUtils.get("token", "")))
                .params("id", recordId)
                .execute(new DialogCallback<DataResult<UnitTestRecord>>(this) {
                    @Override
                    protected void onRequestSuccess(DataResult<UnitTestRecord> result) {
                        if (DataResultHelper.checkDataResultNotNull(result)) showRecord(result.getData());
                    }
                });
    }

    private void showRecord(UnitTestRecord record) {
        // A null record or detail list leaves the screen as it is, so a failed or empty response
        // does not clear what the intent extra already showed.
        if (record == null || record.getDetailList() == null) return;
        int right = 0;
        int error = 0;
        for (UnitTestQues ques : record.getDetailList()) {
            // Items whose isUse is not 1 count as neither right nor wrong but stay in total, so
            // they appear as unanswered. An item in use with a null question counts as wrong.
            if (ques.getIsUse() != 1) continue;
            if (ques.getQuestion() != null && ques.getQuestion().getRightFlg() == 1) right++;
            else error++;
        }
        // The score is right answers over all items, rounded. For example, 10 items with 7 right,
        // 2 wrong and 1 not in use give 70分 and 1 unanswered. An empty list scores 0 instead of
        // dividing by zero.
        int total = record.getDetailList().size();
        ((TextView) findViewById(R.id.tv_score)).setText((total == 0 ? 0 : Math.round(100f * right / total)) + "分");
        ((TextView) findViewById(R.id.tv_count)).setText("答对" + right + "题  答错" + error + "题  未答" + (total - right - error) + "题");
        mAdapter.setNewData(record.getDetailList());
    }

    private void leave() {
        // Listeners of CODE_FINISH_TEST are told first, and then this screen closes itself.
        EventBusHelper.post(new Event(Event.CODE_FINISH_TEST));
        finish();
    }

    @Override
    public void onBackPressed() {
        // The back key goes through leave(), so it behaves the same as the title back button and
        // tv_back.
        leave();
    }
}
