/*
 * Shows the signed-in user's profile: avatar, nickname and masked phone number. The profile is
 * fetched with the stored token through MineInfoModel at creation and again on every resume. A
 * successful load keeps the MineInfo, fills the views and saves the profile locally through the
 * model. The avatar, nickname, phone and company rows do nothing until that load; after it, each
 * opens the matching edit screen with the current value as an intent extra. The model is told to
 * cancel in onDestroy.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.model.DataResult;
import com.brasaro.yunhulu.business.widget.CircleImageView;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.MineInfo;
import com.brasaro.yunhulu.cloudgourd.helper.DataResultHelper;
import com.brasaro.yunhulu.cloudgourd.mvp.model.MineInfoModel;
import com.brasaro.yunhulu.cloudgourd.network.callback.DialogCallback;
import com.brasaro.yunhulu.cloudgourd.utils.ActivityUtils;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

public class MineInfoActivity extends GourdBaseActivity {

    @BindView(R.id.civ_head_image)
    CircleImageView civHeadImage;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.tv_binding_phone)
    TextView tvBindingPhone;

    private MineInfoModel mineInfoModel;
    /**
     * Last successfully loaded profile. It is null until then, and the row clicks check it before
     * launching anything.
     */
    private MineInfo mineInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_info);
        setStatusBarColor(getResources().getColor(R.color.main_color));

        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        setTitle(getString(R.string.mine_info));
        showBackBtn();

        mineInfoModel = new MineInfoModel();
        mineInfoRequest();
    }

    private void mineInfoRequest() {
        // Guards against a call made before initView has created the model.
        if (mineInfoModel == null) {
            return;
        }
        // Token kept in preferences; String.valueOf turns whatever is stored into text.
        String token = String.valueOf(PreferencesUtils.get("token", ""));
        mineInfoModel.mineInfo(token, new DialogCallback<DataResult<MineInfo>>(this) {
            @Override
            protected void onRequestSuccess(DataResult<MineInfo> dataResult) {

                // Only a result with data reaches the views; otherwise a toast shows the text
                // getErrorMsg builds from the fail string and the result.
                if (DataResultHelper.checkDataResultNotNull(dataResult)) {
                    showMineInfo(dataResult.getData());
                } else {
                    showToast(getErrorMsg(R.string.get_mine_info_fail, dataResult));
                }
            }

            @Override
            protected void onRequestError(DataResult<MineInfo> dataResult) {
                super.onRequestError(dataResult);
                showToast(R.string.request_error);
            }
        });
    }

    private void showMineInfo(MineInfo mine) {
        if (mine == null) {
            return;
        }
        mineInfo = mine;
        // The avatar path is appended to Constant.IMAGE_URL, and the default head picture covers
        // both loading and a failed load.
        Glide.with(this).load(Constant.IMAGE_URL + mineInfo.getHeadimage()).asBitmap()
                .placeholder(R.drawable.head_pic_default).error(R.drawable.head_pic_default).into(civHeadImage);
        tvNickName.setText(TextUtils.isEmpty(mineInfo.getNickname()) ? "-" : mineInfo.getNickname());

        String mobile = mineInfo.getCellphone();
        if (!TextUtils.isEmpty(mobile)) {
            // Only an 11-character value is masked: the regex keeps the first three and last four
            // digits, so 12345678901 shows as 123****8901. Other lengths, or text that is not all
            // digits, show unchanged.
            if (mobile.length() == 11) {
                mobile = mobile.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
            }
        } else {
            mobile = "-";
        }

        tvBindingPhone.setText(mobile);

        // Saved after the views are filled, so the local copy matches what is displayed.
        mineInfoModel.saveMineInfoToLocal(mineInfo);
    }

    @OnClick({R.id.rl_head_image, R.id.rl_nick_name, R.id.rl_binding_phone, R.id.rl_company})
    public void onViewClicked(View view) {
        if (mineInfo == null) {
            return;
        }
        // Each row passes its value under a fixed key; "NickName" and "company_name" are the keys
        // that ModifyNickNameActivity and ModifyCompanyActivity read back.
        switch (view.getId()) {
            case R.id.rl_head_image: {
                ActivityUtils.launchActivity(this, ModifyPortraitActivity.class, true, "MineInfo", mineInfo);
                break;
            }

            case R.id.rl_nick_name: {
                ActivityUtils.launchActivity(this, ModifyNickNameActivity.class, true, "NickName", mineInfo.getNickname());
                break;
            }

            case R.id.rl_binding_phone: {
                ActivityUtils.launchActivity(this, ModifyPhoneActivity.class, true, "CellPhone", mineInfo.getCellphone());
                break;
            }
            case R.id.rl_company: {
                Bundle bundle = new Bundle();

                // The key is left out when the name is empty, so ModifyCompanyActivity shows its
                // hint instead of text.
                if (mineInfo != null && !TextUtils.isEmpty(mineInfo.getCompanyName())) {
                    bundle.putString("company_name", mineInfo.getCompanyName());
                }

                ActivityUtils.launchActivity(this, ModifyCompanyActivity.class, true, bundle);

                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the profile whenever the screen returns, so values changed in the edit screens
        // appear.
        mineInfoRequest();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null only if onCreate did not reach initView.
        if (mineInfoModel != null) {
            mineInfoModel.cancel();
        }
    }
}
