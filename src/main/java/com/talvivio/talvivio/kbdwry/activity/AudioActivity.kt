/*
 * Audio extraction tool. It starts with the chosen file as the "Video" extra, and on export runs
 * ffmpeg with -vn to drop the video and save the sound as a new mp3.
 */
package com.talvivio.talvivio.kbdwry.activity

import android.content.Context
import android.content.Intent
import com.melrivel.pickmedialib.MediaModel

/** 音频提取：把视频的声音存为 mp3 */
class AudioActivity : BaseFunctionActivity() {
    companion object {
        fun start(context: Context?, model: MediaModel) {
            context?.startActivity(Intent(context, AudioActivity::class.java).putExtra("Video", model.path))
        }
    }

    override fun init() {
        super.init()
        topBar.setTitle("音频提取")
    }

    override fun startProcess() {
        export(audioSavePath("mp3"), "-vn")
    }
}
