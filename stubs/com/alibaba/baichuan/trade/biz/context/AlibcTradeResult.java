// Stand-in for Alibaba Baichuan's trade result (see AlibcTrade).
package com.alibaba.baichuan.trade.biz.context;

public class AlibcTradeResult {
}
