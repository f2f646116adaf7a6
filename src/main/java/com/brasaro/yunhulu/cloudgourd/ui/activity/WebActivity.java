/*
 * Loads a URL passed in the intent inside an embedded web view, titled by the intent's title
 * extra. One custom link is intercepted: when the page navigates to the account-removal scheme,
 * the app checks whether a cancellation request already exists and either shows a warning toast or
 * opens the cancellation tip screen. Any other link falls through to the default WebViewClient
 * handling.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.just.library.AgentWeb;
import com.lzy.okgo.OkGo;
import com.brasaro.yunhulu.business.model.DataResult;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.LogoffRecord;
import com.brasaro.yunhulu.cloudgourd.helper.DataResultHelper;
import com.brasaro.yunhulu.cloudgourd.helper.LoginHelper;
import com.brasaro.yunhulu.cloudgourd.network.callback.JsonCallback;
import com.brasaro.yunhulu.cloudgourd.utils.ActivityUtils;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

public class WebActivity extends GourdBaseActivity {

    @BindView(R.id.rl_web) RelativeLayout rlWeb;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        setStatusBarColor(getResources().getColor(R.color.main_color));
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        String title = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("url");
        // A missing title extra would give null, so it is replaced by an empty string before being
        // set.
        setTitle(TextUtils.isEmpty(title) ? "" : title);
        showBackBtn();

        // The web view is placed inside rlWeb with full width and wrapped height, with a progress
        // indicator in the theme color, one unit high, and the strict security type.
        AgentWeb.with(this)
                .setAgentWebParent(rlWeb, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT))
                .useDefaultIndicator()
                .setIndicatorColorWithHeight(getResources().getColor(R.color.main_color), 1)
                .setSecutityType(AgentWeb.SecurityType.strict)
            .setWebViewClient(new Client())
                .createAgentWeb()
                .ready()
                .go(url);
    }

    class Client extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Constant-first equals avoids a NullPointerException when url is null.
            if ("removeaccount://removeaccount".equals(url)) {
                checkLogoffRecord();
                // Returning true stops the web view from trying to load the custom scheme itself.
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    // 检查是否提交过注销申请
    private void checkLogoffRecord() {
        // Not logged in means no request is sent and nothing else happens here.
        if (!LoginHelper.checkLogin(this)) {
            return;
        }
        // The stored token is turned into a string; if none is stored, the default empty string is
        // sent.
        String token = String.valueOf(PreferencesUtils.get("token", ""));
        OkGo.<DataResult<LogoffRecord>>post("https://api.service.example/consumer/cancellation/getLastInfo")
                .params("token", token)
                .execute(new JsonCallback<DataResult<LogoffRecord>>() {
                    @Override
                    protected void onRequestSuccess(DataResult<LogoffRecord> body) {
                        // Status 0 means a request was already submitted, so the user is told not
                        // to submit again; any other status, or a body the helper rejects, leads
                        // to the cancellation screen.
                        if (DataResultHelper.checkDataResultNotNull(body)) {
                            LogoffRecord record = body.getData();
                            if (record.getStatus() == 0) {
                                WebActivity.this.showToast("您已提交申请，请勿重复提交");
                            } else {
                                WebActivity.this.logoff();
                            }
                        } else {
                            WebActivity.this.logoff();
                        }
                    }

                    @Override
                    protected void onRequestError(DataResult<LogoffRecord> body) {
                        super.onRequestError(body);
                        // A failed request also opens the cancellation screen, so a network error
                        // does not block the user.
                        WebActivity.this.logoff();
                    }
                });
    }

    // 进入注销页面
    private void logoff() {
        // The third argument is passed as true to the launch helper; what it does is decided
        // inside ActivityUtils.
        ActivityUtils.launchActivity(this, LogoffTipActivity.class, true);
    }

}
