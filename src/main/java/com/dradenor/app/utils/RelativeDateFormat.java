package com.dradenor.app.utils;

import java.util.Date;

/**
 * How long before now a time was, in words: 秒前, 分钟前, 小时前, 昨天, 天前, 个月前, 年前.
 */
public class RelativeDateFormat {
    public static String format(Date date) {
        long s = Math.max(1, (System.currentTimeMillis() - date.getTime()) / 1000);
        long day = 86400;
        if (s < 60) {
            return s + "秒前";
        }
        if (s < 3600) {
            return s / 60 + "分钟前";
        }
        if (s < day) {
            return s / 3600 + "小时前";
        }
        if (s < 2 * day) {
            return "昨天";
        }
        if (s < 30 * day) {
            return s / day + "天前";
        }
        if (s < 365 * day) {
            return s / (30 * day) + "个月前";
        }
        return s / (365 * day) + "年前";
    }
}
