package com.dradenor.app.bean;

/**
 * One Vipshop channel tab: its name, and the "id" (jxCode) and "type" its page is given.
 */
public class ShopTabsVphBean {
    private String id;
    private String name;
    private String type;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
