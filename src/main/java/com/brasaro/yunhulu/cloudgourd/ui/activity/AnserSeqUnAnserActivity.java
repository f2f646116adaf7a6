/*
 * Drives a session over the unanswered questions of one course, showing each question as a page in
 * a ViewFlipper. A one-row probe checks whether an unanswered question exists. If one does, the
 * card list is loaded into a popup, the first card's question is fetched and shown, and its
 * previous and next neighbours are fetched and inserted as pages. Horizontal flings move between
 * loaded pages; each move sets currQues, preloads the next neighbour and refreshes the card
 * highlight, the progress text and the right/wrong counts. flipQuesList stays in the same order as
 * the flipper's children, with sort numbers copied from the card list. Submitting an answer posts
 * it, reveals the analysis, records the result on the question and reloads the first card page.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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
import com.brasaro.yunhulu.business.utils.LogUtils;
import com.brasaro.yunhulu.business.utils.PopupWindowUtils;
import com.brasaro.yunhulu.business.utils.ViewUtils;
import com.brasaro.yunhulu.business.widget.alpha.AlphaTextView;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.AnserUnAnserCardAdapter;
import com.brasaro.yunhulu.cloudgourd.adapter.AnswerOpAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.Answer;
import com.brasaro.yunhulu.cloudgourd.bean.AnswerNum;
import com.brasaro.yunhulu.cloudgourd.bean.AnswerResult;
import com.brasaro.yunhulu.cloudgourd.bean.CardQues;
import com.brasaro.yunhulu.cloudgourd.bean.QuesImg;
import com.brasaro.yunhulu.cloudgourd.bean.Question;
import com.brasaro.yunhulu.cloudgourd.bean.SequenceCard;
import com.brasaro.yunhulu.cloudgourd.helper.DataResultHelper;
import com.brasaro.yunhulu.cloudgourd.helper.GestureDecHelper;
import com.brasaro.yunhulu.cloudgourd.helper.pop.BasePopHelper;
import com.brasaro.yunhulu.cloudgourd.helper.pop.FontSizeSettingPop;
import com.brasaro.yunhulu.cloudgourd.network.callback.DialogCallback;
import com.brasaro.yunhulu.cloudgourd.network.callback.JsonCallback;
import com.brasaro.yunhulu.cloudgourd.utils.ActivityUtils;
import com.brasaro.yunhulu.cloudgourd.widget.RoundBgSpan;
import com.brasaro.yunhulu.cloudgourd.widget.image_watcher.ImageWatcher;
import com.brasaro.yunhulu.cloudgourd.widget.image_watcher.ImgWatcherLoader;
import com.brasaro.yunhulu.framework.utils.DateUtils;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * State is shared between the activity and the inner SequenceCardPop, which reads currQues,
 * totalNum, flipQuesList and cardPageNo directly.
 */
public class AnserSeqUnAnserActivity extends GourdBaseActivity {

