/*
 * Immutable progress snapshot; ProgressRequestBodyTest expects percent to rise to 100 as
 * bytesWritten reaches contentLength.
 */
package net.core.model;

/**
 * 进度事件：百分比、已写入字节数、总字节数
 */
public class ProgressEvent {
    private final int percent;
    private final long bytesWritten;
    /**
     * The same total in every event of one transfer, as the test checks.
     */
    private final long contentLength;

    public ProgressEvent(int percent, long bytesWritten, long contentLength) {
        this.percent = percent;
        this.bytesWritten = bytesWritten;
        this.contentLength = contentLength;
    }

    public int getPercent() {
        return percent;
    }

    public long getBytesWritten() {
        return bytesWritten;
    }

    public long getContentLength() {
        return contentLength;
    }
}
