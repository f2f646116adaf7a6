/*
 * Wraps the count reply in a data object whose three int fields keep their upper-case names.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * Reply of an agency's trademark counts.
 */
public class TradeMarkAgencyDetailBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Counts of new, preliminary and registered trademarks.
     */
    public static class DataBean extends BaseBean {
        /**
         * NEW, FIRST and REGISTER each read as 0 when missing, so a zero count and an absent one
         * look the same.
         */
        private int NEW;
        private int FIRST;
        private int REGISTER;

        public int getNEW() {
            return NEW;
        }

        public int getFIRST() {
            return FIRST;
        }

        public int getREGISTER() {
            return REGISTER;
        }
    }
}
