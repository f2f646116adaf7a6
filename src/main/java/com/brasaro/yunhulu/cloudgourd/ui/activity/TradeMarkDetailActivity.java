/*
 * Shows one trademark passed in the launching Intent as a serialized QueryTMInfo. onCreate binds
 * the views, then init reads the extras and starts a POST search using the same group type and
 * registration number. initData then fills the labels synchronously from the passed object. When
 * the search succeeds, only the first result's flow list goes into the procedure RecyclerView. The
 * share button builds a ShareHelper once from the same object and reuses it on later taps, and the
 * title closes the screen.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.model.DataResult;
import com.brasaro.yunhulu.business.utils.GroupTypeUtils;
import com.brasaro.yunhulu.business.utils.ToastUtil;
import com.brasaro.yunhulu.business.utils.TradeMarkTypeUtils;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.TMProcedureAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.CrossClass;
import com.brasaro.yunhulu.cloudgourd.bean.QueryTM;
import com.brasaro.yunhulu.cloudgourd.bean.QueryTMFlow;
import com.brasaro.yunhulu.cloudgourd.bean.QueryTMInfo;
import com.brasaro.yunhulu.cloudgourd.helper.ShareHelper;
import com.brasaro.yunhulu.cloudgourd.network.callback.DialogCallback;
import com.brasaro.yunhulu.cloudgourd.utils.DateHelper;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.List;

/**
 * @describe 商标详情
 */
