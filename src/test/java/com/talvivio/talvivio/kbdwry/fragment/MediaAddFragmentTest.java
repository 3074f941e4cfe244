/*
 * Tests MediaAddFragment, which lists files from three folders (video, audio and photo) by tab,
 * adds picked files to the tab on show, renames and deletes entries, and opens each type in its
 * own screen. setUp writes one file into each folder, adds the fragment, and waits for the audio
 * list shown by default. waitForList polls the adapter data until the names match exactly and the
 * first row is bound. tab and row reach the tab strip and the first list row. The last test also
 * drives LocalVideoPlayer and LocalAudioPlayer with the intents the fragment built.
 */
package com.talvivio.talvivio.kbdwry.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.melrivel.pickmedialib.MediaModel;
import com.talvivio.talvivio.kbdwry.App;
import com.talvivio.talvivio.kbdwry.Screens;
import com.talvivio.talvivio.kbdwry.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import lxyybfq.com.ewoiun.R;
import tool.local.player.activity.LocalAudioPlayer;
import tool.local.player.activity.LocalVideoPlayer;

@RunWith(RobolectricTestRunner.class)
public class MediaAddFragmentTest {
    private AppCompatActivity host;
    private RecyclerView rv;
    private App app;

    /**
     * Writes the path itself as the content, so each file is non-empty.
     */
    private static File write(String path) throws Exception {
        File file = new File(path);
        Files.write(file.toPath(), path.getBytes());
        return file;
    }

