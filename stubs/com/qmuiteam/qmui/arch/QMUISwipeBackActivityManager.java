// Stand-in for QMUI arch's QMUISwipeBackActivityManager (qmui-arch is not served): with no
// swipe-back gesture there is no activity stack to track, so init has nothing to do.
package com.qmuiteam.qmui.arch;

import android.app.Application;

public final class QMUISwipeBackActivityManager {
    private QMUISwipeBackActivityManager() {
    }

    public static void init(Application app) {
    }
}
