/*
 * Runs a sequential question drill for one course, with each question shown as its own page in a
 * ViewFlipper. The first request loads the starting question. Its previous and next neighbours are
 * then fetched and inserted into flipQuesList and the flipper at the same sorted position, so list
 * index i and flipper child i describe the same question. Horizontal flings move currQues to a
 * neighbour and fetch the next one beyond it. A card popup pages through the question list and
 * jumps to a chosen entry. Submitting an answer refreshes the card and the right and error counts,
 * and answer or recite mode decides how a page is bound.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Typeface;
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
import com.brasaro.yunhulu.cloudgourd.utils.ActivityUtils;
import com.brasaro.yunhulu.cloudgourd.widget.RoundBgSpan;
import com.brasaro.yunhulu.cloudgourd.widget.image_watcher.ImageWatcher;
import com.brasaro.yunhulu.cloudgourd.widget.image_watcher.ImgWatcherLoader;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AnserSeqActivity extends GourdBaseActivity {

    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.vf_container)
    ViewFlipper flipper;
    @BindView(R.id.tv_progress)
    TextView tvBottomProgress;
    @BindView(R.id.tv_answer_mode)
    TextView tvAnswerMode;
    @BindView(R.id.tv_recite_mode)
    TextView tvReciteMode;
    @BindView(R.id.tv_right_count)
    TextView tvRightCount;
    @BindView(R.id.tv_error_count)
    TextView tvErrorCount;
    @BindView(R.id.iv_img_watcher)
    ImageWatcher ivImgWatcher;

    /**
     * The left pair animates forward moves and card jumps; the right pair animates moves back to
     * an earlier question.
     */
    Animation leftInAnim;
    Animation leftOutAnim;
    Animation rightInAnim;
    Animation rightOutAnim;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    /**
     * Total record count from the card-list response. It is shown as the denominator of the
     * progress text, and a forward swipe compares it with the current sort number to decide
     * whether the sequence is finished.
     */
    private int totalNum;
    /**
     * Question on the displayed page, null until the first request succeeds. Preloads send its id,
     * and the progress text, the card highlight and setUpView all read it.
     */
    private Question currQues;
    private GestureDetector gestureDetector;
    private SequenceCardPop cardPop;
    /**
     * -1 means the intent carried no course. The sequence and info requests then leave course_id
     * out, while the card and count requests send it as is.
     */
    private int courseId = -1;
    /**
     * Page of the card list to request next. Load-more increments it, and a successful submit
     * resets it to 1 so the card list reloads from the start.
     */
    private int cardPageNo = 1;
    /**
     * Card entries gathered across pages. Page 1 replaces the list and later pages append to it.
     */
    private List<CardQues> cardQuesList = new ArrayList<>();
    /**
     * Kept sorted by sort number and in step with the flipper children, so getFlipIndex doubles as
     * a flipper child index.
     */
    private List<Question> flipQuesList = new ArrayList<>();

    private static final int ANSWER_MODE = 0;
    private static final int RECITE_MODE = 1;
    /**
     * Read each time a page is bound; changing it has no effect on a page until that page is
     * rebound.
     */
    private int anserMode = ANSWER_MODE;
    private FontSizeSettingPop sizeSettingPop;

    /**
     * Message 0 opens the guide popup; init is the only sender.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                showGuidePop();
            }
        }
    };

    private void showGuidePop() {
        new AnserGuidePop(this).showPop();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seq_ques);
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.white));
        init();
    }

    private void init() {
        // The guide is offered while the stored flag is 0, which is also its default. The view
        // post waits 300 ms and the message waits another 300 ms, so the popup opens about 600 ms
        // after init.
        if ((Integer) PreferencesUtils.get("pref_anser_guide", 0) == 0) {
            findViewById(R.id.ll_root).postDelayed(() -> handler.sendEmptyMessageDelayed(0, 300), 300);
        }
        ivImgWatcher.setLoader(new ImgWatcherLoader());
        // While the image viewer is opening, the status bar takes the viewer colour, and it goes
        // back to white when the viewer starts hiding.
        ivImgWatcher.setOnStateChangedListener(new ImageWatcher.OnStateChangedListener() {
            @Override
            public void onStateChangeUpdate(ImageWatcher imageWatcher, ImageView clicked, int position, Uri uri, float animatedValue, int state) {

            }

            @Override
            public void onStateChanged(ImageWatcher imageWatcher, int position, Uri uri, int state) {
                if (state == ImageWatcher.STATE_ENTER_DISPLAYING) {
                    setStatusBarColor(ContextCompat.getColor(AnserSeqActivity.this, R.color.custom_text_today));
                } else if (state == ImageWatcher.STATE_EXIT_HIDING) {
                    setStatusBarColor(ContextCompat.getColor(AnserSeqActivity.this, R.color.white));
                }
            }
        });


        courseId = getIntent().getIntExtra("course_id", courseId);
        leftInAnim = AnimationUtils.loadAnimation(this, R.anim.anim_left_in);
        leftOutAnim = AnimationUtils.loadAnimation(this, R.anim.anim_left_out);

        rightInAnim = AnimationUtils.loadAnimation(this, R.anim.anim_right_in);
        rightOutAnim = AnimationUtils.loadAnimation(this, R.anim.anim_right_out);

        // Only horizontal distance counts; velocity is ignored. For example, a start x of 500 and
        // an end x of 250 gives 250 > 200, so the fling counts as a left swipe and moves forward.
        // A move of 150 either way returns false and changes nothing.
        gestureDetector = new GestureDetector(this, new GestureDecHelper() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1 == null || e2 == null) {
                    return false;
                }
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
        // Created before the first request because the request callbacks call into the popup.
        cardPop = new SequenceCardPop(this);
        nextQues();
    }

    /**
     * Fetches the starting question without a question_id. On success currQues is set first,
     * because the two preloads send its id. The card list, the page insert and the counts follow.
     * A null result or an error shows the empty view instead.
     */
    private void nextQues() {
        String token = String.valueOf(PreferencesUtils.get("token", ""));
        PostRequest request = OkGo.<DataResult<Question>>post("https://learn.quizbank.example/gkl/question/sequence")
                .params("token", token)
                .params("know_type_id", 1)
                .params("right_flg", 1);
        if (courseId != -1) {
            request.params("course_id", courseId);
        }
        request.execute(new DialogCallback<DataResult<Question>>(this) {
            @Override
            protected void onRequestSuccess(DataResult<Question> data) {
                if (DataResultHelper.checkDataResultNotNull(data)) {
                    currQues = data.getData();
                    answerCardRequest();
                    addQuesToFlip(currQues);
                    answerNumRequest();
                    preloadQues(true);
                    preloadQues(false);
                } else {
                    rlEmpty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            protected void onRequestError(DataResult<Question> data) {
                super.onRequestError(data);
                rlEmpty.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * A question whose id is already present is ignored, so repeated preload responses add
     * nothing. After sorting, the view goes in at the question's new index. For example, with sort
     * numbers [5, 6], adding 4 gives [4, 5, 6], index 0, and the new page is inserted before the
     * existing two.
     */
    private void addQuesToFlip(Question ques) {
        if (getFlipIndex(ques) == -1) {
            flipQuesList.add(ques);
            Collections.sort(flipQuesList, (q1, q2) -> q1.getSortNum() - q2.getSortNum());
            int index = getFlipIndex(ques);
            // Inflated with no parent; the flipper becomes the parent when addView runs.
            View vqChild = LayoutInflater.from(this).inflate(R.layout.layout_seq_ques, null);
            setUpFlipChildView(ques, vqChild);
            flipper.addView(vqChild, index);
        }
    }

    /**
     * Linear search by id. It returns -1 when the question is null or absent.
     */
    private int getFlipIndex(Question question) {
        for (int i = 0; i < flipQuesList.size(); i++) {
            Question flipQues = flipQuesList.get(i);
            if (question != null && flipQues != null &&
                    question.getId() == flipQues.getId()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Requests one card page of 60 rows. A success updates totalNum and passes the page to the
     * popup, and setData uses cardPageNo to decide between replacing and appending.
     */
    private void answerCardRequest() {
        String token = String.valueOf(PreferencesUtils.get("token", ""));
        OkGo.<DataResult<SequenceCard>>post("https://learn.quizbank.example/gkl/question/list")
                .params("token", token)
                .params("know_type_id", 1)
                .params("course_id", courseId)
                .params("page", cardPageNo)
                .params("rows", 60)
                .params("question_type_id", 1)
                .execute(new JsonCallback<DataResult<SequenceCard>>() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    protected void onRequestSuccess(DataResult<SequenceCard> data) {
                        if (DataResultHelper.checkDataResultNotNull(data)) {
                            SequenceCard sequenceCard = data.getData();
                            totalNum = sequenceCard.getTotalRecord();
                            cardPop.setData(sequenceCard.getPage());
                            updateCurrAndProgress();
                        }
                    }

                    // Runs after success or error, so the popup's load-more indicator stops in
                    // both cases.
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (cardPop != null) {
                            cardPop.finishLoadMore();
                        }
                    }

                    @Override
                    protected void onRequestError(DataResult<SequenceCard> data) {
                        super.onRequestError(data);
                        showToast(R.string.request_error);
                    }
                });
    }

    /**
     * Shows the right and error counts in the bottom bar and mirrors them into the card popup. No
     * error callback is overridden here.
     */
    private void answerNumRequest() {
        String token = String.valueOf(PreferencesUtils.get("token", ""));
        OkGo.<DataResult<AnswerNum>>post("https://learn.quizbank.example/gkl/question/answerNum")
                .params("token", token)
                .params("know_type_id", 1)
                .params("course_id", courseId)
                .execute(new JsonCallback<DataResult<AnswerNum>>() {
                    @Override
                    protected void onRequestSuccess(DataResult<AnswerNum> data) {
                        if (data.getData() != null) {
                            AnswerNum answerNum = data.getData();
                            tvRightCount.setText(String.valueOf(answerNum.getRIGHT_NUM()));
                            tvErrorCount.setText(String.valueOf(answerNum.getERROR_NUM()));
                            cardPop.setRightAndErrorNum(answerNum);
                        }
                    }
                });
    }

    /**
     * Both calls read currQues, so it must be set before this runs.
     */
    private void updateCurrAndProgress() {
        if (cardPop != null) {
            cardPop.updateCardCurr();
            cardPop.updateCardProgress();
        }
    }

    /**
     * Asks for the question after (isNext) or before the current one by sending currQues's id. A
     * valid response is inserted through addQuesToFlip, which skips duplicates. The callback does
     * not move currQues or the displayed page.
     */
    private void preloadQues(boolean isNext) {
        String token = String.valueOf(PreferencesUtils.get("token", ""));
        String url = isNext ? "https://learn.quizbank.example/gkl/question/sequence" : "https://learn.quizbank.example/gkl/question/sequencePrevious";
        PostRequest request = OkGo.<DataResult<Question>>post(url)
                .params("token", token)
                .params("know_type_id", 1)
                .params("right_flg", 1);
        if (courseId != -1) {
            request.params("course_id", courseId);
        }
        if (currQues != null) {
            request.params("question_id", currQues.getId());
        }
        request.execute(new JsonCallback<DataResult<Question>>() {
            @Override
            protected void onRequestSuccess(DataResult<Question> data) {
                if (DataResultHelper.checkDataResultNotNull(data)) {
                    addQuesToFlip(data.getData());
                }
            }
        });
    }

    /**
     * Scratch value shared by every page. setUpFlipChildView writes it before copying it into the
     * question being bound, and it keeps its last value between calls.
     */
    private String answerIds;

    @SuppressLint("ClickableViewAccessibility")
    private void setUpFlipChildView(Question ques, View view) {
        // The page root consumes every touch and feeds the gesture detector, so swipes on empty
        // space reach onFling.
        view.setOnTouchListener((v, motionEvent) -> {
            gestureDetector.onTouchEvent(motionEvent);
            return true;
        });
        NestedScrollView nestedScrollView = view.findViewById(R.id.nsv_container);
        // Returning false lets the scroll view keep scrolling while the same events also feed the
        // gesture detector.
        nestedScrollView.setOnTouchListener((v, motionEvent) -> {
            gestureDetector.onTouchEvent(motionEvent);
            return false;
        });
        TextView tvQues = view.findViewById(R.id.tv_ques);
        EditText etAnswer = view.findViewById(R.id.et_answer);
        RecyclerView rvAnswers = view.findViewById(R.id.rv_answers);
        LinearLayout llAnalysis = view.findViewById(R.id.ll_analysis);
        TextView tvRightOption = view.findViewById(R.id.tv_right_option);
        TextView tvRightAnalysis = view.findViewById(R.id.tv_right_analysis);
        AlphaTextView atvConfirm = view.findViewById(R.id.atv_confirm);
        ImageView ivImg = view.findViewById(R.id.iv_img);

        // Nested scrolling is off so the options list scrolls with the outer NestedScrollView and
        // not on its own.
        rvAnswers.setLayoutManager(new LinearLayoutManager(this));
        rvAnswers.setNestedScrollingEnabled(false);
        AnswerOpAdapter optionAdapter = new AnswerOpAdapter();
        optionAdapter.setQues(ques);
        rvAnswers.setAdapter(optionAdapter);


        // Stored size in sp, 16 by default. The adapter is attached above so resetFontSize can
        // size the options as well.
        int size = (int) PreferencesUtils.get("pref_anser_font_size", 16);
        resetFontSize(size, tvQues, etAnswer, tvRightOption, tvRightAnalysis, atvConfirm, rvAnswers);

        // The confirm button appears only while the text field holds at least one character and
        // can still be edited, so a stored answer shown later never brings it back.
        etAnswer.addTextChangedListener(new OnTextWatcher() {
            @Override
            protected void onTextChange(CharSequence s, int start, int before, int count) {
                atvConfirm.setVisibility(s.length() > 0 && etAnswer.isEnabled() ? View.VISIBLE : View.GONE);
            }
        });
        // Answer mode with a stored answer (flag 1) restores that answer, locks the page and shows
        // the analysis. Without one, the page is cleared and left open. Recite mode marks the
        // correct options, sets both error flags to 1 and shows the analysis at once.
        if (anserMode == ANSWER_MODE) {
            if (ques.getAnswerFlg() == 1) {
                //答过题了
                if (isQA(ques)) {
                    etAnswer.setText(!TextUtils.isEmpty(ques.getAnswerContent()) ? ques.getAnswerContent() : "-");
                    etAnswer.setEnabled(false);
                } else {
                    answerIds = ques.getQuestionAnswerIds();
                }
                // The question receives the scratch ids, and its two error flags are copied from
                // the stored answer and right flags.
                ques.setAnswerIds(answerIds);
                ques.setErrorAnswerFlg(ques.getAnswerFlg());
                ques.setErrorRightFlg(ques.getRightFlg());
                atvConfirm.setVisibility(View.GONE);
                showAnysis(ques, llAnalysis, tvRightAnalysis, tvRightOption);
            } else {
                // An empty id string is what lets option clicks through in the item click handler
                // below.
                answerIds = "";
                etAnswer.setText("");
                etAnswer.setEnabled(true);
                llAnalysis.setVisibility(View.GONE);
            }
        } else {
            //背题模式
            if (isQA(ques)) {
                etAnswer.setText(!TextUtils.isEmpty(ques.getAnswerContent()) ? ques.getAnswerContent() : "-");
                etAnswer.setEnabled(false);
            } else {
                // Selecting the correct ids also locks option clicks, because the click handler
                // returns early while the question holds ids.
                answerIds = reciteModeRightAnserIds(ques);
            }
            ques.setAnswerIds(answerIds);
            ques.setErrorAnswerFlg(1);
            ques.setErrorRightFlg(1);
            atvConfirm.setVisibility(View.GONE);
            showAnysis(ques, llAnalysis, tvRightAnalysis, tvRightOption);
        }

        // Multiple-choice and text questions submit through this button; single-choice and judge
        // questions submit from the option click.
        atvConfirm.setOnClickListener(v -> {
            submitAnswer(ques, optionAdapter, etAnswer, atvConfirm, llAnalysis, tvRightAnalysis, tvRightOption);
        });
        // The title is the type tag span followed by the question stem.
        tvQues.setText(getQuesDescContainsTag(ques));
        // The extend content is parsed into an image reference. When one is found, the image is
        // loaded from the image base URL, and a click opens the viewer on that one image at
        // position 0.
        if (!TextUtils.isEmpty(ques.getExtendContent())) {
            QuesImg quesImg = DataResultHelper.convertQuesImg(ques.getExtendContent());
            if (quesImg != null) {
                ivImg.setVisibility(View.VISIBLE);
                Glide.with(this).load(Constant.IMAGE_URL + quesImg.getImage()).into(ivImg);

                List<Uri> list = new ArrayList<>();
                list.add(Uri.parse(Constant.IMAGE_URL + quesImg.getImage()));
                SparseArray<ImageView> array = new SparseArray<>();
                array.put(0, ivImg);
                ivImg.setOnClickListener(v -> ivImgWatcher.show(ivImg, array, list));
            }
        }

        // Text questions show the input field; every other type shows the option list.
        if (isQA(ques)) {
            etAnswer.setVisibility(View.VISIBLE);
            rvAnswers.setVisibility(View.GONE);
            etAnswer.setText(ques.getAnswerContent());
        } else {
            etAnswer.setVisibility(View.GONE);
            rvAnswers.setVisibility(View.VISIBLE);
            List<Answer> answers = ques.getAnswersList();
            if (answers != null && !answers.isEmpty()) {
                if (!isQA(ques)) {
                    //全部的答案
                    StringBuilder oriAnswerIds = new StringBuilder();
                    // Joins every option id in list order. For example, options 11, 12 and 13 give
                    // "11,12,13", and submitAnswer sends this string along with the picked ids.
                    for (int j = 0; j < answers.size(); j++) {
                        Answer answer = answers.get(j);
                        oriAnswerIds.append(answer.getId());
                        oriAnswerIds.append(",");
                    }
                    // Removes the trailing comma; with no ids there is no comma to remove.
                    if (oriAnswerIds.toString().contains(",")) {
                        oriAnswerIds.deleteCharAt(oriAnswerIds.lastIndexOf(","));
                    }
                    ques.setOriAnswerIds(oriAnswerIds.toString());//记录原始答案
                }
                // The adapter marks the options whose ids appear in this string.
                String ids = ques.getAnswerIds();
                optionAdapter.setAnswerIds(ids);
                optionAdapter.setNewData(answers);
                // Non-empty answer ids mean the question is answered, recited or waiting on a
                // submit, so clicks are ignored. Single-choice and judge questions check only the
                // clicked option and submit at once, while other types toggle the option and show
                // the confirm button.
                optionAdapter.setOnItemClickListener((adapter, itemView, position) -> {
                    if (!TextUtils.isEmpty(ques.getAnswerIds())) {
                        return;
                    }
                    Answer answer = optionAdapter.getItem(position);
                    if (answer == null) {
                        return;
                    }
                    if (singleChoice(ques)) {
                        for (int i = 0; i < optionAdapter.getData().size(); i++) {
                            optionAdapter.getItem(i).setChecked(i == position);
                        }
                        atvConfirm.setVisibility(View.GONE);
                    } else {
                        answer.setChecked(!answer.isChecked());
                        atvConfirm.setVisibility(View.VISIBLE);
                    }
                    optionAdapter.notifyDataSetChanged();
                    if (singleChoice(ques)) {
                        submitAnswer(ques, optionAdapter, etAnswer, atvConfirm, llAnalysis, tvRightAnalysis, tvRightOption);
                    }
                });
                rvAnswers.setAdapter(optionAdapter);
            }
        }


    }

    /**
     * Joins the ids of options flagged right, skipping null entries. For example, options 7
     * (right), 8 and 9 (right) give "7,9". The result is empty when there are no options or none
     * is right.
     */
    private String reciteModeRightAnserIds(Question ques) {
        List<Answer> answers = ques.getAnswersList();
        if (answers == null || answers.isEmpty()) {
            return "";
        }
        StringBuilder tempIds = new StringBuilder();
        for (Answer answer : answers) {
            if (answer != null && answer.getRightFlg() == 1) {
                tempIds.append(answer.getId());
                tempIds.append(",");
            }
        }
        if (tempIds.toString().contains(",")) {
            tempIds.deleteCharAt(tempIds.lastIndexOf(","));
        }
        return tempIds.toString();
    }

    /**
     * Judge questions are handled like single choice: one click selects and submits.
     */
    private boolean singleChoice(Question ques) {
        return ques.getTypeId() == Constant.QUES_TYPE_SINGLE || ques.getTypeId() == Constant.QUES_TYPE_JUDGE;
    }

    @OnClick({R.id.aib_back, R.id.ll_progress, R.id.atv_setting, R.id.tv_answer_mode, R.id.tv_recite_mode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.aib_back:
                finish();
                break;
            case R.id.ll_progress:
                showCardPop();
                break;
            case R.id.atv_setting:
                showFontSizePop();
                break;
            case R.id.tv_answer_mode:
                // Only the current page is rebuilt. For an unanswered question, clearing the ids
                // reopens its options, and clearing the extend content makes the rebuild skip the
                // image block. Other pages keep their earlier binding until they are rebuilt.
                changeModeUI(ANSWER_MODE);
                // Without a loaded question only the mode changes.
                if (currQues == null) break;
                int currIndex = getFlipIndex(currQues);
                if (currQues.getAnswerFlg() == 0) {
                    //未作答
                    currQues.setAnswerIds("");
                    currQues.setErrorRightFlg(currQues.getRightFlg());
                    currQues.setErrorAnswerFlg(currQues.getAnswerFlg());
                    currQues.setExtendContent("");
                }
                setUpView(currIndex);
                break;
            case R.id.tv_recite_mode:
                // Rebuilds only the current page. In recite mode, ffling rebuilds each page it
                // moves to.
                changeModeUI(RECITE_MODE);
                if (currQues == null) break;
                int index = getFlipIndex(currQues);
                setUpView(index);
                break;
        }
    }

    /**
     * Builds a rounded tag from the type description with the character 题 removed, padded with one
     * space on each side. The span covers the tag plus both spaces: a 2-character tag gives " xx "
     * with a span from 0 to 4. Two spaces and the stem follow, with "-" used for an empty stem.
     */
    private SpannableStringBuilder getQuesDescContainsTag(Question question) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        String tagString = question.getTypeDescription().replace("题", "");
        spannableString.append(" ").append(tagString).append(" ");
        spannableString.setSpan(new RoundBgSpan(ContextCompat.getColor(this, R.color.main_color), ContextCompat.getColor(this, R.color.white), ViewUtils.dp2px(this, 5)), 0, tagString.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        String quesDesc = TextUtils.isEmpty(question.getStem()) ? "-" : question.getStem();
        spannableString.append("  ").append(quesDesc);
        return spannableString;
    }

    /**
     * Only the text-answer type uses the input field; every other type is answered through
     * options.
     */
    private boolean isQA(Question ques) {
        return ques.getTypeId() == Constant.QUES_TYPE_QA;
    }

    /**
     * 提交答案
     */
    public void submitAnswer(Question ques, AnswerOpAdapter optionAdapter, EditText etAnswer, AlphaTextView atvConfirm, LinearLayout llAnalysis, TextView tvRightAnalysis,
                             TextView tvRightOption) {
        // Collects the checked option ids into a comma list. A text question needs non-empty text
        // and a choice question needs at least one checked option; otherwise a toast is shown and
        // nothing is sent. For choice questions the ids are stored on the question before sending,
        // which blocks further option clicks while the request is pending.
        String token = String.valueOf(PreferencesUtils.get("token", ""));
        PostRequest request = OkGo.<DataResult<AnswerResult>>post("https://learn.quizbank.example/gkl/question/submit")
                .params("token", token)
                .params("question_id", ques.getId())
                .params("type_id", 1);
        List<Answer> answersList = optionAdapter.getData();
        StringBuilder tempIds = new StringBuilder();//记录id信息
        for (Answer answer : answersList) {
            if (answer.isChecked()) {
                tempIds.append(answer.getId());
                tempIds.append(",");
            }
        }
        if (tempIds.toString().contains(",")) {
            tempIds.deleteCharAt(tempIds.lastIndexOf(","));
        }
        // Kept apart from the field, which a page set up while the request is pending clears.
        String answerIds = tempIds.toString();
        if (isQA(ques)) {
            String content = etAnswer.getText().toString();
            if (TextUtils.isEmpty(content)) {
                showToast("请填写答案");
                return;
            }
            ques.setAnswerContent(content);
            request.params("answer_content", etAnswer.getText().toString());
        } else {
            if (TextUtils.isEmpty(answerIds)) {
                showToast("请选择答案");
                return;
            }
            // Sends the full option id list built during binding, together with the picked ids.
            request.params("question_answer_ids", ques.getOriAnswerIds());//原始答案
            request.params("answer_ids", answerIds);
            ques.setAnswerIds(answerIds);
        }
        // On success the server's copy of the question drives the analysis. The page is locked,
        // the local question is marked answered with the server's is_right value, and the card
        // list and counts are reloaded.
        request.execute(new DialogCallback<DataResult<AnswerResult>>(this) {
            @Override
            protected void onRequestSuccess(DataResult<AnswerResult> data) {
                if (DataResultHelper.checkDataResultNotNull(data)) {
                    Question question = data.getData().getQuestion();
                    if (question != null) {
                        showAnysis(question, llAnalysis, tvRightAnalysis, tvRightOption);
                    }
                    optionAdapter.setAnswerIds(ques.getAnswerIds());
                    optionAdapter.notifyDataSetChanged();
                    atvConfirm.setVisibility(View.GONE);
                    etAnswer.setEnabled(false);
                    ques.setAnswerIds(answerIds);
                    ques.setQuestionAnswerIds(answerIds);//答过的答案
                    ques.setAnswerContent(etAnswer.getText().toString());
                    //相关信息的记录
                    ques.setErrorAnswerFlg(1);
                    ques.setErrorRightFlg(data.getData().getIs_right());
                    ques.setAnswerFlg(1);
                    ques.setRightFlg(data.getData().getIs_right());
                    // The card list is refetched from page 1 so the newly answered state replaces
                    // every loaded card entry.
                    cardPageNo = 1;
                    answerCardRequest();
                    answerNumRequest();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // A submit that failed leaves the question unanswered, with its options open again.
                if (ques.getAnswerFlg() == 0) {
                    ques.setAnswerIds("");
                }
            }
        });
    }

    /**
     * Shows the analysis text, with "-" when it is empty, and a label followed by the codes of the
     * options flagged right, joined by 、. For example, codes A and C give the label plus "A、C".
     * With no right option only the label remains.
     */
    private void showAnysis(Question question, LinearLayout llAnalysis, TextView tvRightAnalysis, TextView tvRightOption) {
        llAnalysis.setVisibility(View.VISIBLE);
        tvRightAnalysis.setText(TextUtils.isEmpty(question.getAnswerAnalysis()) ? "-" : question.getAnswerAnalysis());
        List<Answer> answers = question.getAnswersList();
        StringBuilder rightAnswer = new StringBuilder("标准答案：");
        if (answers != null) {
            for (Answer answer : answers) {
                if (answer.getRightFlg() == 1) {
                    rightAnswer.append(answer.getCode()).append("、");
                }
            }
        }
        if (rightAnswer.toString().contains("、")) {
            rightAnswer.deleteCharAt(rightAnswer.lastIndexOf("、"));
        }
        tvRightOption.setText(rightAnswer.toString());
    }

    /**
     * 切换刷题模式
     */
    private void changeModeUI(int mode) {
        // Stores the mode and styles the two tabs; the caller decides which pages to rebind.
        anserMode = mode;
        if (mode == ANSWER_MODE) {
            tvAnswerMode.setBackground(getResources().getDrawable(R.drawable.shape_white_5));
            tvAnswerMode.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvReciteMode.setBackground(null);
            tvReciteMode.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else {
            tvAnswerMode.setBackground(null);
            tvAnswerMode.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tvReciteMode.setBackground(getResources().getDrawable(R.drawable.shape_white_5));
            tvReciteMode.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }

    /**
     * isLeft means a swipe towards the next question. Every path returns true. Moving sets
     * currQues to the neighbour, fetches the neighbour beyond it, refreshes progress and counts,
     * and animates the flipper to the matching child. In recite mode the target page is rebuilt as
     * well.
     */
    private boolean ffling(boolean isLeft) {
        int index = getFlipIndex(currQues);
        if (isLeft) {
            // Reaching the last entry of flipQuesList on the course's last question finishes the
            // sequence; before that the next question is still on its way and the swipe does
            // nothing. The finish screen gets the course, the total and the counts currently
            // shown, and this activity closes.
            if (index == flipQuesList.size() - 1) {
                // For example, sort number 59 with a total of 60 returns here, while 60 of 60 goes
                // on to the finish screen.
                if (currQues.getSortNum() < totalNum) {
                    return true;
                }
                //题刷完了
                Bundle bundle = new Bundle();
                bundle.putInt("course_id", courseId);
                bundle.putInt("total_num", totalNum);
                bundle.putString("right_num", tvRightCount.getText().toString());
                bundle.putString("error_num", tvErrorCount.getText().toString());
                ActivityUtils.launchActivity(this, AnserSeqCompleteActivity.class, true, bundle);
                finish();
            } else {
                currQues = flipQuesList.get(index + 1);

                preloadQues(true);
                updateCurrAndProgress();
                answerNumRequest();

                flipper.setInAnimation(leftInAnim);
                flipper.setOutAnimation(leftOutAnim);
                flipper.setDisplayedChild(index + 1);
                if (anserMode == RECITE_MODE) {
                    setUpView(index + 1);
                }

            }
        } else {
            // At index 0 a backward swipe does nothing; the previous question may still be
            // loading.
            if (index != 0) {
                currQues = flipQuesList.get(index - 1);
                preloadQues(false);
                updateCurrAndProgress();
                answerNumRequest();

                flipper.setInAnimation(rightInAnim);
                flipper.setOutAnimation(rightOutAnim);
                flipper.setDisplayedChild(index - 1);
                if (anserMode == RECITE_MODE) {
                    setUpView(index - 1);
                }

            }
        }
        return true;
    }

    /**
     * Rebinds currQues into the child at index, so index must be currQues's flip index for the
     * page and the question to match.
     */
    private void setUpView(int index) {
        setUpFlipChildView(currQues, flipper.getChildAt(index));
    }

    /**
     * The popup is created once. Slider positions 0, 50 and 100 map to 16, 18 and 24 sp, and any
     * other value is ignored.
     */
    private void showFontSizePop() {
        if (sizeSettingPop == null) {
            sizeSettingPop = new FontSizeSettingPop(this);
            sizeSettingPop.setOnRangeChangeListener(percent -> {
                if (percent == 0) {
                    resizeFontSize(16);
                } else if (percent == 50) {
                    resizeFontSize(18);
                } else if (percent == 100) {
                    resizeFontSize(24);
                }
            });
        }
        sizeSettingPop.showPop();
    }

    /**
     * Saving the size first lets pages added later pick it up in setUpFlipChildView; pages already
     * present are resized in place.
     */
    private void resizeFontSize(int size) {
        PreferencesUtils.put("pref_anser_font_size", size);
        for (int i = 0; i < flipper.getChildCount(); i++) {
            View childView = flipper.getChildAt(i);
            TextView tvQues = childView.findViewById(R.id.tv_ques);
            EditText etAnswer = childView.findViewById(R.id.et_answer);
            RecyclerView rvAnswers = childView.findViewById(R.id.rv_answers);
            TextView tvRightOption = childView.findViewById(R.id.tv_right_option);
            TextView tvRightAnalysis = childView.findViewById(R.id.tv_right_analysis);
            AlphaTextView atvConfirm = childView.findViewById(R.id.atv_confirm);
            resetFontSize(size, tvQues, etAnswer, tvRightOption, tvRightAnalysis, atvConfirm, rvAnswers);
        }
    }

    /**
     * setTextSize without a unit uses scaled pixels. The options adapter is given the same size
     * and redrawn when one is attached.
     */
    private void resetFontSize(int size, TextView tvQues, EditText etAnswer, TextView tvRightOption, TextView tvRightAnalysis, AlphaTextView atvConfirm, RecyclerView rvAnswers) {
        tvQues.setTextSize(size);
        etAnswer.setTextSize(size);
        tvRightOption.setTextSize(size);
        tvRightAnalysis.setTextSize(size);
        atvConfirm.setTextSize(size);
        AnswerOpAdapter optionAdapter = (AnswerOpAdapter) rvAnswers.getAdapter();
        if (optionAdapter != null) {
            optionAdapter.setFontSize(size);
            optionAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Recreates the popup only if it is null; cardPop is set in init.
     */
    private void showCardPop() {
        if (cardPop == null) {
            cardPop = new SequenceCardPop(this);
        }
        cardPop.showPop();
    }

    /**
     * Jumps to a question chosen in the card popup. If it is not in the flipper yet, it is
     * inserted and displayed; otherwise the existing page is shown. Both neighbour preloads then
     * run around the new currQues.
     */
    private void quesInfoById(int quesId) {
        String token = String.valueOf(PreferencesUtils.get("token", ""));
        PostRequest request = OkGo.<DataResult<Question>>post("https://learn.quizbank.example/gkl/question/getInfo")
                .params("token", token)
                .params("know_type_id", 1)
                .params("right_flg", 1)
                .params("type_id", 1);
        if (courseId != -1) {
            request.params("course_id", courseId);
        }
        if (currQues != null) {
            request.params("question_id", quesId);
        }
        request.execute(new JsonCallback<DataResult<Question>>() {
            @Override
            protected void onRequestSuccess(DataResult<Question> data) {
                if (DataResultHelper.checkDataResultNotNull(data)) {
                    int index = getFlipIndex(data.getData());
                    if (index == -1) {
                        currQues = data.getData();
                        updateCurrAndProgress();
                        addQuesToFlip(currQues);
                        flipper.setInAnimation(leftInAnim);
                        flipper.setOutAnimation(leftOutAnim);
                        // The index is looked up again after the insert, because sorting decides
                        // where the new page lands.
                        flipper.setDisplayedChild(getFlipIndex(currQues));
                    } else {
                        currQues = flipQuesList.get(index);

                        updateCurrAndProgress();
                        answerNumRequest();

                        flipper.setInAnimation(leftInAnim);
                        flipper.setOutAnimation(leftOutAnim);
                        flipper.setDisplayedChild(index);
                    }
                    preloadQuesById(true);
                    preloadQuesById(false);
                }
            }
        });
    }

    /**
     * Sends the same neighbour request as preloadQues, built around whatever currQues is at the
     * moment of the call.
     */
    private void preloadQuesById(boolean isNext) {
        String token = String.valueOf(PreferencesUtils.get("token", ""));
        String url = isNext ? "https://learn.quizbank.example/gkl/question/sequence" : "https://learn.quizbank.example/gkl/question/sequencePrevious";
        PostRequest request = OkGo.<DataResult<Question>>post(url)
                .params("token", token)
                .params("know_type_id", 1)
                .params("right_flg", 1);
        if (courseId != -1) {
            request.params("course_id", courseId);
        }
        if (currQues != null) {
            request.params("question_id", currQues.getId());
        }
        request.execute(new JsonCallback<DataResult<Question>>() {
            @Override
            protected void onRequestSuccess(DataResult<Question> data) {
                if (DataResultHelper.checkDataResultNotNull(data)) {
                    addQuesToFlip(data.getData());
                }
            }
        });
    }

    /**
     * The image viewer gets the back press first, and the activity handles it only when the viewer
     * does not.
     */
    @Override
    public void onBackPressed() {
        if (!ivImgWatcher.handleBackPressed()) {
            super.onBackPressed();
        }

    }

    /**
     * Inner class, so it reads and writes the activity's currQues, totalNum, cardPageNo,
     * cardQuesList and the bottom progress view.
     */
    class SequenceCardPop extends BasePopHelper {

        SmartRefreshLayout refreshLayout;
        RecyclerView rvResults;
        TextView tvProgress;
        CardAdapter cardAdapter;
        TextView tvRightCount;
        TextView tvErrorCount;

        SequenceCardPop(Activity activity) {
            super(activity);
        }

        @Override
        protected int getLayoutResId() {
            return R.layout.popup_sequence_card;
        }

        @Override
        protected void initView(View contentView) {
            refreshLayout = contentView.findViewById(R.id.refresh_layout);
            rvResults = contentView.findViewById(R.id.rv_results);
            tvProgress = contentView.findViewById(R.id.tv_progress);
            tvRightCount = contentView.findViewById(R.id.tv_right_count);
            tvErrorCount = contentView.findViewById(R.id.tv_error_count);

            cardAdapter = new CardAdapter();
            // Cards are laid out six per row, and the list scrolls inside the refresh layout.
            rvResults.setLayoutManager(new GridLayoutManager(activity, 6));
            rvResults.setNestedScrollingEnabled(false);

            // Load-more is manual only. Each pull advances the page and requests it, and the
            // request's onFinish stops the indicator.
            refreshLayout.setEnableAutoLoadMore(false);
            refreshLayout.setOnLoadMoreListener(refreshLayout ->
            {
                cardPageNo++;
                answerCardRequest();
            });
            rvResults.setAdapter(cardAdapter);
            // Tapping a card loads that question by id and closes the popup.
            cardAdapter.setOnItemClickListener((adapter, view, position) -> {
                CardQues item = cardAdapter.getItem(position);
                if (item == null) {
                    return;
                }
                quesInfoById(item.getId());
                dismissPop();
            });

            findViewById(R.id.aib_close).setOnClickListener(view -> dismissPop());

        }

        void finishLoadMore() {
            refreshLayout.finishLoadMore();
        }

        @SuppressLint("SetTextI18n")
        public void updateCardProgress() {
            tvProgress.setText(currQues.getSortNum() + "/" + totalNum);
            tvBottomProgress.setText(currQues.getSortNum() + "/" + totalNum);
        }

        public void setRightAndErrorNum(AnswerNum answerNum) {
            tvRightCount.setText(String.valueOf(answerNum.getRIGHT_NUM()));
            tvErrorCount.setText(String.valueOf(answerNum.getERROR_NUM()));
        }

        /**
         * Page 1 replaces the adapter data and the list, and later pages append to both. The
         * adapter receives its own copy of each page.
         */
        public void setData(List<CardQues> data) {
            List<CardQues> dataTemp = new ArrayList<>(data);
            if (cardPageNo == 1) {
                cardAdapter.setNewData(dataTemp);
                cardQuesList = data;
            } else {
                cardAdapter.addData(dataTemp);
                cardQuesList.addAll(data);
            }
            cardAdapter.notifyDataSetChanged();
        }

        /**
         * Marks as current only the card whose id matches currQues, then redraws the grid.
         */
        private void updateCardCurr() {
            if (cardAdapter != null) {
                List<CardQues> records = cardAdapter.getData();
                for (CardQues cardQues : records) {
                    cardQues.setCurrent(cardQues.getId() == currQues.getId());
                }
                cardAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void showPop() {
            if (popupWindow != null && !popupWindow.isShowing()) {
                PopupWindowUtils.showPopupWindowBottom(contentView, popupWindow, activity);
            }
        }
    }
}
