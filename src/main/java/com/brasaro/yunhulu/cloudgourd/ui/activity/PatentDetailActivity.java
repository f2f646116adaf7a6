/*
 * Shows one patent's details: onCreate binds the views, sets up the annual-fee list, then requests
 * the patent named by the "patent_no" intent extra through PatentModel. When that request returns
 * a non-empty page, its first PatentInfo is stored in mBean and fills the header, status badge and
 * abstract. It also starts a second request for the standard fee schedule, which fills the list
 * adapter. onViewClicked toggles the fee list between all rows and the first two, toggles the
 * abstract between 100 and 2 lines, and opens a share sheet built from mBean; PatentModel is
 * released in onDestroy.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brasaro.yunhulu.business.model.DataResult;
import com.brasaro.yunhulu.business.utils.DividerItemDecoration;
import com.brasaro.yunhulu.business.utils.StringChangeColorUtils;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.PatentFeeAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.PatentInfo;
import com.brasaro.yunhulu.cloudgourd.bean.QueryPatent;
import com.brasaro.yunhulu.cloudgourd.bean.StandFee;
import com.brasaro.yunhulu.cloudgourd.helper.ShareHelper;
import com.brasaro.yunhulu.cloudgourd.mvp.model.AnnualFeeModel;
import com.brasaro.yunhulu.cloudgourd.mvp.model.PatentModel;
import com.brasaro.yunhulu.cloudgourd.network.callback.DialogCallback;
import com.brasaro.yunhulu.cloudgourd.network.callback.JsonCallback;
import com.brasaro.yunhulu.framework.utils.DateUtils;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.List;

public class PatentDetailActivity extends GourdBaseActivity {


    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_invention_title)
    TextView tvInventionTitle;
    @BindView(R.id.tv_application_number)
    TextView tvApplicationNumber;
    @BindView(R.id.tv_application_date)
    TextView tvApplicationDate;
    @BindView(R.id.tv_inventor)
    TextView tvInventor;
    @BindView(R.id.tv_proposer)
    TextView tvProposer;
    @BindView(R.id.tv_announcement_number)
    TextView tvAnnouncementNumber;
    @BindView(R.id.tv_announcement_date)
    TextView tvAnnouncementDate;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_open)
    TextView tvOpen;
    @BindView(R.id.iv_open)
    ImageView ivOpen;
    @BindView(R.id.rv_annual_fee)
    RecyclerView rvAnnualFee;
    @BindView(R.id.tv_reduction)
    TextView tvReduction;
    @BindView(R.id.tv_agent)
    TextView tvAgent;
    /**
     * True while the adapter shows the whole standFeeList; the iv_open click flips it and swaps
     * the adapter data to match.
     */
    private boolean mListOpen = true;
    /**
     * Starts as an empty PatentInfo and is only ever replaced by a non-null bean in
     * showPatentInfo, so getStandYearFee and share read a real object.
     */
    private PatentInfo mBean = new PatentInfo();
    private PatentFeeAdapter patentFeeAdapter;
    /**
     * Last fee list from the server, null until the fee request succeeds; kept so a collapsed list
     * can be restored to full length.
     */
    private List<StandFee> standFeeList;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;
    @BindView(R.id.tv_ipcr_value)
    TextView tvIpcrValue;
    @BindView(R.id.ll_agent)
    LinearLayout llAgent;
    private PatentModel patentModel;
    /**
     * Stays "-" when the bean has neither an applicant name nor an application name.
     */
    private String applicationName = "-";
    /**
     * Built on the first share tap and reused, so its title, URL and text come from mBean as it
     * was at that first tap.
     */
    private ShareHelper shareHelper;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patent_detail);
        setStatusBarColor(getResources().getColor(R.color.main_color));
        // Binding must follow setContentView and come before initView, which configures the bound
        // rvAnnualFee.
        ButterKnife.bind(this);
        initView();
        init();
    }

    private void init() {
        patentModel = new PatentModel();
        String patentNo = getIntent().getStringExtra("patent_no");
        patentDetail(patentNo);
    }

    /**
     * Both a missing data object and an empty page show the same patent_detail_fail message; only
     * the first element of a non-empty page is displayed.
     */
    private void patentDetail(String patentNo) {
        patentModel.patentDetail(patentNo, new DialogCallback<DataResult<QueryPatent>>(this) {
            @Override
            protected void onRequestSuccess(DataResult<QueryPatent> dataResult) {
                if (dataResult != null && dataResult.getData() != null) {
                    List<PatentInfo> patentInfoList = dataResult.getData().getPage();
                    if (patentInfoList != null && !patentInfoList.isEmpty()) {
                        showPatentInfo(patentInfoList.get(0));
                    } else {
                        showToast(getErrorMsg(R.string.patent_detail_fail, dataResult));
                    }
                } else {
                    showToast(getErrorMsg(R.string.patent_detail_fail, dataResult));
                }
            }

            @Override
            protected void onRequestError(DataResult<QueryPatent> dataResult) {
                // Runs the base error handling first, then shows the generic request_error toast.
                super.onRequestError(dataResult);
                showToast(R.string.request_error);
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        // The list cannot take focus and has nested scrolling turned off.
        rvAnnualFee.setFocusable(false);

        LinearLayoutManager currentLayoutManager = new LinearLayoutManager(this);
        currentLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvAnnualFee.setLayoutManager(currentLayoutManager);
        rvAnnualFee.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.bg_color)));
        rvAnnualFee.setNestedScrollingEnabled(false);
        patentFeeAdapter = new PatentFeeAdapter();
        rvAnnualFee.setAdapter(patentFeeAdapter);
    }

    @SuppressLint("SetTextI18n")
    private void showPatentInfo(PatentInfo bean) {
        if (bean == null) {
            return;
        }
        mBean = bean;
        getStandYearFee();
        // Type codes A1, A2 and A3 each pick an icon; any other type leaves the icon from the
        // layout.
        if ("A1".equals(bean.getType())) {
            ivIcon.setImageResource(R.mipmap.icon_waiguan);
        } else if ("A2".equals(bean.getType())) {
            ivIcon.setImageResource(R.mipmap.icon_shiyong);
        } else if ("A3".equals(bean.getType())) {
            ivIcon.setImageResource(R.mipmap.icon_faming);
        }
        tvInventionTitle.setText(TextUtils.isEmpty(bean.getInventionTitle()) ? "-" : bean.getInventionTitle());
        tvApplicationNumber.setText("申请号：    " + (TextUtils.isEmpty(bean.getApplicationNum()) ? "-" : bean.getApplicationNum()));
        // Dates go through DateUtils.toDate and get no "-" fallback, unlike the text fields.
        tvApplicationDate.setText("申请日：    " + DateUtils.toDate(bean.getApplicationDate()));
        tvInventor.setText("发明人：    " + (TextUtils.isEmpty(bean.getInventor()) ? "-" : bean.getInventor()));
        tvAnnouncementNumber.setText("公告号：    " + (TextUtils.isEmpty(bean.getPublicationNum()) ? "-" : bean.getPublicationNum()));
        tvAnnouncementDate.setText("公告日：    " + DateUtils.toDate(bean.getPublicationDate()));
        // The applicant name is preferred over the application name. The label is then built, and
        // StringChangeColorUtils colours the name portion with blue_bg. For example, a name "X"
        // gives the label "申请人：    X" with only "X" coloured.
        if (bean.getApplicantName() != null) {
            applicationName = bean.getApplicantName();
        } else if (bean.getApplicationName() != null) {
            applicationName = bean.getApplicationName();
        }
        String proposer = "申请人：    " + applicationName;
        StringChangeColorUtils colorUtils = new StringChangeColorUtils(getApplication(), proposer, applicationName, R.color.blue_bg).fillColor();
        tvProposer.setText(colorUtils.getResult());

        if (!TextUtils.isEmpty(bean.getClassificationIpcr())) {
            // Spaces are stripped from the IPCR code, so "G06F 17/30" is shown as "G06F17/30".
            tvIpcrValue.setText(bean.getClassificationIpcr().replace(" ", ""));
        } else {
            tvIpcrValue.setText("-");
        }
        if (!TextUtils.isEmpty(bean.getAgent())) {
            tvAgent.setText(bean.getAgent());
        } else {
            // An empty agent hides the whole agent row instead of showing "-".
            llAgent.setVisibility(View.GONE);
        }
        // Status values 1 to 4 each get their own colour, border and label; any other value makes
        // the badge INVISIBLE, so it still keeps its space in the layout.
        if (bean.getStatus() == 1) {
            tvStatus.setTextColor(getResources().getColor(R.color.blue_bg));
            tvStatus.setBackgroundResource(R.drawable.round_border_stroke_blue_square);
            tvStatus.setText("有效");
        } else if (bean.getStatus() == 2) {
            tvStatus.setTextColor(getResources().getColor(R.color.gray));
            tvStatus.setBackgroundResource(R.drawable.round_border_stroke_gray_square);
            tvStatus.setText("无效");
        } else if (bean.getStatus() == 3) {
            tvStatus.setTextColor(getResources().getColor(R.color.red_text));
            tvStatus.setBackgroundResource(R.drawable.round_border_stroke_red_square);
            tvStatus.setText("待权利恢复");
        } else if (bean.getStatus() == 4) {
            tvStatus.setTextColor(getResources().getColor(R.color.red_text));
            tvStatus.setBackgroundResource(R.drawable.round_border_stroke_red_square);
            tvStatus.setText("审中");
        } else {
            tvStatus.setVisibility(View.INVISIBLE);
        }
        // The abstract is prefixed with eight spaces as an indent and starts expanded at 100
        // lines. The toggle appears only when the text length, counting those spaces, is at least
        // 60. For example, a 52-character paragraph gives 60 and shows the toggle. An empty
        // abstract hides the whole info block.
        if (!TextUtils.isEmpty(bean.getParagraphs())) {
            tvInfo.setText("        " + bean.getParagraphs());
            tvInfo.setMaxLines(100);
            if (tvInfo.length() >= 60) {
                tvOpen.setVisibility(View.VISIBLE);
            } else {
                tvOpen.setVisibility(View.GONE);
            }
        }else {
            llInfo.setVisibility(View.GONE);
        }

    }

    /**
     * Numeric fields are turned into strings with + "". JsonCallback shows no dialog. A null
     * result or null data leaves the list as it was; otherwise the full list replaces the adapter
     * data.
     */
    private void getStandYearFee() {

        new AnnualFeeModel().patentStandFee(mBean.getPublicationDate(), mBean.getDocNo(), mBean.getType(),
                mBean.getJh() + "", mBean.getApplicationDate(), mBean.getPayYear() + "",
                mBean.getReduceYear() + "", new JsonCallback<DataResult<List<StandFee>>>() {
                    @Override
                    protected void onRequestSuccess(DataResult<List<StandFee>> result) {
                        if (result != null && result.getData() != null) {
                            standFeeList = result.getData();
                            patentFeeAdapter.setNewData(standFeeList);
                        }
                    }
                });
    }

    /**
     * One handler serves all four clickable views, which are told apart by view id.
     */
    @OnClick({R.id.iv_back, R.id.tv_open, R.id.iv_open,R.id.aib_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.aib_share:
                share();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_open:
                // Collapsing keeps the first two rows: with 5 fees the adapter gets subList(0, 2),
                // a view over standFeeList. Lists of two or fewer rows, or null, are passed
                // unchanged.
                if (mListOpen) {
                    ivOpen.setImageResource(R.mipmap.patentlist_unfold);
                    patentFeeAdapter.setNewData(standFeeList != null && standFeeList.size() > 2 ? standFeeList.subList(0, 2) : standFeeList);
                    mListOpen = false;
                } else {
                    ivOpen.setImageResource(R.mipmap.patentlist_fold);
                    patentFeeAdapter.setNewData(standFeeList);
                    mListOpen = true;
                }
                break;
            case R.id.tv_open:
                // The next state is chosen from the toggle's current label: only the "收起" label
                // collapses to 2 lines, and any other text expands to 100.
                if ("收起".equals(tvOpen.getText().toString())) {
                    tvInfo.setMaxLines(2);//最大行数限制
                    tvOpen.setText("展开");
                } else {
                    tvInfo.setMaxLines(100);
                    tvOpen.setText("收起");
                }
                break;
        }
    }

    /**
     * The share link carries mBean's uid plus the consumer_id and invite_code preferences, with ""
     * when a preference is absent. The description falls back to getApplicationName when the
     * applicant name is empty.
     */
    private void share() {
        if (mBean == null) {
            return;
        }
        if (shareHelper == null) {
            String temporaryInviteCode = String.valueOf(PreferencesUtils.get("consumer_id", ""));
            String inviteCode = String.valueOf(PreferencesUtils.get("invite_code", ""));
            String patentUrl = "https://share.example/share/patent.html?uid=" +
                    mBean.getUid() + "&inviteCode=" + inviteCode +
                    "&temporaryInviteCode=" + temporaryInviteCode + "&source=hlzx";
            shareHelper = new ShareHelper(this,mBean.getInventionTitle(),
                    patentUrl,"申请人：" + (TextUtils.isEmpty(mBean.getApplicantName()) ? mBean.getApplicationName() : mBean.getApplicantName()),
                    patentUrl);
        }
        shareHelper.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown is handed to the model created in init.
        if (patentModel != null) {
            patentModel.onDestroy();
        }
    }
}
