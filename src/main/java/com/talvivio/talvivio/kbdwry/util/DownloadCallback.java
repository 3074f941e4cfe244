/*
 * Receives a download's outcome: the saved file's path, or failure.
 */
package com.talvivio.talvivio.kbdwry.util;

public interface DownloadCallback {
    void onSuccess(String path);

    void onFailure();
}
