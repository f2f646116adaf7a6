package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * A service entry of the service tab; index picks the screen it opens.
 */
public class MyServiceBean extends BaseBean {
    private String serviceName;
    private String iconName;
    private int id;
    private boolean hot;
    private int category;
    private int index;

    public MyServiceBean(String serviceName, String iconName, int id, boolean hot, int category, int index) {
        this.serviceName = serviceName;
        this.iconName = iconName;
        this.id = id;
        this.hot = hot;
        this.category = category;
        this.index = index;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getIconName() {
        return iconName;
    }

    public int getId() {
        return id;
    }

    public boolean isHot() {
        return hot;
    }

    public int getCategory() {
        return category;
    }

    public int getIndex() {
        return index;
    }
}
