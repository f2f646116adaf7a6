/*
 * Obtains one picture from the camera or the gallery and copies it into a new file in the app
 * cache before reporting it. Both paths start an activity for result, and the host must forward
 * onRequestPermissionsResult and onActivityResult to the matching methods, which ignore request
 * codes they do not own. The camera path first asks for the camera permission and resumes capture
 * once it is granted. Outcomes reach the listener set through setTakePictureCallBackListener and
 * are dropped when none is set.
 */
package com.brasaro.yunhulu.business.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Function: 拍照或从相册选图，结果存入缓存目录的文件后回调。宿主 activity 需转发
 * onActivityResult 与 onRequestPermissionsResult
 */
public class TakePictureManager {

    /**
     * Request codes checked by the forwarded callbacks; a host code with the same value would be
     * taken for these.
     */
    private static final int REQUEST_CAMERA = 1101;
    private static final int REQUEST_ALBUM = 1102;
    private static final int REQUEST_PERMISSION = 1103;

    /** 失败原因：权限被拒 */
    public static final int ERROR_PERMISSION = 1;
    /** 失败原因：取消或没有图片 */
    public static final int ERROR_NO_PICTURE = 2;

    private final Activity mActivity;
    /**
     * May be null; every callback path checks it first.
     */
    private takePictureCallBackListener mListener;

    /**
     * 取图结果回调
     */
    public interface takePictureCallBackListener {
        void successful(boolean isTailor, File outFile, Uri filePath);

        void failed(int errorCode, List<String> deniedPermissions);
    }

    public TakePictureManager(Activity activity) {
        mActivity = activity;
    }

    public void setTakePictureCallBackListener(takePictureCallBackListener listener) {
        mListener = listener;
    }

    /** 拍照，未授权时先申请相机权限 */
    public void startTakeWayByCarema() {
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Capture then starts from onRequestPermissionsResult, not here.
            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION);
            return;
        }
        startCamera();
    }

    /** 从相册选图 */
    public void startTakeWayByAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        mActivity.startActivityForResult(intent, REQUEST_ALBUM);
    }

    private void startCamera() {
        // With no output uri in the intent, the camera returns only a small thumbnail bitmap in
        // the result extras.
        mActivity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_PERMISSION) {
            return;
        }
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A missing grant entry counts as denied.
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        // An interrupted request arrives with empty arrays; it fails with an empty denied list
        // instead of starting the camera.
        if (denied.isEmpty() && permissions.length > 0) {
            startCamera();
        } else {
            fail(ERROR_PERMISSION, denied);
        }
    }

    /**
     * 处理拍照（缩略图在 extras 的 data 中）或相册（内容 Uri）的结果
     */
    public void attachToActivityForResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAMERA && requestCode != REQUEST_ALBUM) {
            return;
        }
        // Cancellation and an absent result intent are both reported as no picture.
        if (resultCode != Activity.RESULT_OK || data == null) {
            fail(ERROR_NO_PICTURE, new ArrayList<>());
            return;
        }
        // Named from the current millisecond; camera results get .jpg because they are re-encoded
        // as JPEG, while gallery items are copied byte for byte under .img.
        File out = new File(mActivity.getCacheDir(), System.currentTimeMillis() + (requestCode == REQUEST_CAMERA ? ".jpg" : ".img"));
        try {
            if (requestCode == REQUEST_CAMERA) {
                Bitmap bitmap = data.getExtras() == null ? null : (Bitmap) data.getExtras().get("data");
                if (bitmap == null) {
                    throw new IOException("no picture");
                }
                try (OutputStream os = new FileOutputStream(out)) {
                    // Quality 100 re-encodes the thumbnail with the least loss JPEG allows.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
                }
            } else {
                if (data.getData() == null) {
                    throw new IOException("no picture");
                }
                try (InputStream in = mActivity.getContentResolver().openInputStream(data.getData());
                     OutputStream os = new FileOutputStream(out)) {
                    if (in == null) {
                        throw new IOException("no picture");
                    }
                    byte[] buf = new byte[8192];
                    // Copies raw bytes until read returns -1, so the file keeps the gallery item's
                    // original format.
                    for (int n; (n = in.read(buf)) > 0; ) {
                        os.write(buf, 0, n);
                    }
                }
            }
        } catch (IOException | SecurityException e) {
            fail(ERROR_NO_PICTURE, new ArrayList<>());
            return;
        }
        if (mListener != null) {
            // The first argument is false here, and the uri points to the cache copy, not the
            // original source.
            mListener.successful(false, out, Uri.fromFile(out));
        }
    }

    private void fail(int code, List<String> denied) {
        if (mListener != null) {
            mListener.failed(code, denied);
        }
    }
}
