/*
 * Plays a local video whose name and path come as intent extras from start; playback begins once
 * prepared and one button toggles pause and play.
 */
package tool.local.player.activity

import android.content.Context
import android.content.Intent
import android.widget.TextView
import android.widget.VideoView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import tool.local.player.R
import tool.local.player.ad.ModuleAdActivity

/**
 * 本地视频播放：标题为文件名，播放/暂停
 */
class LocalVideoPlayer : ModuleAdActivity() {
    companion object {
        /**
         * With a null context nothing is launched.
         */
        fun start(context: Context?, name: String?, path: String?) {
            context?.startActivity(
                Intent(context, LocalVideoPlayer::class.java).putExtra("name", name).putExtra("path", path)
            )
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_local_video_player

    override fun init() {
        val topBar = findViewById<QMUITopBarLayout>(R.id.topBar)
        topBar.setTitle(intent.getStringExtra("name"))
        topBar.addLeftBackImageButton().setOnClickListener { finish() }
        val video = findViewById<VideoView>(R.id.video_player)
        val play = findViewById<TextView>(R.id.play)
        video.setVideoPath(intent.getStringExtra("path"))
        video.setOnPreparedListener {
            video.start()
            play.text = "暂停"
        }
        play.setOnClickListener {
            if (video.isPlaying) video.pause() else video.start()
            // The label is chosen after the toggle, so it names the action now available: 暂停 while
            // playing.
            play.text = if (video.isPlaying) "暂停" else "播放"
        }
    }
}
