/*
 * Shows a QMUI message dialog whose action is the shared DismissListener, calls that listener's
 * onClick directly with index 1, and expects the dialog to be closed once the main looper has run.
 */
package com.talvivio.talvivio.kbdwry.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DismissListenerTest {

    @Test
    public void anyActionDismissesTheDialog() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The app theme is set before the builder runs, so the dialog is built under it.
        activity.setTheme(lxyybfq.com.ewoiun.R.style.AppTheme);
        QMUIDialog dialog = new QMUIDialog.MessageDialogBuilder(activity)
                .setMessage("message")
                .addAction("OK", DismissListener.Companion.getInstance())
                .show();
        assertTrue(dialog.isShowing());
        DismissListener.Companion.getInstance().onClick(dialog, 1);
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
    }
}
