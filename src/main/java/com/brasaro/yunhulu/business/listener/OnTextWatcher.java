/*
 * Adapts TextWatcher so subclasses implement one callback, fired during each change with the new
 * text and the changed range; the before and after hooks do nothing.
 */
package com.brasaro.yunhulu.business.listener;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Function: 只关心文本变化的 TextWatcher
 */
public abstract class OnTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Arguments are forwarded unchanged: count characters starting at start replaced before
        // old ones.
        onTextChange(s, start, before, count);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    protected abstract void onTextChange(CharSequence s, int start, int before, int count);
}
