/*
 * Exercises the music search, ringtone and singer-guessing screens against MusicServer.java, a
 * child-process server started once for the class over a fresh temp folder. Before each test
 * MusicSearcher is pointed at that server, and ShadowMediaPlayer gives every source a 3000 ms
 * length with no preparation delay. Searches, downloads and rank lists load on io threads, so the
 * tests wait with StubServer.idleUntil, which also runs the main looper.
 */
package com.talvivio.talvivio.kbdwry.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvivio.talvivio.kbdwry.App;
import com.talvivio.talvivio.kbdwry.Screens;
import com.talvivio.talvivio.kbdwry.StubServer;
import com.talvivio.talvivio.kbdwry.ad.AdConfig;
import com.talvivio.talvivio.kbdwry.entity.DataModel;
import com.talvivio.talvivio.kbdwry.fragment.GuessFragment;
import com.talvivio.talvivio.kbdwry.fragment.Tab2Fragment;
import com.talvivio.talvivio.kbdwry.util.DownloadCallback;
import com.talvivio.talvivio.kbdwry.util.DownloadManager;
import com.talvivio.talvivio.kbdwry.util.MusicSearcher;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import lxyybfq.com.ewoiun.R;

@RunWith(RobolectricTestRunner.class)
public class MusicTabsTest {
    /**
     * Static, so one server process serves every test in the class.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StubServer("MusicServer.java", Files.createTempDirectory("music").toString());
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Before
    public void setUp() {
        AdConfig.closeAd = true;
        MusicSearcher.init(server.url());
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    private static RecyclerView results(String keyword, int count) throws Exception {
        Intent intent = new Intent(App.getInstance(), SearchActivity.class).putExtra("title", keyword);
        // The keyword travels as the "title" extra, the same extra the ringtone tab's search sends
        // (see the ringtone test).
        RecyclerView rv = Robolectric.buildActivity(SearchActivity.class, intent).setup().get().findViewById(R.id.rv);
        // Waits until the adapter holds exactly count items and, when there are any, the first row
        // is laid out so the test can click inside it.
        StubServer.idleUntil(() -> ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() == count
                && (count == 0 || rv.findViewHolderForAdapterPosition(0) != null));
        return rv;
    }

    @Test
    public void searchListsMatchesTogglesPlayAndDownloads() throws Exception {
        // With no match, getItemCount is one more than the zero data items, so it is expected to
        // be 1.
        assertEquals(0, results("不存在的歌", 0).getAdapter().getItemCount() - 1);
        RecyclerView rv = results("林夏", 2);
        DataModel first = (DataModel) ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getItem(0);
        assertEquals("夏日海风", first.title);

        // Each click switches the play label between two texts. The row is looked up again after
        // each idle rather than reusing the first reference.
        TextView play = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.play);
        play.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("停止", ((TextView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.play)).getText().toString());
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.play).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("试听", ((TextView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.play)).getText().toString());

        // Storage permission is granted before the download tap. The file lands in the app's
        // download path, named after the title with .mp3.
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.load).performClick();
        File saved = new File(App.getInstance().getDownloadPath(), "夏日海风.mp3");
        StubServer.idleUntil(saved::exists);
        // Then waits for the latest dialog to show the download-complete text. A size over 1000
        // bytes shows that real content came from the server.
        StubServer.idleUntil(() -> Screens.find(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                TextView.class, "下载完成") != null);
        assertTrue(saved.length() > 1000);

        AtomicReference<String> outcome = new AtomicReference<>();
        // A file path the server doesn't serve must end in onFailure. The reference starts as
        // null, so the wait ends as soon as either callback runs.
        DownloadManager.instance.download(Robolectric.buildActivity(Activity.class).setup().get(), server.url() + "files/99.mp3", "x",
                new DownloadCallback() {
                    @Override
                    public void onSuccess(String path) {
                        outcome.set(path);
                    }

                    @Override
                    public void onFailure() {
                        outcome.set("failed");
                    }
                });
        StubServer.idleUntil(() -> outcome.get() != null);
        assertEquals("failed", outcome.get());
    }

    private static AppCompatActivity host(Fragment fragment) {
        // Hosts the fragment in android.R.id.content with commitNow, so its views exist when this
        // method returns; the app theme is set first.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.setTheme(R.style.AppTheme);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    @Test
    public void ringtoneTabSearchesTypedOrRankedKeywordsAndRefusesEmpty() throws Exception {
        AppCompatActivity host = host(new Tab2Fragment());
        host.findViewById(R.id.tv_search).performClick();
        // An empty search box only shows a toast; typed text is sent on as the title extra.
        assertEquals("请输入要搜索的铃声", ShadowToast.getTextOfLatestToast());
        ((EditText) host.findViewById(R.id.et_search)).setText("苏晚");
        host.findViewById(R.id.tv_search).performClick();
        assertEquals("苏晚", shadowOf(host).getNextStartedActivity().getStringExtra("title"));
        RecyclerView rank = host.findViewById(R.id.rv_rank);
        // The rank list loads from the server, and a click on its second row searches that row's
        // title.
        StubServer.idleUntil(() -> rank.findViewHolderForAdapterPosition(1) != null);
        rank.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("晚风轻语", shadowOf(host).getNextStartedActivity().getStringExtra("title"));
    }

    private static void answer(Activity game, boolean right) throws Exception {
        // Reads the game's private answer field, then clicks the first of the four options whose
        // text equals it when right is true, or differs from it when false. If no option
        // qualifies, nothing is clicked.
        Field field = GuessSingerActivity.class.getDeclaredField("answer");
        field.setAccessible(true);
        String answer = (String) field.get(game);
        for (int id : new int[]{R.id.option1, R.id.option2, R.id.option3, R.id.option4}) {
            TextView option = game.findViewById(id);
            if (option.getText().toString().equals(answer) == right) {
                option.performClick();
                return;
            }
        }
    }

    @Test
    public void guessGameScoresRightAndWrongAnswersToTheEnd() throws Exception {
        AppCompatActivity host = host(new GuessFragment());
        host.findViewById(R.id.guess_start).performClick();
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(GuessSingerActivity.class.getName(), intent.getComponent().getClassName());

        Activity game = Robolectric.buildActivity(GuessSingerActivity.class, intent).setup().get();
        answer(game, true);
        assertEquals("回答正确", ShadowToast.getTextOfLatestToast());
        answer(game, false);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("回答错误，正确答案："));
        // Rounds 3 to 5 are answered correctly. With round 2 wrong, the end dialog reports 4 of 5,
        // and confirming it finishes the game.
        for (int round = 3; round <= 5; round++) {
            answer(game, true);
        }
        Screens.tap(Screens.dialogSaying("游戏结束，答对 4/5 题"), "确定");
        assertTrue(game.isFinishing());
    }
}
