// Stand-in for the bokecc (CC) live SDK's com.bokecc.sdk.mobile.live.pojo.QualityInfo: the values the
// in-process live service (com.bokecc.sdk.mobile.live.DWLive) fills in.
package com.bokecc.sdk.mobile.live.pojo;

public class QualityInfo {

    private String desc;

    public QualityInfo(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
