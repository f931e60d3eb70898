package com.dradenor.app.bean;

import java.util.List;

/**
 * A row of today's highlights: its goods.
 */
public class TodayHighlightsBean2 {
    private List<HaoDanBean> list;

    public List<HaoDanBean> getList() {
        return list;
    }
}
