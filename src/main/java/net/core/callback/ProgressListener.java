/*
 * Receives progress updates as ProgressEvent values during a transfer.
 */
package net.core.callback;

import net.core.model.ProgressEvent;

/**
 * 上传/下载进度回调
 */
public interface ProgressListener {
    void onProgress(ProgressEvent event);
}
