/*
 * Plain mutable pair; MusicAdapter compares instances by identity, not by these fields.
 */
package com.talvivio.talvivio.kbdwry.entity;

/**
 * 搜索到的一首歌：标题和音频地址
 */
public class DataModel {
    public String title;
    public String content;

    public DataModel(String title, String content) {
        this.title = title;
        this.content = content;
    }
}
