/*
 * Holds one coupon record and parses JSON array text into a list of them with Gson.
 */
package com.dradenor.app.bean;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CouponBean implements Serializable {
    public String id;
    public String name;
    public String condition;
    public String money;
    public String stime;
    public String etime;
    public String ids;
    public int type;

    /**
     * Returns null for null input or on any parse failure; "[]" gives an empty list. Because type
     * is an int, a single non-numeric type value makes the whole result null.
     */
    public static List<CouponBean> parseList(String json) {
        List<CouponBean> list = null;

        if (json == null) {
            return null;
        }

        try {
            Gson gson = new Gson();
            JsonArray jsonArray = new JsonParser().parse(json).getAsJsonArray();

            list = new ArrayList<CouponBean>();
            for (JsonElement element : jsonArray) {
                list.add(gson.fromJson(element, CouponBean.class));
            }

        } catch (Exception e) {
            e.printStackTrace();

            return null;
        }
        return list;
    }
}
