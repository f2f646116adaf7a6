/*
 * Answer-card adapter that picks one background per question from its answered flag and the mode.
 * It then passes that background with the current flag to CardAdapter.showCard.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.UnitTestQues;
import com.brasaro.yunhulu.cloudgourd.ui.activity.AnserTestActivity;

/**
 * 单元测试答题卡：答题时已答为主题色、未答灰；解析模式（from 1）已答的按对错标绿或红。
 */
public class AnserTestCardAdapter extends BaseQuickAdapter<UnitTestQues, BaseViewHolder> {

    /**
     * Mode compared with AnserTestActivity.FROM_INFO; it is 0 until setFrom is called.
     */
    private int mFrom;

    public AnserTestCardAdapter() {
        super(R.layout.item_answer_card);
    }

    public void setFrom(int from) {
        this.mFrom = from;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, UnitTestQues item) {
        int bg = R.drawable.adapter_circle_gray;
        // Unanswered questions stay gray in every mode.
        if (item.getIsUse() == 1) {
            if (mFrom != AnserTestActivity.FROM_INFO) {
                bg = R.drawable.adapter_circle_main;
            } else if (item.getQuestion() != null && item.getQuestion().getRightFlg() == 1) {
                bg = R.drawable.adapter_circle_right;
            } else {
                bg = R.drawable.adapter_circle_wrong;
            }
        }
        CardAdapter.showCard(helper, item.isCurrent(), bg);
    }
}
