package com.melrivel.pickmedialib;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class FileUtils {

    /**
     * Creates the target folder when missing; false when the copy fails.
     */
    public static boolean copyFile(String from, String to) {
        File target = new File(to);
        target.getParentFile().mkdirs();
        try {
            Files.copy(new File(from).toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean deleteFile(String path) {
        return new File(path).delete();
    }

    /**
     * Returns the file under its new path, or under the old one when the rename fails.
     */
    public static File renameFile(String path, String newPath) {
        File from = new File(path);
        File to = new File(newPath);
        return from.renameTo(to) ? to : from;
    }
}
