// Stand-in for the bokecc (CC) live SDK's com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageInfo:
// the app uses it only as a type.
package com.bokecc.sdk.mobile.live.replay.pojo;

public class ReplayPageInfo {
}