    @BindView(R.id.vf_container)
    ViewFlipper flipper;
    @BindView(R.id.tv_progress)
    TextView tvBottomProgress;
    @BindView(R.id.tv_answer_mode)
    TextView tvAnswerMode;
    @BindView(R.id.tv_recite_mode)
    TextView tvReciteMode;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.ll_mode)
    LinearLayout llMode;
    @BindView(R.id.iv_img_watcher)
    ImageWatcher ivImgWatcher;
    @BindView(R.id.tv_right_count)
    TextView tvRightCount;
    @BindView(R.id.tv_error_count)
    TextView tvErrorCount;

    /**
     * Taken once in init and sent as curr_date with the probe, card-list and neighbour requests,
     * so every request of the session uses the same value.
     */
    private String currTime;
    /**
     * Stays -1 when the launching intent carries no course_id extra; it is sent with every request
     * and passed on to the completion screen.
     */
    private int courseId = -1;
    /**
     * Total number of card records reported by the card-list response. It is the denominator of
     * the progress text and, in ffling, the bound that decides whether the last loaded page ends
     * the session.
     */
    private int totalNum;
    /**
     * Page number of the next card-list request. The popup's load-more increments it, and a
     * successful submit resets it to 1 so setData replaces the list instead of appending.
     */
    private int cardPageNo = 1;
    /**
     * Cards loaded so far, renumbered by setData so each card's sortNum equals its position across
     * all pages; setSortNum copies those numbers onto questions.
     */
    private List<CardQues> cardQuesList = new ArrayList<>();
    private GestureDetector gestureDetector;
    /**
     * The left pair animates a move to the next page, the right pair a move back.
     */
    Animation leftInAnim, leftOutAnim, rightInAnim, rightOutAnim;
    private SequenceCardPop cardPop;
    /**
     * Question on the displayed page. preloadQues, ffling and the card popup read it, so it is
     * assigned before those are called.
     */
    private Question currQues;
    private FontSizeSettingPop sizeSettingPop;
    /**
     * Loaded questions sorted by sortNum, one for each flipper child and in the same order, so an
     * index here is also the flipper child index. Answer results are recorded on these objects.
     */
    private List<Question> flipQuesList = new ArrayList<>();
    private String answerIds;
    /**
     * Used only to choose which mode tab is styled as selected.
     */
    private static final int ANSWER_MODE = 0, RECITE_MODE = 1;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seq_ques);
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.white));
        init();
    }

    private void init() {
        llMode.setVisibility(View.GONE);
        ivImgWatcher.setLoader(new ImgWatcherLoader());
        // The status bar follows the image viewer: it switches to the custom_text_today color
        // while an image is displayed and back to white as the viewer hides.
        ivImgWatcher.setOnStateChangedListener(new ImageWatcher.OnStateChangedListener() {
            @Override
            public void onStateChangeUpdate(ImageWatcher imageWatcher, ImageView clicked, int position, Uri uri, float animatedValue, int state) {

            }

            @Override
            public void onStateChanged(ImageWatcher imageWatcher, int position, Uri uri, int state) {
                if (state == ImageWatcher.STATE_ENTER_DISPLAYING) {
                    setStatusBarColor(ContextCompat.getColor(AnserSeqUnAnserActivity.this, R.color.custom_text_today));
                } else if (state == ImageWatcher.STATE_EXIT_HIDING) {
                    setStatusBarColor(ContextCompat.getColor(AnserSeqUnAnserActivity.this, R.color.white));
                }
            }
        });
        currTime = DateUtils.getCurrentDateByFormat("yyyy-MM-dd HH:mm:ss");
        courseId = getIntent().getIntExtra("course_id", courseId);
        leftInAnim = AnimationUtils.loadAnimation(this, R.anim.anim_left_in);
        leftOutAnim = AnimationUtils.loadAnimation(this, R.anim.anim_left_out);
        rightInAnim = AnimationUtils.loadAnimation(this, R.anim.anim_right_in);
        rightOutAnim = AnimationUtils.loadAnimation(this, R.anim.anim_right_out);
        // A fling counts only when the horizontal travel exceeds 200 pixels, whatever the
        // velocity. Dragging right to left goes forward: e1.x 600 and e2.x 350 give 250 > 200, so
        // ffling(true) runs.
        gestureDetector = new GestureDetector(this, new GestureDecHelper() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The framework may pass a null start event; without both points no distance can
                // be measured.
                if (e1 == null || e2 == null) {
                    return false;
                }
                int flingMin = 200;
                if (e1.getX() - e2.getX() > flingMin) {
                    return ffling(true);
                } else if (e2.getX() - e1.getX() > flingMin) {
                    return ffling(false);
                }
                return false;
            }
        });

        cardPop = new SequenceCardPop(this);

        // Nothing is shown until the probe confirms there is at least one unanswered question.
        unAnserRequest();
    }

    /**
     * 未做题
     */
    private void unAnserRequest() {
        String token = String.valueOf(PreferencesUtils.get("token", ""));
        LogUtils.d("currTime == " + currTime);
        // Asks for a single row of page 1 only to learn whether any unanswered question exists;
        // the card list itself is requested afterwards with 60 rows per page.
        OkGo.<DataResult<SequenceCard>>post("https://api.example/gkl/question/notAnswerList")
                .params("token", token)
                .params("course_id", courseId)
                .params("curr_date", currTime)
                .params("know_type_id", 1)
                .params("page", 1)
                .params("rows", 1)
                .execute(new DialogCallback<DataResult<SequenceCard>>(this) {
                    @Override
                    protected void onRequestSuccess(DataResult<SequenceCard> dataResult) {
                        if (DataResultHelper.checkDataResultNotNull(dataResult)) {
                            SequenceCard data = dataResult.getData();
                            // With an empty result the activity stays blank: no cards are loaded
                            // and no page is added.
                            if (data.getPage() != null && !data.getPage().isEmpty()) {
                                // 请求答题卡
                                answerCardRequest(true);
                            }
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
     * Inserts a page for ques unless one with the same id already exists, so repeated preloads of
     * the same neighbour add nothing. The question is added and the list re-sorted before the
     * index is read, so the view lands where the question now sits and list and flipper stay in
     * step. Example: pages with sortNums 3 and 5 plus a new 4 sort to 3, 4, 5, and the view is
     * inserted as child 1.
     */
    private void addQuesToFlip(Question ques) {
        if (getFlipIndex(ques) == -1) {
            // A question with no matching card keeps the sortNum it already has, such as the
            // estimate set by preloadQues.
            setSortNum(ques);
            flipQuesList.add(ques);
            Collections.sort(flipQuesList, (o1, o2) -> o1.getSortNum() - o2.getSortNum());
            int index = getFlipIndex(ques);
            View rootView = LayoutInflater.from(this).inflate(R.layout.layout_seq_ques, null);
            setUpFlipChildView(ques, rootView);
            flipper.addView(rootView, index);
        }
    }

    /**
     * Copies the card's position onto the question, matching by id. Only the first match is used,
     * and nothing changes when no card matches.
     */
    private void setSortNum(Question ques) {
        for (CardQues cardQues : cardQuesList) {
            if (ques.getId() == cardQues.getId()) {
                ques.setSortNum(cardQues.getSortNum());
                break;
            }
        }
    }

    /**
     * Matches by id rather than by reference, so a freshly fetched copy finds its loaded page;
     * returns -1 when absent or when ques is null.
     */
    private int getFlipIndex(Question ques) {
        for (int i = 0; i < flipQuesList.size(); i++) {
            Question flipQues = flipQuesList.get(i);
            if (ques != null && flipQues != null && ques.getId() == flipQues.getId()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Loads one page of 60 cards. With showQues true, the first card of the returned page is
     * fetched and displayed, which starts the session. Load-more and the post-submit refresh pass
     * false, so the displayed page does not change.
     */
    private void answerCardRequest(boolean showQues) {
        String token = String.valueOf(PreferencesUtils.get("token", ""));
        OkGo.<DataResult<SequenceCard>>post("https://api.example/gkl/question/notAnswerList")
                .params("token", token)
                .params("know_type_id", 1)
                .params("course_id", courseId)
                .params("page", cardPageNo)
                .params("rows", 60)
                .params("curr_date", currTime)
                .execute(new JsonCallback<DataResult<SequenceCard>>() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    protected void onRequestSuccess(DataResult<SequenceCard> dataResult) {
                        if (DataResultHelper.checkDataResultNotNull(dataResult)) {
                            SequenceCard data = dataResult.getData();
                            // Overwritten on each page response, so the progress text follows the
                            // latest reported total.
                            totalNum = data.getTotalRecord();
                            cardPop.setData(data.getPage());

                            if (showQues) {
                                // At start cardPageNo is 1, so this picks the first card overall.
                                CardQues card = data.getPage().get(0);
                                quesInfoById(card.getId());
                            }
                        }
                    }

                    // Runs whether the request succeeded or failed, so the popup's load-more
                    // indicator stops either way.
                    @Override
                    public void onFinish() {
                        super.onFinish();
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
     * Refreshes the right and wrong counts on the bottom bar and in the popup. The server response
     * only decides whether the update happens; the numbers come from getRightErrorCount over the
     * locally loaded pages.
     */
    private void answerNumRequest() {
        String token = String.valueOf(PreferencesUtils.get("token", ""));
        OkGo.<DataResult<AnswerNum>>post("https://api.example/gkl/question/answerNum")
                .params("token", token)
                .params("know_type_id", 1)
                .params("course_id", courseId)
                .execute(new JsonCallback<DataResult<AnswerNum>>() {
                    @Override
                    protected void onRequestSuccess(DataResult<AnswerNum> dataResult) {
                        if (dataResult.getData() != null) {
                            // 对错数按本地已答题目统计
                            int[] rightErrorCount = getRightErrorCount();
                            tvRightCount.setText(String.valueOf(rightErrorCount[0]));
                            tvErrorCount.setText(String.valueOf(rightErrorCount[1]));

                            cardPop.setRightAndErrorNum(rightErrorCount[0], rightErrorCount[1]);
                        }
                    }
                });
    }

    /**
     * Counts answered questions among the loaded pages. errorAnswerFlg 1 marks a question as
     * answered; among those, errorRightFlg 1 counts as right and anything else as wrong. Example:
     * three pages, two answered with right flags 1 and 0, give {1, 1}. Questions never loaded as
     * pages are not counted.
     */
    private int[] getRightErrorCount() {
        int[] count = {0, 0};
        for (Question ques : flipQuesList) {
            if (ques.getErrorAnswerFlg() == 1) {
                if (ques.getErrorRightFlg() == 1) {
                    count[0]++;
                } else {
                    count[1]++;
                }
            }
        }
        return count;
    }


    /**
     * Marks the current card and copies answer flags in the popup, then writes the progress text;
     * both read currQues, so it must already be updated.
     */
    private void updateCurrAndProgress() {
        if (cardPop != null) {
            cardPop.updateCardCurr();
            cardPop.updateCardProgress();
        }
    }

    /**
     * Fetches the neighbour of currQues and adds it to the flipper, so the next swipe has a page
     * to show. It reads currQues when it is called, so currQues must already point at the newly
     * shown question. The neighbour is numbered next to currQues until a loaded card numbers it.
     */
    private void preloadQues(boolean next) {
        String token = String.valueOf(PreferencesUtils.get("token", ""));
        // Worked out from the current page before the request, so a later change of currQues does
        // not alter it. Example: currQues sortNum 4 and next true give 5; setSortNum replaces it
        // if a card for the returned question is loaded.
        int sortNum = currQues.getSortNum() + (next ? 1 : -1);
        OkGo.<DataResult<Question>>post(next ? "https://api.example/gkl/question/notAnswerNext" : "https://api.example/gkl/question/notAnswerPrevious")
                .params("token", token)
                .params("know_type_id", 1)
                .params("right_flg", 1)
                .params("question_id", currQues.getId())
                .params("course_id", courseId)
                .params("curr_date", currTime)
                .execute(new JsonCallback<DataResult<Question>>() {
                    @Override
                    protected void onRequestSuccess(DataResult<Question> dataResult) {
                        // If the returned question already has a page, addQuesToFlip ignores it.
                        if (DataResultHelper.checkDataResultNotNull(dataResult)) {
                            dataResult.getData().setSortNum(sortNum);
                            addQuesToFlip(dataResult.getData());
                        }
                    }
                });
    }


    @SuppressLint("ClickableViewAccessibility")
    private void setUpFlipChildView(Question ques, View rootView) {
        // The page root consumes every touch after feeding it to the gesture detector, so flings
        // register anywhere on the page.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                return true;
            }
        });
        NestedScrollView nestedScrollView = rootView.findViewById(R.id.nsv_container);
        // The scroll view also feeds the detector but returns false so it can keep scrolling; one
        // drag can therefore both scroll and flip.
        nestedScrollView.setOnTouchListener((v, event) -> {
            gestureDetector.onTouchEvent(event);
            return false;
        });
        TextView tvQues = rootView.findViewById(R.id.tv_ques);
        EditText etAnswer = rootView.findViewById(R.id.et_answer);
        RecyclerView rvAnswers = rootView.findViewById(R.id.rv_answers);
        LinearLayout llAnalysis = rootView.findViewById(R.id.ll_analysis);
        TextView tvRightOption = rootView.findViewById(R.id.tv_right_option);
        TextView tvRightAnalysis = rootView.findViewById(R.id.tv_right_analysis);
        AlphaTextView atvConfirm = rootView.findViewById(R.id.atv_confirm);
        ImageView ivImg = rootView.findViewById(R.id.iv_img);
        // The adapter is attached before resetFontSize, because resetFontSize sets the size on
        // whatever adapter the RecyclerView holds.
        rvAnswers.setLayoutManager(new LinearLayoutManager(this));
        AnswerOpAdapter adapter = new AnswerOpAdapter();
        adapter.setQues(ques);
        rvAnswers.setAdapter(adapter);
        // Size persisted by resizeFontSize, or 16 when never set, so a new page matches the pages
        // already present.
        int fontSize = (int) PreferencesUtils.get("pref_anser_font_size", 16);
        resetFontSize(fontSize, tvQues, etAnswer, tvRightOption, tvRightAnalysis, atvConfirm, rvAnswers);
        // For short answers the confirm button is visible only while the field holds text.
        etAnswer.addTextChangedListener(new OnTextWatcher() {
            @Override
            protected void onTextChange(CharSequence s, int start, int before, int count) {
                atvConfirm.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        // Each new page starts with an empty, editable answer field; for short answers a stored
        // answer is put back below.
        answerIds = "";
        etAnswer.setText("");
        etAnswer.setEnabled(true);
        // Confirm submits using the controls of this page, captured here, so each page submits its
        // own question.
        atvConfirm.setOnClickListener(view -> {
            submitAnswer(ques, adapter, etAnswer, atvConfirm, llAnalysis, tvRightAnalysis, tvRightOption);
        });
        tvQues.setText(getQuesDescContainsTag(ques));
        // An image is shown only when extendContent parses to a QuesImg. The same address feeds
        // Glide and a one-image list for the full-screen viewer, opened at position 0 from this
        // view.
        if (!TextUtils.isEmpty(ques.getExtendContent())) {
            QuesImg quesImg = DataResultHelper.convertQuesImg(ques.getExtendContent());
            if (quesImg != null) {
                ivImg.setVisibility(View.VISIBLE);
                Glide.with(this).load(Constant.IMAGE_URL + quesImg.getImage()).into(ivImg);
                List<Uri> urlList = new ArrayList<>();
                urlList.add(Uri.parse(Constant.IMAGE_URL + quesImg.getImage()));
                SparseArray<ImageView> imgArray = new SparseArray<>();
                imgArray.put(0, ivImg);
                ivImg.setOnClickListener(view -> ivImgWatcher.show(ivImg, imgArray, urlList));
            }
        }
        // Short-answer questions use the text field and show any answer already recorded on the
        // question; every other type uses the option list.
        if (isQA(ques)) {
            etAnswer.setVisibility(View.VISIBLE);
            rvAnswers.setVisibility(View.GONE);
            etAnswer.setText(ques.getAnswerContent());
        } else {
            etAnswer.setVisibility(View.GONE);
            rvAnswers.setVisibility(View.VISIBLE);
            List<Answer> answerList = ques.getAnswersList();
            // With no options, no data or click handler is set on the list.
            if (answerList == null || answerList.isEmpty()) {
                return;
            }
            if (!isQA(ques)) {
                // Joins the ids of all options, not only the right ones, for the
                // question_answer_ids field of a submit. Example: option ids 11, 12 and 13 become
                // "11,12,13" once the trailing comma is removed.
                StringBuilder oriAnswerIds = new StringBuilder();
                for (int i = 0; i < answerList.size(); i++) {
                    oriAnswerIds.append(answerList.get(i).getId()).append(",");
                }
                if (oriAnswerIds.toString().contains(",")) {
                    oriAnswerIds.deleteCharAt(oriAnswerIds.lastIndexOf(","));
                }
                ques.setOriAnswerIds(oriAnswerIds.toString());
            }
            String answerIds = ques.getAnswerIds();
            adapter.setAnswerIds(answerIds);
            adapter.setNewData(answerList);
            // Taps are ignored once the question holds answer ids. A choice submit stores them
            // before sending and keeps them after success, so options cannot change during or
            // after a submit.
            adapter.setOnItemClickListener((quickAdapter, view, position) -> {
                if (!TextUtils.isEmpty(ques.getAnswerIds())) {
                    return;
                }
                Answer answer = adapter.getItem(position);
                if (answer == null) {
                    return;
                }
                // Single-choice and judge questions submit on the tap itself: only the tapped
                // option stays checked and confirm is hidden. Multiple choice toggles the tapped
                // option and waits for confirm.
                if (singleChoice(ques)) {
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        adapter.getItem(i).setChecked(i == position);
                    }
                    atvConfirm.setVisibility(View.GONE);
                } else {
                    answer.setChecked(!answer.isChecked());
                    atvConfirm.setVisibility(View.VISIBLE);
                }
                // The checked state is redrawn before the immediate submit, so the selection is
                // visible while the request runs.
                adapter.notifyDataSetChanged();
                if (singleChoice(ques)) {
                    submitAnswer(ques, adapter, etAnswer, atvConfirm, llAnalysis, tvRightAnalysis, tvRightOption);
                }
            });
            rvAnswers.setAdapter(adapter);
        }
    }


    /**
     * Judge questions behave as single choice: one option, submitted on tap.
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
                changeModeUI(ANSWER_MODE);
                break;
            case R.id.tv_recite_mode:
                changeModeUI(RECITE_MODE);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the question text. The type description, with every 题 removed, is padded by one space
     * on each side and drawn as a rounded tag by RoundBgSpan; two spaces and the stem follow, or
     * "-" when the stem is empty. Example: a description that shrinks to 2 characters gives a
     * 4-character padded tag, and the span covers offsets 0 to 4.
     */
    private SpannableStringBuilder getQuesDescContainsTag(Question ques) {
        SpannableStringBuilder descSsb = new SpannableStringBuilder();
        String desc = ques.getTypeDescription().replace("题", "");
        descSsb.append(" ").append(desc).append(" ");
        descSsb.setSpan(new RoundBgSpan(ContextCompat.getColor(this, R.color.main_color), ContextCompat.getColor(this, R.color.white),
                ViewUtils.dp2px(this, 5)), 0, desc.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        descSsb.append(" ").append(" ");
        descSsb.append(TextUtils.isEmpty(ques.getStem()) ? "-" : ques.getStem());
        return descSsb;
    }


    /**
     * 简答
     */
    private boolean isQA(Question ques) {
        return ques.getTypeId() == Constant.QUES_TYPE_QA;
    }


    /**
     * Choice questions need at least one checked option and short answers need text. Otherwise a
     * toast is shown and nothing is sent. The answer is stored on ques before the request returns,
     * and cleared again in onFinish when the submit failed.
     */
    public void submitAnswer(Question ques, AnswerOpAdapter adapter, EditText etAnswer, AlphaTextView atvConfirm, LinearLayout llAnalysis,
                             TextView tvRightAnalysis, TextView tvRightOption) {
        String token = String.valueOf(PreferencesUtils.get("token", ""));
        // Joins the ids of the checked options with commas and drops the last comma; with nothing
        // checked the result is empty.
        StringBuilder sb = new StringBuilder();
        for (Answer answer : adapter.getData()) {
            if (answer.isChecked()) {
                sb.append(answer.getId()).append(",");
            }
        }
        if (sb.toString().contains(",")) {
            sb.deleteCharAt(sb.lastIndexOf(","));
        }
        // Kept apart from the field, which a page set up while the request is pending clears.
        String answerIds = sb.toString();
        PostRequest<DataResult<AnswerResult>> postRequest = OkGo.<DataResult<AnswerResult>>post("https://api.example/gkl/question/submit")
                .params("token", token)
                .params("question_id", ques.getId())
                .params("type_id", 1);
        // Choice questions send both the full option list and the chosen ids. Storing the chosen
        // ids on ques now is what blocks further option taps while the request runs.
        if (!isQA(ques)) {
            if (TextUtils.isEmpty(answerIds)) {
                showToast("请选择答案");
                return;
            }
            postRequest.params("question_answer_ids", ques.getOriAnswerIds())
                    .params("answer_ids", answerIds);
            ques.setAnswerIds(answerIds);
        } else {
            // Short answers send only the text, which is saved on ques first so a rebuilt page can
            // show it again.
            String answerStr = etAnswer.getText().toString();
            if (TextUtils.isEmpty(answerStr)) {
                showToast("请填写答案");
                return;
            }
            ques.setAnswerContent(answerStr);
            postRequest.params("answer_content", etAnswer.getText().toString());
        }
        postRequest.execute(new DialogCallback<DataResult<AnswerResult>>(this) {
            @Override
            protected void onRequestSuccess(DataResult<AnswerResult> dataResult) {
                // When the result check fails, none of these updates happen and onFinish clears
                // the stored ids.
                if (DataResultHelper.checkDataResultNotNull(dataResult)) {
                    Question newQues = dataResult.getData().getQuestion();
                    if (newQues != null) {
                        llAnalysis.setVisibility(View.VISIBLE);
                        // Shows the analysis text, or "-" when the server returns none.
                        tvRightAnalysis.setText(TextUtils.isEmpty(newQues.getAnswerAnalysis()) ? "-" : newQues.getAnswerAnalysis());
                        List<Answer> answerList = newQues.getAnswersList();
                        // Lists the codes of the right options after the label, joined by 、 with
                        // the last separator removed. Example: right codes A and C give the label
                        // followed by A、C.
                        StringBuilder rightOption = new StringBuilder("标准答案：");
                        if (answerList != null) {
                            for (Answer answer : answerList) {
                                if (answer.getRightFlg() == 1) {
                                    rightOption.append(answer.getCode()).append("、");
                                }
                            }
                        }
                        if (rightOption.toString().contains("、")) {
                            rightOption.deleteCharAt(rightOption.lastIndexOf("、"));
                        }
                        tvRightOption.setText(rightOption.toString());
                    }
                    // For a choice question, ques already holds the ids stored before sending, so
                    // the adapter receives the selection just sent. The field is then locked and
                    // the confirm button hidden.
                    adapter.setAnswerIds(ques.getAnswerIds());
                    adapter.notifyDataSetChanged();
                    atvConfirm.setVisibility(View.GONE);
                    etAnswer.setEnabled(false);
                    ques.setAnswerIds(answerIds);
                    ques.setAnswerContent(etAnswer.getText().toString());
                    // Marking the question answered is what onFinish checks and what
                    // getRightErrorCount and the popup read, so it is set before the two refresh
                    // requests below.
                    ques.setErrorAnswerFlg(1);
                    ques.setErrorRightFlg(dataResult.getData().getIs_right());
                    // Restarting at page 1 makes setData replace the card list; the counts are
                    // then recomputed.
                    cardPageNo = 1;
                    answerCardRequest(false);
                    answerNumRequest();
                }
            }
            @Override
            public void onFinish() {
                super.onFinish();
                if (ques.getErrorAnswerFlg() == 0) {
                    ques.setAnswerIds("");
                }
            }
        });
    }

    /**
     * Only changes which mode tab looks selected, by background and bold text; no other state
     * depends on the mode.
     */
    private void changeModeUI(int mode) {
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
     * @param forward 下一题 true；上一题 false
     */
    private boolean ffling(boolean forward) {
        // Always returns true, consuming the fling. Neighbour pages are inserted as they arrive,
        // so a move goes to the next loaded page in sort order; after a jump from the card popup,
        // that may not be sortNum plus one.
        int index = getFlipIndex(currQues);
        if (forward) {
            // Example: with totalNum 10, a last loaded page at sortNum 7 gives 8 < 10, so the
            // swipe is ignored. At sortNum 9 it gives 10, not less than 10, so the completion
            // screen opens.
            if (index == flipQuesList.size() - 1) {
                // Only the last unanswered question ends the session; before it the next one is
                // still on its way and the swipe does nothing.
                if (currQues.getSortNum() + 1 < totalNum) {
                    return true;
                }
                // The counts handed on are read from the bottom bar text, so they are whatever
                // answerNumRequest last wrote.
                Bundle extra = new Bundle();
                extra.putInt("course_id", courseId);
                extra.putString("right_num", tvRightCount.getText().toString());
                extra.putString("error_num", tvErrorCount.getText().toString());
                ActivityUtils.launchActivity(this, AnserSeqCompleteActivity.class, true, extra);
                finish();
            } else {
                // currQues is set before preloadQues, which reads it to pick the neighbour and its
                // sort number.
                currQues = flipQuesList.get(index + 1);
                preloadQues(true);
                updateCurrAndProgress();
                answerNumRequest();
                flipper.setInAnimation(leftInAnim);
                flipper.setOutAnimation(leftOutAnim);
                flipper.setDisplayedChild(index + 1);
            }
            return true;
        }
        // At the first loaded page a backward swipe is consumed and nothing moves.
        if (index == 0) {
            return true;
        }
        currQues = flipQuesList.get(index - 1);
        preloadQues(false);
        updateCurrAndProgress();
        answerNumRequest();
        flipper.setInAnimation(rightInAnim);
        flipper.setOutAnimation(rightOutAnim);
        flipper.setDisplayedChild(index - 1);
        return true;
    }

    /**
     * The popup is created once. Its slider values 0, 50 and 100 map to sizes 16, 18 and 24, and
     * any other value changes nothing.
     */
    private void showFontSizePop() {
        if (sizeSettingPop == null) {
            sizeSettingPop = new FontSizeSettingPop(this);
            sizeSettingPop.setOnRangeChangeListener(range -> {
                if (range == 0) {
                    resizeFontSize(16);
                } else if (range == 50) {
                    resizeFontSize(18);
                } else if (range == 100) {
                    resizeFontSize(24);
                }
            });
        }
        sizeSettingPop.showPop();
    }

    /**
     * Saves the size for pages created later and applies it to every page already in the flipper.
     */
    private void resizeFontSize(int size) {
        PreferencesUtils.put("pref_anser_font_size", size);
        for (int i = 0; i < flipper.getChildCount(); i++) {
            View rootView = flipper.getChildAt(i);
            TextView tvQues = rootView.findViewById(R.id.tv_ques);
            EditText etAnswer = rootView.findViewById(R.id.et_answer);
            RecyclerView rvAnswers = rootView.findViewById(R.id.rv_answers);
            resetFontSize(size, tvQues, etAnswer,
                    rootView.findViewById(R.id.tv_right_option), rootView.findViewById(R.id.tv_right_analysis),
                    rootView.findViewById(R.id.atv_confirm), rvAnswers);
        }
    }

    /**
     * setTextSize with a plain number uses scaled pixels. The option list gets the size through
     * its adapter and is redrawn; a RecyclerView with no adapter is left as it is.
     */
    private void resetFontSize(int size, TextView tvQues, EditText etAnswer, TextView tvRightOption, TextView tvRightAnalysis,
                               TextView atvConfirm, RecyclerView rvAnswers) {
        tvQues.setTextSize(size);
        etAnswer.setTextSize(size);
        tvRightOption.setTextSize(size);
        tvRightAnalysis.setTextSize(size);
        atvConfirm.setTextSize(size);
        AnswerOpAdapter answerOpAdapter = (AnswerOpAdapter) rvAnswers.getAdapter();
        if (answerOpAdapter != null) {
            answerOpAdapter.setFontSize(size);
            answerOpAdapter.notifyDataSetChanged();
        }
    }

    private void showCardPop() {
        // cardPop is normally created in init; this covers the case where it is missing.
        if (cardPop == null) {
            cardPop = new SequenceCardPop(this);
        }
        cardPop.showPop();
    }

    @Override
    public void onBackPressed() {
        // The image viewer gets the back press first, closing a displayed image instead of leaving
        // the activity.
        if (!ivImgWatcher.handleBackPressed()) {
            super.onBackPressed();
        }
    }

    /**
     * Fetches a question by id and displays it, both for the first question and for a tap in the
     * card popup. An already loaded question keeps its page and object, with any answer recorded
     * on it. A new one is inserted where its sort number puts it. Both neighbours are then
     * requested, and any already loaded are ignored.
     */
    private void quesInfoById(int quesId) {
        String token = String.valueOf(PreferencesUtils.get("token", ""));
        OkGo.<DataResult<Question>>post("https://api.example/gkl/question/getInfo")
                .params("token", token)
                .params("know_type_id", 1)
                .params("right_flg", 1)
                .params("question_id", quesId)
                .params("type_id", 1)
                .params("course_id", courseId)
                .execute(new JsonCallback<DataResult<Question>>() {
                    @Override
                    protected void onRequestSuccess(DataResult<Question> dataResult) {
                        if (DataResultHelper.checkDataResultNotNull(dataResult)) {
                            int index = getFlipIndex(dataResult.getData());
                            if (index == -1) {
                                // A new question becomes current and takes its sort number from
                                // the cards before progress is written and its page inserted.
                                currQues = dataResult.getData();
                                setSortNum(currQues);
                                updateCurrAndProgress();
                                addQuesToFlip(currQues);
                                flipper.setInAnimation(leftInAnim);
                                flipper.setOutAnimation(leftOutAnim);
                                // The index is looked up again after insertion, since the sort
                                // decides where the page went.
                                flipper.setDisplayedChild(getFlipIndex(currQues));
                            } else {
                                // The loaded object is used rather than the fetched copy, so
                                // answer state recorded on that page is kept.
                                currQues = flipQuesList.get(index);
                                setSortNum(currQues);
                                updateCurrAndProgress();
                                answerNumRequest();
                                flipper.setInAnimation(leftInAnim);
                                flipper.setOutAnimation(leftOutAnim);
                                flipper.setDisplayedChild(index);
                            }
                            preloadQues(true);
                            preloadQues(false);
                        }
                    }
                });
    }

    /**
     * Bottom popup with a six-column grid of question cards, the progress text and right/wrong
     * counts. It reads the activity's state directly: currQues for the highlight and progress,
     * flipQuesList for answer flags and cardPageNo for paging.
     */
    class SequenceCardPop extends BasePopHelper {
        SmartRefreshLayout refreshLayout;
        AnserUnAnserCardAdapter cardAdapter;
        RecyclerView rvResults;
        TextView tvProgress;
        /**
         * Inside this class these two fields hide the activity's views of the same names, so
         * setRightAndErrorNum updates the popup's own counters.
         */
        TextView tvRightCount;
        TextView tvErrorCount;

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
            cardAdapter = new AnserUnAnserCardAdapter();
            rvResults.setLayoutManager(new GridLayoutManager(activity, 6));
            rvResults.setNestedScrollingEnabled(false);
            // Further card pages load only on an explicit pull, which increments cardPageNo and
            // requests that page without changing the displayed question.
            refreshLayout.setEnableAutoLoadMore(false);
            refreshLayout.setOnLoadMoreListener(refreshLayout -> {
                cardPageNo++;
                answerCardRequest(false);
            });
            rvResults.setAdapter(cardAdapter);
            // Tapping a card jumps to its question, whether or not it is loaded yet, and closes
            // the popup.
            cardAdapter.setOnItemClickListener((adapter, view, position) -> {
                CardQues cardQues = cardAdapter.getItem(position);
                if (cardQues == null) {
                    return;
                }
                quesInfoById(cardQues.getId());
                dismissPop();
            });
            contentView.findViewById(R.id.aib_close).setOnClickListener(v -> dismissPop());
        }

        void finishLoadMore() {
            refreshLayout.finishLoadMore();
        }

        @SuppressLint("SetTextI18n")
        public void updateCardProgress() {
            // Shown one-based: sortNum 4 with totalNum 120 reads "5/120", on both the popup and
            // the bottom bar.
            tvProgress.setText("" + (currQues.getSortNum() + 1) + "/" + totalNum);
            tvBottomProgress.setText("" + (currQues.getSortNum() + 1) + "/" + totalNum);
        }

        public void setRightAndErrorNum(int rightNum, int errorNum) {
            tvRightCount.setText(String.valueOf(rightNum));
            tvErrorCount.setText(String.valueOf(errorNum));
        }

        public void setData(List<CardQues> list) {
            // The adapter gets a copy while cardQuesList keeps the response list, but both hold
            // the same CardQues objects, so the renumbering below shows in both. Page 1 replaces
            // everything; later pages append.
            List<CardQues> newList = new ArrayList<>(list);
            if (cardPageNo == 1) {
                cardAdapter.setNewData(newList);
                cardQuesList = list;
            } else {
                cardAdapter.addData(newList);
                cardQuesList.addAll(list);
            }

            // Numbers run across all loaded pages, so a card's sortNum is its overall position:
            // with 60-row pages, the second page's cards get 60 to 119.
            for (int i = 0; i < cardQuesList.size(); i++) {
                cardQuesList.get(i).setSortNum(i);
            }

            cardAdapter.notifyDataSetChanged();
        }

        @Override
        protected int getLayoutResId() {
            return R.layout.popup_sequence_card;
        }

        /**
         * Only the card matching currQues is flagged current. Answer and right flags are copied
         * from a loaded page with the same id; cards without a loaded page keep the flags they
         * came with.
         */
        private void updateCardCurr() {
            if (cardAdapter != null) {
                for (CardQues cardQues : cardAdapter.getData()) {
                    if (cardQues.getId() == currQues.getId()) {
                        cardQues.setCurrent(true);
                    } else {
                        cardQues.setCurrent(false);
                    }

                    for (Question flipQues : flipQuesList) {
                        if (cardQues.getId() == flipQues.getId()) {
                            cardQues.setAnswerFlg(flipQues.getErrorAnswerFlg());
                            cardQues.setRightFlg(flipQues.getErrorRightFlg());
                            break;
                        }
                    }
                }
                cardAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void showPop() {
            // Shows the popup only when its window exists and is not already on screen, so
            // repeated taps do not show it again.
            if (popupWindow != null && !popupWindow.isShowing()) {
                PopupWindowUtils.showPopupWindowBottom(contentView, popupWindow, activity);
            }
        }
    }
}
