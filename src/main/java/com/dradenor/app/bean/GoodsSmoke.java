/*
 * Holds a list of Item records, each with avatar, phone, time, action, action_id and smoke
 * Strings.
 */
package com.dradenor.app.bean;

import java.util.List;

public class GoodsSmoke {

    public List<Item> list;

    public class Item {
        public String avatar;
        public String phone;
        public String time;
        public String action;
        public String action_id;
        public String smoke;
    }
}
