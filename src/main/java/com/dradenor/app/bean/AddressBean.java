/*
 * Serializable record of one shipping address; every field, including id and is_default, is kept
 * as a String.
 */
package com.dradenor.app.bean;

import java.io.Serializable;

public class AddressBean implements Serializable {
    public String id;
    public String user_id;
    public String consignee;
    public String province;
    public String city;
    public String county;
    public String company;
    public String detail_address;
    public String contact_number;
    public String postcode;
    public String is_default;
}
