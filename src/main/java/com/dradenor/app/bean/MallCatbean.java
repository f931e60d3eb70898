/*
 * Category node whose list holds child categories of the same type, so categories can nest to any
 * depth.
 */
package com.dradenor.app.bean;

import java.io.Serializable;
import java.util.List;

public class MallCatbean implements Serializable {
    public String cat_id;
    public String cat_name;
    public String keywords;
    public String description;
    public String img;
    public List<MallCatbean> list;
}
