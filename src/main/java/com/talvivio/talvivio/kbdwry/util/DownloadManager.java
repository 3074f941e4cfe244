/*
 * One shared instance; each download call starts its own thread, so several downloads can run at
 * once and finish in any order.
 */
package com.talvivio.talvivio.kbdwry.util;

import android.app.Activity;

import com.talvivio.talvivio.kbdwry.App;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载到 App.getDownloadPath()/<标题>.<扩展名>，在工作线程下载，在主线程回调
 */
public class DownloadManager {
    public static final DownloadManager instance = new DownloadManager();

    public void download(Activity activity, String url, String title, DownloadCallback callback) {
        new Thread(() -> {
            File file = null;
            try {
                HttpUrl httpUrl = HttpUrl.get(url);
                // The extension comes from the last URL path segment: .../ring.m4a with title Rain
                // saves Rain.m4a, while a segment with no dot saves Rain.mp3.
                String name = httpUrl.pathSegments().get(httpUrl.pathSize() - 1);
                file = new File(App.getInstance().getDownloadPath(), title + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".mp3"));
                try (Response response = MusicSearcher.CLIENT.newCall(new Request.Builder().url(httpUrl).build()).execute()) {
                    // A non-2xx status becomes an exception so it shares the cleanup and failure
                    // path.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    try (InputStream in = response.body().byteStream()) {
                        // REPLACE_EXISTING lets a second download with the same title and
                        // extension overwrite the earlier file.
                        Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    }
                }
                String path = file.getPath();
                activity.runOnUiThread(() -> callback.onSuccess(path));
            } catch (Exception e) {
                e.printStackTrace();
                // file is null if URL parsing failed before the name was built; otherwise any
                // partial file is removed.
                if (file != null) {
                    file.delete();
                }
                activity.runOnUiThread(callback::onFailure);
            }
        }).start();
    }
}
