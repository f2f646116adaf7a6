/*
 * Trademark agency detail screen that shows the agency name, phone and address straight from
 * intent extras and fills three counters from a request keyed by the agency name. onCreate sets
 * the layout, binds views, reads the extras (which also starts the request), then writes the text
 * fields and registers click handling. A tap on the title closes the screen, and a tap on the
 * share button opens a share dialog built from the id, the name, the address and two stored
 * preference values.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.widget.alpha.AlphaImageButton;
import com.brasaro.yunhulu.business.widget.textview.RiseNumberTextView;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.TradeMarkAgencyDetailBean;
import com.brasaro.yunhulu.cloudgourd.helper.ShareHelper;
import com.brasaro.yunhulu.cloudgourd.network.SearchNetWork;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

/**
 * 商标注册代理机构详情
 */

public class TradeMarkAgencyDetailActivity extends GourdBaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Created on the first share tap and reused on every later one.
     */
    private ShareHelper shareHelper;
    @BindView(R.id.tv_agency_name)
    TextView tvAgencyName;
    @BindView(R.id.tv_new_application)
    RiseNumberTextView tvNewApplication;
    @BindView(R.id.tv_first_trial_announcement)
    RiseNumberTextView tvFirstTrialAnnouncement;
    @BindView(R.id.tv_registered_successfully)
    RiseNumberTextView tvRegisteredSuccessfully;
    @BindView(R.id.tv_contact_phone)
    TextView tvContactPhone;
    @BindView(R.id.tv_geographical_location_colon)
    TextView tvGeographicalLocationColon;
    @BindView(R.id.aib_share)
    AlphaImageButton aibShare;
    /**
     * Read from intent extras and null when an extra is absent.
     */
    private String mAgencyName, mTel, mAddress;
    private String id;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade_mark_agency_detail);
        setStatusBarColor(getResources().getColor(R.color.main_color));
        // Binding must come before getBundle, because that call starts the request whose callback
        // writes to the bound counters.
        ButterKnife.bind(this);
        getBundle();
        initView();
    }

    private void getBundle() {
        mAgencyName = getIntent().getStringExtra("AgencyName");
        mTel = getIntent().getStringExtra("AgencyTel");
        mAddress = getIntent().getStringExtra("AgencyAddress");
        id = getIntent().getStringExtra("id");
        // The request uses the agency name; id is used only in the share link.
        getData();
    }

    private void initView() {

        // The activity is itself the click listener, and onClick tells the two views apart by id.
        tvTitle.setOnClickListener(this);
        aibShare.setOnClickListener(this);
        tvAgencyName.setText(mAgencyName);
        tvContactPhone.setText(mTel);
        tvGeographicalLocationColon.setText(mAddress);


    }
    private void getData(){
        SearchNetWork.TradeMarkAgencyDetail(mAgencyName, new SuccessCallBack<TradeMarkAgencyDetailBean>() {
            @Override
            public void onSuccess(TradeMarkAgencyDetailBean tradeMark) {
                // Each counter gets a start of 0 and the fetched value, a duration of 1000, then
                // start(); the other two counters repeat this pattern.
                tvNewApplication.setInteger(0,tradeMark.getData().getNEW());
                tvNewApplication.setDuration(1000);
                tvNewApplication.start();
                tvFirstTrialAnnouncement.setInteger(0,tradeMark.getData().getFIRST());
                tvFirstTrialAnnouncement.setDuration(1000);
                tvFirstTrialAnnouncement.start();
                tvRegisteredSuccessfully.setInteger(0,tradeMark.getData().getREGISTER());
                tvRegisteredSuccessfully.setDuration(1000);
                tvRegisteredSuccessfully.start();
            }

            @Override
            public void onFailure(RespondBean baseBean) {
                // A failed request only shows the server's message, and the counters keep their
                // layout values.
                showToast(baseBean.getMsg());
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_title:
                finish();
                break;
            case R.id.aib_share:
                share();
                break;
        }
    }
    private void share(){
        if (shareHelper == null) {
            // String.valueOf turns the object returned by PreferencesUtils into text before it
            // goes into the query string.
            String consumerId = String.valueOf(PreferencesUtils.get("consumer_id", ""));
            String inviteCode = String.valueOf(PreferencesUtils.get("invite_code", ""));
            // The query carries the intent id as uid, the stored invite code, and the stored
            // consumer id as temporaryInviteCode.
            String shareUrl = "https://join.company.example/share/agentarea.html" + "?uid=" + id + "&inviteCode=" + inviteCode + "&temporaryInviteCode=" + consumerId + "&source=hlzx";
            // TextUtils.isEmpty covers both null and empty, so a missing address appears as "-" in
            // the share description.
            shareHelper = new ShareHelper(this, mAgencyName, shareUrl, "地址：" + (TextUtils.isEmpty(mAddress) ? "-" : mAddress), shareUrl);
        }
        shareHelper.show();
    }
}
