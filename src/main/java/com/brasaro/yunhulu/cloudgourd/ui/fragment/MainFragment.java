/*
 * Home screen fragment: once its view is created it binds the views, shifts the horizontal tab
 * list below the status bar, and fires two independent requests, one for banner ads and one for
 * the course tag list. The first tag returned becomes the selected course. Its id sits in
 * courseId, which the question requests and launched screens read, and tapping another tab swaps
 * it. The counts request, also run on every resume, fills the unanswered count, the progress text
 * and circle, and the start button label. The start button chains a sequence request and then an
 * unanswered-list request to decide which answer screen to open.
 */
package com.brasaro.yunhulu.cloudgourd.ui.fragment;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.fragment.GourdBaseFragment;
import com.brasaro.yunhulu.business.model.DataResult;
import com.brasaro.yunhulu.business.utils.FullScreenUtils;
import com.brasaro.yunhulu.business.utils.ViewUtils;
import com.brasaro.yunhulu.business.widget.alpha.AlphaTextView;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.HomeTabMenuAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.AnswerCount;
import com.brasaro.yunhulu.cloudgourd.bean.KnownType;
import com.brasaro.yunhulu.cloudgourd.bean.LancherAD;
import com.brasaro.yunhulu.cloudgourd.bean.Question;
import com.brasaro.yunhulu.cloudgourd.bean.SequenceCard;
import com.brasaro.yunhulu.cloudgourd.event.Event;
import com.brasaro.yunhulu.cloudgourd.event.EventBusHelper;
import com.brasaro.yunhulu.cloudgourd.helper.DataResultHelper;
import com.brasaro.yunhulu.cloudgourd.helper.KFHelper;
import com.brasaro.yunhulu.cloudgourd.helper.LoginHelper;
import com.brasaro.yunhulu.cloudgourd.network.callback.DialogCallback;
import com.brasaro.yunhulu.cloudgourd.network.callback.JsonCallback;
import com.brasaro.yunhulu.cloudgourd.ui.activity.AllUnitTestActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.AnserErrorActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.AnserSeqActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.AnserSeqCompleteActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.WebActivity;
import com.brasaro.yunhulu.cloudgourd.utils.ActivityUtils;
import com.brasaro.yunhulu.cloudgourd.utils.BannerImageLoader;
import com.brasaro.yunhulu.cloudgourd.widget.CircleProgressView;
import com.brasaro.yunhulu.framework.utils.DateUtils;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;
import com.brasaro.yunhulu.framework.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页
 */
public class MainFragment extends GourdBaseFragment {
    @BindView(R.id.rv_tab_menu)
    RecyclerView rvTabMenu;
    @BindView(R.id.banner_homepage_title)
    Banner banner;
    @BindView(R.id.tv_un_answer_count)
    TextView tvUnAnswerCount;
    @BindView(R.id.tv_pra_progress)
    TextView tvPraProgress;
    @BindView(R.id.cpv_progress)
    CircleProgressView cpvProgress;
    @BindView(R.id.atv_start_answer)
    AlphaTextView atvStartAnswer;
    /**
     * Stays -1 until the first tag list response arrives, so any request issued before then, such
     * as the one from onResume, can carry -1 as the course.
     */
    private int courseId = -1;//当前课程ID
    private int praTypeId = -1;
    private int typeId = -1;
    private KnownType course; //标签
    /**
     * Holds getTotal_consumer_num from the last counts response and starts at 0.
     */
    private int unAnserCount = 0; //未做题目

    public MainFragment() {
    }

