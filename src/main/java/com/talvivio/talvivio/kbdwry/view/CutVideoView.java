/*
 * Shows a strip of video thumbnails with two trim handles whose positions, kept as fractions 0 to
 * 1 of the width, are reported to the listener as milliseconds on every touch.
 */
package com.talvivio.talvivio.kbdwry.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.media.MediaMetadataRetriever;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 视频帧条与两个拖动把手，把手位置换算成毫秒后回调
 */
public class CutVideoView extends View {
    public interface Listener {
        void onUpdateTime(int startTime, int endTime);
    }

    private static final int FRAMES = 8;
    /**
     * So a 60000 ms clip can't be cut below 3000 ms.
     */
    private static final float MIN_GAP = 0.05f;
    private final Bitmap[] frames = new Bitmap[FRAMES];
    private final Paint paint = new Paint();
    private float start = 0f;
    private float end = 1f;
    private boolean draggingStart;
    private int duration;
    private Listener listener;

    public CutVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Reads FRAMES thumbnails spread over the video, off the main thread.
     */
    public void refreshView(String path) {
        new Thread(() -> {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(path);
                // Duration metadata is in milliseconds while getFrameAtTime takes microseconds,
                // hence the factor 1000; frame i comes from i/8 of the length, so an 80 s video
                // gives frames at 0, 10, ... 70 s.
                long micros = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) * 1000;
                for (int i = 0; i < FRAMES; i++) {
                    frames[i] = retriever.getFrameAtTime(micros * i / FRAMES);
                }
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached on failure too; frames left null are skipped by onDraw.
            postInvalidate();
        }).start();
    }

    public void setListener(int duration, Listener listener) {
        this.duration = duration;
        this.listener = listener;
        start = 0f;
        end = 1f;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        for (int i = 0; i < FRAMES; i++) {
            if (frames[i] != null) {
                canvas.drawBitmap(frames[i], null, new RectF(i * w / (float) FRAMES, 0, (i + 1) * w / (float) FRAMES, h), null);
            }
        }
        paint.setColor(0x99000000);
        canvas.drawRect(0, 0, start * w, h, paint);
        canvas.drawRect(end * w, 0, w, h, paint);
        paint.setColor(0xFFFFC107);
        canvas.drawRect(start * w, 0, start * w + 12, h, paint);
        canvas.drawRect(end * w - 12, 0, end * w, h, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = Math.max(0f, Math.min(1f, event.getX() / getWidth()));
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Down only picks the handle nearer to the touch; with start 0 and end 1 a touch at
            // 0.4 picks start, and an exact tie at 0.5 picks end.
            draggingStart = Math.abs(x - start) < Math.abs(x - end);
        } else if (draggingStart) {
            // Moves keep MIN_GAP between handles: with end at 0.75, dragging start to 0.9 stops it
            // at 0.70.
            start = Math.min(x, end - MIN_GAP);
        } else {
            end = Math.max(x, start + MIN_GAP);
        }
        invalidate();
        if (listener != null) {
            // Fractions become milliseconds by multiplying with duration, e.g. 0.25 and 0.75 of
            // 60000 report 15000 and 45000.
            listener.onUpdateTime((int) (start * duration), (int) (end * duration));
        }
        return true;
    }
}
