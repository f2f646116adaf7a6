/*
 * Option list adapter for one question. Callers set the question and the submitted answer ids
 * before setting data. convert then decides, per option, whether to show the answering state
 * (checked or not) or the result state (right, wrong or neutral). It passes a background drawable
 * to showOption, which derives both text colors from that drawable. Subclasses reuse isChosen and
 * showOption.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.Answer;
import com.brasaro.yunhulu.cloudgourd.bean.Question;

import java.util.Arrays;

/**
 * 答题选项适配器：未答时标出勾选的选项，答过后标出正确选项（绿）和选错的选项（红）。
 */
public class AnswerOpAdapter extends BaseQuickAdapter<Answer, BaseViewHolder> {

    protected Question mQues;
    /** 已提交的选项 id，逗号分隔；为空表示未答 */
    protected String mAnswerIds;
    /**
     * Text size in sp for both the code letter and the option text.
     */
    private int mFontSize = 16;

    public AnswerOpAdapter() {
        super(R.layout.item_answer_op);
    }

    public void setQues(Question ques) {
        this.mQues = ques;
    }

    public void setAnswerIds(String answerIds) {
        this.mAnswerIds = answerIds;
    }

    public void setFontSize(int fontSize) {
        this.mFontSize = fontSize;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Answer item) {
        // 题目标记为已答且有提交的选项时才显示对错，背题模式同样如此；整题答对时所选的都算对
        boolean answered = mQues != null && mQues.getErrorAnswerFlg() == 1 && !TextUtils.isEmpty(mAnswerIds);
        if (!answered) {
            showOption(helper, item, item.isChecked() ? R.drawable.adapter_circle_main : R.drawable.adapter_circle_gray);
        } else if (item.getRightFlg() == 1 || isChosen(item) && mQues.getErrorRightFlg() == 1) {
            showOption(helper, item, R.drawable.adapter_circle_right);
        } else {
            // Any other chosen option is red, and unchosen ones are gray.
            showOption(helper, item, isChosen(item) ? R.drawable.adapter_circle_wrong : R.drawable.adapter_circle_gray);
        }
    }

    protected boolean isChosen(Answer item) {
        // Ids are compared as exact strings after splitting on commas, so "3,5" matches ids 3 and
        // 5, but "3, 5" does not match 5.
        return !TextUtils.isEmpty(mAnswerIds)
                && Arrays.asList(mAnswerIds.split(",")).contains(String.valueOf(item.getId()));
    }

    /**
     * bg 为选项字母的圆底：灰（未选）、主题色（已选）、绿（正确）、红（选错），选项文字取同色。
     */
    protected void showOption(BaseViewHolder helper, Answer item, int bg) {
        int color = bg == R.drawable.adapter_circle_main ? R.color.adapter_main
                : bg == R.drawable.adapter_circle_right ? R.color.adapter_right
                : bg == R.drawable.adapter_circle_wrong ? R.color.adapter_wrong : R.color.adapter_text;
        TextView tvCode = helper.getView(R.id.tv_code);
        tvCode.setText(item.getCode());
        tvCode.setTextSize(mFontSize);
        tvCode.setBackgroundResource(bg);
        // Only the gray background keeps a colored code letter; every colored circle carries a
        // white letter.
        tvCode.setTextColor(bg == R.drawable.adapter_circle_gray ? ContextCompat.getColor(mContext, color) : Color.WHITE);
        TextView tvOption = helper.getView(R.id.tv_option);
        tvOption.setText(TextUtils.isEmpty(item.getContent()) ? "-" : item.getContent());
        tvOption.setTextSize(mFontSize);
        tvOption.setTextColor(ContextCompat.getColor(mContext, color));
    }
}
