/*
 * Trims a video between two draggable marks and exports the chosen span with FFmpeg into App's
 * videoPath. The video path comes in through the "Video" extra, and the base class supplies the
 * player, the views and the subscriber. Once the player is ready, onVideoPrepared resets the range
 * to the whole video and listens to the cut view, which keeps cutStart and cutEnd updated.
 * startProcess checks the range, builds the command and runs it. The base class's subscriber then
 * reports the outcome to onProcessSuccess or onProcessFailure.
 */
package com.talvivio.talvivio.kbdwry.activity

import android.annotation.SuppressLint
import android.content.Context
import android.widget.Toast
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.melrivel.pickmedialib.MediaUtils
import com.talvivio.talvivio.kbdwry.App
import com.talvivio.talvivio.kbdwry.R
import com.talvivio.talvivio.kbdwry.util.FileNameUtil
import com.talvivio.talvivio.kbdwry.view.CutVideoView
import io.microshow.rxffmpeg.RxFFmpegCommandList
import io.microshow.rxffmpeg.RxFFmpegInvoke
import org.jetbrains.anko.startActivity

@SuppressLint("SetTextI18n")
class VideoCutActivity : BaseFunctionActivity() {
    companion object {
        fun start(context: Context?, media: String) {
            context?.apply {
                startActivity<VideoCutActivity>("Video" to media)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_fun_cut
    }

    override fun init() {
        super.init()
        topBar.setTitle("视频剪辑")
        showBannerAd(bannerView, bannerView2)
        // Deferred with post so the cut view has been laid out before it loads the video.
        cut_video_view.post {
            cut_video_view.refreshView(getVideoPath())
        }
    }

    /**
     * All three values are in milliseconds; they stay 0 until the player reports that it is
     * prepared.
     */
    private var videoDuration = 0
    private var cutStart = 0
    private var cutEnd = 0

    override fun onVideoPrepared() {
        videoDuration = video_player.duration.toInt()
        cutStart = 0
        cutEnd = videoDuration
        cut_video_view.setListener(videoDuration, object : CutVideoView.Listener {
            override fun onUpdateTime(startTime: Int, endTime: Int) {
                if (cutStart != startTime) {
                    cutStart = startTime
                }
                if (cutEnd != endTime) {
                    cutEnd = endTime
                }
                tv_time1.text = MediaUtils.formatTime(startTime)
                tv_time2.text = MediaUtils.formatTime(endTime)
            }
        })
    }

    /**
     * 开始裁剪
     */
    override fun startProcess() {
        // Both ends being 0 means the player never reported a length; a range equal to the full
        // video means there is nothing to trim.
        if (cutStart == 0 && cutEnd == 0) {
            showTopBarMessage(topBar, "视频加载失败")
            return
        } else if (cutStart == 0 && cutEnd == videoDuration) {
            showTopBarMessage(topBar, "未裁剪，无需导出")
            return
        }
        showProgressLoading("正在导出")


        val saveDir = App.getInstance().videoPath
        val saveName = FileNameUtil.getFileName()
        // The extension keeps its dot, so "a.mp4" gives ".mp4", and the output keeps the source
        // container.
        val extension = getVideoPath().substring(getVideoPath().lastIndexOf("."))
        val savePath = "$saveDir/VID_$saveName$extension"

        val commandList = RxFFmpegCommandList()
        commandList.append("-i")
            .append(getVideoPath())
        // Float division keeps the fraction: cutStart 1500 and cutEnd 4000 give -ss 1.5 -t 2.5.
        commandList.append("-ss").append((cutStart / 1000f).toString())
            .append("-t")
            .append(((cutEnd - cutStart) / 1000f).toString())

        RxFFmpegInvoke.getInstance().runCommandRxJava(commandList.append(savePath).build())
            .subscribe(createSubscriber(savePath))
    }

    override fun onProcessSuccess(savePath: String) {
        MediaUtils.scanFile(mContext, savePath)
        Toast.makeText(this, "导出成功~", Toast.LENGTH_SHORT).show()
        finish()
    }

    override fun onProcessFailure(message: String?) {
        QMUIDialog.MessageDialogBuilder(mContext)
            .apply {
                setMessage(
                    message?.let {
                        if (it.isEmpty()) {
                            "裁剪失败，视频有误或格式不支持！"
                        } else {
                            it
                        }
                    } ?: run {
                        "裁剪失败，视频有误或格式不支持！"
                    }
                )
                // The dialog cannot be cancelled, so only the shared DismissListener button closes
                // it.
                setCanceledOnTouchOutside(false)
                setCancelable(false)
                addAction(
                    "确定", DismissListener.instance)
            }
            .show()
    }
}
