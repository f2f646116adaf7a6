package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * Order progress list; callers use only its DataBean.
 */
public class OrderProcessBean extends BaseBean {

    /**
     * A progress step.
     */
    public static class DataBean extends OrderProgress {
    }
}
