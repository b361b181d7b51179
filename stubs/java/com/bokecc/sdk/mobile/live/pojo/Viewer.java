// Stand-in for the bokecc (CC) live SDK's com.bokecc.sdk.mobile.live.pojo.Viewer: the values the
// in-process live service (com.bokecc.sdk.mobile.live.DWLive) fills in.
package com.bokecc.sdk.mobile.live.pojo;

public class Viewer {

    private String id;

    public Viewer(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
