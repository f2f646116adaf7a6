/*
 * Settings screen that shows the app version and cache size. It offers update checks, cache
 * clearing, the password, agreement and account-closing screens, and logout. On creation it asks
 * the server whether the user already has a password. The answer is stored in alreadySetPwd, and
 * the password row uses it to choose between the modify screen and the set-password screen. Until
 * the reply arrives, and after a request error, the flag is true.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.model.DataResult;
import com.brasaro.yunhulu.business.utils.CleanMessageUtil;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.helper.DataResultHelper;
import com.brasaro.yunhulu.cloudgourd.helper.KFHelper;
import com.brasaro.yunhulu.cloudgourd.helper.LoginHelper;
import com.brasaro.yunhulu.cloudgourd.helper.SophixPatchHelper;
import com.brasaro.yunhulu.cloudgourd.mvp.presenter.AppUpdatePresenter;
import com.brasaro.yunhulu.cloudgourd.network.callback.JsonCallback;
import com.brasaro.yunhulu.cloudgourd.utils.ActivityUtils;
import com.brasaro.yunhulu.framework.utils.AppUtils;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

/**
 * <ul>
 * <li>设置界面</li>
 * </ul>
 */
public class SystemSettingActivity extends GourdBaseActivity {

    @BindView(R.id.tv_cache)
    TextView tvCache;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_modify_password)
    TextView tvModifyPassword;
    @BindView(R.id.tv_off_status)
    TextView tvOffStatus;
    //是否已经设置过密码
    private boolean alreadySetPwd = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_setting);
        ButterKnife.bind(this);
        // 设置状态栏颜色
        setStatusBarColor(getResources().getColor(R.color.white));
        initView();
        checkAlreadySetPwd();
    }

    private void initView() {
        tvVersion.setText(AppUtils.getVersionName(this));
        // An error while measuring the cache is only logged, and the label keeps its layout text.
        try {
            tvCache.setText(CleanMessageUtil.getTotalCacheSize(getApplication()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.rl_version, R.id.rl_clear_caching, R.id.rl_modify_password, R.id.rl_policy,R.id.rl_log_off, R.id.tv_safety_exit, R.id.aib_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_version:
                new AppUpdatePresenter().update(this, getString(R.string.nesest_version));
                break;
            case R.id.rl_clear_caching:
                SophixPatchHelper.launchCacheQuery();
                try {
                    CleanMessageUtil.clearAllCache(getApplication());
                    // The label and the success toast show only after clearAllCache returns without
                    // throwing.
                    tvCache.setText("0KB");
                    showToast(getString(R.string.clear_caching_success));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.rl_modify_password:
                //若密码已存在，修改密码，若不存在，设置密码
                if (alreadySetPwd) {
                    ActivityUtils.launchActivity(this, ModifyPasswordActivity.class, true);
                } else {
                    ActivityUtils.launchActivity(this, SetPassWordActivity.class, true, "Tag", "2");
                }
                break;
            case R.id.rl_policy:
                ActivityUtils.launchActivity(this, UserServiceAgreementActivity.class, true);
                break;
            case R.id.rl_log_off:
                ActivityUtils.launchActivity(this, LogoffActivity.class, true);
                break;
            case R.id.tv_safety_exit:
                // Logs out of both helpers before closing the screen.
                LoginHelper.logout();
                KFHelper.logout();
                finish();
                break;
            case R.id.aib_back:
                finish();
                break;
        }
    }

    /**
     * 判断是否已经设置了密码
     */
    private void checkAlreadySetPwd() {
        // The reply counts as having a password only when checkDataResultNotNull passes and the
        // data equals the string "1". Any other value, such as "0", shows the set-password label.
        String token = String.valueOf(PreferencesUtils.get("token", ""));
        OkGo.<DataResult>post(Constant.HasPassWord)
                .params("token", token)
                .execute(new JsonCallback<DataResult>() {
                    @Override
                    protected void onRequestSuccess(DataResult result) {
                        handleSetPwdUI(DataResultHelper.checkDataResultNotNull(result) && "1".equals(result.getData()));
                    }

                    @Override
                    protected void onRequestError(DataResult result) {
                        super.onRequestError(result);
                        handleSetPwdUI(true);
                    }
                });
    }

    /**
     * Sets the flag read by onViewClicked and the row label together, so the label always matches
     * the screen a tap will open.
     */
    private void handleSetPwdUI(boolean alreadySetPwd) {
        this.alreadySetPwd = alreadySetPwd;
        tvModifyPassword.setText(alreadySetPwd ? R.string.modify_password : R.string.set_pwd);
    }
}
