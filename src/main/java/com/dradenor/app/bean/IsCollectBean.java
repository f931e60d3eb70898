package com.dradenor.app.bean;

/**
 * Whether the user has collected a goods: "Y" or "N".
 */
public class IsCollectBean {
    private String is_collect;

    public String getIs_collect() {
        return is_collect;
    }
}
