/*
 * Mixes all selected audio files into one mp3 with ffmpeg's amix filter. The input count is the
 * list size, and the output lasts as long as the longest input.
 */
package com.talvivio.talvivio.kbdwry.activity

import android.content.Context
import com.melrivel.pickmedialib.MediaModel

/** 混音：2 到 5 个音频叠在一起（amix），长度取最长的 */
class MixActivity : BaseFunctionActivity() {
    companion object {
        fun start(context: Context?, list: ArrayList<MediaModel>) {
            context?.startActivity(listIntent(context, MixActivity::class.java, list))
        }
    }

    override fun init() {
        super.init()
        topBar.setTitle("音频混音")
    }

    override fun startProcess() {
        export(audioSavePath("mp3"), *moreInputs(), "-filter_complex", "amix=inputs=${mediaList.size}:duration=longest")
    }
}
