/*
 * Holds one article category record and parses JSON array text into a list of them with Gson.
 */
package com.dradenor.app.bean;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ArticleTopBean implements Serializable {
    public String cat_id;
    public String parent_id;
    public String cat_name;
    public String keywords;
    public String description;
    public String sort;
    public String is_show;
    public String img;
    public int lvl;
    public int leftpin;
    public String content;
    public String create_time;
    public String lefthtml;

    /**
     * Same contract as ArticleBean.parseList, but lvl and leftpin are ints: one element with a
     * non-numeric value there throws, and the whole call returns null instead of skipping that
     * element.
     */
    public static List<ArticleTopBean> parseList(String json) {
        List<ArticleTopBean> list = null;

        if (json == null) {
            return null;
        }

        try {
            Gson gson = new Gson();
            JsonArray jsonArray = new JsonParser().parse(json).getAsJsonArray();

            list = new ArrayList<ArticleTopBean>();
            for (JsonElement element : jsonArray) {
                list.add(gson.fromJson(element, ArticleTopBean.class));
            }

        } catch (Exception e) {
            e.printStackTrace();

            return null;
        }
        return list;
    }

}
