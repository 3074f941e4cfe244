// Stand-in for LitePal (not served): the app only initializes it; no table is used.
package org.litepal;

import android.content.Context;

public final class LitePal {
    private LitePal() {
    }

    public static void initialize(Context context) {
    }
}
