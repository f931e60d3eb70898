/*
 * Holds moduleList entries; in each Item, cat and link start as empty strings rather than null,
 * while the other fields start null.
 */
package com.dradenor.app.bean;

import java.util.List;

public class SetBean {

    public List<Item> moduleList;

    public static class Item {
        public String icon;
        public String id;
        public String name;
        public String is_index_show;
        public String type;
        public String cat = "";
        public String link = "";
    }
}
