// Stand-in for the bokecc (CC) live SDK's video player com.bokecc.sdk.mobile.live.DWLivePlayer. Plain:
// the ijkplayer stand-in it extends plays nothing; DWLive.start reports it prepared with a 0x0
// video size.
package com.bokecc.sdk.mobile.live;

import android.content.Context;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class DWLivePlayer extends IjkMediaPlayer {

    public DWLivePlayer(Context context) {
    }
}
