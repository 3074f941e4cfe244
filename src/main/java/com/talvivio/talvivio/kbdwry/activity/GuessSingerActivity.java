/*
 * A five-round quiz. Each round picks a random singer from the guess_singers array, shows that
 * name among three other random names on four buttons, and plays a random search result for that
 * singer. choose scores the tapped name against answer and moves to the next round. After the last
 * round, a dialog that cannot be cancelled shows the score and closes the screen. Searches run on
 * background threads, and the MediaPlayer is only touched on the UI thread.
 */
package com.talvivio.talvivio.kbdwry.activity;

import android.media.MediaPlayer;
import android.widget.TextView;
import android.widget.Toast;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.talvivio.talvivio.kbdwry.base.BaseActivity;
import com.talvivio.talvivio.kbdwry.entity.DataModel;
import com.talvivio.talvivio.kbdwry.util.MusicSearcher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import lxyybfq.com.ewoiun.R;

/**
 * 猜歌手：每题播放一位歌手的一首歌，从四个名字中选出歌手，最后显示得分
 */
public class GuessSingerActivity extends BaseActivity {
    static final int ROUNDS = 5;
    private final Random random = new Random();
    private final MediaPlayer player = new MediaPlayer();
    private final TextView[] options = new TextView[4];
    private String[] singers;
    private String answer;
    private int round;
    private int score;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guess;
    }

    @Override
    protected void init() {
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle("猜歌手");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        int[] ids = {R.id.option1, R.id.option2, R.id.option3, R.id.option4};
        for (int i = 0; i < ids.length; i++) {
            options[i] = findViewById(ids[i]);
            options[i].setOnClickListener(v -> choose(((TextView) v).getText().toString()));
        }
        singers = getResources().getStringArray(R.array.guess_singers);
        nextRound();
    }

    private void nextRound() {
        if (round == ROUNDS) {
            new QMUIDialog.MessageDialogBuilder(this)
                    .setMessage("游戏结束，答对 " + score + "/" + ROUNDS + " 题")
                    .setCancelable(false)
                    .addAction("确定", (dialog, index) -> {
                        dialog.dismiss();
                        finish();
                    })
                    .show();
            return;
        }
        // The array needs at least four names, because three distractors are taken after the
        // answer is removed.
        String singer = singers[random.nextInt(singers.length)];
        answer = singer;
        List<String> names = new ArrayList<>(Arrays.asList(singers));
        // remove drops only the first equal entry, so a duplicated name could still appear as a
        // distractor.
        names.remove(singer);
        Collections.shuffle(names, random);
        names = new ArrayList<>(names.subList(0, options.length - 1));
        names.add(singer);
        Collections.shuffle(names, random);
        for (int i = 0; i < options.length; i++) {
            options[i].setText(names.get(i));
        }
        ((TextView) findViewById(R.id.tv_round)).setText("第 " + (round + 1) + "/" + ROUNDS + " 题  得分 " + score);
        // A search starts each round without waiting for the previous one. Nothing plays when the
        // search finds no songs.
        new Thread(() -> {
            List<DataModel> songs = MusicSearcher.search(singer);
            if (!songs.isEmpty()) {
                String url = songs.get(random.nextInt(songs.size())).content;
                runOnUiThread(() -> play(singer, url));
            }
        }).start();
    }

    private void play(String singer, String url) {
        // A search that finishes after the quiz has moved on carries an old singer and is dropped.
        // So is one that arrives while the screen is closing.
        if (!singer.equals(answer) || isFinishing()) {
            return;
        }
        try {
            // reset clears the previous song so setDataSource can be called again. Playback starts
            // asynchronously once the player is prepared.
            player.reset();
            player.setDataSource(url);
            player.setOnPreparedListener(MediaPlayer::start);
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void choose(String name) {
        if (name.equals(answer)) {
            score++;
            Toast.makeText(this, "回答正确", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "回答错误，正确答案：" + answer, Toast.LENGTH_SHORT).show();
        }
        // Advances even on a wrong answer, so each round takes exactly one tap.
        round++;
        nextRound();
    }

    @Override
    protected void onDestroy() {
        player.release();
        super.onDestroy();
    }
}
