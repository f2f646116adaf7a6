/*
 * Wraps a list of recommended classes; each DataBean can hold child DataBeans in list, giving a
 * tree of classes and their items.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

import java.util.List;

/**
 * Reply of the class recommendation search.
 */
public class TradeMarkClassifyBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * A recommended class (CODE, NAME) with its items and local selected/open states.
     */
    public static class DataBean extends BaseBean {
        private String CODE;
        private String NAME;
        /**
         * Same type as the parent, so one DataBean serves both levels and any code walking it must
         * stop where list is null.
         */
        private List<DataBean> list;
        /**
         * selected and open start false and change only through their setters; open is separate
         * from selected, so expanding a class does not select it.
         */
        private boolean selected;
        private boolean open;

        public String getCODE() {
            return CODE;
        }

        public String getNAME() {
            return NAME;
        }

        public List<DataBean> getList() {
            return list;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public boolean isOpen() {
            return open;
        }

        public void setOpen(boolean open) {
            this.open = open;
        }
    }
}
