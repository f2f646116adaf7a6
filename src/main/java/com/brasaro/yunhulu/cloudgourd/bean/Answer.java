/*
 * One answer option as received. Only checked changes locally, through setChecked, and it starts
 * as false.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * One option of a question: id, letter code, text, right flag and the local checked state.
 */
public class Answer extends BaseBean {
    private int id;
    private String code;
    private String content;
    private int rightFlg;
    private boolean checked;

    public int getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getContent() {
        return content;
    }

    public int getRightFlg() {
        return rightFlg;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
