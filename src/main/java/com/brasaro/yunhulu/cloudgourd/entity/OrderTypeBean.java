/*
 * Holds one filter option's label and its selected flag. The constructor sets the starting
 * selection and setSelected changes it. Nothing here enforces a single choice, so a list that
 * allows only one must clear the other entries itself.
 */
package com.brasaro.yunhulu.cloudgourd.entity;

/**
 * An entry of the order filters (business type or status): its label and whether it is chosen.
 */
public class OrderTypeBean {

    private String key;
    private boolean selected;

    public OrderTypeBean(String key, boolean selected) {
        this.key = key;
        this.selected = selected;
    }

    public String getKey() {
        return key;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
