/*
 * Wraps another OkHttp request body so that uploading it reports percentage progress to a
 * listener. Length and media type are passed straight through from the wrapped body. writeTo
 * pushes the wrapped body through a counting sink, and that sink calls notifyProgress each time
 * the whole-number percent rises. A null listener is allowed and simply gets no events.
 */
package app.progress;

import net.core.callback.ProgressListener;
import net.core.model.ProgressEvent;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * 获取上传时的进度
 */
public class ProgressRequestBody extends RequestBody {
    private final RequestBody body;
    private final ProgressListener listener;
    private BufferedSink sink;

    public ProgressRequestBody(RequestBody body, ProgressListener listener) {
        this.body = body;
        this.listener = listener;
    }

    /**
     * The counters are fields of the anonymous sink, so they start at zero for each wrapped
     * target. Inside it, contentLength() calls the outer method rather than the field, and it is
     * first read on the first write.
     */
    private Sink wrapSink(Sink sink) {
        return new ForwardingSink(sink) {
            long bytesWritten = 0;
            long contentLength = 0;
            int lastPercent;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                if (contentLength == 0) {
                    contentLength = contentLength();
                }
                bytesWritten += byteCount;
                // Example: with a 2000-byte body, a 500-byte write gives 500*100/2000 = 25, which
                // beats lastPercent 0 and is reported. Another 5 bytes gives 25 again and is
                // skipped. Only rising percents reach the listener, so 0% is never sent.
                int newPercent = (int) (bytesWritten * 100 / contentLength);
                if (newPercent <= lastPercent) {
                    return;
                }
                lastPercent = newPercent;
                notifyProgress(newPercent, bytesWritten, contentLength);
            }
        };
    }

    private void notifyProgress(int percent, long bytesWritten, long contentLength) {
        if (listener == null) {
            return;
        }
        listener.onProgress(new ProgressEvent(percent, bytesWritten, contentLength));
    }

    public RequestBody getBody() {
        return body;
    }

    @Override
    public long contentLength() throws IOException {
        return body.contentLength();
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public void writeTo(BufferedSink bufferedSink) throws IOException {
        // A Buffer target (such as a logging copy) gets the body but reports no progress; only
        // other sinks get the counting wrapper.
        if (bufferedSink instanceof Buffer) {
            body.writeTo(bufferedSink);
            return;
        }
        // Each writeTo call wraps its own target, so every target gets the whole body and its own
        // byte count.
        sink = Okio.buffer(wrapSink(bufferedSink));
        body.writeTo(sink);
        sink.flush();
    }
}
