package com.brasaro.yunhulu.cloudgourd.bean;

import java.util.List;

/**
 * Reply of an order's progress list.
 */
public class OrderProcessBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * A progress step.
     */
    public static class DataBean extends OrderProgress {
    }
}
