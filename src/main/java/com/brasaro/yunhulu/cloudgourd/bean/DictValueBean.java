/*
 * Dictionary list reply; each entry carries only an id and a description.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

import java.util.List;

/**
 * Reply of a dictionary list.
 */
public class DictValueBean extends BaseBean {
    /**
     * This is null if the reply has no data.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * A dictionary entry.
     */
    public static class DataBean extends BaseBean {
        private int id;
        private String description;

        public int getId() {
            return id;
        }

        public String getDescription() {
            return description;
        }
    }
}
