// Stand-in for the bokecc (CC) live SDK's document/whiteboard view
// com.bokecc.sdk.mobile.live.widget.DocView: a plain View that draws nothing.
package com.bokecc.sdk.mobile.live.widget;

import android.content.Context;
import android.view.View;

public class DocView extends View {

    public DocView(Context context) {
        super(context);
    }

    public void clearDrawInfo() {
        invalidate();
    }
}
