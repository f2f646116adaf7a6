/*
 * Base for the app's activities. It provides a shared title bar API, status bar colouring, a
 * portrait lock, a fixed font scale and an optional screenshot hook. The title bar helpers look up
 * fixed view ids (rl_back, iv_back, btn_left_text, btn_right, btn_right_mid, btn_right_text,
 * tv_title), so a subclass layout must contain them before those helpers are called. The
 * screenshot flow is opt-in: a subclass returns true from allowTakeLongScreen and supplies
 * takeLongScreen. onResume then starts the listener, and a detected screenshot opens a dialog.
 * Half a second later the long capture is merged with a logo strip and handed to that dialog, and
 * listening stops in onDestroy.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.annotation.TargetApi;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaeger.library.StatusBarUtil;
import com.brasaro.yunhulu.business.model.DataResult;
import com.brasaro.yunhulu.business.model.LongScreen;
import com.brasaro.yunhulu.business.utils.ScreenUtil;
import com.brasaro.yunhulu.business.utils.ss_share.LongScreenShot;
import com.brasaro.yunhulu.business.utils.ss_share.ScreenShotListenManager;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.helper.ShotDialogHelper;
import com.brasaro.yunhulu.framework.view.activity.BaseActivity;

/**
 * Function: activity 基础
 */

