/*
 * Runs a swipeable review of wrongly answered questions: questions are fetched from the server,
 * each is shown as a page in a ViewFlipper, and the user swipes between them, answers them again,
 * deletes them or jumps to one through an answer-card popup. The first question comes from the
 * next endpoint. The card list is then loaded, that question is inserted, and its next and
 * previous neighbours are preloaded; every later move sets currQues first and then preloads around
 * it. flipQuesList and the flipper children are kept in the same order, sorted by each question's
 * position in cardQuesList, so a list index is also a child index. Right and wrong totals are
 * counted from loaded questions only.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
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
import com.brasaro.yunhulu.cloudgourd.adapter.AnswerOpAdapter;
import com.brasaro.yunhulu.cloudgourd.adapter.CardAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.Answer;
import com.brasaro.yunhulu.cloudgourd.bean.AnswerNum;
import com.brasaro.yunhulu.cloudgourd.bean.AnswerResult;
import com.brasaro.yunhulu.cloudgourd.bean.CardQues;
import com.brasaro.yunhulu.cloudgourd.bean.QuesImg;
import com.brasaro.yunhulu.cloudgourd.bean.Question;
import com.brasaro.yunhulu.cloudgourd.bean.SequenceCard;
import com.brasaro.yunhulu.cloudgourd.helper.DataResultHelper;
import com.brasaro.yunhulu.cloudgourd.helper.GestureDecHelper;
import com.brasaro.yunhulu.cloudgourd.helper.pop.AnserGuidePop;
import com.brasaro.yunhulu.cloudgourd.helper.pop.BasePopHelper;
import com.brasaro.yunhulu.cloudgourd.helper.pop.FontSizeSettingPop;
import com.brasaro.yunhulu.cloudgourd.network.callback.DialogCallback;
import com.brasaro.yunhulu.cloudgourd.network.callback.JsonCallback;
import com.brasaro.yunhulu.cloudgourd.widget.RoundBgSpan;
import com.brasaro.yunhulu.cloudgourd.widget.image_watcher.ImageWatcher;
import com.brasaro.yunhulu.cloudgourd.widget.image_watcher.ImgWatcherLoader;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AnserErrorActivity extends GourdBaseActivity {
    @BindView(R.id.vf_container)
    ViewFlipper flipper;
    @BindView(R.id.tv_progress)
    TextView tvBottomProgress;
    @BindView(R.id.iv_img_watcher)
    ImageWatcher ivImgWatcher;

    /**
     * Total number of cards reported by the list endpoint. It is used as the page size of the full
     * card request and as the denominator of the progress text.
     */
    private int totalNum;
    private SequenceCardPop cardPop;
    /**
     * -1 means no course came with the intent. The next, previous and info requests then leave
     * course_id out, while the list and count requests send it anyway.
     */
    private int courseId;
    /**
     * Page of the card list. Page 1 replaces the card data, higher pages append to it, and
     * load-more in the popup increments this value.
     */
    private int cardPageNo;
    /**
     * Cards in server order. A question's position in this list becomes its errorIndex, which
     * orders the flipper pages and gives the progress number.
     */
    private List<CardQues> cardQuesList; // 答题卡
    /**
     * The question on screen. Its id is sent to the next and previous endpoints, so it must be
     * updated before preloadQues runs.
     */
    private Question currQues;
    /**
     * Questions that have a page in the flipper, kept in the same order as the flipper children.
     */
    private List<Question> flipQuesList; // 左右滑动
    private GestureDetector gestureDetector;
    @BindView(R.id.tv_error_count)
    TextView tvErrorCount;

    @BindView(R.id.ll_root) RelativeLayout llRoot;
    @BindView(R.id.rl_empty) RelativeLayout rlEmpty;
    @BindView(R.id.tv_right_count) TextView tvRightCount;

    /**
     * These defaults hold until init reads the intent; courseId stays -1 when there is no
     * course_id extra.
     */
    public AnserErrorActivity() {
        courseId = -1;
        cardPageNo = 1;
        cardQuesList = new ArrayList<>();
        flipQuesList = new ArrayList<>();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seq_error);
        // Binding comes after setContentView because the bound views are looked up in that layout.
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.white));
        init();
    }

    private void init() {
        // The guide is shown whenever this preference is 0, about 600 ms after start: a 300 ms
        // post followed by a message delayed another 300 ms. Nothing in this class writes the
        // preference.
        int anserGuide = (int) PreferencesUtils.get("pref_anser_guide", 0);
        if (anserGuide == 0) {
            llRoot.postDelayed(() -> handler.sendEmptyMessageDelayed(0, 300), 300);
        }

        ivImgWatcher.setLoader(new ImgWatcherLoader());
        ivImgWatcher.setOnStateChangedListener(new ImageWatcher.OnStateChangedListener() {
            @Override
            public void onStateChangeUpdate(ImageWatcher imageWatcher, ImageView clicked, int position, Uri uri, float animatedValue, int state) {

            }

            @Override
            public void onStateChanged(ImageWatcher imageWatcher, int position, Uri uri, int state) {
                // The status bar tint follows the image viewer. The entering state switches to the
                // viewer colour and the hiding state restores white.
                if (state == ImageWatcher.STATE_ENTER_DISPLAYING) {
                    setStatusBarColor(ContextCompat.getColor(AnserErrorActivity.this, R.color.custom_text_today));
                } else if (state == ImageWatcher.STATE_EXIT_HIDING) {
                    setStatusBarColor(ContextCompat.getColor(AnserErrorActivity.this, R.color.white));
                }
            }
        });

        courseId = getIntent().getIntExtra("course_id", courseId);
        leftInAnim = AnimationUtils.loadAnimation(this, R.anim.anim_left_in);
        leftOutAnim = AnimationUtils.loadAnimation(this, R.anim.anim_left_out);
        rightInAnim = AnimationUtils.loadAnimation(this, R.anim.anim_right_in);
        rightOutAnim = AnimationUtils.loadAnimation(this, R.anim.anim_right_out);
        gestureDetector = new GestureDetector(this, new GestureDecHelper() {

            @Override
            public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
                if (event1 != null && event2 != null) {
                    // Only the horizontal distance matters, not the velocity. A finger moving from
                    // x=600 to x=300 (300 px to the left) goes to the next question. A move of 150
                    // px either way falls through and returns false.
                    if (event1.getX() - event2.getX() > 200) {
                        ffling(true);
                        return true;
                    } else if (event2.getX() - event1.getX() > 200) {
                        ffling(false);
                        return true;
                    }
                }
                return false;
            }
        });

        // The popup must exist before nextQues starts, because answerCardRequest calls setData on
        // it directly.
        cardPop = new SequenceCardPop(this);
        // On this first call currQues is null, so no question_id is sent.
        nextQues();// 下一题
    }

    /**
     * Message 0 is the only one handled; it opens the guide popup.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) { // 显示操作指引
                showGuidePop();
            }
        }
    };
    /**
     * Loaded in init. The left pair animates forward moves and card jumps; the right pair animates
     * backward moves.
     */
    Animation leftInAnim;
    Animation leftOutAnim;
    Animation rightInAnim;
    Animation rightOutAnim;
    private void showGuidePop() {
        new AnserGuidePop(this).showPop();
    }

    /**
     * Loads the starting question. On success it becomes currQues and starts the card load, which
     * inserts its page, and the count update. A null result or a failed request shows the empty
     * view instead, and no page is added.
     */
    private void nextQues() {
        String token = String.valueOf(PreferencesUtils.get("token", ""));
        PostRequest postRequest = OkGo.post("https://learn.quizhost.example/gkl/error/question/next").params("token", token)
            .params("know_type_id", 1)
            .params("right_flg", 1);
        if (courseId != -1) {
            postRequest.params("course_id", courseId);
        }
        if (currQues != null) {
            postRequest.params("question_id", currQues.getId());
        }
        postRequest.execute(new JsonCallback<DataResult<Question>>() {

            @Override
            protected void onRequestSuccess(DataResult<Question> dataResult) {
                if (DataResultHelper.checkDataResultNotNull(dataResult)) {
                    currQues = dataResult.getData();
                    answerCardReqPre(true); // 请求答题卡
                    answerNumRequest();
                } else {
                    showEmpty();
                }
            }

            @Override
            protected void onRequestError(DataResult<Question> dataResult) {
                super.onRequestError(dataResult);
                showEmpty();
            }
        });
    }

    private void showEmpty() {
        rlEmpty.setVisibility(View.VISIBLE);
    }

    /**
     * First of two list requests. It asks for 60 rows but keeps only totalRecord, then calls
     * answerCardRequest, which repeats the query with that total as the page size. Example: 130
     * wrong questions make the second request ask for rows=130. A failure here only shows a toast,
     * so no card data or page is added.
     */
    private void answerCardReqPre(final boolean currQuesPreloaded) {
        String token = String.valueOf(PreferencesUtils.get("token", ""));
        OkGo.<DataResult<SequenceCard>>post("https://learn.quizhost.example/gkl/error/question/list")
            .params("token", token)
            .params("know_type_id", 1)
            .params("course_id", courseId)
            .params("page", cardPageNo)
            .params("rows", 60)
            .params("question_type_id", 1)
            .execute(new JsonCallback<DataResult<SequenceCard>>() {
                @SuppressLint("SetTextI18n")
                @Override
                protected void onRequestSuccess(DataResult<SequenceCard> dataResult) {
                    if (DataResultHelper.checkDataResultNotNull(dataResult)) {
                        SequenceCard card = dataResult.getData();
                        totalNum = card.getTotalRecord();
                        answerCardRequest(currQuesPreloaded);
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
     * Second list request; it fills the card popup. With currQuesPreloaded false, as in a refresh
     * or load-more, only the card data and progress are updated and no page is added.
     */
    private void answerCardRequest(final boolean currQuesPreloaded) {
        String token = String.valueOf(PreferencesUtils.get("token", ""));
        OkGo.<DataResult<SequenceCard>>post("https://learn.quizhost.example/gkl/error/question/list")
            .params("token", token)
            .params("know_type_id", 1)
            .params("course_id", courseId)
            .params("page", cardPageNo)
            .params("rows", totalNum)
            .params("question_type_id", 1)
            .execute(new JsonCallback<DataResult<SequenceCard>>() {
                @SuppressLint("SetTextI18n")
                @Override
                protected void onRequestSuccess(DataResult<SequenceCard> dataResult) {
                    if (DataResultHelper.checkDataResultNotNull(dataResult)) {
                        SequenceCard card = dataResult.getData();
                        totalNum = card.getTotalRecord();
                        cardPop.setData(card.getPage());
                        // Order matters here: setData has just filled cardQuesList, so the
                        // inserted question and its preloaded neighbours get correct errorIndex
                        // values.
                        if (currQuesPreloaded) { // 预加载对应的题目
                            addQuesToFlip(currQues); // 添加进ViewFlipper
                            preloadQues(true);
                            preloadQues(false);
                        }
                        updateCurrAndProgress();// 答题卡更新当前题目
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // onFinish runs on success and on failure, so the popup's load-more spinner
                    // always stops.
                    if (cardPop != null) {
                        cardPop.finishLoadMore();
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
     * Adds a page for a question once, keeping flipQuesList and the flipper children in card
     * order. A question whose id is already present is ignored, so repeated preloads of the same
     * neighbour add nothing.
     */
    private void addQuesToFlip(Question ques) {
        if (getFlipIndex(ques) == -1) {
            flipQuesList.add(ques); // 预加载index无意义,重新定义index
            // Every loaded question gets its errorIndex recomputed from cardQuesList, because the
            // card list may have changed since the question was inserted. A question that is not
            // in the card list keeps its previous errorIndex.
            for (Question question : flipQuesList) {
                for (int i = 0; i < cardQuesList.size(); i++) {
                    CardQues card = cardQuesList.get(i);
                    if (question.getId() == card.getId()) {
                        question.setErrorIndex(i);
                    }
                }
            }
            Collections.sort(flipQuesList, (q1, q2) -> q1.getErrorIndex() - q2.getErrorIndex());
            // Example: pages at card positions 3 and 7 plus a new one at position 5 sort to 3, 5,
            // 7. The new question's index is 1, so its view is added as child 1 and the two orders
            // stay aligned.
            int index = getFlipIndex(ques);
            View flipChild = createFlipChildView();
            setUpFlipChildView(ques, flipChild);
            flipper.addView(flipChild, index);
        }
    }

    /**
     * Matches by id rather than by reference, since the same question can arrive from different
     * requests as separate objects. Returns -1 for a null argument or when no id matches.
     */
    private int getFlipIndex(Question ques) {
        for (int i = 0; i < flipQuesList.size(); i++) {
            Question question = flipQuesList.get(i);
            if (ques != null && question != null && ques.getId() == question.getId()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 答题数量
     */
    private void answerNumRequest() {
        // The response only decides whether an update happens. The counts shown come from
        // getRightErrorCount over the loaded pages, not from the response body, and they go both
        // to the screen and to the card popup.
        String token = String.valueOf(PreferencesUtils.get("token", ""));
        OkGo.<DataResult<AnswerNum>>post("https://learn.quizhost.example/gkl/question/answerNum").params("token", token).params("know_type_id", 1).params("course_id", courseId).execute(new JsonCallback<DataResult<AnswerNum>>() {
            @Override
            protected void onRequestSuccess(DataResult<AnswerNum> dataResult) {
                if (dataResult.getData() != null) {
                    int[] rightAndErrorCount = getRightErrorCount();
                    tvRightCount.setText(String.valueOf(rightAndErrorCount[0]));
                    tvErrorCount.setText(String.valueOf(rightAndErrorCount[1]));
                    cardPop.setRightAndErrorNum(rightAndErrorCount[0], rightAndErrorCount[1]);
                }
            }
        });
    }

    /**
     * Counts only questions marked answered (errorAnswerFlg 1). Among those, errorRightFlg 1
     * counts as right and any other value as wrong. Example: three loaded pages, two answered, one
     * of them correctly, give {1, 1}. Questions without a page are never counted.
     */
    private int[] getRightErrorCount() {
        int rightCount = 0;
        int errorCount = 0;
        for (Question question : flipQuesList) {
            if (question.getErrorAnswerFlg() == 1) {
                if (question.getErrorRightFlg() == 1) {
                    rightCount++;
                } else {
                    errorCount++;
                }
            }
        }
        return new int[]{rightCount, errorCount};
    }

    /**
     * 更新当前题目
     */
    private void updateCurrAndProgress() {
        // Highlights the current card and refreshes both progress texts. Both read currQues, so
        // callers must set it first.
        if (cardPop != null) {
            cardPop.updateCardCurr();
            cardPop.updateCardProgress();
        }
    }

    /**
     * 预加载
     */
    private void preloadQues(final boolean next) {
        // Fetches the question after (next true) or before currQues and inserts it in card order
        // without showing it. There is no error handler, so a failure or an empty result simply
        // adds nothing.
        String token = String.valueOf(PreferencesUtils.get("token", ""));
        PostRequest postRequest = OkGo
            .post(next ? "https://learn.quizhost.example/gkl/error/question/next" : "https://learn.quizhost.example/gkl/error/question/previous")
            .params("token", token)
            .params("know_type_id", 1)
            .params("right_flg", 1);
        if (courseId != -1) {
            postRequest.params("course_id", courseId);
        }
        if (currQues != null) {
            postRequest.params("question_id", currQues.getId());
        }
        postRequest.execute(new JsonCallback<DataResult<Question>>() {

            @Override
            protected void onRequestSuccess(DataResult<Question> dataResult) {
                if (DataResultHelper.checkDataResultNotNull(dataResult)) {
                    addQuesToFlip(dataResult.getData());
                }
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setUpFlipChildView(final Question ques, View flipChild) {
        // The page consumes its touches so the detector receives the whole gesture.
        flipChild.setOnTouchListener((v, event) -> {
            gestureDetector.onTouchEvent(event);
            return true;
        });
        NestedScrollView nestedScrollView = flipChild.findViewById(R.id.nsv_container);
        // The scroll view returns false so it still scrolls while the detector watches the same
        // events.
        nestedScrollView.setOnTouchListener((view, event) -> {
            gestureDetector.onTouchEvent(event);
            return false;
        });
        TextView tvQues = flipChild.findViewById(R.id.tv_ques);
        EditText etAnswer = flipChild.findViewById(R.id.et_answer);
        RecyclerView rvAnswers = flipChild.findViewById(R.id.rv_answers);
        LinearLayout llAnalysis = flipChild.findViewById(R.id.ll_analysis);
        TextView tvRightOption = flipChild.findViewById(R.id.tv_right_option);
        TextView tvRightAnalysis = flipChild.findViewById(R.id.tv_right_analysis);
        AlphaTextView atvConfirm = flipChild.findViewById(R.id.atv_confirm);
        ImageView ivImg = flipChild.findViewById(R.id.iv_img);
        rvAnswers.setLayoutManager(new LinearLayoutManager(this));
        AnswerOpAdapter optionAdapter = new AnswerOpAdapter(); // 选项
        optionAdapter.setQues(ques);
        rvAnswers.setAdapter(optionAdapter);

        // Size in sp, default 16; it is the same preference that resizeFontSize writes.
        int fontSize = (int) PreferencesUtils.get("pref_anser_font_size", 16);
        resetFontSize(fontSize, tvQues, etAnswer, tvRightOption, tvRightAnalysis, atvConfirm, rvAnswers);
        // The confirm button shows only while the input holds text. The watcher is attached before
        // the setText calls below, so those changes also reach it.
        etAnswer.addTextChangedListener(new OnTextWatcher() {
            @Override
            protected void onTextChange(CharSequence s, int start, int before, int count) {
                atvConfirm.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        // This field is cleared for each new child. submitAnswer builds its own ids from the
        // checked options.
        answerIds = "";
        etAnswer.setText("");
        etAnswer.setEnabled(true);
        atvConfirm.setOnClickListener(v -> submitAnswer(ques, optionAdapter, etAnswer, atvConfirm, llAnalysis,
            tvRightAnalysis, tvRightOption));
        tvQues.setText(getQuesDescContainsTag(ques));
        // 加载补充图片
        if (!TextUtils.isEmpty(ques.getExtendContent())) {
            QuesImg quesImg = DataResultHelper.convertQuesImg(ques.getExtendContent());
            if (quesImg != null) {
                ivImg.setVisibility(View.VISIBLE);
                Glide.with(this).load(Constant.IMAGE_URL + quesImg.getImage()).into(ivImg);
                final List<Uri> imgUris = new ArrayList<>();
                imgUris.add(Uri.parse(Constant.IMAGE_URL + quesImg.getImage()));
                final SparseArray<ImageView> imgViews = new SparseArray<>();
                imgViews.put(0, ivImg);
                ivImg.setOnClickListener(imgView -> {
                    ivImgWatcher.show(ivImg, imgViews, imgUris);
                });
            }
        }
        // 更新UI
        if (isQA(ques)) { // 问答题
            etAnswer.setVisibility(View.VISIBLE);
            rvAnswers.setVisibility(View.GONE);
            etAnswer.setText(ques.getAnswerContent());
        } else {
            etAnswer.setVisibility(View.GONE);
            rvAnswers.setVisibility(View.VISIBLE);
            List<Answer> answersList = ques.getAnswersList();
            if (answersList != null && !answersList.isEmpty()) {
                if (!isQA(ques)) {
                    // Every option id is joined by commas into oriAnswerIds, which each submit
                    // sends. Example: options 11, 12 and 13 give "11,12,13" once the trailing
                    // comma is removed.
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < answersList.size(); i++) {
                        builder.append(answersList.get(i).getId());
                        builder.append(",");
                    }
                    if (builder.toString().contains(",")) {
                        builder.deleteCharAt(builder.lastIndexOf(","));
                    }
                    ques.setOriAnswerIds(builder.toString());
                }
                // Non-empty stored ids mark the question as answered. The adapter then shows the
                // earlier choice, and the click handler below refuses further clicks.
                String answerIds = ques.getAnswerIds();
                optionAdapter.setAnswerIds(answerIds);
                optionAdapter.setNewData(answersList);
                optionAdapter.setOnItemClickListener((adapter, view, position) -> {
                    if (!TextUtils.isEmpty(ques.getAnswerIds())) { // 已答
                        return;
                    } else { // 未答
                        Answer answer = optionAdapter.getItem(position);
                        if (answer == null) {
                            return;
                        }
                        // Single-choice and judge questions keep exactly one option checked and
                        // are submitted at once, so no confirm button is shown. Other choice
                        // questions toggle the tapped option and wait for confirm.
                        if (singleChoice(ques)) { // 单选
                            for (int i = 0; i < optionAdapter.getData().size(); i++) {
                                optionAdapter.getItem(i).setChecked(i == position);
                            }
                            atvConfirm.setVisibility(View.GONE);
                        } else {
                            answer.setChecked(!answer.isChecked());
                            atvConfirm.setVisibility(View.VISIBLE);
                        }
                        optionAdapter.notifyDataSetChanged();
                        if (singleChoice(ques)) { // 单选点击选项,发答案
                            submitAnswer(ques, optionAdapter, etAnswer, atvConfirm, llAnalysis, tvRightAnalysis,
                                tvRightOption);
                        }
                    }
                });
                rvAnswers.setAdapter(optionAdapter);
            }
        }
    }

    // 是否单选
    private boolean singleChoice(Question ques) {
        // Judge questions are handled the same way as single choice.
        return ques.getTypeId() == Constant.QUES_TYPE_SINGLE || ques.getTypeId() == Constant.QUES_TYPE_JUDGE;
    }

    @OnClick({R.id.aib_back, R.id.atv_setting, R.id.ll_progress, R.id.atv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.aib_back:
                finish();
                break;
            case R.id.ll_progress: // 答题卡
                showCardPop();
                break;
            case R.id.atv_setting: // 字体设置
                showFontSizePop();
                break;
            // Delete asks the server first; the local page is removed only after the server
            // reports success.
            case R.id.atv_delete:
                removeCurrRequest();
                break;
            default:
                break;
        }
    }

    /**
     * 删除当前题目
     */
    private void removeCurrRequest() {
        // The index is captured before the request, so the page removed on success is the one that
        // was on screen when delete was pressed.
        final int currIndex = getFlipIndex(currQues);
        String token = String.valueOf(PreferencesUtils.get("token", ""));
        OkGo.<DataResult>post("https://learn.quizhost.example/gkl/error/question/del").params("token", token).params("question_id",
            currQues.getId()).execute(new DialogCallback<DataResult>(this) {
            @Override
            protected void onRequestSuccess(DataResult dataResult) {
                // Success is judged by checkDataResultSucceed. The toast text comes from
                // getErrorMsg, given the default message and the result.
                String msg = "删除失败";
                boolean succeed = DataResultHelper.checkDataResultSucceed(dataResult);
                if (succeed) {
                    msg = "删除成功";
                    removeCurrQues(currIndex);
                }
                showToast(getErrorMsg(msg, dataResult));
            }

            @Override
            protected void onRequestError(DataResult dataResult) {
                super.onRequestError(dataResult);
                showToast(R.string.request_error);
            }
        });
    }

    private void removeCurrQues(int currIndex) {
        // Moves to the next question before the removal, or to the previous one when the deleted
        // question is the last one, so currQues no longer points at the deleted one.
        ffling(currIndex < flipQuesList.size() - 1);
        // -1 means the deleted question had no page; then only the counts and the card list
        // refresh. Otherwise the list entry and the view are removed at the same index, which
        // keeps them aligned.
        if (currIndex != -1) {
            flipQuesList.remove(currIndex);
            flipper.removeViewAt(currIndex);
        }
        // Counts are recomputed from the remaining pages, and the card list is reloaded from page
        // 1 so the deleted card disappears.
        answerNumRequest();
        refreshAnswerCard();
    }

    private void refreshAnswerCard() {
        // Page 1 makes setData replace the card data. Passing false keeps answerCardRequest from
        // adding or preloading pages.
        cardPageNo = 1;
        answerCardReqPre(false); // 请求答题卡
    }

    // 题干加上类型标签
    private SpannableStringBuilder getQuesDescContainsTag(Question ques) {
        // Every occurrence of 题 is removed from the label, and a space is put on each side. The
        // rounded span covers the label plus both spaces, so it ends at length+2. Example: a
        // three-character description that loses one character leaves 2 characters, and the span
        // covers 4. Two plain spaces then separate the stem, or "-" when the stem is empty.
        String typeDescription = ques.getTypeDescription().replace("题", "");
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(" ").append(typeDescription).append(" "); // 前后加空格

        RoundBgSpan span = new RoundBgSpan(ContextCompat.getColor(this, R.color.main_color), ContextCompat.getColor(this, R.color.white), ViewUtils.dp2px(this, 5));
        builder.setSpan(span, 0, typeDescription.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append("  ");

        builder.append(TextUtils.isEmpty(ques.getStem()) ? "-" : ques.getStem());
        return builder;
    }

    // 是否问答题
    private boolean isQA(Question ques) {
        return ques.getTypeId() == Constant.QUES_TYPE_QA;
    }

    /**
     * Cleared for each new page in setUpFlipChildView. submitAnswer works with its own local
     * variable of the same name.
     */
    private String answerIds; // 答案id 逗号分隔

    /**
     * Sends one answer. Choice questions need at least one checked option, and question-answer
     * ones need non-empty input; if either is missing, a toast appears and nothing is sent.
     * type_id is always 3 here, the same value quesInfoById sends.
     */
    public void submitAnswer(Question ques, AnswerOpAdapter optionAdapter, EditText etAnswer, AlphaTextView atvConfirm,
                             LinearLayout llAnalysis, TextView tvRightAnalysis, TextView tvRightOption) {
        String token = String.valueOf(PreferencesUtils.get("token", ""));
        StringBuilder builder = new StringBuilder();
        List<Answer> data = optionAdapter.getData();
        for (Answer answer : data) {
            if (answer.isChecked()) {
                builder.append(answer.getId());
                builder.append(",");
            }
        }
        if (builder.toString().contains(",")) {
            builder.deleteCharAt(builder.lastIndexOf(","));
        }
        // Ids of the checked options joined by commas. For example, checked options 11 and 13 give
        // "11,13". For a question-answer type nothing is checked, so this is empty and is not
        // sent. Kept apart from the field, which a page set up meanwhile clears.
        String answerIds = builder.toString();
        PostRequest postRequest = OkGo.post("https://learn.quizhost.example/gkl/question/submit").params("token", token).params("question_id", ques.getId()).params("type_id", 3);
        if (!isQA(ques)) {
            if (TextUtils.isEmpty(answerIds)) {
                showToast("请选择答案");
                return;
            }
            // All option ids are sent together with the checked ones.
            postRequest.params("question_answer_ids", ques.getOriAnswerIds());
            postRequest.params("answer_ids", answerIds);
            // Stored before the request is sent. The option click handler checks this value, so
            // further clicks on this question are ignored until the server answers; a submit that
            // fails opens the options again in onFinish.
            ques.setAnswerIds(answerIds); // 本地缓存
        } else {
            String content = etAnswer.getText().toString();
            if (TextUtils.isEmpty(content)) {
                showToast("请填写答案");
                return;
            }
            // The typed answer is stored on the question before sending, and it stays there even
            // if the request fails.
            ques.setAnswerContent(content);
            postRequest.params("answer_content", etAnswer.getText().toString());
        }
        postRequest.execute(new DialogCallback<DataResult<AnswerResult>>(this) {

            @Override
            protected void onRequestSuccess(DataResult<AnswerResult> dataResult) {
                if (DataResultHelper.checkDataResultNotNull(dataResult)) {
                    Question question = dataResult.getData().getQuestion();
                    if (question != null) {
                        llAnalysis.setVisibility(View.VISIBLE);
                        tvRightAnalysis.setText(TextUtils.isEmpty(question.getAnswerAnalysis()) ? "-" : question.getAnswerAnalysis()); // 答案解析
                        List<Answer> answersList = question.getAnswersList();
                        // Codes of the options flagged right, joined by "、" with the last
                        // separator removed. Example: right options A and C give the label
                        // followed by A、C.
                        StringBuilder rightOption = new StringBuilder("标准答案：");
                        if (answersList != null) {
                            for (Answer answer : answersList) {
                                if (answer.getRightFlg() == 1) {
                                    rightOption.append(answer.getCode());
                                    rightOption.append("、");
                                }
                            }
                        }
                        if (rightOption.toString().contains("、")) {
                            rightOption.deleteCharAt(rightOption.lastIndexOf("、"));
                        }
                        tvRightOption.setText(rightOption.toString());
                    }
                    // The adapter receives the submitted ids and the server's option list, which
                    // carries each option's right flag.
                    optionAdapter.setAnswerIds(ques.getAnswerIds());
                    if (dataResult.getData().getQuestion() != null) {
                        optionAdapter.setNewData(dataResult.getData().getQuestion().getAnswersList());
                    }
                    optionAdapter.notifyDataSetChanged();
                    // The answer is locked: the confirm button is hidden and the input is
                    // disabled.
                    atvConfirm.setVisibility(View.GONE);
                    etAnswer.setEnabled(false);
                    ques.setAnswerIds(answerIds);// 本地缓存
                    ques.setAnswerContent(etAnswer.getText().toString());// 本地缓存
                    // Marks the question answered with the server's right flag. refreshAnswerCard
                    // and answerNumRequest then show the new state on the card and in the counts.
                    ques.setErrorRightFlg(dataResult.getData().getIs_right());
                    ques.setErrorAnswerFlg(1);
                    refreshAnswerCard();
                    answerNumRequest();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // errorAnswerFlg still at 0 means no answer was accepted, either through a failure
                // or an empty result. The stored ids are then cleared so the option click handler
                // accepts clicks again. A question answered earlier keeps its ids.
                if (ques.getErrorAnswerFlg() == 0) {
                    ques.setAnswerIds("");
                }
            }

        });
    }

    /**
     * Moves one page: toRight true goes to the next question (higher index) and false to the
     * previous one. currQues changes before preloadQues, so the fetched neighbour lies beyond the
     * new page. At the last page a forward move shows a toast; at the first page a backward move
     * does nothing. The method always returns true. If currQues has no page, index -1 makes a
     * forward move show child 0, unless the list is empty, where -1 equals size-1 and the toast
     * appears.
     */
    private boolean ffling(boolean toRight) {
        int currIndex = getFlipIndex(currQues);
        if (toRight) {
            if (currIndex == flipQuesList.size() - 1) {
                showToast("当前已是最后一道错题");
                return true;
            } else {
                currQues = flipQuesList.get(currIndex + 1);
                preloadQues(true);
                updateCurrAndProgress();
                answerNumRequest();
                flipper.setInAnimation(leftInAnim);
                flipper.setOutAnimation(leftOutAnim);
                flipper.setDisplayedChild(currIndex + 1);
            }
        } else {
            if (currIndex > 0) {
                currQues = flipQuesList.get(currIndex - 1);
                preloadQues(false);
                updateCurrAndProgress();
                answerNumRequest();
                flipper.setInAnimation(rightInAnim);
                flipper.setOutAnimation(rightOutAnim);
                flipper.setDisplayedChild(currIndex - 1);
            }
            return true;
        }
        return true;
    }

    // 创建FlipView的子View
    private View createFlipChildView() {
        // Inflated without a parent; the page is attached only when addQuesToFlip adds it to the
        // flipper.
        return LayoutInflater.from(this).inflate(R.layout.layout_seq_ques, null);
    }

    private FontSizeSettingPop sizeSettingPop;

    private void showFontSizePop() {
        if (sizeSettingPop == null) {
            sizeSettingPop = new FontSizeSettingPop(this);
            // Slider positions 0, 50 and 100 map to 16, 18 and 24 sp, and other values change
            // nothing. The popup is created once and reused.
            sizeSettingPop.setOnRangeChangeListener(value -> {
                if (value == 0) {
                    resizeFontSize(16);
                } else if (value == 50) {
                    resizeFontSize(18);
                } else if (value == 100) {
                    resizeFontSize(24);
                }
            });
        }
        sizeSettingPop.showPop();
    }

    // 调整字体
    private void resizeFontSize(int fontSize) {
        // The size is saved first, so pages created later read it in setUpFlipChildView. It is
        // then applied to every existing page.
        PreferencesUtils.put("pref_anser_font_size", fontSize);
        for (int i = 0; i < flipper.getChildCount(); i++) {
            View view = flipper.getChildAt(i);
            TextView tvQues = view.findViewById(R.id.tv_ques);
            EditText etAnswer = view.findViewById(R.id.et_answer);
            TextView tvRightOption = view.findViewById(R.id.tv_right_option);
            TextView tvRightAnalysis = view.findViewById(R.id.tv_right_analysis);
            AlphaTextView atvConfirm = view.findViewById(R.id.atv_confirm);
            RecyclerView rvAnswers = view.findViewById(R.id.rv_answers);
            resetFontSize(fontSize, tvQues, etAnswer, tvRightOption, tvRightAnalysis, atvConfirm, rvAnswers);
        }
    }

    private void resetFontSize(int fontSize, TextView tvQues, EditText etAnswer, TextView tvRightOption, TextView tvRightAnalysis, TextView atvConfirm, RecyclerView rvAnswers) {
        // setTextSize with a plain number uses sp. The options adapter also gets the size and
        // redraws, and a RecyclerView without an adapter is skipped.
        tvQues.setTextSize(fontSize);
        etAnswer.setTextSize(fontSize);
        tvRightOption.setTextSize(fontSize);
        tvRightAnalysis.setTextSize(fontSize);
        atvConfirm.setTextSize(fontSize);
        AnswerOpAdapter adapter = (AnswerOpAdapter) rvAnswers.getAdapter();
        if (adapter != null) {
            adapter.setFontSize(fontSize);
            adapter.notifyDataSetChanged();
        }
    }

    // 显示答题卡
    private void showCardPop() {
        // cardPop is normally created in init; this only covers the case where it is still null.
        if (cardPop == null) {
            cardPop = new SequenceCardPop(this);
        }
        cardPop.showPop();
    }

    /**
     * 点击答题卡的题目
     */
    private void quesInfoById(int quesId) {
        // Loads a question picked on the card. A question without a page is inserted in card order
        // and shown. One already loaded is shown from flipQuesList, reusing its page and its local
        // answer state. In both cases the two neighbours are then preloaded around it.
        String token = String.valueOf(PreferencesUtils.get("token", ""));
        PostRequest postRequest = OkGo.post("https://learn.quizhost.example/gkl/question/getInfo").params("token", token).params("know_type_id", 1).params("right_flg", 1).params("type_id", 3);
        if (courseId != -1) {
            postRequest.params("course_id", courseId);
        }
        postRequest.params("question_id", quesId);
        postRequest.execute(new JsonCallback<DataResult<Question>>() {

            @Override
            protected void onRequestSuccess(DataResult<Question> dataResult) {
                if (DataResultHelper.checkDataResultNotNull(dataResult)) {
                    // Looked up by id, because the returned object is a new instance even when the
                    // question already has a page.
                    int flipIndex = getFlipIndex(dataResult.getData());
                    if (flipIndex == -1) {
                        currQues = dataResult.getData();
                        updateCurrAndProgress();
                        // The page must be added before setDisplayedChild, which needs its index
                        // to exist.
                        addQuesToFlip(currQues);
                        flipper.setInAnimation(leftInAnim);
                        flipper.setOutAnimation(leftOutAnim);
                        flipper.setDisplayedChild(getFlipIndex(currQues));
                    } else {
                        currQues = flipQuesList.get(flipIndex);
                        updateCurrAndProgress();
                        answerNumRequest();
                        flipper.setInAnimation(leftInAnim);
                        flipper.setOutAnimation(leftOutAnim);
                        flipper.setDisplayedChild(flipIndex);
                    }
                    preloadQues(true);
                    preloadQues(false);
                }
            }
        });
    }

    /**
     * Position of currQues in the card list. It is -1 when currQues is null or not on a loaded
     * card page, and the progress then reads "0/total".
     */
    private int getCurrCardIndex() {
        for (int i = 0; i < cardQuesList.size(); i++) {
            if (currQues != null && currQues.getId() == cardQuesList.get(i).getId()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Bottom popup with the answer card: a six-column grid of cards, right and wrong totals, and
     * progress. It changes the activity's cardPageNo and reads its currQues, flipQuesList and
     * totalNum.
     */
    class SequenceCardPop extends BasePopHelper {
        SmartRefreshLayout refreshLayout;
        RecyclerView rvResults;
        TextView tvProgress;
        TextView tvRightCount;
        TextView tvErrorCount;
        CardAdapter cardAdapter;

        SequenceCardPop(Activity activity) {
            super(activity);
        }

        @Override
        protected void initView(View contentView) {
            refreshLayout = contentView.findViewById(R.id.refresh_layout);
            rvResults = contentView.findViewById(R.id.rv_results);
            tvProgress = contentView.findViewById(R.id.tv_progress);
            tvRightCount = contentView.findViewById(R.id.tv_right_count);
            tvErrorCount = contentView.findViewById(R.id.tv_error_count);
            cardAdapter = new CardAdapter();
            rvResults.setLayoutManager(new GridLayoutManager(activity, 6));
            rvResults.setNestedScrollingEnabled(false);
            refreshLayout.setEnableAutoLoadMore(false);
            // Auto load is off, so more cards load only when the user pulls up. The next page
            // comes through answerCardReqPre(false), which appends because cardPageNo is then
            // above 1, and onFinish stops the spinner.
            refreshLayout.setOnLoadMoreListener(refreshLayout -> {
                cardPageNo++;
                answerCardReqPre(false);
            });
            rvResults.setAdapter(cardAdapter);
            // Tapping a card loads that question and closes the popup.
            cardAdapter.setOnItemClickListener((adapter, view, position) -> {
                CardQues item = cardAdapter.getItem(position);
                if (item == null) {
                    return;
                }
                quesInfoById(item.getId());
                dismissPop();
            });
            findViewById(R.id.aib_close).setOnClickListener(v -> dismissPop());
        }

        void finishLoadMore() {
            refreshLayout.finishLoadMore();
        }

        @SuppressLint("SetTextI18n")
        public void updateCardProgress() {
            // Example: the current question at card index 4 with totalNum 30 gives "5/30", both in
            // the popup and in the bottom bar.
            int index = getCurrCardIndex();
            tvProgress.setText((index + 1) + "/" + totalNum);
            tvBottomProgress.setText((index + 1) + "/" + totalNum);
        }

        public void setRightAndErrorNum(int rightCount, int errorCount) {
            tvRightCount.setText(String.valueOf(rightCount));
            tvErrorCount.setText(String.valueOf(errorCount));
        }

        public void setData(List<CardQues> data) {
            // The adapter receives a copy, while on page 1 cardQuesList takes the passed list
            // itself. Later pages are appended to both.
            List<CardQues> list = new ArrayList<>(data);
            if (cardPageNo == 1) {
                cardAdapter.setNewData(list);
                cardQuesList = data;
            } else {
                cardAdapter.addData(list);
                cardQuesList.addAll(data);
            }
            cardAdapter.notifyDataSetChanged();
        }

        // 重置选中的卡片
        private void updateCardCurr() {
            // Marks the current card and copies the answered and right flags from loaded pages.
            // Cards whose question has no page keep their flags. currQues.getId() is read for
            // every card, so currQues must be set.
            if (cardAdapter != null) {
                List<CardQues> data = cardAdapter.getData();
                for (CardQues cardQues : data) {
                    cardQues.setCurrent(cardQues.getId() == currQues.getId());
                    for (Question question : flipQuesList) {
                        if (cardQues.getId() == question.getId()) { // 更新答题情况
                            cardQues.setRightFlg(question.getErrorRightFlg());
                            cardQues.setAnswerFlg(question.getErrorAnswerFlg()); // 1 已答
                            break;
                        }
                    }
                }
                cardAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void showPop() {
            // Shows the popup at the bottom only when it is not already showing.
            if (popupWindow != null && !popupWindow.isShowing()) {
                PopupWindowUtils.showPopupWindowBottom(contentView, popupWindow, activity);
            }
        }

        @Override
        protected int getLayoutResId() {
            return R.layout.popup_sequence_card;
        }

    }

    @Override
    public void onBackPressed() {
        // Back first closes the image viewer when the viewer handles it; otherwise the normal back
        // behaviour finishes the activity.
        if (ivImgWatcher.handleBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
