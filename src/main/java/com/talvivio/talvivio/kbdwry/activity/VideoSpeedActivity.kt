/*
 * Speeds video and audio up or down together by the chosen factor and exports the result to a
 * video save path.
 */
package com.talvivio.talvivio.kbdwry.activity

import android.content.Context
import android.content.Intent

/** 视频变速：画面和声音一起按所选倍数变速 */
class VideoSpeedActivity : BaseFunctionActivity() {
    companion object {
        fun start(context: Context?, path: String) {
            context?.startActivity(Intent(context, VideoSpeedActivity::class.java).putExtra("Video", path))
        }
    }

    override val options = listOf("0.5", "1.5", "2.0")

    override fun init() {
        super.init()
        topBar.setTitle("视频变速")
    }

    override fun startProcess() {
        val factor = options[checkedOption]
        // setpts=PTS/2.0 halves frame timestamps while atempo=2.0 doubles the audio tempo, so
        // picture and sound stay in sync.
        export(videoSavePath(), "-filter:v", "setpts=PTS/$factor", "-filter:a", "atempo=$factor")
    }
}