public abstract class GourdBaseActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Created in onCreate, so it exists from then on; the start and stop methods still check it
     * for null.
     */
    public ScreenShotListenManager screenShotListenManager;   // 截图监听

    /**
     * Set once startListen has run and cleared on stop, so repeated onResume calls register the
     * listener only once.
     */
    public boolean isHasScreenShotListener = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Creating the manager here means the start and stop calls in later lifecycle methods find
        // it non-null.
        screenShotListenManager = ScreenShotListenManager.newInstance(this);
    }

    /**
     * Sets the activity content view and applies the default status bar color.
     *
     * @param view activity content view
     * @param params ViewGroup layout params
     */
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        // 在 setContentView 之後执行
        this.setStatusBarColor(getResources().getColor(R.color.common_background));
    }

    /**
     * 设置状态栏颜色
     *
     * @param color 要设置的颜色
     */
    @TargetApi(Build.VERSION_CODES.M)
    protected void setStatusBarColor(@ColorInt int color) {
        // Below API 23 this returns at once, so neither the colour nor the icon flags change on
        // older devices.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        StatusBarUtil.setColor(this, color, 0);
        //关键是下面这一句，他将你的contentView的fitsSystemWindows属性设置为了true，
        // 他就会为statusBar留出空隙，而contentView的background就不给填充了。
        ViewGroup mContentView = this.findViewById(android.R.id.content);
        // 内容布局
        ViewGroup mChildView = (ViewGroup) mContentView.getChildAt(0);
        // getChildAt(0) returns null when no content view has been added yet, so the
        // fitsSystemWindows step is skipped in that case.
        if (mChildView != null) {
            mChildView.setFitsSystemWindows(true);
        }
        // 默认背景色时使用深色状态栏图标，否则使用浅色状态栏图标
        if (color == getResources().getColor(R.color.common_background)) {
            // The icon tint is chosen by comparing exact colour ints. Passing common_background
            // adds LIGHT_STATUS_BAR for dark icons, while any other value, such as the white the
            // login screen passes, drops that flag unless it resolves to the identical int;
            // LAYOUT_FULLSCREEN is set in both branches.
            this.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    /**
     * 按钮点击
     * @param v view
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * 显示头部左侧返回按钮
     */
    protected void showBackBtn() {
        // Passing null selects the default behaviour in the overload below, which finishes with a
        // slide transition.
        this.showBackBtn(null);
    }

    /**
     * 显示头部左侧返回按钮
     */
    protected void showBackBtn(View.OnClickListener listener) {
        TextView btn_text = this.findViewById(R.id.btn_left_text);
        // The left text button and the back area share the left slot, so showing one hides the
        // other; showLeftTextBtn does the reverse.
        btn_text.setVisibility(View.GONE);

        RelativeLayout rl_back = this.findViewById(R.id.rl_back);
        rl_back.setVisibility(View.VISIBLE);

        // 返回按钮
        ImageView ivBack = this.findViewById(R.id.iv_back);
        ivBack.setVisibility(View.VISIBLE);

        if (null != listener) {
            rl_back.setOnClickListener(listener);
        } else {
            rl_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The transition is applied right after finish so this screen leaves with
                    // in_left/out_right instead of the default animation.
                    GourdBaseActivity.this.finish();
                    GourdBaseActivity.this.overridePendingTransition(R.anim.in_left, R.anim.out_right);
                }
            });
        }
    }

    /**
     * 显示左边按钮 文字
     */
    protected void showLeftTextBtn(String text, View.OnClickListener listener)
    {
        findViewById(R.id.rl_back).setVisibility(View.GONE);
        TextView btn_text = this.findViewById(R.id.btn_left_text);
        btn_text.setVisibility(View.VISIBLE);
        btn_text.setText(text);
        btn_text.setOnClickListener(listener);
    }

    /**
     * 显示右边按钮 文字
     */
    protected void showRightTextBtn(String text, View.OnClickListener listener) {
        // 隐藏右边图片按钮
        ImageButton btn = this.findViewById(R.id.btn_right);
        // The text button replaces both image buttons, whereas showRightImageBtn and
        // showRightMidBtn hide only the text button, so the two image buttons can be visible
        // together.
        btn.setVisibility(View.GONE);
        // 隐藏右边图片按钮
        ImageButton btnMid = this.findViewById(R.id.btn_right_mid);
        btnMid.setVisibility(View.GONE);
        // 显示右边文本按钮
        TextView btn_text = this.findViewById(R.id.btn_right_text);
        btn_text.setVisibility(View.VISIBLE);
        btn_text.setText(text);
        btn_text.setOnClickListener(listener);
    }

    /**
     * 隐藏右边文本按钮
     */
    protected void hideRightTextBtn() {
        // 隐藏右边图片按钮
        ImageButton btn = this.findViewById(R.id.btn_right);
        btn.setVisibility(View.GONE);
        // 隐藏右边图片按钮
        ImageButton btnMid = findViewById(R.id.btn_right_mid);
        btnMid.setVisibility(View.GONE);

        TextView btn_text = this.findViewById(R.id.btn_right_text);
        btn_text.setVisibility(View.GONE);
    }

    /**
     * 设置右边文本按钮是否可以操作
     * @param clickable 是否可点击
     */
    protected void rightTextClickable(boolean clickable) {
        // 隐藏右边图片按钮
        ImageButton btn = this.findViewById(R.id.btn_right);
        btn.setVisibility(View.GONE);
        // 隐藏右边图片按钮
        ImageButton btnMid = findViewById(R.id.btn_right_mid);
        btnMid.setVisibility(View.GONE);

        // This also forces the text button visible and hides both image buttons, so calling it
        // switches the right side into text mode.
        TextView btn_text = this.findViewById(R.id.btn_right_text);
        btn_text.setVisibility(View.VISIBLE);
        btn_text.setClickable(clickable);
        // setEnabled is applied along with setClickable, so the view's enabled state, and any
        // state-based styling, follows the flag too.
        btn_text.setEnabled(clickable);
    }

    /**
     * 显示右边按钮 图片
     */
    protected void showRightImageBtn(int resid, View.OnClickListener listener) {
        // 隐藏右边文本按钮
        TextView btn_right_text = this.findViewById(R.id.btn_right_text);
        btn_right_text.setVisibility(View.GONE);

        ImageButton btn = this.findViewById(R.id.btn_right);
        btn.setVisibility(View.VISIBLE);
        btn.setImageResource(resid);
        btn.setOnClickListener(listener);
    }

    /**
     * 显示右面中间按钮 图片
     *
     * @param resid    点击的图片资源
     * @param listener 点击事件
     */
    protected void showRightMidBtn(int resid, View.OnClickListener listener) {
        // 隐藏右边文本按钮
        TextView btn_text = this.findViewById(R.id.btn_right_text);
        btn_text.setVisibility(View.GONE);

        ImageButton btn = findViewById(R.id.btn_right_mid);
        btn.setVisibility(View.VISIBLE);
        btn.setImageResource(resid);
        btn.setOnClickListener(listener);
    }


    /**
     * 设置标题文字
     *
     * @param titleString String
     */
    protected void setTitle(String titleString) {
        TextView tv_title = this.findViewById(R.id.tv_title);
        tv_title.setText(titleString);
    }

    /**
     * 设置标题文字
     *
     * @param titleResid Res
     */
    protected void setTitleRes(int titleResid) {
        TextView tv_title = this.findViewById(R.id.tv_title);
        tv_title.setText(titleResid);
    }

    /**
     * 获取网络请求异常信息
     *
     * @param defaultResourceId 默认的信息提示
     * @param result            接口返回信息
     * @return 待显示的错误信息
     */
    protected String getErrorMsg(int defaultResourceId, DataResult result) {
        // Resolves the string resource, then defers to the String overload.
        return getErrorMsg(getString(defaultResourceId), result);
    }

    /**
     * 获取网络请求异常信息
     *
     * @param defaultMsg 默认的信息提示
     * @param result     接口返回信息
     * @return 待显示的错误信息
     */
    protected String getErrorMsg(String defaultMsg, DataResult result) {
        // The server message wins whenever it is non-null. For example, a null result or a null
        // getMsg() gives defaultMsg, getMsg() returning "x" gives "x", and an empty string still
        // counts as present.
        return result != null && result.getMsg() != null ? result.getMsg() : defaultMsg;
    }

    @Override
    protected void onResume() {
        // 绑定竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Portrait is requested before super.onResume on every resume; the screenshot listener
        // then starts only for screens that opt in.
        super.onResume();
        // 只有允许的页面开启监听
        if (allowTakeLongScreen()) {
            // 如果 activity 对用户可见，开启截图监听
            startScreenShotListen();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Listening is stopped only here, not in onPause, so an opted-in screen keeps it
        // registered while in the background until it is destroyed.
        super.onDestroy();
        // 只有允许的页面开启监听
        if (allowTakeLongScreen()) {
            // activity 销毁时关闭截图监听
            stopScreenShotListen();
        }
    }

    /**
     * 开启截屏监听
     */
    private void startScreenShotListen() {
        if (!isHasScreenShotListener && null != screenShotListenManager) {
            // The callback ignores the reported path; each detection creates and shows a new
            // dialog, then schedules the capture.
            screenShotListenManager.setListener(path -> {
                ShotDialogHelper mShotDialogHelper = new ShotDialogHelper(this);
                mShotDialogHelper.show();
                // 延时截图
                delayTake(mShotDialogHelper);
            });
            screenShotListenManager.startListen();
            isHasScreenShotListener = true;
        }
    }

    /**
     * 延时截图
     */
    private void delayTake(ShotDialogHelper helper) {
        // The 500 ms delay lets the dialog appear before the capture runs. runOnUiThread makes the
        // capture and the bitmap work run on the main thread, whichever Looper this Handler was
        // bound to.
        new Handler().postDelayed(() -> {
            runOnUiThread(() -> {
                LongScreen longScreen = takeLongScreen();
                // For opted-in screens, takeLongScreen must return a non-null LongScreen, since
                // getBitmap() is called on it directly. A null bitmap returns early and leaves the
                // dialog shown without an image.
                if (longScreen.getBitmap() == null) {
                    return;
                }
                Bitmap logoBitmap = BitmapFactory.decodeResource(getResources(),
                        R.mipmap.icon_shot_logo);
                // The logo is stretched to the full screen width at its own height, giving a
                // footer strip. mergeBitmap joins that strip to the capture using the LongScreen's
                // file name and path.
                Bitmap modelBitmap = LongScreenShot.matchBitmap(logoBitmap, ScreenUtil.getScreenWidth(this), logoBitmap.getHeight());
                Bitmap mergeBitmap = LongScreenShot.mergeBitmap(longScreen.getFileName(),
                        longScreen.getFilePath(), longScreen.getBitmap(), modelBitmap);
                longScreen.setBitmap(mergeBitmap);
                helper.setLongScreen(longScreen);
            });

        }, 500);
    }

    /**
     * 停止截屏监听
     */
    private void stopScreenShotListen() {
        // The flag check means stop is called only after a matching start.
        if (isHasScreenShotListener && null != screenShotListenManager) {
            screenShotListenManager.stopListen();
            isHasScreenShotListener = false;
        }
    }

    /**
     * 是否允许截屏
     * @return 是否允许
     */
    public boolean allowTakeLongScreen() {
        // Opt-out by default; a subclass that returns true here enables the screenshot listener
        // and must then also override takeLongScreen.
        return false;
    }

    /**
     * 截屏，长截
     * @return 长截图信息
     */
    public LongScreen takeLongScreen() {
        // This default returns null; it is reached only when allowTakeLongScreen is true.
        return null;
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // Any non-default font scale, e.g. 1.3 from the system settings, is written back to 1 on
        // the shared Resources before returning, so text ignores the user's font size. Every
        // getResources call repeats this check.
        if (res != null && res.getConfiguration().fontScale != 1) {//非默认值
            Configuration config = res.getConfiguration();
            config.fontScale = 1;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }
}
