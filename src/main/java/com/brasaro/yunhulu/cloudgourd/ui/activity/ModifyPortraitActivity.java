/*
 * Shows the user's current avatar and replaces it with a photo chosen through TakePhotoHelper.
 * init loads the existing head image from the "MineInfo" extra and sets the helper's listener to
 * send each chosen file to uploadAvatar. The menu button opens the helper's popup. Permission and
 * activity results are passed on to the helper. A successful upload shows the image at the path
 * the server returns. Requests are tagged with the activity so onDestroy can cancel them.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lzy.okgo.OkGo;
import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.model.DataResult;
import com.brasaro.yunhulu.business.utils.ToastUtil;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.MineInfo;
import com.brasaro.yunhulu.cloudgourd.helper.pop.TakePhotoHelper;
import com.brasaro.yunhulu.cloudgourd.network.callback.DialogCallback;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.io.File;

/**
 * 更换用户头像
 */
public class ModifyPortraitActivity extends GourdBaseActivity {

    @BindView(R.id.aib_img)
    ImageView aibImg;
    private TakePhotoHelper takePhotoHelper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_portrait);
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.main_color));
        init();
    }

    private void init() {
        MineInfo mineInfo = (MineInfo) getIntent().getSerializableExtra("MineInfo");
        // Nothing is loaded when the extra or its head image is missing or empty, and aibImg keeps
        // whatever the layout gives it.
        if (mineInfo != null && !TextUtils.isEmpty(mineInfo.getHeadimage()))
            showImage(mineInfo.getHeadimage());
        takePhotoHelper = new TakePhotoHelper(this);
        // The helper's listener is the only path into uploadAvatar.
        takePhotoHelper.setOnTakePhotoListener(file -> uploadAvatar(file));
    }

    @OnClick({R.id.atv_back, R.id.aib_menu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.atv_back:
                finish();
                break;
            case R.id.aib_menu:
                // The null check keeps a tap that arrives before init has run from failing.
                if (takePhotoHelper != null)
                    takePhotoHelper.showPop();
                break;
        }
    }

    private void showImage(String url) {
        // The stored value is a relative path joined to Constant.IMAGE_URL. The disk cache is
        // turned off, so a new avatar saved under the same path is fetched again and not served
        // from the cache. One drawable serves as both placeholder and error image.
        Glide.with(this).load(Constant.IMAGE_URL + url)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.drawable.anser_default_img_list)
                .error(R.drawable.anser_default_img_list)
                .into(aibImg);
    }

    private void uploadAvatar(File file) {
        // A null file means the helper returned nothing, and the toast points to file read/write
        // permission.
        if (file == null) {
            ToastUtil.shortToast("获取文件失败，请检查是否开启文件读写权限");
            return;
        }
        String token = String.valueOf(PreferencesUtils.get("token", ""));
        // The tag links this request to the activity, so cancelTag in onDestroy can stop an upload
        // that is still running.
        OkGo.<DataResult<String>>post(Constant.UploadHeadImage)
                .tag(this)
                .params("token", token)
                .params("new_head_image", file, "file.jpg")
                .execute(new DialogCallback<DataResult<String>>(this) {
                    @Override
                    protected void onRequestSuccess(DataResult<String> result) {
                        // The message starts as the failure text and changes to the success text
                        // only when the result succeeded. It is then shown through getErrorMsg
                        // either way.
                        String msg = "上传失败";
                        if (result != null && result.isSucc()) {
                            // On success the data field holds the new image path, and it is fed
                            // through the same URL prefix in showImage.
                            showImage(result.getData());
                            msg = "修改成功";
                        }
                        ToastUtil.shortToast(getErrorMsg(msg, result));
                    }

                    @Override
                    protected void onRequestError(DataResult<String> result) {
                        super.onRequestError(result);
                        ToastUtil.shortToast(R.string.request_error);
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are passed to the helper so it can act on requests made through this activity.
        // The null check covers results that arrive before init has run.
        if (takePhotoHelper != null)
            takePhotoHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (takePhotoHelper != null)
            takePhotoHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This cancels every OkGo request tagged with this activity, so the callbacks cannot touch
        // views that have been destroyed.
        OkGo.getInstance().cancelTag(this);
    }
}
