/*
 * Queries the music service's search endpoint and turns the JSON reply into title-and-URL
 * DataModel items.
 */
package com.talvivio.talvivio.kbdwry.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvivio.talvivio.kbdwry.entity.DataModel;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 在线搜歌（阻塞调用，需在工作线程执行）；无结果或出错时返回空列表
 */
public class MusicSearcher {
    /**
     * Package-private so DownloadManager can reuse this client and its connection pool.
     */
    static final OkHttpClient CLIENT = new OkHttpClient();
    private static String baseUrl = "";

    /** Sets the music service address, from the music_base_url setting. */
    public static void init(String url) {
        baseUrl = url;
    }

    public static List<DataModel> search(String keyword) {
        List<DataModel> list = new ArrayList<>();
        try {
            // baseUrl is joined by plain concatenation, so it must end with a slash, and init must
            // run first; addQueryParameter percent-encodes the keyword.
            HttpUrl url = HttpUrl.get(baseUrl + "search").newBuilder().addQueryParameter("keyword", keyword).build();
            try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
                if (response.isSuccessful()) {
                    // The reply must be a JSON array of objects with string title and url; a
                    // malformed element throws mid-loop and the items read before it are still
                    // returned.
                    for (JsonElement element : JsonParser.parseString(response.body().string()).getAsJsonArray()) {
                        JsonObject song = element.getAsJsonObject();
                        list.add(new DataModel(song.get("title").getAsString(), song.get("url").getAsString()));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}
