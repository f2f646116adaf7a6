/*
 * Shows the launch screen. It picks a theme by date, goes full screen, requests a launch image and
 * shows it if one arrives, and about a second later decides where to go. On first start, or while
 * the stored policy flag is true, it shows the policy popup; otherwise it opens MainActivity or
 * LoginActivity by login state and finishes. The image request and the timed navigation run
 * independently, so the image appears only if it arrives before the activity leaves.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lzy.okgo.OkGo;
import com.mob.MobSDK;
import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.model.DataResult;
import com.brasaro.yunhulu.business.utils.ContextUtil;
import com.brasaro.yunhulu.business.utils.DateUtils;
import com.brasaro.yunhulu.business.utils.FullScreenUtils;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.LancherAD;
import com.brasaro.yunhulu.cloudgourd.helper.LoginHelper;
import com.brasaro.yunhulu.cloudgourd.helper.PolicyHelper;
import com.brasaro.yunhulu.cloudgourd.helper.UMengHelper;
import com.brasaro.yunhulu.cloudgourd.network.callback.JsonCallback;
import com.brasaro.yunhulu.cloudgourd.utils.ActivityUtils;
import com.brasaro.yunhulu.cloudgourd.utils.GlideUtils;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.List;

public class SplashActivity extends GourdBaseActivity {

    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme must be set before super.onCreate for the window to use it; when the date
        // formats as "0426", SplashTheme0426 is used instead of SplashTheme.
        setTheme(DateUtils.getCurrentFormattedDate("MMdd").equals("0426") ? R.style.SplashTheme0426 : R.style.SplashTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        FullScreenUtils.fullScreen(this);
        adRequest();
        // Two 500 ms delays chain, first on the container view and then in the handler, so
        // navigation starts about 1000 ms after this call.
        findViewById(R.id.ll_container).postDelayed(() -> handler.sendEmptyMessageDelayed(0, 500), 500);
        initLibrary();
        LoginHelper.initIMEI(this);
    }

    private void adRequest() {
        // Only the first returned entry is used; its image path is appended to Constant.IMAGE_URL.
        OkGo.<DataResult<List<LancherAD>>>post("https://api.app.example/web/webBanner/show")
                .params("source", "hlzx")
                .params("type", 8)
                .execute(new JsonCallback<DataResult<List<LancherAD>>>() {
                    @Override
                    protected void onRequestSuccess(DataResult<List<LancherAD>> result) {
                        if (result != null && result.getData() != null) {
                            List<LancherAD> list = result.getData();
                            if (list != null && !list.isEmpty()) {
                                showAD(Constant.IMAGE_URL + list.get(0).getImage());
                            }
                        }
                    }
                });
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    delayAction();
                    break;
                default:
            }
        }
    };

    private void showAD(String imgUrl) {
        if(TextUtils.isEmpty(imgUrl)){
            return;
        }

        // The reply can arrive after the activity has finished, and Glide rejects loads for a
        // destroyed activity.
        if (!isDestroyed()) {
            //展示广告
            ivImg.setVisibility(View.VISIBLE);
            ivLogo.setVisibility(View.VISIBLE);

            Glide.with(this)
                    .load(imgUrl)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .animate(R.anim.alpha_in)
                    .into(ivImg);

        }
    }

    private void delayAction() {

        try {
            // A missing flag reads as true, so a fresh install takes the first-start path; a
            // stored value of another type makes the cast throw and lands in the catch.
            Boolean isFirstStart = (Boolean) PreferencesUtils.get("isFirstStart", true);
            if (isFirstStart) {
                PreferencesUtils.put("isFirstStart", false);
                showPolicy();
            } else {
                // Stays true until the policy callback stores false, so the popup keeps
                // reappearing on later launches until then.
                if ((Boolean) PreferencesUtils.get("pref_policy", true)) {
                    showPolicy();
                } else {
                    ActivityUtils.launchActivity(this, LoginHelper.isLogin() ? MainActivity.class : LoginActivity.class, true);
                    finish();
                }
            }
        } catch (Exception e) {
            // Any failure reading preferences skips the policy check and navigates as if it had
            // been passed.
            ActivityUtils.launchActivity(this, LoginHelper.isLogin() ? MainActivity.class : LoginActivity.class, true);
            finish();
        }
    }

    private void showPolicy() {
        // Skipped if the activity is already finishing, so no popup is attached to a leaving
        // window.
        if (!isFinishing()) {
            PolicyHelper policyHelper = new PolicyHelper(this);
            policyHelper.setOnConfirmClickListener((isConfirm) -> {
                // The stored value is the callback's flag; only false unlocks later launches,
                // since delayAction skips the popup when pref_policy is false.
                PreferencesUtils.put("pref_policy", isConfirm);
                // With false, analytics start, the grant is reported to MobSDK and WelcomeActivity
                // opens; with true the splash just closes and the popup returns next launch.
                if (!isConfirm) {
                    UMengHelper.init(ContextUtil.getContext());
                    MobSDK.submitPolicyGrantResult(true, null);
                    ActivityUtils.launchActivity(this, WelcomeActivity.class, true);
                }
                finish();
            });
            policyHelper.showPop();
        }
    }

    private void initLibrary() {
        // Runs on every launch, before any launch image can load.
        GlideUtils.clearCache(this);
    }
}
