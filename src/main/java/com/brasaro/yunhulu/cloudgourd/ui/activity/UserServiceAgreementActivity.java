/*
 * Shows the app's privacy policy page inside an embedded AgentWeb view. onCreate sets the layout
 * and binds views, then initView places the web view in the bound RelativeLayout so it fills it,
 * and loads a fixed remote page with the progress bar turned off.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.just.library.AgentWeb;
import com.brasaro.yunhulu.cloudgourd.R;

public class UserServiceAgreementActivity extends GourdBaseActivity {

    @BindView(R.id.rl_privacy_policy)
    RelativeLayout rlPrivacyPolicy;

    private AgentWeb mAgentWeb;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_service_agreement);
        setStatusBarColor(getResources().getColor(R.color.main_color));
        // Binding has to come after setContentView and before initView, because the web view is
        // attached to rlPrivacyPolicy.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        showBackBtn();
        setTitle(getString(R.string.yunhulu_policy));
        mAgentWeb = AgentWeb.with(this)//传入Activity or Fragment
                .setAgentWebParent(rlPrivacyPolicy, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb 的父控件 ，如果父控件为 RelativeLayout ， 那么第二个参数需要传入 RelativeLayout.LayoutParams ,第一个参数和第二个参数应该对应。
                .closeProgressBar()
                .setSecutityType(AgentWeb.SecurityType.strict)
                .createAgentWeb()//创建AgentWeb
                .ready()
                .go("https://join.site-one.example/gkl/privacypolicy.html");
    }

    /**
     * Nothing on this screen handles clicks.
     */
    @Override
    public void onClick(View v) {
    }
}
