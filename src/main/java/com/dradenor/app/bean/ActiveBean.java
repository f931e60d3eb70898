package com.dradenor.app.bean;

/**
 * An activity's picture: a full address or a path on the shop's site.
 */
public class ActiveBean {
    private String img;

    public String getImg() {
        return img;
    }
}
