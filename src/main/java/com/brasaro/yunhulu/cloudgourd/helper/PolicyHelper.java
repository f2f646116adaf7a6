/*
 * Shows a centered consent popup for the user agreement and privacy policy, using BasePopHelper
 * and the popup_policy layout. initView wires the two buttons and turns two four-character runs in
 * the policy text into colored links that open WebActivity with a title and URL. showPop dims the
 * host window while the popup is open and restores it on dismiss. A button press closes the popup
 * and then reports the choice to the listener set through setOnConfirmClickListener.
 */
package com.brasaro.yunhulu.cloudgourd.helper;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.brasaro.yunhulu.business.widget.alpha.AlphaTextView;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.helper.pop.BasePopHelper;
import com.brasaro.yunhulu.cloudgourd.ui.activity.WebActivity;
import com.brasaro.yunhulu.cloudgourd.utils.ActivityUtils;

public class PolicyHelper extends BasePopHelper implements View.OnClickListener {

    @BindView(R.id.tv_cancel)
    AlphaTextView tvCancel;
    @BindView(R.id.tv_confirm)
    AlphaTextView tvConfirm;
    @BindView(R.id.tv_policy)
    TextView tvPolicy;
    private OnConfirmClickListener onConfirmClickListener;

    public PolicyHelper(Activity activity) {
        super(activity);
    }

    @Override
    protected void initView(View contentView) {
        // The buttons are used directly, so the ButterKnife-bound fields must already be filled
        // when initView runs; both buttons route to this class's onClick.
        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        //富文本美化
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("尊敬的用户您好，欢迎使用葫芦知学APP！\n" +
                "请注意，在您使用本软件的过程中，我们会按照《葫芦知学用户协议与隐私政策》收集和使用您的个人信息，请充分阅读并理解：\n" +
                "1、为更好的为您服务，我们会收集、使用必要的信息；\n" +
                "2、为了更方便描述您的需求，在联系客服时，我们会申请录音、图片、位置等权限；\n" +
                "3、我们尊重您的选择权，您可以访问、更正、删除您的的个人信息并管理您的授权，我们为您提供了在线客服、座机接待等充分的联系方式；");
        // Same text as the builder, used only to find offsets; the two strings must stay
        // identical, or the spans land on the wrong characters.
        String policyText = "尊敬的用户您好，欢迎使用葫芦知学APP！\n" +
                "请注意，在您使用本软件的过程中，我们会按照《葫芦知学用户协议与隐私政策》收集和使用您的个人信息，请充分阅读并理解：\n" +
                "1、为更好的为您服务，我们会收集、使用必要的信息；\n" +
                "2、为了更方便描述您的需求，在联系客服时，我们会申请录音、图片、位置等权限；\n" +
                "3、我们尊重您的选择权，您可以访问、更正、删除您的的个人信息并管理您的授权，我们为您提供了在线客服、座机接待等充分的联系方式；";
        // All offsets hang off the 《 that opens the title: with 《 at index n, 葫芦知学 sits at
        // n+1..n+4 and 用户协议 at n+5..n+8. If the 《 were missing, indexOf would give -1 and every
        // offset would be wrong.
        int firstStart = policyText.indexOf("《");
        //点击事件
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "用户协议");
                bundle.putString("url", "https://docs.policy.example/gkl/useragreement.html");
                ActivityUtils.launchActivity(activity, WebActivity.class, true, bundle);
            }
        };
        // End offsets are exclusive, so [n+5, n+9) covers exactly 用户协议 and leaves 与 out; spans go
        // on the builder, never on policyText.
        spannableStringBuilder.setSpan(clickableSpan, firstStart + 5, firstStart + 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPolicy.setText(spannableStringBuilder);

        //点击事件
        ClickableSpan clickableSpanTwo = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "隐私政策协议");
                bundle.putString("url", "https://docs.policy.example/gkl/privacypolicy.html");
                ActivityUtils.launchActivity(activity, WebActivity.class, true, bundle);
            }
        };
        // the second link directly follows the first one, separated by one character
        int secondStart = firstStart + 9;
        // secondStart is the 与 character, so [secondStart+1, secondStart+5) covers 隐私政策.
        spannableStringBuilder.setSpan(clickableSpanTwo, secondStart + 1, secondStart + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPolicy.setText(spannableStringBuilder);

        //设置span
        spannableStringBuilder.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.main_color)),
                firstStart + 5, firstStart + 9,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.main_color)),
                secondStart + 1, secondStart + 5,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans, so the
        // links would not respond.
        tvPolicy.setMovementMethod(LinkMovementMethod.getInstance());
        // This last setText shows the builder with both links and both color spans in place; the
        // earlier calls ran before the colors were added.
        tvPolicy.setText(spannableStringBuilder);
        // A transparent highlight keeps a tapped link from showing a selection background.
        tvPolicy.setHighlightColor(activity.getResources().getColor(android.R.color.transparent));

    }

    @Override
    public void showPop() {
        if (popupWindow != null && !popupWindow.isShowing()) {
            popupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
            popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            // Not focusable and not touchable outside; in this class the popup is closed only
            // through the two buttons.
            popupWindow.setFocusable(false);
            popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
            popupWindow.setOutsideTouchable(false);
            //设置背景灰度
            final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.alpha = 0.5f;
            activity.getWindow().setAttributes(lp);
            popupWindow.setOnDismissListener(() -> {
                lp.alpha = 1f;
                activity.getWindow().setAttributes(lp);
            });
            popupWindow.setAnimationStyle(R.style.anim_popup_bottombar);
            popupWindow.showAtLocation(contentView, Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.popup_policy;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // dismissPop runs before the listener is told, and cancel reports true while confirm
            // reports false.
            case R.id.tv_cancel:
                dismissPop();
                if (onConfirmClickListener != null)
                    onConfirmClickListener.onConfirmClick(true);
                break;
            case R.id.tv_confirm:
                dismissPop();
                if (onConfirmClickListener != null)
                    onConfirmClickListener.onConfirmClick(false);
                break;
        }
    }

    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
    }

    public interface OnConfirmClickListener {
        void onConfirmClick(boolean isCancel);
    }
}
