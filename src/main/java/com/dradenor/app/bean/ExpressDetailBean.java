/*
 * Wraps one logistics result in logisticsMsg: carrier and tracking-number fields plus a list of
 * Child entries, each with a datetime, zone and remark.
 */
package com.dradenor.app.bean;

import java.util.List;

public class ExpressDetailBean {

    public Item logisticsMsg;


    public class Item {
        public String status_detail;
        public String status;
        public List<Child> list;
        public String com;
        public String no;
        public String company;

        public class Child {
            public String datetime;
            public String zone;
            public String remark;
        }
    }


}
