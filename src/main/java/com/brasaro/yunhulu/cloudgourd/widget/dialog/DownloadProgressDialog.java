/*
 * A title-less dialog with a transparent window that inflates dialog_download_progress.
 * setEndProgress updates both the progress bar and the percent text, and it starts at 0.
 */
package com.brasaro.yunhulu.cloudgourd.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brasaro.yunhulu.cloudgourd.R;

/**
 * Dialog (closed by back, not by outside taps) showing a download's progress bar and percent.
 */
public class DownloadProgressDialog extends Dialog {

    private ProgressBar mPbProgress;
    private TextView mTvPercent;

    public DownloadProgressDialog(Context context) {
        super(context);
        // requestWindowFeature has to be called before setContentView, or it throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_download_progress);
        // A transparent window background leaves only the layout's own background visible.
        if (getWindow() != null) getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Outside taps don't close the dialog, but back still cancels it because cancelable is
        // left at its default.
        setCanceledOnTouchOutside(false);
        mPbProgress = findViewById(R.id.pb_progress);
        mTvPercent = findViewById(R.id.tv_percent);
        setEndProgress(0);
    }

    /**
     * @param progress percent, 0 to 100
     */
    public void setEndProgress(int progress) {
        mPbProgress.setProgress(progress);
        // widget_download_percent is formatted with progress as its only argument, using the
        // default locale.
        mTvPercent.setText(String.format(getContext().getString(R.string.widget_download_percent), progress));
    }
}
