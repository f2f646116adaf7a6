/*
 * Read-only holder for one advert's image, title and link; it has no setters, so its values are
 * filled when it is deserialized.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * A banner or launch advert: image path, title and link.
 */
public class LancherAD extends BaseBean {
    private String image;
    private String title;
    private String url;

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
