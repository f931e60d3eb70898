// Stand-in for Alibaba Baichuan's Taobao affiliate parameters (see AlibcTrade): the Intent stand-in
// hands on the url alone.
package com.alibaba.baichuan.trade.biz.core.taoke;

public class AlibcTaokeParams {
    public AlibcTaokeParams(String pid, String unionId, String subPid) {
    }
}
