// Stand-in for the bokecc (CC) live SDK's com.bokecc.sdk.mobile.live.pojo.PrivateChatInfo: the app uses it only
// as a type.
package com.bokecc.sdk.mobile.live.pojo;

public class PrivateChatInfo {
}
