/*
 * Shows the user's signing documents (ID front and back, business license, three other
 * certificates and an official seal) as seven image buttons, filled from a server call made with
 * the stored token. Tapping a button opens a TakePhotoHelper popup. The chosen file is posted with
 * a field key that names the slot it fills, and a successful upload reloads all images through
 * getData. The helper is kept in a field so permission and activity results can be forwarded to
 * it, and requests are tagged with the activity so onDestroy can cancel any still running.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.model.DataResult;
import com.brasaro.yunhulu.business.utils.ToastUtil;
import com.brasaro.yunhulu.business.widget.alpha.AlphaImageButton;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.SignatureManage;
import com.brasaro.yunhulu.cloudgourd.helper.pop.TakePhotoHelper;
import com.brasaro.yunhulu.cloudgourd.network.callback.DialogCallback;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.io.File;

/**
 * 签署管理
 */
public class SignatureManageActivity extends GourdBaseActivity {

    @BindView(R.id.sdv_front)
    AlphaImageButton sdvFront;
    @BindView(R.id.sdv_back)
    AlphaImageButton sdvBack;
    @BindView(R.id.sdv_business_license)
    AlphaImageButton sdvBusinessLicense;
    @BindView(R.id.sdv_other1)
    AlphaImageButton sdvOther1;
    @BindView(R.id.sdv_other2)
    AlphaImageButton sdvOther2;
    @BindView(R.id.sdv_other3)
    AlphaImageButton sdvOther3;
    @BindView(R.id.sdv_official_seal)
    AlphaImageButton sdvOfficialSeal;
    @BindView(R.id.tv_seal_status)
    TextView tvSealStatus;
    @BindView(R.id.tv_official_seal)
    TextView tvOfficialSeal;

