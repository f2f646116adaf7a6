/*
 * Shows the end-of-sequence summary for one course: right, wrong and unanswered counts, plus
 * buttons to review wrong questions, continue unanswered ones, restart or go home. onCreate reads
 * the course id and the caller flag from the intent. It then applies the saved font size to every
 * TextView under llContainer and fills the right and wrong counts either from intent strings or
 * from a server call. On every path it also asks the server for the unanswered count. Each button
 * except settings and home starts a POST request, and its success callback decides whether to open
 * another screen and finish this one. currRatio is shared by the stored preference, the size popup
 * and resizeFontSize, which always rescales relative to it.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.brasaro.yunhulu.business.model.DataResult;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.AnswerNum;
import com.brasaro.yunhulu.cloudgourd.bean.SequenceCard;
import com.brasaro.yunhulu.cloudgourd.helper.DataResultHelper;
import com.brasaro.yunhulu.cloudgourd.helper.pop.FontSizeSettingPop;
import com.brasaro.yunhulu.cloudgourd.network.callback.DialogCallback;
import com.brasaro.yunhulu.cloudgourd.network.callback.JsonCallback;
import com.brasaro.yunhulu.cloudgourd.utils.ActivityUtils;
import com.brasaro.yunhulu.framework.utils.DateUtils;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class AnserSeqCompleteActivity extends GourdBaseActivity {
    @BindView(R.id.tv_right_count)
    TextView tvRightCount;
    @BindView(R.id.tv_error_count)
    TextView tvErrorCount;
    @BindView(R.id.tv_un_answer_count)
    TextView tvUnAnswerCount;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;

    /**
     * Caller flag from the intent extra "from". The value 1, which is also the default, means the
     * right and wrong counts arrive as intent strings; any other value makes onCreate fetch them
     * with answerNumRequest.
     */
    private int from;
    /**
     * Course id from the intent, -1 when the extra is missing; it is sent with every request and
     * passed on to whichever screen is opened next.
     */
    private int courseId;

    /**
     * Created on first use in showFontSizePop and reused afterwards, so its range listener is
     * attached only once.
     */
    private FontSizeSettingPop sizeSettingPop;
    /** The ratio the texts are shown at now; the layout's own sizes are ratio 1.0. */
    private float currRatio = 1.0f;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sequence_complete);
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.white));

        courseId = getIntent().getIntExtra("course_id", -1);
        from = getIntent().getIntExtra("from", 1);
        // Maps a stored size of 16, 18 or 24 to ratio 1.0, 1.2 or 1.8; any other stored value
        // leaves the layout sizes untouched. currRatio is still 1.0 here, so a stored 18 turns a
        // 15sp layout text into 18sp and sets currRatio to 1.2. resizeFontSize also writes the
        // same preference value back.
        int fontSize = ((int) PreferencesUtils.get("pref_anser_font_size", 16));
        if (fontSize == 16) {
            resizeFontSize(1.0f);
        } else if (fontSize == 18) {
            resizeFontSize(1.2f);
        } else if (fontSize == 24) {
            resizeFontSize(1.8f);
        }
        getAllChildViews(llContainer);

        // With from == 1 the two strings are shown as given, so the caller is responsible for
        // their content.
        if (from == 1) {
            String rightNum = getIntent().getStringExtra("right_num");
            String errorNum = getIntent().getStringExtra("error_num");
            tvRightCount.setText(rightNum);
            tvErrorCount.setText(errorNum);
        } else {
            answerNumRequest();
        }

        // Runs on both branches, so the unanswered count is refreshed even when the other two
        // counts came from the intent.
        totalCountRequest();
    }

    /**
     * One handler serves all six buttons, and aib_back and atv_back_home do the same thing by
     * opening MainActivity.
     */
    @OnClick({R.id.aib_back, R.id.all_error, R.id.all_unanswer, R.id.all_restart, R.id.atv_back_home, R.id.atv_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.aib_back:
                //返回首页
                ActivityUtils.launchActivity(AnserSeqCompleteActivity.this, MainActivity.class, -1, true);
                break;
            case R.id.all_error:
                //错题列表
                answerCardReqPre();
                break;
            case R.id.all_restart:
                //重新练习
                finishSeq();
                break;
            case R.id.all_unanswer:
                //未做题
                unAnserRequest();
                break;
            case R.id.atv_back_home:
                //返回首页
                ActivityUtils.launchActivity(AnserSeqCompleteActivity.this, MainActivity.class, -1, true);
                break;
            case R.id.atv_setting:
                //设置
                showFontSizePop();
                break;
        }
    }

    /**
     * Requests the first page of wrong questions only to learn whether any exist. A
     * getTotalRecord() above zero opens AnserErrorActivity for the same course and finishes this
     * screen; zero shows a toast. Only the total count is read, so the rows value does not affect
     * the outcome.
     */
    private void answerCardReqPre() {
        String token = String.valueOf(PreferencesUtils.get("token", ""));
        OkGo.<DataResult<SequenceCard>>post("https://learn.example/gkl/error/question/list")
                .params("token", token)
                .params("know_type_id", 1)
                .params("course_id", courseId)
                .params("page", 1)
                .params("rows", 60)
                .params("question_type_id", 1)
                .execute(new JsonCallback<DataResult<SequenceCard>>() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    protected void onRequestSuccess(DataResult<SequenceCard> dataResult) {
                        if (DataResultHelper.checkDataResultNotNull(dataResult)) {
                            if (dataResult.getData().getTotalRecord() > 0) {
                                ActivityUtils.launchActivity(AnserSeqCompleteActivity.this, AnserErrorActivity.class, true, "course_id", courseId);
                                AnserSeqCompleteActivity.this.finish();
                            } else {
                                showToast("暂无错题");
                            }
                        } else {
                            // A null result or null data lands here, and the toast shows whatever
                            // getErrorMsg builds from the result and the default text.
                            showToast(getErrorMsg("暂无错题", dataResult));
                        }
                    }

                    @Override
                    protected void onRequestError(DataResult<SequenceCard> dataResult) {
                        super.onRequestError(dataResult);
                        showToast(R.string.request_error);
                    }
                });
    }

    /**
     * Popup values 0, 50 and 100 map to ratios 1.0, 1.2 and 1.8, the same three steps onCreate
     * reads from the preference; any other value changes nothing.
     */
    private void showFontSizePop() {
        if (sizeSettingPop == null) {
            sizeSettingPop = new FontSizeSettingPop(this);
            sizeSettingPop.setOnRangeChangeListener(value -> {
                if (value == 0) {
                    resizeFontSize(1.0f);
                } else if (value == 50) {
                    resizeFontSize(1.2f);
                } else if (value == 100) {
                    resizeFontSize(1.8f);
                }
            });
        }

        sizeSettingPop.showPop();
    }

    /**
     * Saves the ratio as a font-size preference and rescales every TextView under llContainer from
     * its layout size. The ratio must be exactly 1.0f, 1.2f or 1.8f for the preference to be
     * written, since the checks use float equality.
     */
    private void resizeFontSize(float ratio) {
        if (ratio == 1.0f) {
            PreferencesUtils.put("pref_anser_font_size", 16);
        } else if (ratio == 1.2f) {
            PreferencesUtils.put("pref_anser_font_size", 18);
        } else if (ratio == 1.8f) {
            PreferencesUtils.put("pref_anser_font_size", 24);
        }

        // getAllChildViews collects only TextView instances, which is what lets the cast below
        // succeed for every element.
        List<View> childViews = getAllChildViews(llContainer);
        for (int i = 0; i < childViews.size(); i++) {
            TextView textView = (TextView) childViews.get(i);
            float textSize = textView.getTextSize();
            // Example: at scaled density 2.0, a 36px text shown at ratio 1.2 is 36 / 2 / 1.2 = 15 in
            // the layout, and with ratio 1.8 the new size is 27. setTextSize(float) reads this value
            // in scaled-pixel units.
            final float scale = getResources().getDisplayMetrics().scaledDensity;
            float dpSize = textSize / scale / currRatio;//原始dp大小
            float targetSize = dpSize * ratio;//目标dp大小
            textView.setTextSize(targetSize);
        }
        // Recording the new ratio lets the next call divide it back out. Without it, scaling would
        // compound, for example 1.2 applied twice would give 1.44 times the layout size.
        currRatio = ratio;
    }

    /**
     * Walks the tree depth-first and collects every TextView below the given view, each parent
     * before its descendants, excluding the view itself. It still recurses into TextView children,
     * which return an empty list because they are not ViewGroups. TextView subclasses such as
     * buttons are included as well.
     */
    private List<View> getAllChildViews(View view) {
        List<View> allChildren = new ArrayList<>();
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);
                if (child instanceof TextView) {
                    allChildren.add(child);
                }
                allChildren.addAll(getAllChildViews(child));
            }
        }
        return allChildren;
    }

    //统计未做题目数量
    private void totalCountRequest() {
        String token = String.valueOf(PreferencesUtils.get("token", ""));
        // Only the total is read, so a one-row page is enough. curr_date carries the current time
        // in yyyy-MM-dd HH:mm:ss form. On success the unanswered label shows getTotalRecord(); a
        // null result leaves the label unchanged.
        OkGo.<DataResult<SequenceCard>>post("https://learn.example/gkl/question/notAnswerList")
                .params("token", token)
                .params("know_type_id", 1)
                .params("course_id", courseId)
                .params("page", 1)
                .params("rows", 1)
                .params("curr_date", DateUtils.getCurrentDateByFormat("yyyy-MM-dd HH:mm:ss"))
                .execute(new DialogCallback<DataResult<SequenceCard>>(this) {
                    @SuppressLint("SetTextI18n")
                    @Override
                    protected void onRequestSuccess(DataResult<SequenceCard> dataResult) {
                        if (DataResultHelper.checkDataResultNotNull(dataResult)) {
                            SequenceCard sequenceCard = dataResult.getData();
                            tvUnAnswerCount.setText(String.valueOf(sequenceCard.getTotalRecord()));
                        }
                    }

                    @Override
                    protected void onRequestError(DataResult<SequenceCard> dataResult) {
                        super.onRequestError(dataResult);
                        showToast(R.string.request_error);
                    }
                });
    }

    //重新做题
    private void finishSeq() {
        String token = String.valueOf(PreferencesUtils.get("token", ""));
        // Ends the current run for this course. Only a result that checkDataResultSucceed accepts
        // leads to launchSeq, which opens AnserSeqActivity for the same course and finishes this
        // screen; any other result shows a toast.
        OkGo.<DataResult>post("https://learn.example/gkl/question/endQuestion")
                .params("token", token)
                .params("know_type_id", 1)
                .params("course_id", courseId)
                .execute(new DialogCallback<DataResult>(this) {
                    @Override
                    protected void onRequestSuccess(DataResult dataResult) {
                        if (DataResultHelper.checkDataResultSucceed(dataResult)) {
                            launchSeq();
                        } else {
                            showToast(getErrorMsg("重新练习失败", dataResult));
                        }
                    }

                    @Override
                    protected void onRequestError(DataResult dataResult) {
                        super.onRequestError(dataResult);
                        showToast(R.string.request_error);
                    }
                });
    }

    private void launchSeq() {
        ActivityUtils.launchActivity(AnserSeqCompleteActivity.this, AnserSeqActivity.class, true, "course_id", courseId);
        finish();
    }

    //未做题
    private void unAnserRequest() {
        String token = String.valueOf(PreferencesUtils.get("token", ""));
        // Same query as totalCountRequest, but here it decides navigation. A positive total opens
        // AnserSeqUnAnserActivity, while zero or a null result shows a toast. A request error also
        // opens that screen, so navigation does not wait for a known count.
        OkGo.<DataResult<SequenceCard>>post("https://learn.example/gkl/question/notAnswerList")
                .params("token", token)
                .params("course_id", courseId)
                .params("curr_date", DateUtils.getCurrentDateByFormat("yyyy-MM-dd HH:mm:ss"))
                .params("know_type_id", 1)
                .params("page", 1)
                .params("rows", 1)
                .execute(new DialogCallback<DataResult<SequenceCard>>(this) {
                    @Override
                    protected void onRequestSuccess(DataResult<SequenceCard> dataResult) {
                        if (DataResultHelper.checkDataResultNotNull(dataResult)) {
                            SequenceCard sequenceCard = dataResult.getData();
                            int countNoAnswer = sequenceCard.getTotalRecord();
                            if (countNoAnswer > 0) {
                                launchUnAnserSeq();
                            } else {
                                //已做完所有题目
                                showToast("暂无未做题");
                            }
                        } else {
                            showToast("暂无未做题");
                        }
                    }

                    @Override
                    protected void onRequestError(DataResult<SequenceCard> dataResult) {
                        super.onRequestError(dataResult);
                        launchUnAnserSeq();
                    }
                });
    }

    private void launchUnAnserSeq() {
        ActivityUtils.launchActivity(AnserSeqCompleteActivity.this, AnserSeqUnAnserActivity.class, true, "course_id", courseId);
        finish();
    }

    //正确答题数量和错误答题数量
    private void answerNumRequest() {
        String token = String.valueOf(PreferencesUtils.get("token", ""));
        // Used only when the screen was not handed the counts. Both labels change together, and
        // only when the result carries data.
        OkGo.<DataResult<AnswerNum>>post("https://learn.example/gkl/question/answerNum")
                .params("token", token)
                .params("know_type_id", 1)
                .params("course_id", courseId)
                .execute(new JsonCallback<DataResult<AnswerNum>>() {
                    @Override
                    protected void onRequestSuccess(DataResult<AnswerNum> dataResult) {
                        if (dataResult.getData() != null) {
                            AnswerNum answerNum = dataResult.getData();
                            tvRightCount.setText(String.valueOf(answerNum.getRIGHT_NUM()));
                            tvErrorCount.setText(String.valueOf(answerNum.getERROR_NUM()));
                        }
                    }
                });
    }
}
