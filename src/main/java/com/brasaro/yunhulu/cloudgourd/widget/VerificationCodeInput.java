/*
 * Builds a horizontal row of single-character EditTexts from XML attributes. A TextWatcher on each
 * box sends edits to onBoxChanged, which trims a box to one character and carries any overflow
 * into the next box. That overflow in turn triggers the next box's watcher, so a paste spreads
 * across the boxes. A key listener handles delete on an empty box by clearing and focusing the
 * previous box. Once every box holds a character, the concatenated code goes to the Listener.
 */
package com.brasaro.yunhulu.cloudgourd.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.brasaro.yunhulu.cloudgourd.R;

/**
 * Row of one-character boxes for a verification code. Typing moves to the next box, delete on an
 * empty box goes back, and the listener gets the whole code once every box is filled.
 * Attributes: box (count, 4), child_width, child_height, child_h_padding, inputType ("number" or
 * "text").
 */
public class VerificationCodeInput extends LinearLayout {

    /**
     * Boxes in left-to-right order. Their indexes are captured by the listeners.
     */
    private EditText[] mBoxes;
    private Listener mListener;

    public VerificationCodeInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        float dp = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VerificationCodeInput);
        // The defaults are 4 boxes of 40dp by 40dp with 5dp margins on each side.
        int count = a.getInt(R.styleable.VerificationCodeInput_box, 4);
        int width = a.getDimensionPixelSize(R.styleable.VerificationCodeInput_child_width, (int) (40 * dp));
        int height = a.getDimensionPixelSize(R.styleable.VerificationCodeInput_child_height, (int) (40 * dp));
        int padding = a.getDimensionPixelSize(R.styleable.VerificationCodeInput_child_h_padding, (int) (5 * dp));
        // Any inputType value other than "text", or a missing value, gives numeric boxes.
        boolean text = "text".equals(a.getString(R.styleable.VerificationCodeInput_inputType));
        a.recycle();
        mBoxes = new EditText[count];
        for (int i = 0; i < count; i++) {
            EditText box = new EditText(context);
            box.setGravity(Gravity.CENTER);
            box.setPadding(0, 0, 0, 0);
            box.setBackgroundResource(R.drawable.widget_code_box);
            box.setInputType(text ? InputType.TYPE_CLASS_TEXT : InputType.TYPE_CLASS_NUMBER);
            LayoutParams lp = new LayoutParams(width, height);
            lp.leftMargin = lp.rightMargin = padding;
            addView(box, lp);
            mBoxes[i] = box;
            final int index = i;
            box.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    onBoxChanged(index, s);
                }
            });
            // Pressing delete on an empty box (not the first) clears the previous box and moves
            // back to it. Returning true consumes the key.
            box.setOnKeyListener((v, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                        && index > 0 && mBoxes[index].length() == 0) {
                    mBoxes[index - 1].setText("");
                    mBoxes[index - 1].requestFocus();
                    return true;
                }
                return false;
            });
        }
    }

    /**
     * Keeps one character per box (the rest of a paste goes on to the next box), moves the focus
     * on and reports the code once all boxes are filled.
     */
    private void onBoxChanged(int index, Editable s) {
        // Clearing a box, including through reset(), reaches this point with empty text and does
        // nothing.
        if (s.length() == 0) return;
        // Changing s inside afterTextChanged calls this method again for the same box. Example:
        // pasting "1234" into box 0 of 4 trims it to "1" (the re-entry moves focus on), puts "234"
        // into box 1, and so on. Box 3 finally gets "4" and reports "1234". Characters beyond the
        // last box are dropped.
        if (s.length() > 1) {
            String rest = s.subSequence(1, s.length()).toString();
            s.delete(1, s.length());
            if (index + 1 < mBoxes.length) mBoxes[index + 1].setText(rest);
            return;
        }
        // Focus moves on after every single character, even before the code is complete.
        if (index + 1 < mBoxes.length) mBoxes[index + 1].requestFocus();
        StringBuilder code = new StringBuilder();
        for (EditText box : mBoxes) {
            // Any empty box stops the check, so the listener fires only when all boxes are filled.
            // It fires again each time a box is re-entered while all are full.
            if (box.length() == 0) return;
            code.append(box.getText());
        }
        if (mListener != null) mListener.onComplete(code.toString());
    }

    public void setOnCompleteListener(Listener listener) {
        mListener = listener;
    }

    /**
     * Empties every box and puts the focus back on the first.
     */
    public void reset() {
        // Each setText("") returns early in onBoxChanged, so resetting reports nothing.
        for (int i = mBoxes.length - 1; i >= 0; i--) {
            mBoxes[i].setText("");
        }
        // This relies on at least one box existing.
        mBoxes[0].requestFocus();
    }

    public interface Listener {
        void onComplete(String code);
    }
}