    /**
     * Replaced on every tap by takeImg, so only the most recent helper receives forwarded results;
     * stays null until the first tap.
     */
    private TakePhotoHelper takePhotoHelper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signature_manage);
        // Binding has to follow setContentView so the views exist, and must precede initView and
        // getData, which write to the bound views.
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        initView();
        getData();
    }

    private void initView() {
        showBackBtn();
        setTitle(getString(R.string.signature_manage));
        tvOfficialSeal.setText("公章清晰且为白色背景\n仅用于签订商标/专利保密协议\n暂不支持修改公章\n如要修改请联系客服");
    }


    private void getData() {
        // Falls back to an empty string when no token is stored; String.valueOf turns the stored
        // object into the request parameter.
        String token = String.valueOf(PreferencesUtils.get("token", ""));
        OkGo.<DataResult<SignatureManage>>post(Constant.SignatureGetImg)
                .tag(this)
                .params("token", token)
                .execute(new DialogCallback<DataResult<SignatureManage>>(this) {
                    @Override
                    protected void onRequestSuccess(DataResult<SignatureManage> dataResult) {
                        // Nothing on screen changes unless the response, its data and its success
                        // flag are all present, so a failed load leaves the placeholders in place.
                        if (dataResult != null && dataResult.getData() != null && dataResult.isSucc()) {
                            SignatureManage data = dataResult.getData();
                            loadImg(sdvFront, data.getIdHeadImg());
                            loadImg(sdvBack, data.getIdTailImg());
                            loadImg(sdvBusinessLicense, data.getBusinessLicense());
                            loadImg(sdvOther1, data.getCertificatesOne());
                            loadImg(sdvOther2, data.getCertificatesTwo());
                            loadImg(sdvOther3, data.getCertificatesThree());
                            loadImg(sdvOfficialSeal, data.getSealPic());

                            // Status 1 shows rejected and status 9 shows approved. Any other
                            // status shows "under review" only when a seal image path exists, and
                            // in that case the seal button also stops taking clicks. With no seal
                            // path and another status, the text keeps whatever it held before.
                            if (data.getStatus() == 1) {
                                tvSealStatus.setText("审核未通过");
                            } else if (data.getStatus() == 9) {
                                tvSealStatus.setText("审核通过");
                            } else if (!TextUtils.isEmpty(data.getSealPic())) {
                                tvSealStatus.setText("审核中");
                                sdvOfficialSeal.setClickable(false);
                            }
                        }
                    }
                });
    }

    /**
     * Server image paths are appended to Constant.IMAGE_URL; the camera icon shows while loading
     * and on error, so an empty slot reads as a prompt to take a photo.
     */
    private void loadImg(AlphaImageButton sdv, String img) {
        Glide.with(this)
                .load(Constant.IMAGE_URL + img)
                .placeholder(R.mipmap.camera)
                .error(R.mipmap.camera)
                .into(sdv);


    }

    @OnClick({R.id.sdv_front, R.id.sdv_back, R.id.sdv_business_license, R.id.sdv_official_seal,
            R.id.sdv_other1, R.id.sdv_other2, R.id.sdv_other3})
    public void onViewClicked(View view) {
        // Each button maps to the field key that the upload request sends for that slot; for
        // example, the back of the ID is uploaded as "idback".
        switch (view.getId()) {
            case R.id.sdv_front:
                takeImg(sdvFront, "idfront");
                break;
            case R.id.sdv_back:
                takeImg(sdvBack, "idback");
                break;
            case R.id.sdv_business_license:
                takeImg(sdvBusinessLicense, "businesslicense");
                break;
            case R.id.sdv_other1:
                takeImg(sdvOther1, "other1");
                break;
            case R.id.sdv_other2:
                takeImg(sdvOther2, "other2");
                break;
            case R.id.sdv_other3:
                takeImg(sdvOther3, "other3");
                break;
            case R.id.sdv_official_seal:
                takeImg(sdvOfficialSeal, "seal");
                break;
        }
    }

    private void takeImg(AlphaImageButton sdv, String field) {
        // A fresh helper per tap; the lambda captures the tapped button and its field key, so the
        // later file callback knows which slot to upload to.
        takePhotoHelper = new TakePhotoHelper(this);
        takePhotoHelper.setOnTakePhotoListener(file -> uploadImg(sdv, field, file));
        takePhotoHelper.showPop();
    }

    private void uploadImg(AlphaImageButton sdv, String field, File file) {
        // A null file is treated as a failed read and reported as a storage permission problem; no
        // request is sent.
        if (file == null) {
            ToastUtil.shortToast("获取文件失败，请检查是否开启文件读写权限");
            return;
        }

        String token = String.valueOf(PreferencesUtils.get("token", ""));

        OkGo.<DataResult>post(Constant.SignatureSetImg)
                .tag(this)
                .params("token", token)
                .params("field", field)
                .params("image", file, "file.jpg")
                .execute(new DialogCallback<DataResult>(this) {
                    @Override
                    protected void onRequestSuccess(DataResult dataResult) {
                        String msg;
                        if (dataResult != null && dataResult.isSucc()) {
                            msg = "上传成功";
                            // Reloads all seven images rather than only the uploaded one, so the
                            // slot shows the copy the server stored.
                            getData();

                            // A seal upload sets the status to under review at once, before the
                            // refreshed data arrives.
                            if ("seal".equals(field)) {
                                tvSealStatus.setText("审核中");
                            }
                        } else {
                            msg = "上传失败";
                        }
                        // The local success or failure message and the response go to getErrorMsg,
                        // which builds the toast text.
                        ToastUtil.shortToast(getErrorMsg(msg, dataResult));
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Null until a button has been tapped, so earlier results are handled by the superclass
        // alone.
        if (takePhotoHelper != null) {
            takePhotoHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (takePhotoHelper != null) {
            takePhotoHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request tagged with this activity so no callback writes to views after
        // destruction.
        OkGo.getInstance().cancelTag(this);
    }
}
