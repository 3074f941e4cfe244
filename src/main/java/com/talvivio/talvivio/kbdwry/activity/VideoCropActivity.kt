/*
 * Crops video to the chosen aspect ratio, centred, and exports it.
 */
package com.talvivio.talvivio.kbdwry.activity

import android.content.Context
import android.content.Intent

/** 视频裁剪：按所选画面比例居中裁剪 */
class VideoCropActivity : BaseFunctionActivity() {
    companion object {
        fun start(context: Context?, path: String) {
            context?.startActivity(Intent(context, VideoCropActivity::class.java).putExtra("Video", path))
        }
    }

    override val options = listOf("1:1", "4:3", "3:4", "16:9", "9:16")

    override fun init() {
        super.init()
        topBar.setTitle("视频裁剪")
    }

    override fun startProcess() {
        val (w, h) = options[checkedOption].split(":")
        // The crop is min(iw,ih*w/h) by min(ih,iw*h/w), each floored to an even number, so
        // 1920x1080 at 1:1 gives 1080x1080. The commas are escaped so they stay inside min.
        export(videoSavePath(), "-vf", "crop=trunc(min(iw\\,ih*$w/$h)/2)*2:trunc(min(ih\\,iw*$h/$w)/2)*2")
    }
}
