/*
 * Wraps a list reply whose data entries are meals; the list comes from the reply while each
 * entry's selection flag is set only on the device.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

import java.util.List;

/**
 * Reply of the registration meal list.
 */
public class SetMealSelectBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * A meal with the local selected state.
     */
    public static class DataBean extends BaseBean {
        private int id;
        private String description;
        private String remark;
        /**
         * Starts false for every entry; setSelected does not clear the others, so a single choice
         * must be kept by the caller.
         */
        private boolean selected;

        public int getId() {
            return id;
        }

        public String getDescription() {
            return description;
        }

        public String getRemark() {
            return remark;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
