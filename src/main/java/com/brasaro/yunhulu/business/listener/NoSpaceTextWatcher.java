/*
 * Watches an edit field and, only when the current text contains a space, hands subclasses that
 * text with every space removed plus the change position, leaving them to write it back.
 */
package com.brasaro.yunhulu.business.listener;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Function: 过滤空格的 TextWatcher，输入含空格时回调去掉空格后的文本，由调用方回填
 */
public abstract class NoSpaceTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String text = s.toString();
        // Text without spaces triggers no callback, so writing back the stripped text ends the
        // cycle instead of recursing.
        if (text.contains(" ")) {
            onTextChange(text.replace(" ", ""), start, before, count);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * @param s     去掉空格后的文本
     * @param start 本次变化的起始位置，可作为回填后的光标位置
     */
    protected abstract void onTextChange(CharSequence s, int start, int before, int count);
}
