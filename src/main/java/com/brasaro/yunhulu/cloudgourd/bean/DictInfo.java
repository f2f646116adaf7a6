/*
 * A dictionary entry plus a local selected flag that adapters such as SoftMealAdapter draw. Only
 * selected can change after creation.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * A dictionary entry (meal, type, option, ...) with the local selected state.
 */
public class DictInfo extends BaseBean {
    private int id;
    private String dictValue;
    private String description;
    private String remark;
    private String exif;
    private boolean selected;

    /**
     * The no-argument constructor leaves every field at its default.
     */
    public DictInfo() {
    }

    /**
     * The two-argument constructor sets only the value and the description. The id stays 0, remark
     * and exif stay null, and selected starts false.
     */
    public DictInfo(String dictValue, String description) {
        this.dictValue = dictValue;
        this.description = description;
    }

    public int getId() {
        return id;
    }

    public String getDictValue() {
        return dictValue;
    }

    public String getDescription() {
        return description;
    }

    public String getRemark() {
        return remark;
    }

    public String getExif() {
        return exif;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
