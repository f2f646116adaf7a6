/*
 * Shows the notice to read before closing an account. The important-tip control shows rl_web over
 * the page and the close control hides it again. The log-off control opens LogoffActivity and
 * finishes this screen, so leaving the application form does not come back here. The back key
 * first hides the overlay if it is visible, and leaves only when it is already hidden.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.utils.ActivityUtils;

/**
 * 注销须知：阅读提示后进入注销申请
 */
public class LogoffTipActivity extends GourdBaseActivity {

    @BindView(R.id.nsv_container)
    NestedScrollView nsvContainer;
    @BindView(R.id.ll_important_container)
    LinearLayout llImportantContainer;
    @BindView(R.id.rl_web)
    RelativeLayout rlWeb;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log_off_tip);
        // bind must come after setContentView so the bound ids exist in the inflated layout when
        // the fields and click handlers are looked up.
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.white));
    }

    @OnClick({R.id.aib_back, R.id.atv_important_tip, R.id.atv_log_off, R.id.atv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.aib_back:
                finish();
                break;
            case R.id.atv_important_tip:
                rlWeb.setVisibility(View.VISIBLE);
                break;
            case R.id.atv_close:
                rlWeb.setVisibility(View.GONE);
                break;
            case R.id.atv_log_off:
                ActivityUtils.launchActivity(this, LogoffActivity.class, true);
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // A visible overlay takes the first back press. For example, two presses with the overlay
        // open first hide it and then leave.
        if (rlWeb.getVisibility() == View.VISIBLE) {
            rlWeb.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }
}
