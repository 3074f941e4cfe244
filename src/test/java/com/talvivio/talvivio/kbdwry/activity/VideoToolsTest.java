/*
 * Runs each video tool (cut, crop, speed and audio extraction) end to end on a real media file
 * that Screens.media writes into the cache directory, then inspects the exported file. Each test
 * opens a tool with the file path in the "Video" extra and triggers export through Screens.export.
 * It then finds the single output by prefix with Screens.only and measures it with Screens.seconds
 * or Screens.probe. setUp sets AdConfig.closeAd first; AdLayerTest shows that this flag makes the
 * ad layer run its hook at once without showing an ad.
 */
package com.talvivio.talvivio.kbdwry.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;


import com.melrivel.pickmedialib.MediaModel;
import com.talvivio.talvivio.kbdwry.App;
import com.talvivio.talvivio.kbdwry.R;
import com.talvivio.talvivio.kbdwry.Screens;
import com.talvivio.talvivio.kbdwry.StubServer;
import com.talvivio.talvivio.kbdwry.ad.AdConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class VideoToolsTest {
    /**
     * Recreated by setUp before each test, so no test depends on another's file.
     */
    private File video;

    @Before
    public void setUp() throws Exception {
        AdConfig.closeAd = true;
        video = Screens.media(new File(App.getInstance().getCacheDir(), "clip.mp4"));
    }

    /**
     * Builds the tool through its full lifecycle with the media path under the "Video" key, the
     * same key HomeFragmentTest expects the home buttons to send.
     */
    private <T extends Activity> T open(Class<T> type, String path) {
        Intent intent = new Intent(App.getInstance(), type).putExtra("Video", path);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void cutRefusesUnloadedAndUntouchedRangesThenTrimsTheChosenRange() throws Exception {
        VideoCutActivity cut = open(VideoCutActivity.class, video.getPath());
        // Export is pressed before the player has reported it is prepared, so the tool must refuse
        // with its load-failure dialog; after Screens.prepared with 3000 ms, an untouched range is
        // still refused.
        cut.findViewById(R.id.export).performClick();
        Screens.dialogSaying("视频加载失败").dismiss();
        Screens.prepared(cut, 3000);
        cut.findViewById(R.id.export).performClick();
        Screens.dialogSaying("未裁剪，无需导出").dismiss();

        View strip = cut.findViewById(R.id.cut_video_view);
        // Drags from the left edge by a third of the strip width. With the 3000 ms length given
        // above, a third of 3 s is cut away and about 2 s remain, which matches the 2.0 s
        // assertion with a 0.3 s tolerance.
        Screens.drag(strip, 0, strip.getWidth() / 3f);
        Screens.export(cut, -1);
        assertTrue(cut.isFinishing());
        File out = Screens.only(App.getInstance().getVideoPath(), "VID_");
        assertTrue(out.getName().endsWith(".mp4"));
        assertEquals(2.0, Screens.seconds(out), 0.3);
    }

    @Test
    public void cropKeepsTheChosenShape() throws Exception {
        Activity crop = open(VideoCropActivity.class, video.getPath());
        Screens.export(crop, 3);
        // probe prints one "width,height" line per video stream; only the first line is compared,
        // and crop option 3 must give a 320 by 180 picture.
        assertEquals("320,180", Screens.probe(Screens.only(App.getInstance().getVideoPath(), "VID_"), "stream=width,height").split("\n")[0]);
    }

    @Test
    public void speedChangesPictureAndSoundTogether() throws Exception {
        Activity speed = open(VideoSpeedActivity.class, video.getPath());
        Screens.export(speed, 2);
        File out = Screens.only(App.getInstance().getVideoPath(), "VID_");
        // Option 2 takes the roughly 3 s clip down to 1.5 s. The probe checks that both streams
        // survive, video listed before audio, so the sound is sped up along with the picture.
        assertEquals(1.5, Screens.seconds(out), 0.2);
        assertEquals("video\naudio", Screens.probe(out, "stream=codec_type"));
    }

    @Test
    public void extractionKeepsOnlyTheSoundAndFailsOnANonVideo() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // Goes through Companion.start and then builds the screen from the intent the home
        // activity recorded, so the test uses the extras AudioActivity itself puts in its launch
        // intent.
        AudioActivity.Companion.start(home, new MediaModel(video.getPath(), "clip.mp4", "", "3000", 2));
        Activity audio = Robolectric.buildActivity(AudioActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        Screens.export(audio, -1);
        // Only one stream, of type audio, may remain in the AUD_ file.
        assertEquals("audio", Screens.probe(Screens.only(App.getInstance().getAudioPath(), "AUD_"), "stream=codec_type"));

        // A text file with a video extension makes extraction fail inside processing rather than
        // at the file-name level.
        File text = new File(App.getInstance().getCacheDir(), "notes.mp4");
        java.nio.file.Files.write(text.toPath(), "not a video".getBytes());
        Activity broken = open(AudioActivity.class, text.getPath());
        broken.findViewById(R.id.export).performClick();
        // The failure is reported asynchronously, so the test polls the latest dialog for the
        // failure text before asserting; the screen must stay open afterwards.
        StubServer.idleUntil(() -> Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                android.widget.TextView.class, "处理失败") != null);
        Screens.dialogSaying("处理失败");
        assertFalse(broken.isFinishing());
    }
}
