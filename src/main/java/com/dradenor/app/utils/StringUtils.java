package com.dradenor.app.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
    /**
     * The items of a list a page sends, as ["a","b"] or a,b.
     */
    public static String[] getListByJs(String js) {
        return js.replaceAll("[\\[\\]\"]", "").split(",");
    }

    /**
     * The value of a url's query parameter, or "" when it has none.
     */
    public static String getValueByName(String url, String name) {
        Matcher m = Pattern.compile("[?&]" + Pattern.quote(name) + "=([^&#]*)").matcher(url);
        return m.find() ? m.group(1) : "";
    }

    /**
     * The number in the text, or 0 when there is none.
     */
    public static double doStringToDouble(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
