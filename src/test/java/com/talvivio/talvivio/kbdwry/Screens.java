/*
 * Helpers shared by the UI tests: a depth-first search of a view tree by type and text, checks on
 * the latest dialog, and simulated taps, drags and video preparation. ffmpeg and ffprobe run in a
 * child process to make input media and measure output. These tools are found through the PATH of
 * the test JVM. export waits through StubServer.idleUntil, which runs the main looper, so results
 * posted from io threads arrive before the caller asserts.
 */
package com.talvivio.talvivio.kbdwry;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Finds views and dialogs as a user sees them, and makes and probes media with ffmpeg. */
public final class Screens {
    private Screens() {
    }

    /** The first view of the type whose text, if given, contains the text. */
    public static <T extends View> T find(View view, Class<T> type, String text) {
        return find(view, type, text, false);
    }

    /**
     * Pre-order search: the view is tested before its children, and the children in index order,
     * so the first match in layout order wins. Views that aren't TextViews count as showing "", so
     * a null text matches on type alone.
     */
    private static <T extends View> T find(View view, Class<T> type, String text, boolean exact) {
        String shown = view instanceof TextView ? ((TextView) view).getText().toString() : "";
        if (type.isInstance(view) && (text == null || (exact ? shown.equals(text) : shown.contains(text)))) {
            return type.cast(view);
        }
        // The loop condition also checks the type, so a leaf view goes straight to returning null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type, text, exact);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The latest dialog, which must be showing the text. */
    public static Dialog dialogSaying(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The text doubles as the assertion message, so a failure names the text that wasn't
        // found.
        assertNotNull(text, find(dialog.getWindow().getDecorView(), TextView.class, text));
        return dialog;
    }

    public static void tap(Dialog dialog, String action) {
        // Matches the label exactly, so an action can't be confused with a longer text that
        // contains it. Idling the main looper lets the click's posted work run before the caller
        // checks state.
        find(dialog.getWindow().getDecorView(), TextView.class, action, true).performClick();
        ShadowLooper.idleMainLooper();
    }

    public static void prepared(Activity activity, int duration) {
        VideoView view = activity.findViewById(R.id.video_player);
        // Sets the shadow VideoView's duration in milliseconds, then fires the screen's own
        // prepared listener with a null player, so the screen sees a ready video of that length.
        shadowOf(view).setDuration(duration);
        shadowOf(view).getOnPreparedListener().onPrepared(null);
    }

    public static void export(Activity activity, int option) throws Exception {
        // A negative option skips the list. Otherwise the method waits until the RecyclerView has
        // laid out that adapter position and clicks it; for example, 4 picks the fifth entry. It
        // then clicks export and waits up to 10 s for the activity to finish.
        if (option >= 0) {
            RecyclerView options = activity.findViewById(R.id.rv_options);
            StubServer.idleUntil(() -> options.findViewHolderForAdapterPosition(option) != null);
            options.findViewHolderForAdapterPosition(option).itemView.performClick();
        }
        activity.findViewById(R.id.export).performClick();
        StubServer.idleUntil(activity::isFinishing);
    }

    public static void drag(View view, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // The down event carries fromX, and the move and up events carry toX, all at y 10 with
            // one timestamp, so the view sees a single instant drag that ends at toX.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, action == MotionEvent.ACTION_DOWN ? fromX : toX, 10, 0));
        }
    }

    public static String run(String... command) throws Exception {
        // stderr is merged into stdout, so a failure's exception message is the tool's own error
        // text.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        // All output is read before waitFor, so the child can't stall on a full pipe while the
        // test waits for it.
        String out = new String(process.getInputStream().readAllBytes()).trim();
        if (process.waitFor() != 0) {
            throw new IllegalStateException(out);
        }
        return out;
    }

    /** A 3 s 320x240 video with sound, or a 2 s sine audio file, as the extension says. */
    public static File media(File file) throws Exception {
        file.getParentFile().mkdirs();
        // -y overwrites an earlier file and -v error silences progress output, so a successful run
        // returns an empty string.
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-y", "-v", "error"));
        if (file.getName().endsWith(".mp4")) {
            command.addAll(Arrays.asList("-f", "lavfi", "-i", "testsrc=duration=3:size=320x240:rate=10",
                    "-f", "lavfi", "-i", "sine=duration=3", "-pix_fmt", "yuv420p"));
        } else {
            // Any extension other than .mp4 gets a 2 s 440 Hz tone; ffmpeg chooses the container
            // from the file extension.
            command.addAll(Arrays.asList("-f", "lavfi", "-i", "sine=frequency=440:duration=2"));
        }
        command.add(file.getPath());
        run(command.toArray(new String[0]));
        return file;
    }

    /** ffprobe's value of a format or stream entry, e.g. "format=duration", "stream=width,height". */
    public static String probe(File file, String entries) throws Exception {
        // csv=p=0 prints only the values, comma-separated, so "stream=codec_name,sample_rate"
        // comes back as, for example, "pcm_s16le,44100".
        return run("ffprobe", "-v", "error", "-show_entries", entries, "-of", "csv=p=0", file.getPath());
    }

    public static double seconds(File file) throws Exception {
        // The format duration is printed in seconds; for example, "2.000000" parses to 2.0.
        return Double.parseDouble(probe(file, "format=duration"));
    }

    /** The single file in the folder whose name starts with the prefix. */
    public static File only(String dir, String prefix) {
        // For a folder that doesn't exist, listFiles gives null, which the assertion rejects. An
        // empty prefix therefore demands exactly one file in the whole folder.
        File[] files = new File(dir).listFiles((d, name) -> name.startsWith(prefix));
        assertTrue(files != null && files.length == 1);
        return files[0];
    }
}
