/*
 * A bottom popup offering camera, album or cancel, which hands the capture to a TakePictureManager
 * and delivers the resulting image to an OnTakePhotoListener. initData creates the manager,
 * initView wires the three rows, and showPop displays the window at the bottom of the screen. The
 * host activity must forward onRequestPermissionsResult and onActivityResult here so the manager
 * can finish the flow. A successful pick is compressed into the app cache before delivery, and a
 * failure delivers null.
 */
package com.brasaro.yunhulu.cloudgourd.helper.pop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.View;

import com.brasaro.yunhulu.business.utils.ImgCompressUtil;
import com.brasaro.yunhulu.business.utils.PopupWindowUtils;
import com.brasaro.yunhulu.business.utils.TakePictureManager;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.framework.BaseApplication;

import java.io.File;
import java.util.List;

public class TakePhotoHelper extends BasePopHelper implements View.OnClickListener {

    /**
     * Created in initData; each use checks for null, so calls arriving before that are ignored.
     */
    private TakePictureManager takePictureManager;
    /**
     * Receives the final file, or null on failure; with no listener set, results are dropped.
     */
    private OnTakePhotoListener onTakePhotoListener;

    public TakePhotoHelper(Activity activity) {
        super(activity);
    }

    @Override
    protected void initData() {
        super.initData();
        takePictureManager = new TakePictureManager(activity);
    }

    @Override
    protected void initView(View view) {
        view.findViewById(R.id.rl_take_photo).setOnClickListener(this);
        view.findViewById(R.id.rl_album).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.popup_take_photo;
    }

    @Override
    public void showPop() {
        // Does nothing if the window is missing or already visible.
        if (popupWindow != null && !popupWindow.isShowing()) {
            PopupWindowUtils.showPopupWindowBottom(contentView, popupWindow, activity);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_take_photo:
                if (takePictureManager != null) {
                    // A fresh callback is attached on each start, and the popup closes once the
                    // capture has been started.
                    takePictureManager.startTakeWayByCarema();
                    takePictureManager.setTakePictureCallBackListener(new TakePhotoBackListenerImpl());
                    dismissPop();
                }
                break;
            case R.id.rl_album:
                if (takePictureManager != null) {
                    // Same flow as the camera row, but the image is picked from the album.
                    takePictureManager.startTakeWayByAlbum();
                    takePictureManager.setTakePictureCallBackListener(new TakePhotoBackListenerImpl());
                    dismissPop();
                }
                break;
            case R.id.tv_cancel:
                dismissPop();
                break;
            default:
                break;
        }
    }

    public void setOnTakePhotoListener(OnTakePhotoListener onTakePhotoListener) {
        this.onTakePhotoListener = onTakePhotoListener;
    }

    /**
     * Must be called from the host activity's matching callback so the manager can continue after
     * a permission prompt.
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (takePictureManager != null) {
            takePictureManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Must be called from the host activity's onActivityResult, since that is where the manager
     * receives the captured or picked image.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (takePictureManager != null) {
            takePictureManager.attachToActivityForResult(requestCode, resultCode, data);
        }
    }

    public interface OnTakePhotoListener {
        void onTakePhone(File photoFile);
    }

    class TakePhotoBackListenerImpl implements TakePictureManager.takePictureCallBackListener {

        @Override
        public void successful(boolean result, File photoFile, Uri uri) {
            try {
                // The target is a new file in the app cache directory named "<millis>_temp.png",
                // so captures made in different milliseconds do not overwrite each other.
                String path = BaseApplication.getContext().getCacheDir().getAbsolutePath() + "/" + System.currentTimeMillis() + "_temp.png";
                photoFile = new ImgCompressUtil(photoFile, new File(path), true).compress();

            } catch (Exception e) {
                e.printStackTrace();
            }
            if (onTakePhotoListener != null) {
                onTakePhotoListener.onTakePhone(photoFile);
            }
        }

        @Override
        public void failed(int errorCode, List<String> messages) {
            // null signals failure; the error code and messages are not passed on.
            if (onTakePhotoListener != null) {
                onTakePhotoListener.onTakePhone(null);
            }
        }
    }

}
