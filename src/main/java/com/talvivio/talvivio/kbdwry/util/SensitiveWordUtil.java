/*
 * Loads the word list once on first use and flags text that contains any listed word as a
 * substring, ignoring case.
 */
package com.talvivio.talvivio.kbdwry.util;

import com.talvivio.talvivio.kbdwry.App;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 敏感词检查，词表为 assets/sensitive_words.txt（每行一个词）
 */
public class SensitiveWordUtil {
    private static List<String> words;

    /**
     * synchronized so two first callers load the file once; if reading fails the list keeps
     * whatever was read and is never reloaded, since it is no longer null.
     */
    private static synchronized List<String> words() {
        if (words == null) {
            words = new ArrayList<>();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                    App.getInstance().getAssets().open("sensitive_words.txt"), StandardCharsets.UTF_8))) {
                for (String line; (line = reader.readLine()) != null; ) {
                    if (!line.trim().isEmpty()) {
                        words.add(line.trim().toLowerCase(Locale.ROOT));
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return words;
    }

    public static boolean containsSensitiveWord(String text) {
        // Both the words and the text are lower-cased with Locale.ROOT, which makes the match
        // case-insensitive.
        String lower = text.toLowerCase(Locale.ROOT);
        for (String word : words()) {
            // Substring match: a listed word ab also flags cabin.
            if (lower.contains(word)) {
                return true;
            }
        }
        return false;
    }
}
