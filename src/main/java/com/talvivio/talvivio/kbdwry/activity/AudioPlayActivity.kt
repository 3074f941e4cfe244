/*
 * Opens the local audio player screen for a MediaModel. The model goes in as the "Media" extra and
 * the caller's from code as an int extra, and all playback comes from LocalAudioPlayer.
 */
package com.talvivio.talvivio.kbdwry.activity

import android.content.Context
import android.content.Intent
import com.melrivel.pickmedialib.MediaModel
import tool.local.player.activity.LocalAudioPlayer

/**
 * 作品播放：与本地音频播放相同，from 记录从哪里打开（2 = 我的作品）
 */
class AudioPlayActivity : LocalAudioPlayer() {
    companion object {
        fun start(context: Context?, model: MediaModel, from: Int) {
            context?.startActivity(
                Intent(context, AudioPlayActivity::class.java).putExtra("Media", model).putExtra("from", from)
            )
        }
    }
}
