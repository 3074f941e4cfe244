/*
 * Changes audio speed: the chosen option string goes straight into an atempo audio filter, and the
 * result is exported to an audio save path.
 */
package com.talvivio.talvivio.kbdwry.activity

import android.content.Context
import android.content.Intent
import com.melrivel.pickmedialib.MediaModel

/** 音频变速：按所选倍数变速（atempo） */
class SpeedActivity : BaseFunctionActivity() {
    companion object {
        fun start(context: Context?, model: MediaModel) {
            context?.startActivity(Intent(context, SpeedActivity::class.java).putExtra("Video", model.path))
        }
    }

    override val options = listOf("0.5", "0.75", "1.25", "1.5", "2.0")

    override fun init() {
        super.init()
        topBar.setTitle("音频变速")
    }

    override fun startProcess() {
        // checkedOption indexes options, so index 3 gives atempo=1.5.
        export(audioSavePath(), "-filter:a", "atempo=" + options[checkedOption])
    }
}
