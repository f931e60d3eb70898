/*
 * Plain name and id pair with public String fields and no behavior.
 */
package com.dradenor.app.bean;

public class Baritem {
    public String name;
    public String id;
}