public class TradeMarkDetailActivity extends GourdBaseActivity {

    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_trade_mark_name)
    TextView tvTradeMarkName;
    @BindView(R.id.tv_registration_number)
    TextView tvRegistrationNumber;
    @BindView(R.id.tv_trade_mark_classify)
    TextView tvTradeMarkClassify;
    @BindView(R.id.tv_product_service)
    TextView tvProductService;
    @BindView(R.id.tv_application_date)
    TextView tvApplicationDate;
    @BindView(R.id.tv_registration_date)
    TextView tvRegistrationDate;
    @BindView(R.id.tv_first_trial_announcement_date)
    TextView tvFirstTrialAnnouncementDate;
    @BindView(R.id.tv_announcement_number)
    TextView tvAnnouncementNumber;
    @BindView(R.id.tv_effective_age)
    TextView tvEffectiveAge;
    @BindView(R.id.tv_trade_mark_type)
    TextView tvTradeMarkType;
    @BindView(R.id.tv_proposer)
    TextView tvProposer;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_organization_name)
    TextView tvOrganizationName;
    @BindView(R.id.rv_application_procedure)
    RecyclerView rvApplicationProcedure;
    @BindView(R.id.tv_status_name)
    TextView tvStatusName;

    /**
     * The trademark read from the Intent. It stays null when the Intent has no extras; in that
     * case no request is sent and initData shows nothing.
     */
    private QueryTMInfo mListBean;
    private int from;
    /**
     * Created on the first share tap and reused afterwards, so the link and texts are fixed at
     * that moment.
     */
    private ShareHelper shareHelper;

    /**
     * Starts empty and is overwritten at the end of initData with the object's status name, which
     * may be null.
     */
    private String mStatusName = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade_mark_detail);
        setStatusBarColor(getResources().getColor(R.color.main_color));
        // Binding must come after setContentView so the ids exist, and before init and initData,
        // which rely on the bound views.
        ButterKnife.bind(this);
        // init must run first so that mListBean is set before initData reads it. The request that
        // init starts reports back later through a callback on this activity.
        init();
        initData();
    }

    private void init() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The key TradeMarkDetail must match the one the launching screen used when it put the
            // object into the extras.
            mListBean = (QueryTMInfo) bundle.getSerializable("TradeMarkDetail");
            from = bundle.getInt("from", 0);
            // The passed object supplies every label. The application flow list comes only from
            // this search's response.
            getDataRequest(mListBean.getGroupType(), mListBean.getTrademarkNo());
        }
    }

    @SuppressLint("SetTextI18n")
    private void initData() {
        // With no object there is nothing to show, so the labels keep their layout defaults.
        if (mListBean == null) {
            return;
        }
        //显示图片
        Glide.with(this).load(Constant.TRADE_MARK_URL + mListBean.getPicUrl()).placeholder(R.drawable.anser_default_img_list).error(R.drawable.anser_default_img_list).into(ivImg);
        //商标名称
        tvTradeMarkName.setText(TextUtils.isEmpty(mListBean.getShowName()) ? "-" : mListBean.getShowName());
        //商标分类
        tvTradeMarkClassify.setText(getString(R.string.trade_mark_classify) + GroupTypeUtils.getGroupType(mListBean.getGroupType()));
        //注册号
        tvRegistrationNumber.setText(getString(R.string.registration_number) + (TextUtils.isEmpty(mListBean.getTrademarkNo()) ? "-" : mListBean.getTrademarkNo()));

        //商品服务
        String productService = "";
        // Builds one "code:name" line per class and skips null entries. For example, classes 25
        // and 35 give two lines, each ending in a newline. A null list leaves the text empty.
        List<CrossClass> data = mListBean.getClasses();
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                CrossClass bean = data.get(i);
                if (bean != null) {
                    productService += bean.getCode() + ":" + bean.getName() + "\n";
                }
            }
        }
        // Unlike the other labels, this one has no prefix string and no dash for an empty value.
        tvProductService.setText(productService);

        //申请日期
        tvApplicationDate.setText(getString(R.string.application_date) + DateHelper.formatData(mListBean.getFsqdate()));

        //注册日期
        tvRegistrationDate.setText(getString(R.string.registration_date) + DateHelper.formatData(mListBean.getFzcdate()));

        //初审公告日期
        tvFirstTrialAnnouncementDate.setText(getString(R.string.preliminary_notice) + DateHelper.formatData(mListBean.getFcsdate()));

        //公告期号
        if (mListBean.getFggq() < 0) {
            // A negative announcement number counts as absent and is shown as a dash. Zero or more
            // is printed as the number itself.
            tvAnnouncementNumber.setText(getString(R.string.announcement_number) + "-");
        } else {
            tvAnnouncementNumber.setText(getString(R.string.announcement_number) + mListBean.getFggq());
        }

        //有效期
        if (!TextUtils.isEmpty(mListBean.getFzcdate()) && !TextUtils.isEmpty(mListBean.getFjzdate())) {
            // Both dates are needed and are shown as stored, without DateHelper. If only the
            // registration date is present, the whole value becomes a dash.
            tvEffectiveAge.setText(getString(R.string.effective_age_colon) + mListBean.getFzcdate() + " - " + mListBean.getFjzdate());
        } else {
            tvEffectiveAge.setText(getString(R.string.effective_age_colon) + "-");
        }

        //商标类型
        tvTradeMarkType.setText(getString(R.string.trade_mark_type) + TradeMarkTypeUtils.getTradeMarkType(mListBean.getFsblx()));

        //申请人
        tvProposer.setText(getString(R.string.proposer_colon) + (TextUtils.isEmpty(mListBean.getSqr()) ? "-" : mListBean.getSqr()));

        //地址
        tvAddress.setText(getString(R.string.address_colon) + (TextUtils.isEmpty(mListBean.getFaddr()) ? "-" : mListBean.getFaddr()));

        //组织机构
        tvOrganizationName.setText(getString(R.string.organization_name_colon) + (!TextUtils.isEmpty(mListBean.getFdlzz()) ? mListBean.getFdlzz() : "-"));

        // An empty status hides the label instead of showing a dash.
        if (!TextUtils.isEmpty(mListBean.getStatusName())) {
            tvStatusName.setText(mListBean.getStatusName());
        } else {
            tvStatusName.setVisibility(View.GONE);
        }
        // TextUtils.isEmpty treats null as empty, so a null status hides the label above and is
        // still copied here as null.
        mStatusName = mListBean.getStatusName();
    }

    /**
     * 查询商标数据
     */
    private void getDataRequest(String groupType, String id) {
        // The token is read from preferences with an empty default, then turned into a string for
        // the request.
        String token = String.valueOf(PreferencesUtils.get("token", ""));
        // Tagging the request with the activity lets it be cancelled by that tag. It asks for page
        // 1 with at most 10 rows, and value carries the registration number.
        OkGo.<DataResult<QueryTM>>post(Constant.New_SearchTradeMark).tag(this)
                .params("token", token)
                .params("type", 2)
                .params("group_types", groupType)
                .params("need_group", 1)
                .params("value", id)
                .params("page", 1)
                .params("rows", 10)
                .execute(new DialogCallback<DataResult<QueryTM>>(this) {
                            @Override
                            protected void onRequestSuccess(DataResult<QueryTM> response) {
                                // A null response, null data, an empty list or a null first item
                                // all end quietly. In those cases the procedure list never gets an
                                // adapter.
                                if (response != null && response.getData() != null) {
                                    List<QueryTMInfo> list = response.getData().getList();
                                    if (list == null || list.isEmpty()) {
                                        return;
                                    }
                                    // Only the first row of the page is used, and any further
                                    // matches are ignored.
                                    QueryTMInfo model = list.get(0);
                                    if (model == null) {
                                        return;
                                    }
                                    showProcedure(model.getFlows());
                                }
                            }

                            @Override
                            protected void onRequestError(DataResult<QueryTM> response) {
                                super.onRequestError(response);
                                // Shows a generic failure toast after the base DialogCallback has
                                // done its own error handling.
                                ToastUtil.shortToast(TradeMarkDetailActivity.this.getString(R.string.request_error));
                            }
                        }
                );
    }

    /**
     * 展示申请流程
     */
    private void showProcedure(List<QueryTMFlow> list) {
        // Creates a new layout manager and adapter on every call. Here that happens once per
        // successful response.
        rvApplicationProcedure.setLayoutManager(new LinearLayoutManager(this));
        TMProcedureAdapter adapter = new TMProcedureAdapter();
        adapter.setNewData(list);
        rvApplicationProcedure.setAdapter(adapter);
    }

    @OnClick({R.id.aib_share, R.id.tv_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.aib_share:
                //分享商标
                share();
                break;
            case R.id.tv_title:
                //返回
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 分享
     */
    private void share() {
        // The share data is assembled only on the first tap, from mListBean and the stored
        // consumer id and invite code. Both stored values default to empty.
        if (shareHelper == null) {
            String consumerId = String.valueOf(PreferencesUtils.get("consumer_id", ""));
            String inviteCode = String.valueOf(PreferencesUtils.get("invite_code", ""));
            // The stored consumer id is sent as temporaryInviteCode, next to the stored inviteCode
            // and the trademark's uid.
            String url = "https://join.share-host.example/share/trademark.html?uid=" + mListBean.getUid() + "&inviteCode=" + inviteCode
                    + "&temporaryInviteCode=" + consumerId + "&source=hlzx";
            // The same link is passed twice. The title is the display name, and the description
            // gives the applicant or a dash. The image uses the same base address as the header
            // picture.
            shareHelper = new ShareHelper(this, mListBean.getShowName(), url, "申请人：" + (TextUtils.isEmpty(mListBean.getSqr()) ? "-" : mListBean.getSqr()),
                    url, Constant.TRADE_MARK_URL + mListBean.getPicUrl());
        }
        shareHelper.show();
    }
}
