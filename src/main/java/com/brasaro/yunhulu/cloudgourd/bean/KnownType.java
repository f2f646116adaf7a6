/*
 * Holds a tab's id and label from the reply together with a checked flag that only the caller
 * sets; checked starts false.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * A course tab of the learning page.
 */
public class KnownType extends BaseBean {
    private int id;
    private String knowValue;
    private boolean checked;

    public int getId() {
        return id;
    }

    public String getKnowValue() {
        return knowValue;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
