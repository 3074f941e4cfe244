/*
 * Drives PickerActivity through the activity-result API against a fake media store of three audio
 * rows, checking the selection limits, the toasts, and what comes back to the caller.
 */
package com.melrivel.pickmedialib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talvivio.talvivio.kbdwry.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import lxyybfq.com.ewoiun.R;

@RunWith(RobolectricTestRunner.class)
public class PickerTest {

    /** The device's media store, with three audio files. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Returns three rows for any query, filled in the order path, name, size, duration, which
         * must match the projection the picker asks for; song i gets 2048 × i bytes and 1000 × i
         * ms, so song3 lasts 3000.
         */
        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(columns);
            for (int i = 1; i <= 3; i++) {
                cursor.addRow(new Object[]{"/sdcard/Music/song" + i + ".mp3", "song" + i + ".mp3", 2048L * i, 1000L * i});
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private AppCompatActivity host;
    private final AtomicReference<PickerMediaResult> result = new AtomicReference<>();

    @Before
    public void setUp() {
        // media is the MediaStore authority, so the picker's media queries reach MediaProvider.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private PickerActivity open(PickerMediaParameter parameter) throws Exception {
        // Registering through the host's registry routes the result through PickerMediaContract
        // into result.
        host.getActivityResultRegistry().register("pick", new PickerMediaContract(), result::set).launch(parameter);
        // Robolectric only records the start, so the picker is built by hand from the recorded
        // intent; peek leaves it recorded for returnTo.
        Intent intent = shadowOf(host).peekNextStartedActivityForResult().intent;
        PickerActivity picker = Robolectric.buildActivity(PickerActivity.class, intent).setup().get();
        RecyclerView rv = picker.findViewById(R.id.rv);
        // Loading is asynchronous; waiting for the holder at position 2 lets tap find every row.
        StubServer.idleUntil(() -> rv.getAdapter().getItemCount() == 3 && rv.findViewHolderForAdapterPosition(2) != null);
        return picker;
    }

    private static void tap(PickerActivity picker, int position) {
        RecyclerView rv = picker.findViewById(R.id.rv);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private void returnTo(PickerActivity picker) {
        ShadowActivity shadow = shadowOf(picker);
        // get consumes the recorded start and hands the picker's code and intent to the host,
        // which parses them with the contract.
        shadowOf(host).receiveResult(shadowOf(host).getNextStartedActivityForResult().intent,
                shadow.getResultCode(), shadow.getResultIntent());
    }

    @Test
    public void picksBetweenMinAndMaxAndReturnsThemWithTheRequestCode() throws Exception {
        PickerActivity picker = open(new PickerMediaParameter().audio().minCount(2).maxCount(2).requestCode(9));
        tap(picker, 0);
        picker.findViewById(R.id.picker_confirm).performClick();
        // With min 2, confirming one selection shows a toast and keeps the picker open.
        assertEquals("至少选择2个", ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());

        tap(picker, 2);
        tap(picker, 1);
        // A third pick beyond max 2 is refused with a toast, leaving song1 and song3 selected.
        assertEquals("最多选择2个", ShadowToast.getTextOfLatestToast());
        picker.findViewById(R.id.picker_confirm).performClick();
        assertTrue(picker.isFinishing());
        returnTo(picker);

        assertTrue(result.get().isSuccess());
        assertEquals(9, result.get().getRequestCode());
        assertEquals(2, result.get().getResultData().size());
        assertEquals("/sdcard/Music/song1.mp3", result.get().getResultData().get(0).getPath());
        // The second result is song3, the row tapped at position 2, whose fake duration is 3 ×
        // 1000.
        assertEquals("3000", result.get().getResultData().get(1).getDuration());
        assertEquals(1, result.get().getResultData().get(1).getType());
    }

    @Test
    public void backReturnsNoSuccess() throws Exception {
        PickerActivity picker = open(new PickerMediaParameter().video().requestCode(4));
        tap(picker, 0);
        // Uses QMUI's top-bar back button; leaving this way reports RESULT_CANCELED even though a
        // row was selected, yet the request code still comes back.
        picker.findViewById(com.qmuiteam.qmui.R.id.qmui_topbar_item_left_back).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
        returnTo(picker);
        assertFalse(result.get().isSuccess());
        assertEquals(4, result.get().getRequestCode());
    }
}
