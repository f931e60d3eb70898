/*
 * Holds one article record as String fields and turns JSON array text into a list of them with
 * Gson.
 */
package com.dradenor.app.bean;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ArticleBean implements Serializable {

    public String article_id;
    public String cat_id;
    public String title;
    public String keywords;
    public String description;
    public String pubtime;
    public String bigimg;
    public String img;
    public String author;
    public String url;
    public String href;
    public String clicknum;
    public String file;

    /**
     * Returns null both for null input and for any failure, such as text that is not a JSON array
     * or an element Gson cannot map, so null must be told apart from the empty list that "[]"
     * yields. Gson skips unknown keys, and missing keys leave fields null.
     */
    public static List<ArticleBean> parseList(String json) {
        List<ArticleBean> list = null;

        if (json == null) {
            return null;
        }

        try {
            Gson gson = new Gson();
            JsonArray jsonArray = new JsonParser().parse(json).getAsJsonArray();

            list = new ArrayList<ArticleBean>();
            for (JsonElement element : jsonArray) {
                list.add(gson.fromJson(element, ArticleBean.class));
            }

        } catch (Exception e) {
            e.printStackTrace();

            return null;
        }
        return list;
    }

}
