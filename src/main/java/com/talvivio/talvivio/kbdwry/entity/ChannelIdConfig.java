/*
 * Reads the build's channel string resource through the App instance.
 */
package com.talvivio.talvivio.kbdwry.entity;

import com.talvivio.talvivio.kbdwry.App;

import lxyybfq.com.ewoiun.R;

/**
 * 渠道号：取自字符串资源 channel
 */
public class ChannelIdConfig {
    public static String getValue() {
        return App.getInstance().getString(R.string.channel);
    }
}
