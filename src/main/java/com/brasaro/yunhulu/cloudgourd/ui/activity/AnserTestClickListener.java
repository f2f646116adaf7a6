/*
 * Carries one unit-test question, its test option adapter and the row widgets, and on each click
 * forwards them with the clicked view to AnserTestActivity.handleFlipChildClick. Unlike the
 * practice listeners it holds a UnitTestQues and an AnserTestOpAdapter, so it matches the test
 * screen's overload rather than the Question-based one.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brasaro.yunhulu.business.widget.alpha.AlphaTextView;
import com.brasaro.yunhulu.cloudgourd.adapter.AnserTestOpAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.UnitTestQues;

public final class AnserTestClickListener implements View.OnClickListener {
    private final AnserTestActivity activity;
    private final UnitTestQues unitTestQues;
    private final AnserTestOpAdapter adapter;
    private final EditText editText;
    private final AlphaTextView alphaTextView;
    private final LinearLayout linearLayout;
    private final TextView textView;
    private final TextView textView2;

    public AnserTestClickListener(AnserTestActivity anserTestActivity, UnitTestQues unitTestQues, AnserTestOpAdapter anserTestOpAdapter, EditText editText, AlphaTextView alphaTextView, LinearLayout linearLayout, TextView textView, TextView textView2) {
        this.activity = anserTestActivity;
        this.unitTestQues = unitTestQues;
        this.adapter = anserTestOpAdapter;
        this.editText = editText;
        this.alphaTextView = alphaTextView;
        this.linearLayout = linearLayout;
        this.textView = textView;
        this.textView2 = textView2;
    }

    @Override
    public final void onClick(View view) {
        // Passes the UnitTestQues first, which selects the activity overload that takes a
        // unit-test question, not a Question.
        this.activity.handleFlipChildClick(this.unitTestQues, this.adapter, this.editText, this.alphaTextView, this.linearLayout, this.textView, this.textView2, view);
    }
}
