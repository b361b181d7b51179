// Stand-in for the bokecc (CC) live SDK's com.bokecc.sdk.mobile.live.replay.DWLiveReplayLoginListener.
package com.bokecc.sdk.mobile.live.replay;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;

public interface DWLiveReplayLoginListener {
    void onException(DWLiveException e);

    void onLogin(TemplateInfo templateInfo);
}
