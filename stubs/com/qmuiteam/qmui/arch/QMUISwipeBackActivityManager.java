// Stand-in for QMUI arch's QMUISwipeBackActivityManager (qmui-arch is not served): init keeps the
// application.
package com.qmuiteam.qmui.arch;

import android.app.Application;

public final class QMUISwipeBackActivityManager {
    private static Application application;

    private QMUISwipeBackActivityManager() {
    }

    public static void init(Application app) {
        application = app;
    }
}
