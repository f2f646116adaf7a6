/*
 * Exif settings of a dictionary entry. Only hide_no_copyright is modelled, and its value is a
 * string.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * Extra settings of a dictionary entry (its exif JSON).
 */
public class DictExif extends BaseBean {
    /**
     * This is null when the exif JSON lacks this key.
     */
    private ExifItem hide_no_copyright;

    public ExifItem getHide_no_copyright() {
        return hide_no_copyright;
    }

    /**
     * One exif setting.
     */
    public static class ExifItem extends BaseBean {
        private String value;

        public String getValue() {
            return value;
        }
    }
}
