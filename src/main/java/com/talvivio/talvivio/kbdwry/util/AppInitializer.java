package com.talvivio.talvivio.kbdwry.util;

import android.app.Application;

import lxyybfq.com.ewoiun.R;
import rxhttp.wrapper.param.RxHttp;

public class AppInitializer {

    /**
     * Points the network layer at the config server named by the api_base_url setting.
     */
    public static void init(Application app) {
        RxHttp.init(app.getString(R.string.api_base_url));
    }
}
