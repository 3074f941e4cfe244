/*
 * Output formats for conversion: each pairs a file extension with the ffmpeg arguments that
 * produce it.
 */
package com.talvivio.talvivio.kbdwry.entity;

import java.util.Arrays;
import java.util.List;

/**
 * 目标格式：扩展名与 ffmpeg 编码参数
 */
public class TransformTypeModel {
    /**
     * Every entry passes -vn to drop video; aac and m4a share one encoder and differ only in
     * extension. The list is fixed-size, so add or remove throws.
     */
    public static final List<TransformTypeModel> FORMATS = Arrays.asList(
            new TransformTypeModel("mp3", "-vn -acodec libmp3lame"),
            new TransformTypeModel("wav", "-vn -acodec pcm_s16le"),
            new TransformTypeModel("aac", "-vn -acodec aac"),
            new TransformTypeModel("flac", "-vn -acodec flac"),
            new TransformTypeModel("m4a", "-vn -acodec aac"),
            new TransformTypeModel("ogg", "-vn -acodec libvorbis"));

    private final String type;
    private final String cmd;

    public TransformTypeModel(String type, String cmd) {
        this.type = type;
        this.cmd = cmd;
    }

    public String getType() {
        return type;
    }

    public String getCmd() {
        return cmd;
    }

    @Override
    public String toString() {
        // Shows the extension in capitals, so ogg displays as OGG.
        return type.toUpperCase();
    }
}
