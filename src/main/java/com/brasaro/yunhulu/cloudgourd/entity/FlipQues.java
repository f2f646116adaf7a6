/*
 * Pairs a Question with the View that displays it, so that the two can be kept together and looked
 * up by the question alone. Equality and hashing follow the question and ignore the view.
 */
package com.brasaro.yunhulu.cloudgourd.entity;

import android.view.View;

import androidx.annotation.Nullable;

import com.brasaro.yunhulu.cloudgourd.bean.BaseBean;
import com.brasaro.yunhulu.cloudgourd.bean.Question;

/**
 * @description: 转动题目实体类
 */
public class FlipQues extends BaseBean {

    private Question ques;

    private View flipView;

    public FlipQues(Question ques, View flipView) {
        this.ques = ques;
        this.flipView = flipView;
    }

    public Question getQues() {
        return ques;
    }

    public void setQues(Question ques) {
        this.ques = ques;
    }

    public View getFlipView() {
        return flipView;
    }

    public void setFlipView(View flipView) {
        this.flipView = flipView;
    }

    /**
     * When a question is present, the hash is taken from it alone, which matches equals and lets
     * the object act as a key for its question.
     */
    @Override
    public int hashCode() {
        if (ques != null) {
            return ques.hashCode();
        }
        return super.hashCode();
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // Two instances holding equal questions are equal even if their views differ; with no
        // question set, BaseBean's equality decides.
        if (ques != null) {
            return obj instanceof FlipQues && ques.equals(((FlipQues) obj).ques);
        }
        return super.equals(obj);
    }

}
