/*
 * Binds a single question of the unanswered-questions screen to its widgets and, when clicked,
 * delegates the whole handling to AnserSeqUnAnserActivity.handleFlipChildClick with those values
 * and the clicked view. Nothing is computed here; the listener only keeps final references, so the
 * activity decides what the click means for that question.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brasaro.yunhulu.business.widget.alpha.AlphaTextView;
import com.brasaro.yunhulu.cloudgourd.adapter.AnswerOpAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.Question;

public final class AnserSeqUnAnserClickListener implements View.OnClickListener {
    private final AnserSeqUnAnserActivity activity;
    private final Question question;
    private final AnswerOpAdapter adapter;
    private final EditText editText;
    private final AlphaTextView alphaTextView;
    private final LinearLayout linearLayout;
    private final TextView textView;
    private final TextView textView2;

    public AnserSeqUnAnserClickListener(AnserSeqUnAnserActivity anserSeqUnAnserActivity, Question question, AnswerOpAdapter answerOpAdapter, EditText editText, AlphaTextView alphaTextView, LinearLayout linearLayout, TextView textView, TextView textView2) {
        this.activity = anserSeqUnAnserActivity;
        this.question = question;
        this.adapter = answerOpAdapter;
        this.editText = editText;
        this.alphaTextView = alphaTextView;
        this.linearLayout = linearLayout;
        this.textView = textView;
        this.textView2 = textView2;
    }

    @Override
    public final void onClick(View view) {
        // The parameter order must stay aligned with handleFlipChildClick in
        // AnserSeqUnAnserActivity; the clicked view is the last argument.
        this.activity.handleFlipChildClick(this.question, this.adapter, this.editText, this.alphaTextView, this.linearLayout, this.textView, this.textView2, view);
    }
}