    @Override
    protected int getFragmentLayout() {
        // No layout id is supplied here because onCreateView below inflates fragment_main itself.
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        // Binding must come first: initView touches rvTabMenu, and the request callbacks write
        // into the bound text and progress views.
        ButterKnife.bind(this, view);
        initView();
        // The banner and tag requests run concurrently with no ordering between their responses.
        bannerRequest();
        knownType();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The light-mode event is posted each time the fragment becomes visible to the user.
            EventBusHelper.post(new Event(Event.CODE_LIGHT_MODE));
        }
    }

    private void initView() {
        // When the status bar height cannot be read (zero or negative), 25 dp is used instead,
        // e.g. 75 px at a density of 3.
        int statusBarHeight = FullScreenUtils.getStatusBarHeight(getActivity());
        if (statusBarHeight <= 0) {
            statusBarHeight = ViewUtils.dp2px(getContext(), 25);
        }

        // The cast requires rvTabMenu's parent to be a LinearLayout, or it throws
        // ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rvTabMenu.getLayoutParams();
        params.topMargin = statusBarHeight;
        rvTabMenu.setLayoutParams(params);
        rvTabMenu.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
    }

    /**
     * A single handler serves four views and dispatches on the clicked view's id.
     */
    @OnClick({R.id.atv_start_answer, R.id.atv_pra_exam, R.id.atv_pra_error, R.id.aib_kf})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.atv_start_answer:
                anserSeqNextRequest();
                break;
            case R.id.atv_pra_exam:
                ActivityUtils.launchActivity(getActivity(), AllUnitTestActivity.class, true, "course_id", courseId);
                break;
            case R.id.atv_pra_error:
                errorQuesList();
                break;
            case R.id.aib_kf:
                KFHelper.startKF(getActivity(), R.string.home_page);
                break;
            default:
        }
    }

    /**
     * 我的错题列表
     */
    private void errorQuesList() {
        // Reads the stored token, with an empty string as the default.
        String token = String.valueOf(PreferencesUtils.get("token", ""));
        String url = "https://learn.service.example/gkl/error/question/list";

        // Only one row is asked for, because the response is used just for its total record count,
        // which decides whether the error list is opened.
        OkGo.<DataResult<SequenceCard>>post(url)
                .params("token", token)
                .params("know_type_id", 1)
                .params("course_id", courseId)
                .params("page", 1)
                .params("rows", 1)
                .params("question_type_id", 1)
                .execute(new DialogCallback<DataResult<SequenceCard>>(getActivity()) {
                    @Override
                    protected void onRequestSuccess(DataResult<SequenceCard> result) {
                        if (DataResultHelper.checkDataResultNotNull(result)) {
                            if (result.getData().getTotalRecord() > 0) {
                                ActivityUtils.launchActivity(getActivity(), AnserErrorActivity.class, true, "course_id", courseId);
                            } else {
                                ToastUtil.shortToast("暂无错题");
                            }
                        } else {
                            // A null result shows the default text; otherwise the server's message
                            // is shown.
                            ToastUtil.shortToast(result != null ? result.getMsg() : "暂无错题");
                        }
                    }

                    @Override
                    protected void onRequestError(DataResult<SequenceCard> result) {
                        super.onRequestError(result);
                        // Runs after the base error handling and adds a generic failure toast.
                        ToastUtil.shortToast(getString(R.string.request_error));
                    }
                });
    }

    /**
     * Chooses a screen from the cached unAnserCount with no request: 0 opens the completion screen
     * with from set to 0, and anything else opens the answering screen.
     */
    private void seqQues() {
        if (unAnserCount == 0) {
            Bundle extras = new Bundle();
            extras.putInt("course_id", courseId);
            extras.putInt("from", 0);
            ActivityUtils.launchActivity(getActivity(), AnserSeqCompleteActivity.class, true, extras);
        } else {
            ActivityUtils.launchActivity(getActivity(), AnserSeqActivity.class, true, "course_id", courseId);
        }
    }

    /**
     * 顺序答题的下一题
     */
    private void anserSeqNextRequest() {
        //token
        String token = String.valueOf(PreferencesUtils.get("token", ""));
        String url = "https://learn.service.example/gkl/question/sequence";

        // Every outcome opens a screen. A result the helper accepts moves on to unAnserRequest;
        // rejected data or a failure goes straight to AnserSeqActivity.
        OkGo.<DataResult<Question>>post(url)
                .params("token", token)
                .params("know_type_id", 1)
                .params("right_flg", 1)
                .params("course_id", courseId)
                .execute(new DialogCallback<DataResult<Question>>(getActivity()) {

                    @Override
                    protected void onRequestSuccess(DataResult<Question> result) {

                        if (DataResultHelper.checkDataResultNotNull(result)) {
                            unAnserRequest();
                        } else {
                            ActivityUtils.launchActivity(getActivity(), AnserSeqActivity.class, true, "course_id", courseId);
                        }
                    }

                    @Override
                    protected void onRequestError(DataResult<Question> result) {
                        super.onRequestError(result);
                        ActivityUtils.launchActivity(getActivity(), AnserSeqActivity.class, true, "course_id", courseId);
                    }
                });
    }

    private void bannerRequest() {
        // No onRequestError is overridden here, so a failed banner load just leaves the banner
        // unfilled.
        OkGo.<DataResult<List<LancherAD>>>post("https://api.banner.example/web/webBanner/show")
                .params("source", "hlzx")
                .params("type", 11)
                .execute(new JsonCallback<DataResult<List<LancherAD>>>() {

                    @Override
                    protected void onRequestSuccess(DataResult<List<LancherAD>> result) {
                        if (result != null && result.getData() != null) {
                            dispatchBanner(result.getData());
                        }
                    }
                });
    }

    /**
     * Entries without an image are dropped first, and dataList keeps that filtered order so a
     * click position indexes the same entry as its image URL.
     */
    private void dispatchBanner(final List<LancherAD> list) {
        final List<String> urls = new ArrayList<>();
        final List<LancherAD> dataList = new ArrayList<>();
        for (LancherAD ad : list) {
            if (!TextUtils.isEmpty(ad.getImage())) {
                dataList.add(ad);
            }
        }
        for (LancherAD ad : dataList) {
            // Each image path is appended to Constant.IMAGE_URL to form the URL the loader
            // fetches.
            urls.add(Constant.IMAGE_URL + ad.getImage());
        }

        // Pages auto-advance every 3000 ms with the default transition.
        banner.setImages(urls)
                .setBannerAnimation(Transformer.Default)
                .setDelayTime(3000)
                .setImageLoader(new BannerImageLoader())
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // Clicks do nothing unless the login check passes.
                        if (LoginHelper.checkLogin(getActivity())) {
                            Bundle extras = new Bundle();
                            LancherAD ad = dataList.get(position);
                            if (ad != null && !TextUtils.isEmpty(ad.getUrl())) {
                                extras.putString("title", ad.getTitle());
                                extras.putString("url", ad.getUrl());
                                ActivityUtils.launchActivity(getActivity(), WebActivity.class, true, extras);
                            } else {
                                // An ad with no link falls back to starting sequential answering.
                                anserSeqNextRequest();
                            }
                        }

                    }
                })
                .start();
    }

    /**
     * 标签分类
     */
    private void knownType() {
        OkGo.<DataResult<List<KnownType>>>post("https://learn.service.example/gkl/knowType/list")
                .params("parent_id", 1)
                .execute(new JsonCallback<DataResult<List<KnownType>>>() {
                    @Override
                    protected void onRequestSuccess(DataResult<List<KnownType>> result) {
                        // getData may still be null here; dispatchKnownType handles null and empty
                        // lists.
                        if (result != null) {
                            dispatchKnownType(result.getData());
                        }
                    }
                });
    }

    @SuppressLint("SetTextI18n")
    private void dispatchKnownType(final List<KnownType> list) {
        // A null or empty list leaves courseId at -1, attaches no adapter and requests no counts.
        if (list != null && !list.isEmpty()) {
            // The first tag is selected by default and marked checked so the adapter can highlight
            // it.
            course = list.get(0);
            courseId = course.getId();
            course.setChecked(true);
            answerCountRequest(courseId);
            final HomeTabMenuAdapter adapter = new HomeTabMenuAdapter();
            rvTabMenu.setAdapter(adapter);
            adapter.setNewData(list);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Reads from the captured list, the same object given to the adapter, so
                    // positions match what is shown.
                    course = list.get(position);
                    if (course == null) {
                        return;
                    }
                    courseId = course.getId();
                    answerCountRequest(courseId);
                    // Keeps exactly one tag checked, e.g. tapping position 2 of 4 sets only index
                    // 2 true and clears the other three.
                    for (int pos = 0; pos < list.size(); pos++) {
                        list.get(pos).setChecked(pos == position);
                    }
                    adapter.notifyDataSetChanged();
                    // Scrolls so the tapped tab stays in view in the horizontal list.
                    rvTabMenu.scrollToPosition(position);
                }
            });

        }
    }

    /**
     * 题目总数与未做题数，刷新学习进度
     *
     * @param courseId 课程ID
     */
    private void answerCountRequest(int courseId) {

        //token
        String token = String.valueOf(PreferencesUtils.get("token", ""));
        String url = "https://learn.service.example/gkl/question/getTotalNum";

        OkGo.<DataResult<AnswerCount>>post(url)
                .params("course_id", courseId)
                .params("know_type_id", 1)
                .params("token", token)
                .execute(new DialogCallback<DataResult<AnswerCount>>(getActivity()) {

                    @SuppressLint("SetTextI18n")
                    @Override
                    protected void onRequestSuccess(DataResult<AnswerCount> result) {
                        if (result != null && result.getData() != null) {
                            final AnswerCount count = result.getData();
                            // The consumer count is treated as the number of questions still
                            // unanswered.
                            unAnserCount = count.getTotal_consumer_num();
                            // Styling starts at index 3, just after the three-character label, so
                            // only the number is bold and dark.
                            tvUnAnswerCount.setText(getSpan(3, "未做题" + unAnserCount));
                            // If nothing has been answered yet (unanswered equals total), the
                            // button reads 开始答题; otherwise it reads 继续答题.
                            if (count.getTotal_num() == count.getTotal_consumer_num()) {
                                atvStartAnswer.setText("开始答题");
                            } else {
                                atvStartAnswer.setText("继续答题");
                            }
                            // Guards the division. For example, total 200 and unanswered 50 give
                            // (150/200)*100 = 75, shown as 学习进度75%. Total 3 and unanswered 2 give
                            // 33.33, truncated to 33.
                            if (count.getTotal_num() > 0) {
                                int progress = (int) ((float) (count.getTotal_num() - count.getTotal_consumer_num()) / count.getTotal_num() * 100f);
                                // Index 4 skips the four-character label, so the number and the
                                // percent sign are styled.
                                tvPraProgress.setText(getSpan(4, "学习进度" + progress + "%"));
                                cpvProgress.setEndProgress(progress);
                                cpvProgress.startProgressAnimation();
                            }

                        }
                    }
                });
    }

    /**
     * 未做题目
     */
    private void unAnserRequest() {
        //token
        String token = String.valueOf(PreferencesUtils.get("token", ""));
        String url = "https://learn.service.example/gkl/question/notAnswerList";
        // Asks for one row just to read the total. A total of 0 opens the completion screen with
        // from set to 0; any other count, rejected data or a failure opens the answering screen.
        OkGo.<DataResult<SequenceCard>>post(url)
                .params("token", token)
                .params("course_id", courseId)
                .params("curr_date", DateUtils.getCurrentDateByFormat("yyyy-MM-dd HH:mm:ss"))
                .params("know_type_id", 1)
                .params("page", 1)
                .params("rows", 1)
                .execute(new JsonCallback<DataResult<SequenceCard>>() {
                    @Override
                    protected void onRequestSuccess(DataResult<SequenceCard> result) {
                        if (DataResultHelper.checkDataResultNotNull(result)) {
                            if (result.getData().getTotalRecord() == 0) {
                                Bundle extras = new Bundle();
                                extras.putInt("course_id", courseId);
                                extras.putInt("from", 0);
                                ActivityUtils.launchActivity(getActivity(), AnserSeqCompleteActivity.class, true, extras);
                            } else {
                                ActivityUtils.launchActivity(getActivity(), AnserSeqActivity.class, true, "course_id", courseId);
                            }
                        } else {
                            ActivityUtils.launchActivity(getActivity(), AnserSeqActivity.class, true, "course_id", courseId);
                        }
                    }

                    @Override
                    protected void onRequestError(DataResult<SequenceCard> result) {
                        super.onRequestError(result);
                        ActivityUtils.launchActivity(getActivity(), AnserSeqActivity.class, true, "course_id", courseId);
                    }
                });


    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads counts on every resume, so the progress reflects answers made in screens opened
        // from here.
        answerCountRequest(courseId);
    }

    /**
     * Applies a dark colour and bold from start to the end of source; start must not exceed
     * source.length(), or setSpan throws.
     */
    private SpannableStringBuilder getSpan(int start, String source) {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(source);
        stringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black_deep)), start, source.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(new StyleSpan(Typeface.BOLD), start, source.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return stringBuilder;
    }
}
