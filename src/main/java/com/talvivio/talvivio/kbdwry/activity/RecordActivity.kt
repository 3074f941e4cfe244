/*
 * Records from the microphone as 16-bit mono PCM at 44100 Hz into a WAV file in the app's audio
 * folder. The button starts recording once the permission is granted, and stops it by clearing the
 * volatile recording flag that the writer thread polls. While the flag is set, a main-thread
 * ticker shows the elapsed time every half second. When the loop ends, the thread fills in the
 * header, releases the recorder, scans the file and closes the screen.
 */
package com.talvivio.talvivio.kbdwry.activity

import android.Manifest
import android.annotation.SuppressLint
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.widget.TextView
import android.widget.Toast
import com.melrivel.pickmedialib.MediaUtils
import com.melrivel.pickmedialib.permission.PermissionUtils
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.talvivio.talvivio.kbdwry.App
import com.talvivio.talvivio.kbdwry.R
import com.talvivio.talvivio.kbdwry.ad.AdActivity
import com.talvivio.talvivio.kbdwry.util.FileNameUtil
import java.io.File
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.ByteOrder

/** 录音：麦克风 16 位单声道 PCM 写成 WAV，存入音频目录 */
class RecordActivity : AdActivity() {
    private val rate = 44100
    /**
     * Volatile because the UI thread clears it while the writer thread reads it in its loop.
     */
    @Volatile
    private var recording = false
    private var startTime = 0L
    private val handler = Handler(Looper.getMainLooper())
    private val timeView by lazy { findViewById<TextView>(R.id.tv_time1) }
    private val button by lazy { findViewById<TextView>(R.id.play) }
    private val ticker = object : Runnable {
        override fun run() {
            timeView.text = MediaUtils.formatTime((SystemClock.elapsedRealtime() - startTime).toInt())
            if (recording) handler.postDelayed(this, 500)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_record

    override fun init() {
        val topBar = findViewById<QMUITopBarLayout>(R.id.topBar)
        topBar.setTitle("录音")
        topBar.addLeftBackImageButton().setOnClickListener { finish() }
        button.setOnClickListener {
            if (recording) {
                recording = false
            } else {
                PermissionUtils.requestPermission(this, "需要录音权限才能录音", { record() }, Manifest.permission.RECORD_AUDIO)
            }
        }
    }

    @SuppressLint("MissingPermission")
    private fun record() {
        // The buffer holds the minimum size the platform reports for this format, and each read
        // fills at most that many bytes.
        val size = AudioRecord.getMinBufferSize(rate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)
        val recorder = AudioRecord(MediaRecorder.AudioSource.MIC, rate, AudioFormat.CHANNEL_IN_MONO,
            AudioFormat.ENCODING_PCM_16BIT, size)
        val file = File(App.getInstance().audioPath, "REC_" + FileNameUtil.getFileName() + ".wav")
        recording = true
        startTime = SystemClock.elapsedRealtime()
        button.text = "停止录音"
        handler.post(ticker)
        recorder.startRecording()
        Thread {
            // 44 zero bytes reserve room for the header, whose sizes are known only after
            // recording ends.
            RandomAccessFile(file, "rw").use { out ->
                out.write(ByteArray(44))
                val buffer = ByteArray(size)
                var total = 0
                while (recording) {
                    val read = recorder.read(buffer, 0, buffer.size)
                    if (read > 0) {
                        out.write(buffer, 0, read)
                        total += read
                    }
                }
                // Rewrites the start of the file with the real header, now that the data bytes are
                // counted.
                out.seek(0)
                out.write(wavHeader(total))
            }
            recorder.stop()
            recorder.release()
            runOnUiThread {
                MediaUtils.scanFile(this, file.path)
                Toast.makeText(this, "已保存", Toast.LENGTH_SHORT).show()
                finish()
            }
        }.start()
    }

    /**
     * A 44-byte PCM WAV header, little-endian. The RIFF size is 36 plus the data bytes, the byte
     * rate is 44100 × 2 = 88200, and the block align is 2 for one 16-bit channel.
     */
    private fun wavHeader(dataLength: Int): ByteArray = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)
        .put("RIFF".toByteArray()).putInt(36 + dataLength).put("WAVEfmt ".toByteArray())
        .putInt(16).putShort(1).putShort(1).putInt(rate).putInt(rate * 2).putShort(2).putShort(16)
        .put("data".toByteArray()).putInt(dataLength).array()

    override fun onDestroy() {
        // Clearing the flag lets a running writer thread finish the file when the screen is left.
        recording = false
        super.onDestroy()
    }
}
