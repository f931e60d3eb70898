/*
 * Brand record whose item list starts as an empty ArrayList, so it can be iterated or appended to
 * without a null check.
 */
package com.dradenor.app.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 唯品会品牌库
 */
public class Vippptype {

    public String id;
    public String brand_logo;
    public String tb_brand_name;
    public String fq_brand_name;
    public String brandcat;
    public String introduce;
    public List<Vipptitem> item = new ArrayList<>();
}