    @Before
    public void setUp() throws Exception {
        app = App.getInstance();
        // Granted before the fragment is created, so the fragment sees the storage permission when
        // it first loads the folders.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        write(app.getMyVideoPath() + "/v.mp4");
        write(app.getMyAudioPath() + "/a.mp3");
        write(app.getMyPhotoPath() + "/p.jpg");
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.setTheme(R.style.AppTheme);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MediaAddFragment()).commitNow();
        rv = host.findViewById(R.id.rv);
        // The list first shown is the audio tab, so only a.mp3 is expected here.
        waitForList("a.mp3");
    }

    /**
     * Joins the adapter's names with a trailing comma and compares the result with the expected
     * names in order. For example, ("new.jpg", "p.jpg") must equal "new.jpg,p.jpg,". It also waits
     * for row 0 to be bound so that row() can use it.
     */
    private void waitForList(String... names) throws InterruptedException {
        StubServer.idleUntil(() -> {
            java.util.List<?> data = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
            StringBuilder shown = new StringBuilder();
            for (Object item : data) {
                shown.append(((MediaModel) item).getName()).append(',');
            }
            return shown.toString().equals(String.join(",", names) + ",") && rv.findViewHolderForAdapterPosition(0) != null;
        });
    }

    /**
     * Tab positions as the tests use them: 0 shows videos, 2 shows photos, and the default list is
     * audio.
     */
    private void tab(int position) throws InterruptedException {
        RecyclerView tabs = host.findViewById(R.id.btnList);
        StubServer.idleUntil(() -> tabs.findViewHolderForAdapterPosition(position) != null);
        tabs.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * An id of 0 returns the whole first row, which is used for tapping the entry itself; any
     * other id returns that child of the row.
     */
    private View row(int id) {
        View view = rv.findViewHolderForAdapterPosition(0).itemView;
        return id == 0 ? view : view.findViewById(id);
    }

    @Test
    public void listsEachTabAndAddsPickedFilesToTheShownTab() throws Exception {
        tab(0);
        waitForList("v.mp4");
        tab(2);
        waitForList("p.jpg");

        host.findViewById(R.id.top_bar_right_image).performClick();
        ShadowLooper.idleMainLooper();
        // The top-bar button starts the picker for a result, which is answered like a real pick
        // below.
        Intent picker = shadowOf(host).getNextStartedActivityForResult().intent;
        File picked = write(app.getCacheDir() + "/new.jpg");
        // Set a minute in the future so that the newest-first list puts new.jpg ahead of p.jpg.
        picked.setLastModified(System.currentTimeMillis() + 60_000);
        ArrayList<MediaModel> list = new ArrayList<>();
        list.add(new MediaModel(picked.getPath(), "new.jpg", "1 KB", "0", 0));
        shadowOf(host).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("list", list));
        waitForList("new.jpg", "p.jpg");
        // The picked file must be copied into the photo folder, not just shown in the list.
        assertTrue(new File(app.getMyPhotoPath() + "/new.jpg").exists());
    }

    @Test
    public void renameRefusesEmptyAndSensitiveNamesAndDeleteAsksFirst() throws Exception {
        row(R.id.rename).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText name = Screens.find(dialog.getWindow().getDecorView(), EditText.class, null);
        // The rename box opens with the name minus its extension, "a" for a.mp3.
        assertEquals("a", name.getText().toString());
        name.setText("");
        // Each rejected name must leave a specific toast: first an empty name, then one the screen
        // refuses as a sensitive word. A valid name renames the file and keeps the .mp3 extension.
        Screens.tap(dialog, "确定");
        assertEquals("请输入名称", ShadowToast.getTextOfLatestToast());
        name.setText("赌博歌曲");
        Screens.tap(dialog, "确定");
        assertEquals("输入有误,敏感词汇", ShadowToast.getTextOfLatestToast());
        name.setText("b");
        Screens.tap(dialog, "确定");
        assertTrue(new File(app.getMyAudioPath() + "/b.mp3").exists());
        waitForList("b.mp3");

        row(R.id.delete).performClick();
        // Cancel must leave the file in place; only confirming deletes it and empties the adapter.
        Screens.tap(ShadowDialog.getLatestDialog(), "取消");
        assertTrue(new File(app.getMyAudioPath() + "/b.mp3").exists());
        row(R.id.delete).performClick();
        Screens.tap(ShadowDialog.getLatestDialog(), "确定");
        assertFalse(new File(app.getMyAudioPath() + "/b.mp3").exists());
        assertTrue(((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().isEmpty());
    }

    @Test
    public void opensEachTypeInItsScreenAndThePlayersPlayAndPause() throws Exception {
        row(0).performClick();
        ShadowLooper.idleMainLooper();
        Intent audio = shadowOf(host).getNextStartedActivity();
        assertEquals(LocalAudioPlayer.class.getName(), audio.getComponent().getClassName());
        // An audio row opens LocalAudioPlayer with its MediaModel under "Media".
        String audioPath = ((MediaModel) audio.getParcelableExtra("Media")).getPath();
        assertEquals(app.getMyAudioPath() + "/a.mp3", audioPath);

        tab(0);
        waitForList("v.mp4");
        row(0).performClick();
        ShadowLooper.idleMainLooper();
        Intent video = shadowOf(host).getNextStartedActivity();
        assertEquals(LocalVideoPlayer.class.getName(), video.getComponent().getClassName());
        // A video row opens LocalVideoPlayer and passes the file name under "name".
        assertEquals("v.mp4", video.getStringExtra("name"));

        tab(2);
        waitForList("p.jpg");
        row(0).performClick();
        ShadowLooper.idleMainLooper();
        Intent image = shadowOf(host).getNextStartedActivity();
        assertEquals(app.getMyPhotoPath() + "/p.jpg", image.getStringExtra("image"));
        // The image viewer gets the path under "image". The defaults passed to the getters are the
        // opposite of the expected values, so both flags must really be set.
        assertTrue(image.getBooleanExtra("close", false));
        assertFalse(image.getBooleanExtra("down", true));

        Activity videoPlayer = Robolectric.buildActivity(LocalVideoPlayer.class, video).setup().get();
        VideoView view = videoPlayer.findViewById(R.id.video_player);
        assertEquals(app.getMyVideoPath() + "/v.mp4", shadowOf(view).getVideoPath());
        // Robolectric's VideoView never prepares on its own, so the prepared callback is fired by
        // hand; the player then starts, and the play button pauses it.
        shadowOf(view).getOnPreparedListener().onPrepared(null);
        assertTrue(view.isPlaying());
        videoPlayer.findViewById(R.id.play).performClick();
        assertFalse(view.isPlaying());

        // 65,000 ms is 1 minute 5 seconds, so the total-time label must read "01:05".
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audioPath), new ShadowMediaPlayer.MediaInfo(65_000, 0));
        Activity audioPlayer = Robolectric.buildActivity(LocalAudioPlayer.class, audio).setup().get();
        ShadowLooper.idleMainLooper();
        TextView play = audioPlayer.findViewById(R.id.play);
        assertEquals("暂停", play.getText().toString());
        assertEquals("01:05", ((TextView) audioPlayer.findViewById(R.id.tv_time2)).getText().toString());
        play.performClick();
        assertEquals("播放", play.getText().toString());
    }
}
