/*
 * Runs a timed unit test on one screen: it loads the test record, fetches the current question,
 * and builds one page per question inside a ViewFlipper that the user swipes through. flipQuesList
 * and the flipper's children stay index-aligned and sorted by sort number, and currQues marks the
 * page on screen. Every request after the first needs the loaded record's id, so the record
 * request must finish before the others start. Answers are posted one question at a time, and the
 * hand-in dialog ends the test through a status update. After the completion page returns, the
 * same pages are reused in read-only analysis mode, and progress is written to preferences when
 * the activity is destroyed.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.listener.OnTextWatcher;
import com.brasaro.yunhulu.business.model.DataResult;
import com.brasaro.yunhulu.business.utils.PopupWindowUtils;
import com.brasaro.yunhulu.business.utils.ViewUtils;
import com.brasaro.yunhulu.business.widget.alpha.AlphaTextView;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.AnserTestCardAdapter;
import com.brasaro.yunhulu.cloudgourd.adapter.AnserTestOpAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.Answer;
import com.brasaro.yunhulu.cloudgourd.bean.QuesImg;
import com.brasaro.yunhulu.cloudgourd.bean.Question;
import com.brasaro.yunhulu.cloudgourd.bean.TestAnswerResult;
import com.brasaro.yunhulu.cloudgourd.bean.UnitTestQues;
import com.brasaro.yunhulu.cloudgourd.bean.UnitTestRecord;
import com.brasaro.yunhulu.cloudgourd.bean.UnitTestRecordData;
import com.brasaro.yunhulu.cloudgourd.entity.LastTest;
import com.brasaro.yunhulu.cloudgourd.event.Event;
import com.brasaro.yunhulu.cloudgourd.event.EventBusHelper;
import com.brasaro.yunhulu.cloudgourd.helper.DataResultHelper;
import com.brasaro.yunhulu.cloudgourd.helper.GestureDecHelper;
import com.brasaro.yunhulu.cloudgourd.helper.pop.AnserGuidePop;
import com.brasaro.yunhulu.cloudgourd.helper.pop.BasePopHelper;
import com.brasaro.yunhulu.cloudgourd.helper.pop.FontSizeSettingPop;
import com.brasaro.yunhulu.cloudgourd.network.callback.DialogCallback;
import com.brasaro.yunhulu.cloudgourd.network.callback.JsonCallback;
import com.brasaro.yunhulu.cloudgourd.utils.ActivityUtils;
import com.brasaro.yunhulu.cloudgourd.widget.RoundBgSpan;
import com.brasaro.yunhulu.cloudgourd.widget.image_watcher.ImageWatcher;
import com.brasaro.yunhulu.cloudgourd.widget.image_watcher.ImgWatcherLoader;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import in.xiandan.countdowntimer.CountDownTimerSupport;
import in.xiandan.countdowntimer.OnCountDownTimerListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The screen works in one of three modes, read from the "from" intent extra: answering, analysis,
 * or resuming an earlier attempt. The mode changes how each page is filled and what the dialogs
 * offer.
 */
public class AnserTestActivity extends GourdBaseActivity {
    /**
     * Used twice: as the handler message code that shows the guide, and as the request code for
     * the completion activity whose result onActivityResult handles.
     */
    private static final int REQ_COMPLETE = 0;
    @BindView(R.id.tv_progress)
    TextView tvBottomProgress;//底部进度
    @BindView(R.id.tv_progress_indi)
    TextView tvProgressIndi;//已答/未答
    @BindView(R.id.vf_container)
    ViewFlipper flipper;
    @BindView(R.id.atv_finish)
    AlphaTextView atvFinish;
    @BindView(R.id.tv_count_down)
    TextView tvCountDown;
    @BindView(R.id.ll_right_error) LinearLayout llRightError;
    @BindView(R.id.tv_right_count) TextView tvRightCount;
    @BindView(R.id.tv_error_count) TextView tvErrorCount;

    /**
     * Created in init before any request is sent, because updateRightErrorCount and getRecordById
     * call it without a null check.
     */
    private SequenceCardPop cardPop;
    private Animation leftInAnim, rightInAnim;
    private Animation leftOutAnim, rightOutAnim;
    private GestureDetector gestureDetector;
    /**
     * The question whose page is shown. Its position in flipQuesList is the base for swiping,
     * preloading and the progress text.
     */
    private UnitTestQues currQues;
    private int testId;
    private UnitTestRecord record;
    private FontSizeSettingPop sizeSettingPop;
    /**
     * Set only when the first question arrives. Each submission sends the whole seconds elapsed
     * since that moment.
     */
    private long startTime;
    /**
     * Scratch selection shared by all pages. Whichever page was set up last overwrites it, which
     * is why submitAnswer works on a local copy.
     */
    private String answerIds;
    private FinishPop finishPop;
    private CountDownTimerSupport timer;
    private int courseId = -1;
    /**
     * While this is 1, setData replaces the card list. Any other value makes it append instead.
     */
    private int cardPageNo = 1;
    /**
     * Size of the record's detail list. It is the denominator in the "n/total" progress text.
     */
    private int totalNum;
    /**
     * Entry i here belongs to flipper child i. Every insertion adds the view at the entry's sorted
     * index so the two lists keep the same order.
     */
    private List<UnitTestQues> flipQuesList = new ArrayList<>();
    /**
     * Only REQ_COMPLETE is handled, and it opens the first-use guide popup.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == REQ_COMPLETE) {
                showGuidePop();
            }
        }
    };

    @BindView(R.id.iv_img_watcher)
    ImageWatcher ivImgWatcher;

    @BindView(R.id.ll_root)
    LinearLayout llRoot;

    private void showGuidePop() {
        new AnserGuidePop(this).showPop();
    }

    /**
     * 测试模式
     */
    public static final int FROM_TEST = 0;

    /**
     * 解析模式
     */
    public static final int FROM_INFO = 1;

    /**
     * 恢复现场模式
     */
    public static final int FROM_TEST_RECOVERY = 2;

