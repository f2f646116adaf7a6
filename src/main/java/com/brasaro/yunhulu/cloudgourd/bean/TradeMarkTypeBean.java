/*
 * Wraps the class list reply; each DataBean pairs an id and name from the reply with a selected
 * flag kept on the device.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

import java.util.List;

/**
 * Reply of the trademark class list.
 */
public class TradeMarkTypeBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * A trademark class with the local selected state.
     */
    public static class DataBean extends BaseBean {
        private int id;
        private String name;
        /**
         * Starts false; setSelected touches one entry, so keeping a single or a multiple choice is
         * up to the caller.
         */
        private boolean selected;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
