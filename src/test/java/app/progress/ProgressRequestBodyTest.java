/*
 * Checks that ProgressRequestBody forwards every byte, reports nothing when written into an okio
 * Buffer, and reports progress when written to a real sink.
 */
package app.progress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import net.core.model.ProgressEvent;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;

public class ProgressRequestBodyTest {

    @Test
    public void reportsRisingPercentsToEachSinkAndNothingToABuffer() throws Exception {
        byte[] bytes = new byte[300_000];
        List<ProgressEvent> events = new ArrayList<>();
        ProgressRequestBody body = new ProgressRequestBody(RequestBody.create(bytes, null), events::add);

        Buffer copy = new Buffer();
        body.writeTo(copy);
        assertEquals(bytes.length, copy.size());
        assertTrue(events.isEmpty());

        // Two passes over one body check that progress starts over on each write; carried-over
        // counts would break the rising-percent check on the second pass.
        for (int target = 0; target < 2; target++) {
            events.clear();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            BufferedSink sink = Okio.buffer(Okio.sink(out));
            body.writeTo(sink);
            assertEquals(bytes.length, out.size());
            // More than one event means the 300000 bytes are reported in several steps, not just
            // once at the end.
            assertTrue(events.size() > 1);
            int last = 0;
            for (ProgressEvent event : events) {
                assertTrue(event.getPercent() > last);
                last = event.getPercent();
                assertEquals(bytes.length, event.getContentLength());
            }
            assertEquals(100, last);
            assertEquals(bytes.length, events.get(events.size() - 1).getBytesWritten());
        }
    }
}
