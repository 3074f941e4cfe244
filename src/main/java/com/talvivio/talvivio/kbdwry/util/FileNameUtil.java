package com.talvivio.talvivio.kbdwry.util;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

public class FileNameUtil {
    private static final AtomicInteger SEQUENCE = new AtomicInteger();

    /**
     * Creates the folder when missing; the result is a line for the log.
     */
    public static String checkPath(String path) {
        File dir = new File(path);
        if (dir.isDirectory()) {
            return "目录已存在：" + path;
        }
        return dir.mkdirs() ? "创建目录成功：" + path : "创建目录失败：" + path;
    }

    /**
     * A new file name without extension, for example 20240102_030405_7.
     */
    public static String getFileName() {
        return new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date())
                + "_" + SEQUENCE.incrementAndGet();
    }
}
