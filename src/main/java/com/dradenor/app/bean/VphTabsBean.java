/*
 * Wraps a list of ShopTabsVphBean entries; the list is null until setList assigns it.
 */
package com.dradenor.app.bean;

import java.util.List;

public class VphTabsBean {

    private List<ShopTabsVphBean> list;

    public List<ShopTabsVphBean> getList() {
        return list;
    }

    public void setList(List<ShopTabsVphBean> list) {
        this.list = list;
    }
}
