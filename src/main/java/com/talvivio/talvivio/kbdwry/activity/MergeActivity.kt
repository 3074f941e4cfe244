/*
 * Joins the selected audio files end to end. It builds [0:a][1:a]… labels for every input and an
 * ffmpeg concat filter with n set to the list size, video off and one audio output, saved as mp3.
 */
package com.talvivio.talvivio.kbdwry.activity

import android.content.Context
import com.melrivel.pickmedialib.MediaModel

/** 拼接：音频首尾相接（concat） */
class MergeActivity : BaseFunctionActivity() {
    companion object {
        fun start(context: Context?, list: ArrayList<MediaModel>) {
            context?.startActivity(listIntent(context, MergeActivity::class.java, list))
        }
    }

    override fun init() {
        super.init()
        topBar.setTitle("音频拼接")
    }

    override fun startProcess() {
        val streams = mediaList.indices.joinToString("") { "[$it:a]" }
        export(audioSavePath("mp3"), *moreInputs(), "-filter_complex", "${streams}concat=n=${mediaList.size}:v=0:a=1")
    }
}
