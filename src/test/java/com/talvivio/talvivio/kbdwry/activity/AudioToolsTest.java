/*
 * Drives each audio tool screen end to end under Robolectric. Real clips are made with ffmpeg in
 * the app cache, and each screen is opened through its own start helper from a plain host
 * activity. The test then clicks export and measures the saved file in the app's audio folder with
 * ffprobe. output() demands exactly one file in that folder, so a test that exports twice deletes
 * the first result before the second export.
 */
package com.talvivio.talvivio.kbdwry.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowSpeechRecognizer;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AudioToolsTest {
    private App app;
    private Activity home;
    private MediaModel a;
    private MediaModel b;

    private MediaModel audio(String name) throws Exception {
        File file = Screens.media(new File(app.getCacheDir(), name));
        return new MediaModel(file.getPath(), name, "", "2000", 1);
    }

    @Before
    public void setUp() throws Exception {
        AdConfig.closeAd = true;
        app = App.getInstance();
        // A bare Activity only calls each screen's start helper; started reads back the intent
        // that the helper fired.
        home = Robolectric.buildActivity(Activity.class).setup().get();
        a = audio("a.mp3");
        b = audio("b.wav");
    }


    private <T extends Activity> T started(Class<T> type) {
        // Builds the target activity from the last intent started from home, so its extras reach
        // the screen the same way they do in the app.
        return Robolectric.buildActivity(type, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    private File output() {
        // An empty prefix means the single file in the audio folder, whatever its name.
        return Screens.only(app.getAudioPath(), "");
    }

    @Test
    public void transformConvertsOnlyFilesNotInTheFormatAndSaysWhenNoneNeedsIt() throws Exception {
        TransformActivity.Companion.start(home, new ArrayList<>(Arrays.asList(a)));
        Activity same = started(TransformActivity.class);
        same.findViewById(R.id.tvSave).performClick();
        // With only a.mp3, which already has the preselected format (mp3, as the second half
        // shows), saving shows the no-conversion dialog and leaves the screen open.
        Screens.dialogSaying("未改变格式，无需转换");
        assertFalse(same.isFinishing());

        TransformActivity.Companion.start(home, new ArrayList<>(Arrays.asList(a, b)));
        Activity both = started(TransformActivity.class);
        both.findViewById(R.id.tvSave).performClick();
        // With a and b selected, exactly one file appears. Only b.wav needed converting, and the
        // result is mp3 lasting the same 2 s as its source.
        StubServer.idleUntil(both::isFinishing);
        assertEquals("mp3", Screens.probe(output(), "stream=codec_name"));
        assertEquals(2.0, Screens.seconds(output()), 0.1);
    }

    @Test
    public void cropSavesTheChosenRangeAndRefusesTheWholeFile() throws Exception {
        CropActivity.Companion.start(home, a);
        Activity crop = started(CropActivity.class);
        // The player reports 2000 ms to match the clip. Exporting with the range untouched hits
        // the whole-file refusal.
        Screens.prepared(crop, 2000);
        crop.findViewById(R.id.export).performClick();
        Screens.dialogSaying("未剪辑，无需导出");
        View strip = crop.findViewById(R.id.cut_video_view);
        // Dragging from x 0 to half the strip width keeps half the clip, so the 2 s source exports
        // as about 1 s.
        Screens.drag(strip, 0, strip.getWidth() / 2f);
        Screens.export(crop, -1);
        assertEquals(1.0, Screens.seconds(output()), 0.1);
    }

    @Test
    public void speedAndVoiceChangeTempoAndPitch() throws Exception {
        SpeedActivity.Companion.start(home, a);
        // Option 4 of the speed list turns the 2 s clip into 1 s, which is double tempo.
        Screens.export(started(SpeedActivity.class), 4);
        assertEquals(1.0, Screens.seconds(output()), 0.1);
        output().delete();

        VoiceActivity.Companion.start(home, b);
        Screens.export(started(VoiceActivity.class), 1);
        // Option 1 of the voice list keeps the 2 s length and writes 16-bit PCM at 44100 Hz, so
        // only the pitch changes.
        assertEquals(2.0, Screens.seconds(output()), 0.1);
        assertEquals("pcm_s16le,44100", Screens.probe(output(), "stream=codec_name,sample_rate"));
    }

    @Test
    public void mixLaysFilesOverEachOtherAndMergeJoinsThem() throws Exception {
        MixActivity.Companion.start(home, new ArrayList<>(Arrays.asList(a, b, audio("c.ogg"))));
        Screens.export(started(MixActivity.class), -1);
        // Mixing overlays three 2 s clips, so the result lasts 2 s and holds a single audio
        // stream. Merging a and b below plays them back to back: 2 + 2 = 4 s.
        assertEquals(2.0, Screens.seconds(output()), 0.1);
        assertEquals("audio", Screens.probe(output(), "stream=codec_type"));
        output().delete();

        MergeActivity.Companion.start(home, new ArrayList<>(Arrays.asList(a, b)));
        Screens.export(started(MergeActivity.class), -1);
        assertEquals(4.0, Screens.seconds(output()), 0.1);
    }

    @Test
    public void recordWritesAWavFromTheMicrophone() throws Exception {
        // The permission is granted on the shadow application so the screen's permission check
        // passes.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Activity record = Robolectric.buildActivity(RecordActivity.class).setup().get();
        TextView button = record.findViewById(R.id.play);
        button.performClick();
        assertEquals("停止录音", button.getText().toString());
        // Gives the recording 200 ms of real time before the second click stops it.
        Thread.sleep(200);
        button.performClick();
        StubServer.idleUntil(record::isFinishing);
        // The recording is the one file whose name starts with REC_. It must be a mono 16-bit PCM
        // WAV at 44100 Hz.
        File wav = Screens.only(app.getAudioPath(), "REC_");
        assertTrue(wav.getName().endsWith(".wav"));
        assertEquals("pcm_s16le,44100,1", Screens.probe(wav, "stream=codec_name,sample_rate,channels"));
    }

    @Test
    public void textShowsAndCopiesWhatTheRecognizerHeard() throws Exception {
        TextActivity.Companion.start(home, a);
        Activity text = started(TextActivity.class);
        text.findViewById(R.id.copy).performClick();
        // Copying before any result shows the no-result dialog.
        Screens.dialogSaying("还没有识别结果");
        text.findViewById(R.id.export).performClick();
        // Export starts recognition. The test waits until a SpeechRecognizer exists and then feeds
        // it a result bundle; the screen shows the text, and the second copy puts it on the
        // clipboard.
        StubServer.idleUntil(() -> ShadowSpeechRecognizer.getLatestSpeechRecognizer() != null);
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList("你好世界")));
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
        assertEquals("你好世界", ((TextView) text.findViewById(R.id.tv_text)).getText().toString());
        text.findViewById(R.id.copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("你好世界", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
