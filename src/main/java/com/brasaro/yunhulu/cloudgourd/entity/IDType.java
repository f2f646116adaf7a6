/*
 * Pairs a document-type label, fixed at construction, with a checked flag that starts false and is
 * changed only through setChecked.
 */
package com.brasaro.yunhulu.cloudgourd.entity;

/**
 * An ID document type offered in the filing form, with its checked state.
 */
public class IDType {

    private String text;
    private boolean checked;

    public IDType(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
