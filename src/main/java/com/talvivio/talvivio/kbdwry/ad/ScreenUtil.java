/*
 * Reads the display size in pixels and converts pixels to dp by dividing by density.
 */
package com.talvivio.talvivio.kbdwry.ad;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸：像素，以及广告模板所用的 dp
 */
public class ScreenUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float getExpressWidth(Context context) {
        // For example, 1080 px at density 3.0 gives 360 dp.
        return getScreenWidth(context) / context.getResources().getDisplayMetrics().density;
    }

    public static float getExpressHeight(Context context, int height) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // height is taken as pixels, so 540 at density 2.0 gives 270.
        return height / metrics.density;
    }
}
