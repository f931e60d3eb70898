package com.dradenor.app.bean;

import java.util.List;

/**
 * A goods category: its name, its icon's path on the site, and its child categories.
 */
public class ShopTabsChildBean {
    private String name;
    private String icon;
    private List<ShopTabsChildBean> child;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public List<ShopTabsChildBean> getChild() {
        return child;
    }
}
