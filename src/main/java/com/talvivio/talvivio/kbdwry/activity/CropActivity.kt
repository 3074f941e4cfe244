/*
 * Trims audio to a chosen span. Once the player is prepared, the cut view reports start and end
 * times in milliseconds, and export passes them to ffmpeg as -ss and -t in seconds.
 */
package com.talvivio.talvivio.kbdwry.activity

import android.content.Context
import android.content.Intent
import com.melrivel.pickmedialib.MediaModel
import com.melrivel.pickmedialib.MediaUtils
import com.talvivio.talvivio.kbdwry.R
import com.talvivio.talvivio.kbdwry.view.CutVideoView

/** 音频剪辑：保存所选的 [开始, 结束] 区间 */
class CropActivity : BaseFunctionActivity() {
    companion object {
        fun start(context: Context?, model: MediaModel) {
            context?.startActivity(Intent(context, CropActivity::class.java).putExtra("Video", model.path))
        }
    }

    private var duration = 0
    private var cutStart = 0
    private var cutEnd = 0

    override fun getLayoutId(): Int = R.layout.activity_fun_cut

    override fun init() {
        super.init()
        topBar.setTitle("音频剪辑")
    }

    /**
     * cutEnd starts at the full duration, so an untouched selection is detected as no edit.
     */
    override fun onVideoPrepared() {
        duration = video_player.duration
        cutEnd = duration
        cut_video_view.setListener(duration, object : CutVideoView.Listener {
            override fun onUpdateTime(startTime: Int, endTime: Int) {
                cutStart = startTime
                cutEnd = endTime
                tv_time1.text = MediaUtils.formatTime(startTime)
                tv_time2.text = MediaUtils.formatTime(endTime)
            }
        })
    }

    override fun startProcess() {
        // cutEnd is still 0 when the player was never prepared or reported no length.
        if (cutEnd == 0) {
            showTopBarMessage(topBar, "音频加载失败")
        } else if (cutStart == 0 && cutEnd == duration) {
            showTopBarMessage(topBar, "未剪辑，无需导出")
        } else {
            // Values are in seconds as floats. Start 1500 ms and end 4000 ms give -ss 1.5 -t 2.5,
            // where -t is a length, not an end time.
            export(audioSavePath(), "-ss", (cutStart / 1000f).toString(), "-t", ((cutEnd - cutStart) / 1000f).toString())
        }
    }
}