    /**
     * Starts from the intent and switches to the completion page's result in onActivityResult.
     * Page setup, dialogs and the card adapter all read it.
     */
    private int from;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seq_test);
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.white));
        init();
    }

    /**
     * Registers for events, wires the image viewer and swipe detector, reads the intent extras,
     * then starts the record request that drives every later load.
     */
    private void init() {
        EventBusHelper.register(this);
        // The guide shows only while the stored flag is still 0. The 300 ms post followed by a 300
        // ms delayed message opens it about 600 ms after layout.
        int isShow = (int) PreferencesUtils.get("pref_anser_guide", 0);
        if (isShow == 0) {
            llRoot.postDelayed(() -> handler.sendEmptyMessageDelayed(REQ_COMPLETE, 300), 300);
        }

        ivImgWatcher.setLoader(new ImgWatcherLoader());
        // The status bar turns dark while a full-screen image is showing and returns to white when
        // the image is hidden.
        ivImgWatcher.setOnStateChangedListener(new ImageWatcher.OnStateChangedListener() {
            @Override
            public void onStateChangeUpdate(ImageWatcher i, ImageView v, int position, Uri uri, float scale, int state) {

            }

            @Override
            public void onStateChanged(ImageWatcher i, int position, Uri uri, int state) {
                if (state == ImageWatcher.STATE_ENTER_DISPLAYING) {//进入显示
                    setStatusBarColor(ContextCompat.getColor(AnserTestActivity.this, R.color.custom_text_today));
                } else if (state == ImageWatcher.STATE_EXIT_HIDING) {//退出隐藏
                    setStatusBarColor(ContextCompat.getColor(AnserTestActivity.this, R.color.white));
                }
            }
        });

        // A missing test id falls back to 0. A missing course id keeps the -1 default, and a
        // missing mode means answering.
        testId = getIntent().getIntExtra("test_id", 0);
        courseId = getIntent().getIntExtra("course_id", courseId);
        from = getIntent().getIntExtra("from", FROM_TEST);
        leftInAnim = AnimationUtils.loadAnimation(this, R.anim.anim_left_in);
        leftOutAnim = AnimationUtils.loadAnimation(this, R.anim.anim_left_out);
        rightInAnim = AnimationUtils.loadAnimation(this, R.anim.anim_right_in);
        rightOutAnim = AnimationUtils.loadAnimation(this, R.anim.anim_right_out);

        gestureDetector = new GestureDetector(this, new GestureDecHelper() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                                   float velocityY) {
                if (e1 == null || e2 == null) return false;
                // A horizontal drag of more than 200 px decides the direction. For example, a drag
                // from x 500 to x 250 is 250 px leftward, which moves forward, and the reverse
                // drag moves back. Shorter or vertical drags are left alone.
                if (e1.getX() - e2.getX() > 200) {
                    ffling(true);
                    return true;
                } else if (e2.getX() - e1.getX() > 200) {
                    ffling(false);
                    return true;
                }
                return false;
            }
        });
        // Must exist before the first response arrives, since updateRightErrorCount writes into it
        // unguarded.
        cardPop = new SequenceCardPop(this);
        unitTestRecord();
    }

    /**
     * Fetches the record for testId. In resume mode the placeholder pages are built first, so the
     * question from nextQues replaces an existing entry instead of being appended.
     */
    private void unitTestRecord() {
        String token = String.valueOf(PreferencesUtils.get("token", ""));
        PostRequest request = OkGo.post("https://app.example/gkl/test/record/info")
                .params("token", token)
                .params("test_id", testId);
        request.execute(new DialogCallback<DataResult<UnitTestRecordData>>(this) {
            @Override
            protected void onRequestSuccess(DataResult<UnitTestRecordData> response) {
                if (DataResultHelper.checkDataResultNotNull(response)) {
                    record = response.getData().getDetail();
                    if (from == FROM_TEST_RECOVERY) {
                        recoverLastRecord();
                    }
                    nextQues();
                }
            }
        });
    }

    /**
     * Copies the saved detail list, numbers each entry by its position, and adds one blank page
     * per entry so child count matches list size. These pages get listeners and content only when
     * setUpFlipChildView runs on them later.
     */
    private void recoverLastRecord() {
        if (record != null && record.getDetailList() != null) {
            flipQuesList = new ArrayList<>(record.getDetailList());
            if (!flipQuesList.isEmpty()) {
                for (int i = 0; i < flipQuesList.size(); i++) {
                    flipQuesList.get(i).setSortNum(i);
                    flipper.addView(createFlipChildView(), i);
                }
            }
        }
    }

    /**
     * Sends testId as the id and receives the starting question. On success it adds that page,
     * preloads both neighbours, starts the countdown, and refreshes the record and the counts.
     */
    private void nextQues() {
        String token = String.valueOf(PreferencesUtils.get("token", ""));
        PostRequest request = OkGo.post("https://app.example/gkl/test/record/next")
                .params("token", token)
                .params("id", testId)
                .params("record_id", record.getId());
        request.execute(new DialogCallback<DataResult<UnitTestQues>>(this) {
            @Override
            protected void onRequestSuccess(DataResult<UnitTestQues> response) {
                if (DataResultHelper.checkDataResultNotNull(response)) {
                    currQues = response.getData();
                    addQuesToFlip(currQues);
                    preloadQues(true);
                    preloadQues(false);
                    // The remaining time in seconds is converted to milliseconds. For example,
                    // 1800 total and 600 used gives 1,200,000 ms, or 20:00.
                    timeCountDown((record.getTotalTime() - record.getUseTime())
                            * 1000);
                    startTime = System.currentTimeMillis();
                    getRecordById();
                    updateRightErrorCount();

                    // Depends on the placeholders from recoverLastRecord. If the list were empty,
                    // get(0) would throw.
                    if (from == FROM_TEST_RECOVERY) {//恢复现场  打开第一道未答的题
                        int unAnserIndex = getUnAnserIndex();
                        UnitTestQues unitTestQues = flipQuesList.get(unAnserIndex);
                        quesInfoById(unitTestQues.getId());
                    }
                }
            }
        });
    }

    /**
     * Returns the first entry with isUse 0, or 0 when every entry is answered. For example, isUse
     * values 1,1,0 give 2.
     */
    private int getUnAnserIndex() {
        for (int i = 0; i < flipQuesList.size(); i++) {
            UnitTestQues unitTestQues = flipQuesList.get(i);
            if (unitTestQues.getIsUse() == 0) {//未答
                return i;
            }
        }
        return 0;
    }

    /**
     * Ticks once per second. When the time runs out, the completion page is launched without
     * asking.
     */
    private void timeCountDown(long millisUntilFinished) {
        timer = new CountDownTimerSupport(millisUntilFinished, 1000L);
        timer.setOnCountDownTimerListener(new OnCountDownTimerListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                //设置倒计时时间
                int minutes = (int) Math.floor(millisUntilFinished / (1000 * 60));
                int seconds = (int) ((millisUntilFinished % (1000 * 60)) / 1000);
                String minute = minutes < 10 ? "0" + minutes : minutes + "";
                String second = seconds < 10 ? "0" + seconds : seconds + "";

                tvCountDown.setText("倒计时 " + minute + ":" + second);
            }

            @Override
            public void onFinish() {
                tvCountDown.setText("时间到");
                launchComplete();
            }

            @Override
            public void onCancel() {
            }
        });
        timer.start();
    }

    @Override
    protected void onResume() {
        // Together with onPause, this means the countdown only spends time while the screen is in
        // the foreground.
        super.onResume();
        if (timer != null) {
            timer.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (timer != null) {
            timer.pause();
        }
    }

    /**
     * A question not yet in the list takes its position in the record's detail list as its sort
     * number, is appended, and the list is re-sorted. Its view is then inserted at the new index.
     * For example, with sort numbers 0 and 2 already present, a question at position 1 is inserted
     * as child 1. A question already present is replaced in resume mode or has its options
     * refreshed in analysis mode. Answering mode leaves it unchanged.
     */
    private void addQuesToFlip(UnitTestQues quesInfo) {
        int flipIndex = getFlipIndex(quesInfo);
        if (flipIndex == -1) {
            int sortNumInCard = getSortNumInCard(quesInfo);
            if (sortNumInCard != -1) {
                quesInfo.setSortNum(sortNumInCard);
            }
            flipQuesList.add(quesInfo);
            Collections.sort(flipQuesList, (q1, q2) -> (q1.getSortNum() - q2.getSortNum()));
            addFlipView(quesInfo, getFlipIndex(quesInfo));
        } else {
            if (from == FROM_TEST_RECOVERY) {
                // Swaps the placeholder or stale entry for the fetched one in place, so index
                // alignment with the flipper is kept.
                flipQuesList.remove(flipIndex);
                flipQuesList.add(flipIndex, quesInfo);
                int index = getFlipIndex(quesInfo);
                setUpFlipChildView(quesInfo, flipper.getChildAt(index));
            } else if (from == FROM_INFO) {
                // Only the option list is copied onto the stored entry, so answer flags set
                // locally on that entry stay as they are.
                UnitTestQues unitTestQues = flipQuesList.get(flipIndex);
                unitTestQues.getQuestion().setAnswersList(quesInfo.getQuestion().getAnswersList());
                setUpFlipChildView(unitTestQues, flipper.getChildAt(flipIndex));
            }
        }
    }

    private void addFlipView(UnitTestQues quesInfo, int index) {
        View view = createFlipChildView();
        setUpFlipChildView(quesInfo, view);
        flipper.addView(view, index);
    }

    /**
     * Matches by id, not by reference, and returns -1 when nothing matches or either side is null.
     */
    private int getFlipIndex(UnitTestQues quesInfo) {
        for (int i = 0; i < flipQuesList.size(); i++) {
            UnitTestQues questionInfo = flipQuesList.get(i);
            if (quesInfo != null && questionInfo != null && quesInfo.getId() == questionInfo.getId())
                return i;
        }
        return -1;
    }

    /**
     * Position of the question in the record's detail list, or -1 when it is not there. In that
     * case the sort number sent by the server is kept.
     */
    private int getSortNumInCard(UnitTestQues quesInfo) {
        if (record != null && record.getDetailList() != null) {
            for (int i = 0; i < record.getDetailList().size(); i++) {
                if (quesInfo.getId() == record.getDetailList().get(i).getId()) {
                    return i;
                }
            }
        }
        return -1;
    }

    private void updateCurrAndProgress() {
        if (cardPop != null) {
            cardPop.updateCardCurr();
            cardPop.updateCardProgress();
        }
    }

    /**
     * Asks for the neighbour after or before currQues, passing currQues's id. There is no loading
     * dialog. The result goes through addQuesToFlip, so a neighbour that is already loaded does
     * not get a second page.
     */
    private void preloadQues(boolean isNext) {
        String token = String.valueOf(PreferencesUtils.get("token", ""));
        PostRequest request = OkGo.post("https://app.example/gkl/test/record/" + (isNext ? "next" : "previous"))
                .params("token", token)
                .params("id", currQues.getId())
                .params("record_id", record.getId());
        request.execute(new JsonCallback<DataResult<UnitTestQues>>() {
            @Override
            protected void onRequestSuccess(DataResult<UnitTestQues> response) {
                if (DataResultHelper.checkDataResultNotNull(response))
                    addQuesToFlip(response.getData());
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setUpFlipChildView(UnitTestQues unitQues, View container) {
        // The page returns true so it receives the whole gesture. The scroll view returns false so
        // it still scrolls while the detector watches the same events.
        container.setOnTouchListener((v, event) -> {
            gestureDetector.onTouchEvent(event);
            return true;
        });
        NestedScrollView scrollView = container.findViewById(R.id.nsv_container);
        scrollView.setOnTouchListener((v, event) -> {
            gestureDetector.onTouchEvent(event);
            return false;
        });

        Question question = unitQues.getQuestion();
        // A recovery placeholder has no question yet; its preload fills the page when it arrives.
        if (question == null) return;

        TextView tvQues = container.findViewById(R.id.tv_ques);
        EditText etAnswer = container.findViewById(R.id.et_answer);
        RecyclerView rvOptions = container.findViewById(R.id.rv_answers);
        LinearLayout llAnalysis = container.findViewById(R.id.ll_analysis);
        TextView tvRightAnalysis = container.findViewById(R.id.tv_right_analysis);
        TextView tvRightOption = container.findViewById(R.id.tv_right_option);
        AlphaTextView atvConfirm = container.findViewById(R.id.atv_confirm);
        ImageView ivImg = container.findViewById(R.id.iv_img);

        // Each setup creates a fresh option adapter that carries the question and the current
        // mode.
        rvOptions.setLayoutManager(new LinearLayoutManager(this));
        AnserTestOpAdapter anserTestOpAdapter = new AnserTestOpAdapter();
        anserTestOpAdapter.setQues(question);
        anserTestOpAdapter.setMode(from);//模式标识
        rvOptions.setAdapter(anserTestOpAdapter);

        //字体大小设置
        int anserFontSize = (int) PreferencesUtils.get("pref_anser_font_size", 16);
        resetFontSize(anserFontSize, tvQues, etAnswer, tvRightOption, tvRightAnalysis, atvConfirm, rvOptions);

        // Info mode only shows answers, so its stored text never brings the button back.
        etAnswer.addTextChangedListener(new OnTextWatcher() {
            @Override
            protected void onTextChange(CharSequence s, int start, int before, int count) {
                atvConfirm.setVisibility(s.length() > 0 && from != FROM_INFO ? View.VISIBLE : View.GONE);
            }
        });

        //交互样式
        if (from == FROM_TEST) {//测试模式
            answerIds = "";
            etAnswer.setText("");
            etAnswer.setEnabled(true);
        } else if (from == FROM_INFO) {//解析模式
            if (isQA(question)) {
                etAnswer.setText(TextUtils.isEmpty(question.getAnswerContent()) ? "-" : question.getAnswerContent());
                etAnswer.setEnabled(false);
            } else {
                answerIds = question.getAnswerIds();
            }
            question.setAnswerIds(answerIds);
            question.setErrorRightFlg(1);//默认当前是答对了的  显示正确答案
            atvConfirm.setVisibility(View.GONE);
            showAnysis(question, llAnalysis, tvRightAnalysis, tvRightOption);
        } else {//FROM_TEST_RECOVERY  恢复现场模式
            answerIds = unitQues.getAnswerIds();//上次已选答案
            etAnswer.setText("");
            etAnswer.setEnabled(unitQues.getIsUse() == 0);
        }

        // Submits whatever is currently checked or typed on this page.
        atvConfirm.setOnClickListener(v -> submitAnswer(unitQues, anserTestOpAdapter, etAnswer, atvConfirm, llAnalysis, tvRightAnalysis, tvRightOption));

        tvQues.setText(getQuesDescContainsTag(question));

        // The extend content is parsed for an image path, which is joined to the image base URL.
        // Tapping the thumbnail opens the viewer on that single image at index 0.
        if (!TextUtils.isEmpty(question.getExtendContent())) {
            QuesImg quesImg = DataResultHelper.convertQuesImg(question.getExtendContent());
            if (quesImg != null) {
                ivImg.setVisibility(View.VISIBLE);
                Glide.with(AnserTestActivity.this)
                        .load(Constant.IMAGE_URL + quesImg.getImage())
                        .into(ivImg);

                List<Uri> uriList = new ArrayList<>();
                uriList.add(Uri.parse(Constant.IMAGE_URL + quesImg.getImage()));
                SparseArray<ImageView> imglist = new SparseArray<>();
                imglist.put(0, ivImg);
                ivImg.setOnClickListener(v -> ivImgWatcher.show(ivImg, imglist, uriList));
            }
        }

        // For text-answer questions, the text set here replaces whatever the mode branch above
        // wrote into the field.
        if (isQA(question)) {
            etAnswer.setVisibility(View.VISIBLE);
            rvOptions.setVisibility(View.GONE);
            etAnswer.setText(question.getAnswerContent());
        } else {
            etAnswer.setVisibility(View.GONE);
            rvOptions.setVisibility(View.VISIBLE);

            List<Answer> answerList = question.getAnswersList();
            if (answerList != null && !answerList.isEmpty()) {
                if (!isQA(question)) {
                    // Joins every option id, not only the chosen ones. For example, ids 11, 12 and
                    // 13 become "11,12,13" once the trailing comma is removed. This value is sent
                    // as question_answer_ids on submit.
                    StringBuilder oriAnswerIds = new StringBuilder();
                    for (int i = 0; i < answerList.size(); i++) {
                        oriAnswerIds.append(answerList.get(i).getId()).append(",");
                    }
                    if (oriAnswerIds.toString().contains(",")) {
                        oriAnswerIds.deleteCharAt(oriAnswerIds.lastIndexOf(","));
                    }
                    question.setOriAnswerIds(oriAnswerIds.toString());
                }

                // In resume mode the selection comes from the saved entry. In the other modes it
                // comes from the question itself.
                if (from == FROM_TEST_RECOVERY) {
                    anserTestOpAdapter.setAnswerIds(unitQues.getAnswerIds());
                } else {
                    anserTestOpAdapter.setAnswerIds(question.getAnswerIds());
                }
                anserTestOpAdapter.setNewData(answerList);
                // Clicks change nothing in analysis mode. A single-choice or true/false question
                // checks only the tapped option and submits at once. A multiple-choice question
                // toggles the tapped option and shows the confirm button.
                anserTestOpAdapter.setOnItemClickListener((adapter, view, position) -> {
                    if (from == FROM_INFO) {//解析模式 不能作答
                        if (!TextUtils.isEmpty(question.getAnswerIds())) {
                            return;
                        } else {
                            if (question.getErrorAnswerFlg() == 1) {
                            }
                        }
                    } else {//测试模式 或 恢复模式
                        Answer answer = anserTestOpAdapter.getItem(position);
                        if (answer == null) return;
                        if (singleChoice(question)) {
                            anserTestOpAdapter.setAnswerIds("");
                            for (int i = 0; i < anserTestOpAdapter.getData().size(); i++) {
                                anserTestOpAdapter.getItem(i).setChecked(i == position);
                            }
                            atvConfirm.setVisibility(View.GONE);
                        } else {
                            answer.setChecked(!answer.isChecked());
                            atvConfirm.setVisibility(View.VISIBLE);
                        }

                        anserTestOpAdapter.notifyDataSetChanged();

                        if (singleChoice(question)) {
                            //确认答案
                            submitAnswer(unitQues, anserTestOpAdapter, etAnswer, atvConfirm, llAnalysis, tvRightAnalysis, tvRightOption);
                        }
                    }
                });
                rvOptions.setAdapter(anserTestOpAdapter);
            }
        }
    }

    /**
     * The back arrow and the hand-in button both go through finishTest. Only the boolean differs,
     * and it changes which dialog texts and actions are offered.
     */
    @OnClick({R.id.ll_progress, R.id.atv_setting, R.id.atv_finish, R.id.aib_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_progress://答题进度
                showCardPop();
                break;
            case R.id.atv_setting://字体大小
                showFontSizePop();
                break;
            case R.id.atv_finish://交卷
                finishTest(false);
                break;
            case R.id.aib_back://返回
                finishTest(true);
                break;
        }
    }

    /**
     * While answering or resuming, leaving needs confirmation. In analysis mode the screen simply
     * closes.
     */
    private void finishTest(boolean isBack) {
        if (from == FROM_TEST || from == FROM_TEST_RECOVERY) {//答题或者恢复现场阶段  询问
            showFinishPop(isBack);
        } else {
            finish();
        }
    }

    /**
     * 展示解析
     */
    private void showAnysis(Question question, LinearLayout llAnalysis, TextView tvRightAnalysis, TextView tvRightOption) {
        llAnalysis.setVisibility(View.VISIBLE);

        //right analysis
        tvRightAnalysis.setText(TextUtils.isEmpty(question.getAnswerAnalysis()) ? "-" : question.getAnswerAnalysis());
        List<Answer> answerList = question.getAnswersList();
        StringBuilder rightOptions = new StringBuilder("标准答案：");
        if (answerList != null) {
            for (Answer answer : answerList) {
                if (answer.getRightFlg() == 1) {
                    rightOptions.append(answer.getCode()).append("、");
                }
            }
        }
        if (rightOptions.toString().contains("、")) {
            rightOptions.deleteCharAt(rightOptions.lastIndexOf("、"));
        }
        tvRightOption.setText(rightOptions.toString());
    }

    /**
     * True/false questions count as single choice, so they also submit on the first tap.
     */
    private boolean singleChoice(Question question) {
        return question.getTypeId() == Constant.QUES_TYPE_SINGLE || question.getTypeId() == Constant.QUES_TYPE_JUDGE;
    }

    /**
     * Builds a rounded tag from the type description with "题" removed, padded with one space on
     * each side. The span covers typeDesc.length() + 2 characters, which is exactly the padded
     * tag. For example, a 3-character description with one "题" gives a 2-character tag and a span
     * from 0 to 4. Two spaces and the stem, or "-", follow.
     */
    private SpannableStringBuilder getQuesDescContainsTag(Question question) {
        SpannableStringBuilder spanQuesDesc = new SpannableStringBuilder();
        String typeDesc = question.getTypeDescription().replace("题", "");
        spanQuesDesc.append(" ").append(typeDesc).append(" ");
        spanQuesDesc.setSpan(new RoundBgSpan(ContextCompat.getColor(this, R.color.main_color),
                        ContextCompat.getColor(this, R.color.white), ViewUtils.dp2px(this, 5)),
                0, typeDesc.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanQuesDesc.append("  ").append(TextUtils.isEmpty(question.getStem()) ? "-" : question.getStem());
        return spanQuesDesc;
    }

    private boolean isQA(Question question) {
        return question.getTypeId() == Constant.QUES_TYPE_QA;
    }

    /**
     * Joins the ids of the checked options, then checks the input before anything is sent. A
     * choice question needs at least one checked option, and a text question needs non-empty text.
     * An empty input shows a toast and sends no request.
     */
    public void submitAnswer(UnitTestQues unitTestQues, AnserTestOpAdapter anserTestOpAdapter, EditText etAnswer,
                             AlphaTextView atvConfirm, LinearLayout llAnalysis, TextView tvRightAnalysis,
                             TextView tvRightOption) {

        String token = String.valueOf(PreferencesUtils.get("token", ""));
        Question question = unitTestQues.getQuestion();

        StringBuilder stringBuilder = new StringBuilder();
        for (Answer option : anserTestOpAdapter.getData()) {
            if (option.isChecked()) {
                stringBuilder.append(option.getId()).append(",");
            }
        }
        if (stringBuilder.toString().contains(",")) {
            stringBuilder.deleteCharAt(stringBuilder.lastIndexOf(","));
        }
        // Kept apart from the field, which a page set up while the request is pending clears.
        String answerIds = stringBuilder.toString();

        PostRequest postRequest = OkGo.post("https://app.example/gkl/test/record/submit")
                .params("token", token)
                .params("question_id", question.getId())
                .params("record_id", record.getId())
                .params("time", (System.currentTimeMillis() - startTime) / 1000);
        if (!isQA(question)) {
            if (TextUtils.isEmpty(answerIds)) {
                showToast("请选择答案");
                return;
            }
            postRequest.params("question_answer_ids", question.getOriAnswerIds()).params("answer_ids", answerIds);
            question.setAnswerIds(answerIds);
        } else {
            String answerContent = etAnswer.getText().toString();
            if (TextUtils.isEmpty(answerContent)) {
                showToast("请填写答案");
                return;
            }
            question.setAnswerContent(answerContent);
            postRequest.params("answer_content", etAnswer.getText().toString());
        }
        postRequest.execute(new DialogCallback<DataResult<TestAnswerResult>>(this) {

            @Override
            protected void onRequestSuccess(DataResult<TestAnswerResult> response) {
                if (DataResultHelper.checkDataResultNotNull(response)) {
                    //设置答案
                    anserTestOpAdapter.setAnswerIds(question.getAnswerIds());
                    atvConfirm.setVisibility(View.GONE);
                    etAnswer.setEnabled(false);
                    //更新本地数据
                    question.setAnswerIds(answerIds);
                    question.setAnswerContent(etAnswer.getText().toString());

                    //提交成功  即答过了题  答案正误由response决定
                    question.setErrorAnswerFlg(1);
                    question.setErrorRightFlg(response.getData().getIs_right());
                    // The server's option list replaces the local one so each option can show
                    // whether it is right or wrong.
                    question.setAnswersList(response.getData().getDetail().getQuestion().getAnswersList());//更新选项对错
                    unitTestQues.setAnswerIds(answerIds);
                    getRecordById();
                    updateRightErrorCount();
                    // Moves to the next page once the answer is accepted. On the last page this
                    // opens the hand-in dialog instead.
                    ffling(true);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * Navigates relative to currQues. Moving forward from the last page opens the hand-in dialog,
     * but only when the record has no unanswered entries. Otherwise it makes the neighbour
     * current, preloads one step further, refreshes the card, record and counts, animates the flip
     * and sets up the target page. Moving back from the first page does nothing. Both directions
     * return true.
     */
    private boolean ffling(boolean forward) {
        int flipIndex = getFlipIndex(currQues);
        if (forward) {
            if (flipIndex == flipQuesList.size() - 1) {
                // Uses the server record's isUse flags, not the local answer flags. For example,
                // isUse values 1,1,1 leave 0 unanswered, so the dialog opens.
                if (record != null && getAnswerCount(record.getDetailList())[1] == 0) {
                    //最后一题
                    showFinishPop(false);
                }
            } else {
                currQues = flipQuesList.get(flipIndex + 1);
                preloadQues(true);
                updateCurrAndProgress();
                getRecordById();
                updateRightErrorCount();
                flipper.setInAnimation(leftInAnim);
                flipper.setOutAnimation(leftOutAnim);
                flipper.setDisplayedChild(flipIndex + 1);
                setUpFlipChildView(currQues, flipper.getChildAt(flipIndex + 1));
            }
            return true;
        } else {
            if (flipIndex != 0) {
                currQues = flipQuesList.get(flipIndex - 1);
                preloadQues(false);
                updateCurrAndProgress();
                getRecordById();
                updateRightErrorCount();
                flipper.setInAnimation(rightInAnim);
                flipper.setOutAnimation(rightOutAnim);
                flipper.setDisplayedChild(flipIndex - 1);
                setUpFlipChildView(currQues, flipper.getChildAt(flipIndex - 1));
            }
            return true;
        }
    }

    /**
     * Inflated without a parent, so the flipper supplies the layout params when the view is added.
     */
    private View createFlipChildView() {
        return LayoutInflater.from(this).inflate(R.layout.layout_seq_ques, null);
    }

    /**
     * The popup is built once and reused. Slider positions 0, 50 and 100 map to sizes 16, 18 and
     * 24, and any other position is ignored.
     */
    private void showFontSizePop() {
        if (sizeSettingPop == null) {
            sizeSettingPop = new FontSizeSettingPop(this);
            sizeSettingPop.setOnRangeChangeListener(progress -> {
                if (progress == 0) {
                    resizeFontSize(16);
                } else if (progress == 50) {
                    resizeFontSize(18);
                } else if (progress == 100) {
                    resizeFontSize(24);
                }
            });
        }
        sizeSettingPop.showPop();
    }

    /**
     * Saves the size, then applies it to every page in the flipper, placeholders included.
     */
    private void resizeFontSize(int size) {
        PreferencesUtils.put("pref_anser_font_size", size);
        for (int i = 0; i < flipper.getChildCount(); i++) {
            View childView = flipper.getChildAt(i);
            TextView tvQues = childView.findViewById(R.id.tv_ques);
            EditText etAnswer = childView.findViewById(R.id.et_answer);
            TextView tvRightOption = childView.findViewById(R.id.tv_right_option);
            TextView tvRightAnalysis = childView.findViewById(R.id.tv_right_analysis);
            AlphaTextView atvConfirm = childView.findViewById(R.id.atv_confirm);
            RecyclerView rvAnswers = childView.findViewById(R.id.rv_answers);
            resetFontSize(size, tvQues, etAnswer, tvRightOption, tvRightAnalysis, atvConfirm, rvAnswers);
        }
    }

    /**
     * TextView.setTextSize with a plain number uses sp. The adapter is null on a page that was
     * never set up, and that case is skipped.
     */
    private void resetFontSize(int size, TextView tvQues, EditText etAnswer, TextView tvRightOption,
                               TextView tvRightAnalysis, TextView atvConfirm, RecyclerView rvAnswers) {
        tvQues.setTextSize(size);
        etAnswer.setTextSize(size);
        tvRightOption.setTextSize(size);
        tvRightAnalysis.setTextSize(size);
        atvConfirm.setTextSize(size);
        AnserTestOpAdapter anserTestOpAdapter = (AnserTestOpAdapter) rvAnswers.getAdapter();
        if (anserTestOpAdapter != null) {
            anserTestOpAdapter.setFontSize(size);
            anserTestOpAdapter.notifyDataSetChanged();
        }
    }

    private void showCardPop() {
        if (cardPop == null) {
            cardPop = new SequenceCardPop(this);
        }
        cardPop.showPop();
    }

    /**
     * Fetches the full question. A question not yet in the list is added and shown. One already
     * listed is refreshed through addQuesToFlip and then shown at its index. Both neighbours are
     * preloaded afterwards.
     */
    private void quesInfoById(int quesId) {
        String token = String.valueOf(PreferencesUtils.get("token", ""));
        PostRequest request = OkGo.post("https://app.example/gkl/test/record/getInfo")
                .params("token", token)
                .params("id", quesId)
                .params("record_id", record.getId());
        request.execute(new JsonCallback<DataResult<UnitTestQues>>() {
            @Override
            protected void onRequestSuccess(DataResult<UnitTestQues> response) {
                if (DataResultHelper.checkDataResultNotNull(response)) {
                    int index = getFlipIndex(response.getData());
                    if (index == -1) {
                        currQues = response.getData();
                        updateCurrAndProgress();
                        addQuesToFlip(currQues);
                        int flipIndex = getFlipIndex(currQues);
                        flipper.setInAnimation(leftInAnim);
                        flipper.setOutAnimation(leftOutAnim);
                        flipper.setDisplayedChild(flipIndex);
                        setUpFlipChildView(currQues, flipper.getChildAt(flipIndex));
                    } else {//已在列表中的题目
                        // In resume mode the stored entry is replaced before the next line reads
                        // it, so currQues becomes the freshly fetched object.
                        if (from == FROM_TEST_RECOVERY) {//恢复模式
                            addQuesToFlip(response.getData());
                        }

                        currQues = flipQuesList.get(index);
                        addQuesToFlip(response.getData());
                        updateCurrAndProgress();
                        flipper.setInAnimation(leftInAnim);
                        flipper.setOutAnimation(leftOutAnim);
                        flipper.setDisplayedChild(index);
                        setUpFlipChildView(currQues, flipper.getChildAt(index));
                    }

                    preloadQues(true);
                    preloadQues(false);
                    updateRightErrorCount();
                }
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * Recounts from local flags and writes the result both to the screen header and to the card
     * popup.
     */
    private void updateRightErrorCount() {
        int[] answerNum = getRightErrorCount();
        tvRightCount.setText(String.valueOf(answerNum[0]));
        tvErrorCount.setText(String.valueOf(answerNum[1]));

        cardPop.setRightAndErrorNum(answerNum[0], answerNum[1]);
    }

    /**
     * Counts only questions marked answered, split by their right flag. Placeholders without a
     * question are skipped. For example, three answered questions with right flags 1, 0 and 1 give
     * {2, 1}.
     */
    private int[] getRightErrorCount() {
        int rightCount = 0, errorCount = 0;
        for (UnitTestQues ques : flipQuesList) {
            if (ques.getQuestion() == null) continue;
            if (ques.getQuestion().getErrorAnswerFlg() == 1) {
                if (ques.getQuestion().getErrorRightFlg() == 1) {
                    rightCount++;
                } else {
                    errorCount++;
                }
            }
        }
        return new int[]{rightCount, errorCount};
    }

    /**
     * Reloads the record after navigation or submission. It checks for success rather than
     * non-null data, then refreshes totalNum, the card list, the current marker and the
     * answered/unanswered text.
     */
    private void getRecordById() {
        String token = String.valueOf(PreferencesUtils.get("token", ""));
        PostRequest request = OkGo.post("https://app.example/gkl/test/record/getById")
                .params("token", token)
                .params("id", record.getId());

        request.execute(new JsonCallback<DataResult<UnitTestRecord>>() {
            @Override
            protected void onRequestSuccess(DataResult<UnitTestRecord> response) {
                if (DataResultHelper.checkDataResultSucceed(response)) {
                    record = response.getData();
                    // The record must be replaced first, because this overload reads it through
                    // getStrProgress.
                    cardPop.setRightAndErrorNum();
                    totalNum = record.getDetailList().size();
                    cardPop.setData(record.getDetailList());
                    updateCurrAndProgress();
                }
            }
        });
    }

    /**
     * Colours the two numbers in "已答a/未答b". The first span starts at 2. The second skips len(a) +
     * 2 + 3 characters, since "/未答" is 3 characters. For example, a = 12 and b = 8 gives
     * "已答12/未答8", with spans 2 to 4 and 7 to 8.
     */
    private SpannableStringBuilder getStrProgress() {
        int[] answerCount = getAnswerCount(record.getDetailList());
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("已答" + answerCount[0] + "/未答" + answerCount[1]);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_color)),
                2, String.valueOf(answerCount[0]).length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.card_no_error)),
                String.valueOf(answerCount[0]).length() + 2 + 3,
                String.valueOf(answerCount[0]).length() + 2 + 3 + String.valueOf(answerCount[1]).length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    /**
     * An isUse value of 1 counts as answered. Any other value counts as unanswered.
     */
    private int[] getAnswerCount(List<UnitTestQues> list) {
        int[] value = new int[2];
        for (UnitTestQues questionInfo : list) {
            if (questionInfo.getIsUse() == 1) {
                value[0]++;
            } else {
                value[1]++;
            }
        }
        return value;
    }

    /**
     * Bottom popup with a six-column grid of question cells. It also mirrors the progress and
     * right/error texts on the activity.
     */
    class SequenceCardPop extends BasePopHelper {

        SmartRefreshLayout refreshLayout;
        RecyclerView rvResults;
        TextView tvProgress;
        AlphaTextView atvFinish;
        AnserTestCardAdapter cardAdapter;
        LinearLayout llRightError;
        TextView tvRightCount;
        TextView tvErrorCount;
        TextView tvProgressIndiPop;

        SequenceCardPop(Activity activity) {
            super(activity);
        }

        @Override
        protected int getLayoutResId() {
            return R.layout.popup_anser_card;
        }

        /**
         * Load-more is turned off. Tapping a cell loads that question and closes the popup. The
         * hand-in button closes the popup, then opens the hand-in dialog.
         */
        @Override
        protected void initView(View contentView) {
            refreshLayout = contentView.findViewById(R.id.refresh_layout);
            rvResults = contentView.findViewById(R.id.rv_results);
            tvProgress = contentView.findViewById(R.id.tv_progress);
            atvFinish = contentView.findViewById(R.id.atv_finish);
            tvProgressIndiPop = contentView.findViewById(R.id.tv_progress_indi);
            llRightError = contentView.findViewById(R.id.ll_right_error);
            tvRightCount = contentView.findViewById(R.id.tv_right_count);
            tvErrorCount = contentView.findViewById(R.id.tv_error_count);

            cardAdapter = new AnserTestCardAdapter();

            rvResults.setLayoutManager(new GridLayoutManager(activity, 6));
            rvResults.setNestedScrollingEnabled(false);
            refreshLayout.setEnableAutoLoadMore(false);
            refreshLayout.setEnableLoadMore(false);

            rvResults.setAdapter(cardAdapter);
            cardAdapter.setOnItemClickListener((adapter, view, position) -> {
                UnitTestQues quesInfo = cardAdapter.getItem(position);
                if (quesInfo == null) return;
                quesInfoById(quesInfo.getId());
                dismissPop();
            });

            findViewById(R.id.aib_close).setOnClickListener(v -> dismissPop());
            atvFinish.setOnClickListener(v -> {
                dismissPop();
                showFinishPop(false);
            });
        }

        void finishLoadMore() {
            refreshLayout.finishLoadMore();
        }

        /**
         * Resume mode counts by list position. The other modes use the sort number. For example,
         * sort number 4 with 20 questions shows "5/20" in both the popup and the bottom bar.
         */
        @SuppressLint("SetTextI18n")
        public void updateCardProgress() {
            if (from == FROM_TEST_RECOVERY) {
                int index = getFlipIndex(currQues);
                tvProgress.setText((index + 1) + "/" + totalNum);
                tvBottomProgress.setText((index + 1) + "/" + totalNum);
            } else {
                tvProgress.setText((currQues.getSortNum() + 1) + "/" + totalNum);
                tvBottomProgress.setText((currQues.getSortNum() + 1) + "/" + totalNum);
            }
        }


        public void setRightAndErrorNum() {
            SpannableStringBuilder spannableStringBuilder = getStrProgress();
            tvProgressIndi.setText(spannableStringBuilder);
            tvProgressIndiPop.setText(spannableStringBuilder);
        }

        public void setRightAndErrorNum(int right, int error) {
            tvRightCount.setText(String.valueOf(right));
            tvErrorCount.setText(String.valueOf(error));
        }

        /**
         * The mode is passed to the adapter on every update, because it changes after the test is
         * handed in.
         */
        public void setData(List<UnitTestQues> cardList) {
            cardAdapter.setFrom(from);

            if (cardPageNo == 1) {
                cardAdapter.setNewData(cardList);
            } else {
                cardAdapter.addData(cardList);
            }
            cardAdapter.notifyDataSetChanged();
        }

        public void setInfoMode() {
            cardAdapter.setFrom(from);
            cardAdapter.notifyDataSetChanged();
        }

        /**
         * Flags exactly the cell whose id matches currQues, then refreshes the progress text.
         */
        private void updateCardCurr() {
            if (cardAdapter != null) {
                List<UnitTestQues> data = cardAdapter.getData();
                for (UnitTestQues datum : data) {
                    datum.setCurrent(datum.getId() == currQues.getId());
                }
                updateCardProgress();
                cardAdapter.notifyDataSetChanged();
            }
        }

        /**
         * atvFinish and llRightError here are this popup's own fields, while tvCountDown and
         * tvProgressIndi belong to the activity.
         */
        private void showResultUI() {
            atvFinish.setVisibility(View.GONE);
            tvCountDown.setVisibility(View.GONE);
            tvProgressIndi.setVisibility(View.GONE);
            llRightError.setVisibility(View.VISIBLE);
        }

        @Override
        public void showPop() {
            // Does nothing if the popup is already on screen.
            if (popupWindow != null && !popupWindow.isShowing()) {
                PopupWindowUtils.showPopupWindowBottom(contentView, popupWindow, activity);
            }
        }
    }

    /**
     * @param isExit true为直接退出    false  为交卷
     */
    private void showFinishPop(boolean isExit) {
        finishPop = new FinishPop(this);
        if (isExit) {
            if (finishAnser()) {//退出 且已经全部答完题
                finishPop.setBtnText("再想想", "交卷");
                finishPop.setTitleAndTips("友情提示", "您的题目已经全部答完，是否交卷？");
                finishPop.setOnFinishBtnClickListener(new OnFinishBtnClickListener() {
                    @Override
                    public void onFinishBtnLeftClick() {
                        finishPop.dismissPop();
                    }

                    @Override
                    public void onFinishBtnRightClick() {//交卷  即从返回键 并且 已经全部答完了题
                        updateStatus(1, false);
                        finishPop.dismissPop();
                    }
                });
            } else {
                finishPop.setBtnText("确认退出", "继续答题");
                finishPop.setTitleAndTips("友情提示", "您的题目还未答完，退出将不保留答题情况，是否确认退出？");
                finishPop.setOnFinishBtnClickListener(new OnFinishBtnClickListener() {
                    @Override
                    public void onFinishBtnLeftClick() {//确认退出  即从返回键 并且 还未答完所有题
                        updateStatus(2, true);
                        finishPop.dismissPop();
                    }

                    @Override
                    public void onFinishBtnRightClick() {
                        finishPop.dismissPop();
                    }
                });
            }
        } else {//正常交卷
            if (finishAnser()) {
                finishPop.setBtnText("再想想", "交卷");
                finishPop.setTitleAndTips("友情提示", "当前您的题目已经全部答完，是否交卷？");
                finishPop.setOnFinishBtnClickListener(new OnFinishBtnClickListener() {
                    @Override
                    public void onFinishBtnLeftClick() {
                        finishPop.dismissPop();
                    }

                    @Override
                    public void onFinishBtnRightClick() {//交卷  已经全部答完了题
                        updateStatus(1, false);
                        finishPop.dismissPop();
                    }
                });
            } else {
                finishPop.setBtnText("现在交卷", "继续答题");
                finishPop.setTitleAndTips("友情提示", "当前您还有未答的题目，是否继续答题？");
                finishPop.setOnFinishBtnClickListener(new OnFinishBtnClickListener() {
                    @Override
                    public void onFinishBtnLeftClick() {//强制交卷  还未答完所有题
                        updateStatus(1, false);
                        finishPop.dismissPop();
                    }

                    @Override
                    public void onFinishBtnRightClick() {
                        finishPop.dismissPop();
                    }
                });
            }
        }

        finishPop.showPop();
    }

    /**
     * Sends id 0 when no record was loaded. On success, abandoning or handing in from the back
     * button refreshes listeners and closes the screen. A normal hand-in opens the completion page
     * instead. A failure shows a toast.
     */
    private void updateStatus(int status, boolean isExit) {
        String token = String.valueOf(PreferencesUtils.get("token", ""));
        PostRequest request = OkGo.post("https://app.example/gkl/test/record/update")
                .params("token", token)
                .params("id", record == null ? 0 : record.getId())
                .params("status", status);
        request.execute(new DialogCallback<DataResult>(this) {

            @Override
            protected void onRequestSuccess(DataResult response) {
                if (DataResultHelper.checkDataResultSucceed(response)) {
                    if (status == 2) {//退出答题  结束activity
                        EventBusHelper.post(new Event(Event.CODE_REFRESH_ALL_UNIT_TEST));
                        finish();
                    } else //正常交卷
                        if (isExit) {
                            EventBusHelper.post(new Event(Event.CODE_REFRESH_ALL_UNIT_TEST));
                            finish();
                        } else {//进入交卷完成页
                            launchComplete();
                        }
                } else {
                    showToast(getErrorMsg("提交失败", response));
                }
            }

            @Override
            protected void onRequestError(DataResult dataResult) {
                super.onRequestError(dataResult);
                showToast(getErrorMsg(R.string.request_error, dataResult));
            }
        });
    }

    /**
     * Adds the record to the intent's own extras. If the intent had no extras, null is passed on.
     * The completion page answers under REQ_COMPLETE.
     */
    private void launchComplete() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            bundle.putInt("record_id", record.getId());
            bundle.putSerializable("record", record);
        }
        EventBusHelper.post(new Event(Event.CODE_REFRESH_ALL_UNIT_TEST));
        ActivityUtils.launchActivityForResult(this, AnserUnitTestCompleteActivity.class, REQ_COMPLETE, bundle);
    }

    /**
     * True when every loaded question is marked answered. Placeholders are ignored, and an empty
     * list also gives true.
     */
    private boolean finishAnser() {
        for (UnitTestQues unitTestQues : flipQuesList) {
            if (unitTestQues.getQuestion() != null) {
                if (unitTestQues.getQuestion().getErrorAnswerFlg() == 0) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Centred two-button dialog. Titles, button texts and the click listener are set per use by
     * showFinishPop.
     */
    public class FinishPop extends BasePopHelper {
        TextView tvFinishTitle, tvFinishTip;
        AlphaTextView atvFinishLeft, atvFinishRight;
        OnFinishBtnClickListener onFinishBtnClickListener;

        public FinishPop(Activity activity) {
            super(activity);
        }

        @Override
        protected int getLayoutResId() {
            return R.layout.popup_anser_finish;
        }

        @Override
        protected void initView(View contentView) {
            tvFinishTitle = contentView.findViewById(R.id.tv_title);
            tvFinishTip = contentView.findViewById(R.id.tv_tip);
            atvFinishLeft = contentView.findViewById(R.id.atv_exit_confirm);
            atvFinishRight = contentView.findViewById(R.id.atv_continue_answer);
            // Buttons do nothing until a listener is set.
            atvFinishLeft.setOnClickListener((v) -> {
                if (onFinishBtnClickListener != null)
                    onFinishBtnClickListener.onFinishBtnLeftClick();
            });
            atvFinishRight.setOnClickListener(v -> {
                if (onFinishBtnClickListener != null)
                    onFinishBtnClickListener.onFinishBtnRightClick();
            });
        }

        public void setTitleAndTips(String title, String tips) {
            tvFinishTitle.setText(title);
            tvFinishTip.setText(tips);
        }

        public void setBtnText(String left, String right) {
            atvFinishLeft.setText(left);
            atvFinishRight.setText(right);
        }

        @Override
        public void showPop() {
            if (popupWindow != null && !popupWindow.isShowing()) {
                PopupWindowUtils.showPopupWindowCenter(contentView, popupWindow, activity);
            }
        }

        public void setOnFinishBtnClickListener(OnFinishBtnClickListener onFinishBtnClickListener) {
            this.onFinishBtnClickListener = onFinishBtnClickListener;
        }
    }

    /**
     * Left and right map to whatever texts showFinishPop puts on the two buttons.
     */
    public interface OnFinishBtnClickListener {
        void onFinishBtnLeftClick();
        void onFinishBtnRightClick();
    }

    /**
     * The completion page sends back a mode, defaulting to analysis, and the question id to open,
     * defaulting to -1. Analysis mode swaps the header for the right/error summary. The requested
     * question is loaded in either case.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_COMPLETE && resultCode == RESULT_OK && data != null) {
            from = data.getIntExtra("from", FROM_INFO);
            int quesId = data.getIntExtra("ques_id", -1);
            if (from == FROM_INFO) {//解析模式
                // The test is handed in, so its countdown ends here and never reopens the result.
                if (timer != null) {
                    timer.stop();
                }
                atvFinish.setVisibility(View.GONE);
                tvCountDown.setVisibility(View.GONE);
                tvProgressIndi.setVisibility(View.GONE);
                llRightError.setVisibility(View.VISIBLE);
                if (cardPop != null) {
                    cardPop.showResultUI();
                    cardPop.setInfoMode();
                }
            }
            quesInfoById(quesId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Event event) {
        // Lets another screen close this one through the event bus.
        if (event.getEventCode() == Event.CODE_FINISH_TEST) {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through the same confirmation as the back arrow and is consumed here.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finishTest(true);
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Progress is saved before the timer stops, so the remaining time is still readable.
        super.onDestroy();
        saveCurrTest();
        if (timer != null) {
            timer.stop();
        }
        EventBusHelper.unRegister(this);
    }

    /**
     * Stores the test and record ids, the page list, the remaining milliseconds and the question
     * to reopen, as JSON in preferences.
     */
    private void saveCurrTest() {
        //记录或题目尚未加载时没有可保存的进度
        if (record == null || timer == null || currQues == null) {
            return;
        }
        LastTest lastTest = new LastTest();
        lastTest.setTestId(testId);
        lastTest.setRecordId(record.getId());
        lastTest.setFlipQuesList(flipQuesList);
        lastTest.setLeaveTime(timer.getMillisUntilFinished());

        // On the last page, or on an unanswered page that is not the first, the previous
        // question's id is saved. Otherwise the current one is saved. For example, with five
        // pages, index 4 saves index 3's id, an unanswered index 2 saves index 1's id, and index 0
        // saves its own.
        int flipIndex = getFlipIndex(currQues);//答完会滑到下一题   不能直接记录下一题id
        if (flipIndex > 0 && flipIndex == flipQuesList.size() - 1) {
            lastTest.setQuesId(flipQuesList.get(flipIndex - 1).getId());
        } else {
            if (currQues.getQuestion() != null && currQues.getQuestion().getErrorAnswerFlg() == 0 && flipIndex > 0) {//当前题未答   记录上一题
                lastTest.setQuesId(flipQuesList.get(flipIndex - 1).getId());
            } else {//直接记录当前题
                lastTest.setQuesId(currQues.getId());
            }
        }
        PreferencesUtils.put("pref_last_test", new Gson().toJson(lastTest));
    }

    @Override
    public void onBackPressed() {
        // An open full-screen image is closed first. Only otherwise does the normal back handling
        // run.
        if (!ivImgWatcher.handleBackPressed()) {
            super.onBackPressed();
        }
    }
}
