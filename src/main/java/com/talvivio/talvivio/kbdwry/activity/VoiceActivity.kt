/*
 * Changes voice pitch by the chosen effect, keeps the duration, and exports audio.
 */
package com.talvivio.talvivio.kbdwry.activity

import android.content.Context
import android.content.Intent
import com.melrivel.pickmedialib.MediaModel

/** 变声：按所选效果升降音调，时长不变 */
class VoiceActivity : BaseFunctionActivity() {
    companion object {
        fun start(context: Context?, model: MediaModel) {
            context?.startActivity(Intent(context, VoiceActivity::class.java).putExtra("Video", model.path))
        }
    }

    override val options = listOf("男声", "女声", "童声", "怪兽")
    /**
     * Paired by index with options, so both lists must keep the same length and order.
     */
    private val pitches = listOf(0.8, 1.25, 1.5, 0.6)

    override fun init() {
        super.init()
        topBar.setTitle("变声")
    }

    override fun startProcess() {
        val pitch = pitches[checkedOption]
        // asetrate at 44100*p shifts both pitch and speed, and atempo 1/p restores the length; for
        // example, p 1.25 gives 55125.0 and 0.8.
        export(audioSavePath(), "-filter:a", "aresample=44100,asetrate=${44100 * pitch},aresample=44100,atempo=${1 / pitch}")
    }
}
