// Stand-in for Alibaba Baichuan's page open type (see AlibcTrade).
package com.alibaba.baichuan.android.trade.model;

public enum OpenType {
    Native
}
