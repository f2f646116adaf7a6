/*
 * Handles taps on an option list item in the test screen by forwarding the captured question,
 * unit-test question, adapter and widgets to AnserTestActivity.handleFlipChildClick together with
 * the source adapter, the tapped view and its position. It holds both a Question and the
 * UnitTestQues it belongs to, so the activity receives both levels for one tap.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brasaro.yunhulu.business.widget.alpha.AlphaTextView;
import com.brasaro.yunhulu.cloudgourd.adapter.AnserTestOpAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.Question;
import com.brasaro.yunhulu.cloudgourd.bean.UnitTestQues;

public final class AnserTestItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final AnserTestActivity activity;
    private final Question question;
    private final AnserTestOpAdapter adapter;
    private final AlphaTextView alphaTextView;
    private final UnitTestQues unitTestQues;
    private final EditText editText;
    private final LinearLayout linearLayout;
    private final TextView textView;
    private final TextView textView2;

    public AnserTestItemClickListener(AnserTestActivity anserTestActivity, Question question, AnserTestOpAdapter anserTestOpAdapter, AlphaTextView alphaTextView, UnitTestQues unitTestQues, EditText editText, LinearLayout linearLayout, TextView textView, TextView textView2) {
        this.activity = anserTestActivity;
        this.question = question;
        this.adapter = anserTestOpAdapter;
        this.alphaTextView = alphaTextView;
        this.unitTestQues = unitTestQues;
        this.editText = editText;
        this.linearLayout = linearLayout;
        this.textView = textView;
        this.textView2 = textView2;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // The captured fields come first in their own order, which differs from the constructor's;
        // the adapter, view and position supplied by the list are appended after them.
        this.activity.handleFlipChildClick(this.question, this.adapter, this.alphaTextView, this.unitTestQues, this.editText, this.linearLayout, this.textView, this.textView2, baseQuickAdapter, view, position);
    }
}
