/*
 * Plays one local audio file passed as a MediaModel extra. init prepares the player asynchronously
 * and starts playback when ready; toggle switches play and pause and posts the ticker, which
 * refreshes the seek bar and elapsed time every 500 ms while playing and stops rescheduling itself
 * otherwise.
 */
package tool.local.player.activity

import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.widget.SeekBar
import android.widget.TextView
import com.melrivel.pickmedialib.MediaModel
import com.melrivel.pickmedialib.MediaUtils
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import tool.local.player.R
import tool.local.player.ad.ModuleAdActivity

/**
 * 本地音频播放：文件名、播放/暂停、进度条和 mm:ss 时间；离开时停止，销毁时释放
 */
open class LocalAudioPlayer : ModuleAdActivity() {
    companion object {
        fun start(context: Context?, model: MediaModel) {
            context?.startActivity(Intent(context, LocalAudioPlayer::class.java).putExtra("Media", model))
        }
    }

    /**
     * Protected because the class is open; subclasses share this single player.
     */
    protected val player = MediaPlayer()
    private val handler = Handler(Looper.getMainLooper())
    private lateinit var play: TextView
    private lateinit var seekBar: SeekBar
    private lateinit var current: TextView

    /**
     * Runs at least once per toggle, so pausing still leaves the shown position current.
     */
    private val ticker = object : Runnable {
        override fun run() {
            seekBar.progress = player.currentPosition
            current.text = MediaUtils.formatTime(player.currentPosition)
            if (player.isPlaying) handler.postDelayed(this, 500)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_local_audio_player

    override fun init() {
        // Throws when the activity is opened without a Media extra; start always supplies one.
        val model = intent.getParcelableExtra<MediaModel>("Media")!!
        val topBar = findViewById<QMUITopBarLayout>(R.id.topBar)
        topBar.setTitle("音频播放")
        topBar.addLeftBackImageButton().setOnClickListener { finish() }
        findViewById<TextView>(R.id.title).text = model.name
        play = findViewById(R.id.play)
        seekBar = findViewById(R.id.seek_bar)
        current = findViewById(R.id.tv_time1)
        player.setDataSource(model.path)
        player.setOnPreparedListener {
            // Seek bar units are milliseconds, matching seekTo and currentPosition.
            seekBar.max = it.duration
            findViewById<TextView>(R.id.tv_time2).text = MediaUtils.formatTime(it.duration)
            toggle()
        }
        player.setOnCompletionListener { play.text = "播放" }
        player.prepareAsync()
        play.setOnClickListener { toggle() }
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only user drags seek; the ticker's own progress updates arrive with fromUser
                // false and are ignored.
                if (fromUser) player.seekTo(progress)
            }

            override fun onStartTrackingTouch(bar: SeekBar) {}
            override fun onStopTrackingTouch(bar: SeekBar) {}
        })
    }

    private fun toggle() {
        if (player.isPlaying) player.pause() else player.start()
        play.text = if (player.isPlaying) "暂停" else "播放"
        handler.post(ticker)
    }

    override fun onPause() {
        super.onPause()
        // Pauses through toggle so the label and display update too.
        if (player.isPlaying) toggle()
    }

    override fun onDestroy() {
        // The ticker is removed before release because it reads the player, which must not be used
        // once released.
        handler.removeCallbacks(ticker)
        player.release()
        super.onDestroy()
    }
}
