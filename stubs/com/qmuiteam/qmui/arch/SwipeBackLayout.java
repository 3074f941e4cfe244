// Stand-in for QMUI arch's SwipeBackLayout (qmui-arch is not served): a FrameLayout; the stand-in
// screens have no swipe-back gesture, so the switch has nothing to turn off.
package com.qmuiteam.qmui.arch;

import android.content.Context;
import android.widget.FrameLayout;

public class SwipeBackLayout extends FrameLayout {
    public SwipeBackLayout(Context context) {
        super(context);
    }

    public void setEnableSwipeBack(boolean enableSwipeBack) {
    }
}
