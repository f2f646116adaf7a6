/*
 * Shows the signed-in user's avatar, nickname, masked phone number and latest account cancellation
 * status, and routes the profile's menu rows to other screens. Everything is reloaded in onResume.
 * Logged-out users get placeholder text and no requests. Logged-in users trigger two independent
 * requests: one through MineInfoModel, and one for the latest cancellation record, tagged with
 * that model. Each callback checks that its view is still present before writing, and
 * onDestroyView calls the model's cancel().
 */
package com.brasaro.yunhulu.cloudgourd.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.fragment.GourdBaseFragment;
import com.brasaro.yunhulu.business.model.DataResult;
import com.brasaro.yunhulu.business.widget.CircleImageView;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.LogoffRecord;
import com.brasaro.yunhulu.cloudgourd.bean.MineInfo;
import com.brasaro.yunhulu.cloudgourd.helper.DataResultHelper;
import com.brasaro.yunhulu.cloudgourd.helper.LoginHelper;
import com.brasaro.yunhulu.cloudgourd.mvp.model.MineInfoModel;
import com.brasaro.yunhulu.cloudgourd.network.callback.JsonCallback;
import com.brasaro.yunhulu.cloudgourd.ui.activity.MineInfoActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.MyOrderListActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.SystemSettingActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.WebActivity;
import com.brasaro.yunhulu.cloudgourd.utils.ActivityUtils;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 我的：头像、昵称、手机号、注销状态，以及订单、协议、设置入口
 */
public class MineInfoFragment extends GourdBaseFragment {

    @BindView(R.id.civ_avatar)
    CircleImageView cirAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_logoff_status)
    TextView tvLogoffStatus;

    /**
     * Shared by the profile request, the cancellation request's tag and the local save in
     * showMineInfo.
     */
    private final MineInfoModel mineInfoModel = new MineInfoModel();

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_mine_info;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hidden first, so a status from an earlier resume is not left visible when no record
        // comes back.
        tvLogoffStatus.setVisibility(View.GONE);
        if (!LoginHelper.isLogin()) {
            tvName.setText("未登录");
            tvPhone.setText("-");
            cirAvatar.setImageResource(R.drawable.head_pic_default);
            return;
        }
        String token = String.valueOf(PreferencesUtils.get("token", ""));
        mineInfoModel.mineInfo(token, new JsonCallback<DataResult<MineInfo>>() {
            @Override
            protected void onRequestSuccess(DataResult<MineInfo> result) {
                // A null tvName means the views are gone, so the response is dropped.
                if (DataResultHelper.checkDataResultNotNull(result) && tvName != null) {
                    showMineInfo(result.getData());
                }
            }
        });
        OkGo.<DataResult<LogoffRecord>>post(Constant.LOG_OFF_LATEST_RECORD).tag(mineInfoModel)
                .params("token", token)
                .execute(new JsonCallback<DataResult<LogoffRecord>>() {
                    @Override
                    protected void onRequestSuccess(DataResult<LogoffRecord> result) {
                        if (!DataResultHelper.checkDataResultNotNull(result) || tvLogoffStatus == null) return;
                        int status = result.getData().getStatus();
                        tvLogoffStatus.setVisibility(View.VISIBLE);
                        // Only APPLYING and DELETED have their own text; any other status returned
                        // is shown as a rejected application.
                        tvLogoffStatus.setText(status == Constant.LOG_OFF_STATUS_APPLYING ? "注销审核中"
                                : status == Constant.LOG_OFF_STATUS_DELETED ? "已注销" : "注销申请未通过");
                    }
                });
    }

    private void showMineInfo(MineInfo info) {
        // The avatar path is appended to IMAGE_URL, and load failures fall back to the default
        // head image.
        Glide.with(this).load(Constant.IMAGE_URL + info.getHeadimage()).asBitmap()
                .placeholder(R.drawable.head_pic_default).error(R.drawable.head_pic_default).into(cirAvatar);
        tvName.setText(TextUtils.isEmpty(info.getNickname()) ? "-" : info.getNickname());
        String mobile = info.getCellphone();
        // Masks the middle four digits of any run of 11 digits, so 12345678901 becomes
        // 123****8901; other strings are shown unchanged.
        tvPhone.setText(TextUtils.isEmpty(mobile) ? "-" : mobile.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
        // The fetched profile is also stored locally through the model.
        mineInfoModel.saveMineInfoToLocal(info);
    }

    @OnClick({R.id.aib_edit, R.id.atv_mine_order, R.id.atv_user_policy, R.id.atv_private_policy,
            R.id.atv_about_us, R.id.atv_system_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.aib_edit:
                // Editing the profile and viewing orders need login; the policy pages and settings
                // open without it.
                if (LoginHelper.checkLogin(getActivity())) {
                    ActivityUtils.launchActivity(getActivity(), MineInfoActivity.class, true);
                }
                break;
            case R.id.atv_mine_order:
                if (LoginHelper.checkLogin(getActivity())) {
                    ActivityUtils.launchActivity(getActivity(), MyOrderListActivity.class, true);
                }
                break;
            case R.id.atv_user_policy:
                openWeb("用户协议", Constant.USER_POLICY);
                break;
            case R.id.atv_private_policy:
                openWeb("隐私政策", Constant.PRIVACY_POLICY);
                break;
            case R.id.atv_about_us:
                openWeb("关于我们", Constant.ABOUT_US);
                break;
            case R.id.atv_system_setting:
                ActivityUtils.launchActivity(getActivity(), SystemSettingActivity.class, true);
                break;
        }
    }

    /**
     * WebActivity receives the page title and URL as the "title" and "url" extras.
     */
    private void openWeb(String title, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        ActivityUtils.launchActivity(getActivity(), WebActivity.class, true, bundle);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mineInfoModel.cancel();
    }
}
