/*
 * Describes one tile of the service tab, built in code rather than from a reply; it keeps name,
 * icon name, hot flag and index, all fixed after construction.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * A service entry of the service tab; index picks the screen it opens (sort and category are not used).
 */
public class MyServiceBean extends BaseBean {
    private String serviceName;
    private String iconName;
    private boolean hot;
    private int index;

    /**
     * Argument order matters: sort sits between iconName and hot, and category between hot and
     * index, so swapping two of the ints still compiles but sets the wrong index.
     */
    public MyServiceBean(String serviceName, String iconName, int sort, boolean hot, int category, int index) {
        this.serviceName = serviceName;
        this.iconName = iconName;
        this.hot = hot;
        this.index = index;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getIconName() {
        return iconName;
    }

    public boolean isHot() {
        return hot;
    }

    public int getIndex() {
        return index;
    }
}
