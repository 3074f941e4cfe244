package com.talvivio.talvivio.kbdwry.util;

import android.app.Application;

import lxyybfq.com.ewoiun.R;
import rxhttp.wrapper.param.RxHttp;

public class AppInitializer {

    /**
     * Points the network layer at the config server and the music service named by the settings.
     */
    public static void init(Application app) {
        RxHttp.init(app.getString(R.string.api_base_url));
        MusicSearcher.init(app.getString(R.string.music_base_url));
    }
}
