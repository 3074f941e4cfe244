// Stand-in for RxFFmpeg (not served; its native ffmpeg can't be had): runs this machine's ffmpeg
// binary with the command on an io thread. Progress comes from ffmpeg's "Duration:" and "time="
// output; a non-zero exit fails with ffmpeg's last lines; cancelling stops the process. Results
// arrive on the main thread.
package io.microshow.rxffmpeg;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayDeque;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class RxFFmpegInvoke {
    private static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke();
    private static final Pattern DURATION = Pattern.compile("Duration: (\\d+):(\\d+):(\\d+\\.\\d+)");
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+\\.\\d+)");

    public static RxFFmpegInvoke getInstance() {
        return INSTANCE;
    }

    private static long millis(Matcher m) {
        return (long) ((Long.parseLong(m.group(1)) * 3600 + Long.parseLong(m.group(2)) * 60
                + Double.parseDouble(m.group(3))) * 1000);
    }

    public Flowable<RxFFmpegProgress> runCommandRxJava(String[] command) {
        return Flowable.<RxFFmpegProgress>create(emitter -> {
            // Unlike RxFFmpeg, which runs its bundled native ffmpeg inside the app process, this
            // stub starts the command as a separate process, so its first word must name an ffmpeg
            // binary found on the machine.
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            emitter.setCancellable(process::destroy);
            ArrayDeque<String> tail = new ArrayDeque<>();
            long duration = 0;
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                for (String line; (line = reader.readLine()) != null; ) {
                    for (String part : line.split("\r")) {
                        Matcher d = DURATION.matcher(part);
                        Matcher t = TIME.matcher(part);
                        if (duration == 0 && d.find()) {
                            duration = millis(d);
                        } else if (t.find() && duration > 0) {
                            long time = millis(t);
                            emitter.onNext(new RxFFmpegProgress((int) Math.min(100, time * 100 / duration), time));
                        }
                        tail.addLast(part);
                        if (tail.size() > 3) {
                            tail.removeFirst();
                        }
                    }
                }
            }
            if (process.waitFor() == 0) {
                emitter.onComplete();
            } else {
                emitter.tryOnError(new RuntimeException(String.join("\n", tail)));
            }
        }, BackpressureStrategy.LATEST)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
