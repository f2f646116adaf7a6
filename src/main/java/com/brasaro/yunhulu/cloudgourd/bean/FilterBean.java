/*
 * Describes one class filter option whose three texts are fixed by the constructor, plus a
 * selection flag that the caller toggles.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * A trademark class filter: class name, result count and class code.
 */
public class FilterBean extends BaseBean {
    private String name;
    /**
     * Kept as a String, so callers that sort or add up counts must parse it first.
     */
    private String count;
    private String groupType;
    /**
     * Starts false because the constructor never sets it; only setSelect changes it.
     */
    private boolean select;

    public FilterBean(String name, String count, String groupType) {
        this.name = name;
        this.count = count;
        this.groupType = groupType;
    }

    public String getName() {
        return name;
    }

    public String getCount() {
        return count;
    }

    public String getGroupType() {
        return groupType;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
