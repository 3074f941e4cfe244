/*
 * Shared base for the media editing screens. It plays the file named by the "Video" extra, can
 * show a horizontal row of options, and runs an ffmpeg command when the top bar action is tapped.
 * Subclasses supply startProcess, usually calling export with an output path from videoSavePath or
 * audioSavePath and extra arguments. export builds the command, and the subscriber from
 * createSubscriber updates the loading text with progress, then calls onProcessSuccess or
 * onProcessFailure. The subscriber is kept so onDestroy can dispose a running job.
 */
package com.talvivio.talvivio.kbdwry.activity

import android.content.Context
import android.content.Intent
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import android.widget.VideoView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melrivel.pickmedialib.MediaModel
import com.melrivel.pickmedialib.MediaUtils
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.talvivio.talvivio.kbdwry.App
import com.talvivio.talvivio.kbdwry.R
import com.talvivio.talvivio.kbdwry.ad.AdActivity
import com.talvivio.talvivio.kbdwry.adapter.CheckAdapter
import com.talvivio.talvivio.kbdwry.util.FileNameUtil
import com.talvivio.talvivio.kbdwry.view.CutVideoView
import io.microshow.rxffmpeg.RxFFmpegCommandList
import io.microshow.rxffmpeg.RxFFmpegInvoke
import io.microshow.rxffmpeg.RxFFmpegSubscriber

/**
 * 视频工具的公共部分：播放 "Video" 指定的文件，可选项列表，导出按钮调用 startProcess，ffmpeg 进度与结果
 */
abstract class BaseFunctionActivity : AdActivity() {
    companion object {
        /**
         * Multi-file tools start from this intent. The first file also becomes "Video", the first
         * input ffmpeg gets. The list must not be empty, or list[0] throws.
         */
        fun listIntent(context: Context, type: Class<*>, list: ArrayList<MediaModel>): Intent =
            Intent(context, type).putExtra("Video", list[0].path).putParcelableArrayListExtra("List", list)
    }

    protected val topBar by lazy { findViewById<QMUITopBarLayout>(R.id.topBar) }
    protected val bannerView by lazy { findViewById<FrameLayout>(R.id.bannerView) }
    protected val bannerView2 by lazy { findViewById<FrameLayout>(R.id.bannerView2) }
    protected val video_player by lazy { findViewById<VideoView>(R.id.video_player) }
    protected val cut_video_view by lazy { findViewById<CutVideoView>(R.id.cut_video_view) }
    protected val tv_time1 by lazy { findViewById<TextView>(R.id.tv_time1) }
    protected val tv_time2 by lazy { findViewById<TextView>(R.id.tv_time2) }

    /** Labels of the choices the tool offers; [checkedOption] is the index of the chosen one. */
    protected open val options: List<String> = emptyList()
    /**
     * Lazy, so a subclass's overridden options are used rather than the empty default seen while
     * the base is being constructed.
     */
    private val optionAdapter by lazy { CheckAdapter(options) }
    /**
     * indexOf on the label the adapter reports as checked. Gives -1 when that is not one of the
     * options.
     */
    protected val checkedOption get() = options.indexOf(optionAdapter.checkData())

    /** Text of the top bar button that calls [startProcess]. */
    protected open val actionText = "导出"

    /** The "List" extra of the tools that take several files; the first is also the "Video". */
    protected val mediaList by lazy { intent.getParcelableArrayListExtra<MediaModel>("List") ?: arrayListOf() }

    private var subscriber: RxFFmpegSubscriber? = null
    private var loadingMsg = ""

    fun getVideoPath(): String = intent.getStringExtra("Video") ?: ""

    override fun getLayoutId(): Int = R.layout.activity_function

    override fun init() {
        topBar.addLeftBackImageButton().setOnClickListener { finish() }
        topBar.addRightTextButton(actionText, R.id.export).setOnClickListener { startProcess() }
        // Playback starts only after the player is prepared, and subclasses get onVideoPrepared
        // first, when values such as the duration are available.
        video_player.setOnPreparedListener {
            onVideoPrepared()
            video_player.start()
        }
        video_player.setVideoPath(getVideoPath())
        if (options.isNotEmpty()) {
            val list = findViewById<RecyclerView>(R.id.rv_options)
            list.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            list.adapter = optionAdapter
            optionAdapter.setOnItemClickListener { _, _, position -> optionAdapter.updateCheckPosition(position) }
        }
    }

    open fun onVideoPrepared() {}

    abstract fun startProcess()

    fun showProgressLoading(msg: String) {
        loadingMsg = msg
        showLoading(msg)
    }

    /** A new file of the app's video folder with the source's extension. */
    protected fun videoSavePath(): String =
        App.getInstance().videoPath + "/VID_" + FileNameUtil.getFileName() +
                getVideoPath().substring(getVideoPath().lastIndexOf("."))

    /** A new file of the app's audio folder, by default with the source's extension. */
    protected fun audioSavePath(ext: String = getVideoPath().substringAfterLast('.')): String =
        App.getInstance().audioPath + "/AUD_" + FileNameUtil.getFileName() + "." + ext

    /** "-i" arguments for every file of [mediaList] after the first. */
    protected fun moreInputs(): Array<String> = mediaList.drop(1).flatMap { listOf("-i", it.path) }.toTypedArray()

    /** Runs ffmpeg -i <video> [args] <savePath> with the progress dialog. */
    protected fun export(savePath: String, vararg args: String) {
        showProgressLoading("正在导出")
        // Arguments go in the order -i, source, extra arguments, then the output path last. For
        // example, with "-vn" this is -i <src> -vn <audio dir>/AUD_<name>.mp3.
        val commandList = RxFFmpegCommandList().append("-i").append(getVideoPath())
        args.forEach { commandList.append(it) }
        RxFFmpegInvoke.getInstance().runCommandRxJava(commandList.append(savePath).build())
            .subscribe(createSubscriber(savePath))
    }

    fun createSubscriber(savePath: String): RxFFmpegSubscriber {
        // Stored in a field so onDestroy can dispose it. Each export replaces the previous one.
        subscriber = object : RxFFmpegSubscriber() {
            override fun onFinish() {
                hideLoading()
                onProcessSuccess(savePath)
            }

            override fun onProgress(progress: Int, progressTime: Long) {
                // Appends the percentage to the text given to showProgressLoading, for example the
                // export message followed by " 42%".
                showLoading("$loadingMsg $progress%")
            }

            override fun onCancel() {
                hideLoading()
            }

            override fun onError(message: String?) {
                hideLoading()
                onProcessFailure(message)
            }
        }
        return subscriber!!
    }

    open fun onProcessSuccess(savePath: String) {
        // Asks the media scanner to index the new file before the screen closes.
        MediaUtils.scanFile(mContext, savePath)
        Toast.makeText(this, "已保存", Toast.LENGTH_SHORT).show()
        finish()
    }

    open fun onProcessFailure(message: String?) {
        QMUIDialog.MessageDialogBuilder(mContext)
            .setMessage("处理失败，文件有误或格式不支持！\n" + (message ?: ""))
            .addAction("确定", DismissListener.instance)
            .show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing stops callbacks from reaching a destroyed activity.
        subscriber?.dispose()
    }
}
