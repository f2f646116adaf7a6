/*
 * Option adapter for unit tests that bases its rendering on a mode, not on the question's answered
 * flag that AnswerOpAdapter uses.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.Answer;
import com.brasaro.yunhulu.cloudgourd.ui.activity.AnserTestActivity;

import java.util.List;

/**
 * 单元测试选项适配器：答题和恢复现场时只标出所选选项，解析模式（1）标出正确和选错的选项。
 */
public class AnserTestOpAdapter extends AnswerOpAdapter {

    /**
     * Must be set before setNewData, which reads it to decide whether to pre-check options.
     */
    private int mMode;

    public void setMode(int mode) {
        this.mMode = mode;
    }

    /**
     * 上次已选的选项（setAnswerIds）记为勾选，提交时与新的点选一起读取。
     */
    @Override
    public void setNewData(@Nullable List<Answer> data) {
        // Relies on setAnswerIds having been called first; options are only marked checked here,
        // never unchecked.
        if (data != null && mMode != AnserTestActivity.FROM_INFO) {
            for (Answer answer : data) {
                if (isChosen(answer)) {
                    answer.setChecked(true);
                }
            }
        }
        super.setNewData(data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Answer item) {
        if (mMode != AnserTestActivity.FROM_INFO) {
            showOption(helper, item, item.isChecked() ? R.drawable.adapter_circle_main : R.drawable.adapter_circle_gray);
        } else {
            // Correct options are green whether or not they were chosen: with answer ids "3,5" and
            // option 5 correct, 5 is green, 3 is red and the rest are gray.
            showOption(helper, item, item.getRightFlg() == 1 ? R.drawable.adapter_circle_right
                    : isChosen(item) ? R.drawable.adapter_circle_wrong : R.drawable.adapter_circle_gray);
        }
    }
}
