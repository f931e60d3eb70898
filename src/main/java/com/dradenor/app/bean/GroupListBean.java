/*
 * Holds a list of Item records with id, exp, title and fee_user Strings.
 */
package com.dradenor.app.bean;

import java.util.List;

public class GroupListBean {

    public List<Item> list;


    public class Item {
        public String id;
        public String exp;
        public String title;
        public String fee_user;
    }
}
