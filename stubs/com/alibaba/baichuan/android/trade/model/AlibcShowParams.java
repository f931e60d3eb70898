// Stand-in for Alibaba Baichuan's page show parameters (see AlibcTrade): the Intent stand-in has
// no ways of showing to choose from.
package com.alibaba.baichuan.android.trade.model;

public class AlibcShowParams {
    public AlibcShowParams(OpenType openType) {
    }
}
