/*
 * Exercises MediaUtils folder loaders, FileUtils copy, rename and delete, and the time and date
 * formatters against files in a temporary folder.
 */
package com.melrivel.pickmedialib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.talvivio.talvivio.kbdwry.StubServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class MediaFilesTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Each file holds its own name as content, so copies can be checked by reading them, and its
     * modification time sets its place in the newest-first order.
     */
    private File file(String name, long modified) throws Exception {
        File file = new File(tmp.getRoot(), name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), name.getBytes());
        file.setLastModified(modified);
        return file;
    }

    private static List<String> names(ArrayList<MediaModel> list) {
        List<String> names = new ArrayList<>();
        for (MediaModel model : list) {
            // Type codes seen in these assertions: 0 for images, 1 for audio, 2 for video.
            names.add(model.getName() + ":" + model.getType());
        }
        return names;
    }

    @Test
    public void listsAFolderByTypeNewestFirst() throws Exception {
        file("old.mp3", 1_000_000L);
        file("new.MP3", 3_000_000L);
        file("clip.mp4", 2_000_000L);
        file("photo.jpg", 4_000_000L);
        file("notes.txt", 5_000_000L);
        file("sub/inner.png", 6_000_000L);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String dir = tmp.getRoot().getPath();
        AtomicReference<ArrayList<MediaModel>> audio = new AtomicReference<>();
        AtomicReference<ArrayList<MediaModel>> all = new AtomicReference<>();
        AtomicReference<ArrayList<MediaModel>> images = new AtomicReference<>();
        MediaUtils.loadAudio(activity, dir, audio::set);
        MediaUtils.loadMedia(activity, dir, all::set);
        MediaUtils.loadImages(activity, dir, true, images::set);
        // The loaders answer through callbacks, so the test waits until all three references are
        // set.
        StubServer.idleUntil(() -> audio.get() != null && all.get() != null && images.get() != null);

        // Matching is case-insensitive, since new.MP3 counts as audio; notes.txt appears in no
        // list.
        assertEquals(List.of("new.MP3:1", "old.mp3:1"), names(audio.get()));
        // The mixed list is sorted newest first across types and leaves out sub/inner.png, which
        // the image call with true does reach.
        assertEquals(List.of("photo.jpg:0", "new.MP3:1", "clip.mp4:2", "old.mp3:1"), names(all.get()));
        assertEquals(List.of("inner.png:0", "photo.jpg:0"), names(images.get()));
        assertEquals("0", audio.get().get(0).getDuration());
    }

    @Test
    public void copiesIntoANewFolderRenamesAndDeletes() throws Exception {
        File source = file("a.mp3", 1_000_000L);
        String copy = tmp.getRoot() + "/new/dir/a.mp3";
        // copyFile creates the missing new/dir folders for the target.
        assertTrue(FileUtils.copyFile(source.getPath(), copy));
        assertEquals("a.mp3", new String(Files.readAllBytes(new File(copy).toPath())));

        File renamed = FileUtils.renameFile(copy, tmp.getRoot() + "/new/dir/b.mp3");
        assertEquals("b.mp3", renamed.getName());
        assertFalse(new File(copy).exists());
        // Renaming a path that no longer exists returns a File still pointing at that old path.
        assertEquals(copy, FileUtils.renameFile(copy, tmp.getRoot() + "/c.mp3").getPath());

        assertTrue(FileUtils.deleteFile(renamed.getPath()));
        assertFalse(renamed.exists());
        assertFalse(FileUtils.copyFile(copy, tmp.getRoot() + "/d.mp3"));
    }

    @Test
    public void formatsTimesAndDates() throws Exception {
        // 125400 ms is 125 s, shown as 02:05; the spare 400 ms and the 999 ms below are dropped,
        // not rounded.
        assertEquals("02:05", MediaUtils.formatTime(125_400));
        assertEquals("00:00", MediaUtils.formatTime(999));
        // The extra hour places the modification time inside that day, away from midnight.
        File file = file("x.mp3", new java.text.SimpleDateFormat("yyyy-MM-dd").parse("2024-03-05").getTime() + 3_600_000L);
        assertEquals("2024-03-05", MediaUtils.getDate(file.getPath()));
    }
}
