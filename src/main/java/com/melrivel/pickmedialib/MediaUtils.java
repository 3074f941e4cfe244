/*
 * Scans a folder for image, audio or video files by extension and builds MediaModel entries for
 * them off the main thread, newest first by modification time. The public load methods choose the
 * type codes and whether subfolders are walked. load collects the files, sorts them, filters them
 * by typeOf, converts them with toModel and posts the list back on the activity's UI thread. Small
 * helpers format milliseconds and file dates and ask the media scanner to index a path.
 */
package com.melrivel.pickmedialib;

import android.app.Activity;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.text.format.Formatter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 列出文件夹里的媒体文件（新的在前），在工作线程读取，在主线程回调
 */
public class MediaUtils {
    /**
     * A single worker thread, so load requests run one after another in the order they were made.
     */
    private static final ExecutorService LOADER = Executors.newSingleThreadExecutor();
    /**
     * The index of each inner list is the type code that typeOf returns: 0 for images, 1 for
     * audio, 2 for video.
     */
    private static final List<List<String>> EXTENSIONS = Arrays.asList(
            Arrays.asList("jpg", "jpeg", "png", "gif", "webp", "bmp"),
            Arrays.asList("mp3", "wav", "aac", "flac", "m4a", "ogg", "amr", "wma"),
            Arrays.asList("mp4", "3gp", "mkv", "avi", "mov", "flv", "webm"));

    public interface OnLoadListener {
        void onLoaded(ArrayList<MediaModel> list);
    }

    /**
     * 0 image, 1 audio, 2 video by extension; -1 for anything else.
     */
    static int typeOf(String name) {
        // Takes the text after the last dot, lowercased, so "Song.MP3" gives "mp3" and type 1. A
        // name with no dot yields the whole name, which matches only if the name itself equals an
        // extension.
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        for (int type = 0; type < EXTENSIONS.size(); type++) {
            if (EXTENSIONS.get(type).contains(ext)) {
                return type;
            }
        }
        return -1;
    }

    static MediaModel toModel(Context context, File file, int type) {
        // Images keep "0". For audio and video, the retriever's duration text in milliseconds
        // replaces it when present.
        String duration = "0";
        if (type != 0) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(file.getPath());
                String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                if (value != null) {
                    duration = value;
                }
            } catch (RuntimeException ignored) {
                // not a readable media file: duration stays 0
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
        }
        return new MediaModel(file.getPath(), file.getName(),
                Formatter.formatFileSize(context, file.length()), duration, type);
    }

    private static void load(Activity activity, String dir, List<Integer> types, boolean includeSubDirs,
            OnLoadListener listener) {
        LOADER.execute(() -> {
            ArrayList<File> files = new ArrayList<>();
            collect(new File(dir), includeSubDirs, files);
            // Sorts by lastModified descending before filtering, so the returned list is newest
            // first.
            files.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
            ArrayList<MediaModel> list = new ArrayList<>();
            for (File file : files) {
                int type = typeOf(file.getName());
                if (types.contains(type)) {
                    list.add(toModel(activity, file, type));
                }
            }
            // The listener runs on the main thread, and gets an empty list when the folder is
            // missing or holds no match.
            activity.runOnUiThread(() -> listener.onLoaded(list));
        });
    }

    private static void collect(File dir, boolean includeSubDirs, List<File> out) {
        File[] files = dir.listFiles();
        // listFiles gives null for a missing or unreadable directory or a plain file, which ends
        // that branch.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile()) {
                out.add(file);
            } else if (includeSubDirs) {
                collect(file, true, out);
            }
        }
    }

    public static void loadImages(Activity activity, String dir, boolean includeSubDirs, OnLoadListener listener) {
        load(activity, dir, Arrays.asList(0), includeSubDirs, listener);
    }

    public static void loadAudio(Activity activity, String dir, OnLoadListener listener) {
        load(activity, dir, Arrays.asList(1), false, listener);
    }

    public static void loadVideos(Activity activity, String dir, OnLoadListener listener) {
        load(activity, dir, Arrays.asList(2), false, listener);
    }

    public static void loadMedia(Activity activity, String dir, OnLoadListener listener) {
        load(activity, dir, Arrays.asList(0, 1, 2), false, listener);
    }

    /**
     * 毫秒 -> mm:ss
     */
    public static String formatTime(int ms) {
        // Integer division drops the remainder: 125900 ms gives 125 s, shown as "02:05". Minutes
        // are not wrapped into hours.
        int seconds = ms / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * 文件的修改日期
     */
    public static String getDate(String path) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(new File(path).lastModified()));
    }

    /**
     * 通知媒体库有新文件
     */
    public static void scanFile(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
