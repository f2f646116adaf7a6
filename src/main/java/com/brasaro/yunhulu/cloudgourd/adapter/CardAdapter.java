/*
 * Draws one numbered circle of the answer card for each CardQues. The fill comes from two flags on
 * the item: unanswered is gray, answered and right is the right drawable, and any other answered
 * item is the wrong drawable. The current question also gets a themed ring on the outer frame. The
 * static showCard helper does the drawing, so other adapters in this package can reuse it.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.CardQues;

/**
 * 答题卡适配器：按位置编号，答对绿、答错红、未答灰，当前题加一圈主题色。
 */
public class CardAdapter extends BaseQuickAdapter<CardQues, BaseViewHolder> {

    public CardAdapter() {
        super(R.layout.item_answer_card);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CardQues item) {
        // An answerFlg other than 1 always gives gray, whatever rightFlg holds. For example,
        // answerFlg 1 with rightFlg 0 picks the wrong drawable.
        int bg = item.getAnswerFlg() != 1 ? R.drawable.adapter_circle_gray
                : item.getRightFlg() == 1 ? R.drawable.adapter_circle_right : R.drawable.adapter_circle_wrong;
        showCard(helper, item.isCurrent(), bg);
    }

    static void showCard(BaseViewHolder helper, boolean current, int bg) {
        // The number is the layout position plus one, so row 0 shows "1". Only the gray fill gets
        // the dark text color; every other fill gets white. Resource 0 clears the ring on a
        // recycled holder, so an old current marker does not stay.
        helper.setText(R.id.tv_num, String.valueOf(helper.getLayoutPosition() + 1))
                .setBackgroundRes(R.id.tv_num, bg)
                .setTextColor(R.id.tv_num, bg == R.drawable.adapter_circle_gray
                        ? ContextCompat.getColor(helper.itemView.getContext(), R.color.adapter_text) : Color.WHITE)
                .setBackgroundRes(R.id.fl_card, current ? R.drawable.adapter_circle_main_stroke : 0);
    }
}
