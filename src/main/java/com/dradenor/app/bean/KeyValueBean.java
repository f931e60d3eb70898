/*
 * Plain key, name and value Strings with no behavior.
 */
package com.dradenor.app.bean;

public class KeyValueBean {

    public String key;
    public String name;
    public String value;
}
