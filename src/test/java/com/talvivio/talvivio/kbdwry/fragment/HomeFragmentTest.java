/*
 * Hosts HomeFragment inside a plain AppCompatActivity and checks where each button leads, what
 * picked media each tool receives, how the works list is ordered and that the audio player plays
 * and releases. setUp writes two audio files and backdates one of them, so the newest-first order
 * is known in advance. open taps a button and, when media is given, answers the picker that was
 * started for a result, then returns whatever activity the fragment starts next. The works check
 * is shared by the home screen and WorkFragment.
 */
package com.talvivio.talvivio.kbdwry.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.melrivel.pickmedialib.MediaModel;
import com.talvivio.talvivio.kbdwry.App;
import com.talvivio.talvivio.kbdwry.Screens;
import com.talvivio.talvivio.kbdwry.StubServer;
import com.talvivio.talvivio.kbdwry.activity.*;
import com.talvivio.talvivio.kbdwry.ad.AdConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import lxyybfq.com.ewoiun.R;
import tool.local.player.activity.LocalAudioPlayer;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private AppCompatActivity host;
    /**
     * Backdated in setUp so that it sorts below newer.
     */
    private File older;
    private File newer;

    @Before
    public void setUp() throws Exception {
        AdConfig.closeAd = true;
        App app = App.getInstance();
        older = Screens.media(new File(app.getAudioPath(), "older.wav"));
        // A timestamp far older than the just-written newer.wav, so sorting by modification time
        // always puts newer first.
        older.setLastModified(1_000_000_000L);
        newer = Screens.media(new File(app.getAudioPath(), "newer.wav"));
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Applied before the fragment is added, so the fragment's views are inflated under the app
        // theme.
        host.setTheme(R.style.AppTheme);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeFragment()).commitNow();
    }

    /** Taps the button; a tool behind the picker gets the picked files back as the picker returns them. */
    private Intent open(int button, MediaModel... picked) {
        host.findViewById(button).performClick();
        // Runs any work the click posted, so a started picker or screen is recorded before it is
        // read.
        ShadowLooper.idleMainLooper();
        if (picked.length > 0) {
            // Replies as the picker would, with the picked models in a parcelable list under
            // "list"; the fragment then starts the tool from that result.
            Intent picker = shadowOf(host).getNextStartedActivityForResult().intent;
            shadowOf(host).receiveResult(picker, Activity.RESULT_OK,
                    new Intent().putParcelableArrayListExtra("list", new ArrayList<>(Arrays.asList(picked))));
        }
        // Taking the next started activity also removes it from the shadow's queue, so each call
        // sees only the screen its own tap opened.
        return shadowOf(host).getNextStartedActivity();
    }

    private static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void eachToolButtonReachesItsToolWithThePickedMedia() {
        MediaModel audio = new MediaModel("/sdcard/a.mp3", "a.mp3", "", "2000", 1);
        MediaModel video = new MediaModel("/sdcard/v.mp4", "v.mp4", "", "3000", 2);
        // Recording and the works screen open directly, with no picker in between.
        assertOpens(RecordActivity.class, open(R.id.menu_record));
        assertOpens(WorkFragment.class, open(R.id.ivAudioMy));
        // Each row holds the button id, the expected screen and the single model to pick. Every
        // one of these tools gets the picked path under "Video", even the audio tools.
        Object[][] tools = {
                {R.id.ivAudioCut, CropActivity.class, audio}, {R.id.ivAudioExtraction, AudioActivity.class, video},
                {R.id.ivAudioSpeed, SpeedActivity.class, audio}, {R.id.ivVideoSpeed, VideoSpeedActivity.class, video},
                {R.id.ivVideoCrop, VideoCropActivity.class, video}, {R.id.ivVideoCut, VideoCutActivity.class, video}};
        for (Object[] tool : tools) {
            Intent intent = open((int) tool[0], (MediaModel) tool[2]);
            assertOpens((Class<?>) tool[1], intent);
            assertEquals(((MediaModel) tool[2]).getPath(), intent.getStringExtra("Video"));
        }
        // Multi-file tools receive the whole picked list under "List", a different key from the
        // picker's "list"; two models in means a size of 2 out.
        Object[][] lists = {{R.id.ivAudioFormat, TransformActivity.class}, {R.id.ivAudioMix, MixActivity.class},
                {R.id.ivAudioMerge, MergeActivity.class}};
        for (Object[] tool : lists) {
            Intent intent = open((int) tool[0], audio, video);
            assertOpens((Class<?>) tool[1], intent);
            assertEquals(2, intent.getParcelableArrayListExtra("List").size());
        }
    }

    private static void assertWorksListedAndPlayable(Activity screen, File first) throws Exception {
        RecyclerView list = screen.findViewById(R.id.recycler_work);
        // The list fills asynchronously, so the test waits for two items and for the second row to
        // be bound before it reads any row.
        StubServer.idleUntil(() -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(1) != null);
        TextView title = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.title);
        // Row 0 must be the newest file, which confirms the newest-first order.
        assertEquals(first.getName(), title.getText().toString());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowLooper.idleMainLooper();
        Intent play = shadowOf(screen).getNextStartedActivity();
        assertOpens(AudioPlayActivity.class, play);
        // Tapping a row opens AudioPlayActivity with the tapped file's MediaModel under "Media".
        assertEquals(first.getPath(), ((MediaModel) play.getParcelableExtra("Media")).getPath());
    }

    @Test
    public void worksListNewestFirstOnHomeAndWorksScreenAndTapPlays() throws Exception {
        assertWorksListedAndPlayable(host, newer);
        // WorkFragment is built here as an activity and must show the same list; its img view
        // finishes it.
        Activity works = Robolectric.buildActivity(WorkFragment.class).setup().get();
        assertWorksListedAndPlayable(works, newer);
        works.findViewById(R.id.img).performClick();
        assertTrue(works.isFinishing());
    }

    @Test
    public void audioPlayerPlaysPausesAndReleases() throws Exception {
        // ShadowMediaPlayer needs media info registered for a data source before it can prepare
        // and play it; this registers 2000 ms for the older file.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(older.getPath()), new ShadowMediaPlayer.MediaInfo(2000, 0));
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // The screen is launched through its own start helper, and the intent it recorded is used
        // to build it.
        AudioPlayActivity.Companion.start(home, new MediaModel(older.getPath(), "older.wav", "", "2000", 1), 2);
        org.robolectric.android.controller.ActivityController<AudioPlayActivity> controller =
                Robolectric.buildActivity(AudioPlayActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        ShadowLooper.idleMainLooper();
        TextView play = controller.get().findViewById(R.id.play);
        assertEquals("older.wav", ((TextView) controller.get().findViewById(R.id.title)).getText().toString());
        // Playback starts on its own, so the button already shows the pause label; one click
        // switches it to the play label.
        assertEquals("暂停", play.getText().toString());
        play.performClick();
        assertEquals("播放", play.getText().toString());
        // The MediaPlayer is a private field declared in LocalAudioPlayer, so it is read by
        // reflection to check its final state.
        java.lang.reflect.Field field = LocalAudioPlayer.class.getDeclaredField("player");
        field.setAccessible(true);
        MediaPlayer player = (MediaPlayer) field.get(controller.get());
        // Running the full teardown must bring the player to the END state, meaning it was
        // released.
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }
}
