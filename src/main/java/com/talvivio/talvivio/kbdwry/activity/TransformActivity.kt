/*
 * Converts a list of picked media files to a chosen target format by running one FFmpeg command
 * per file, one file at a time. The list arrives through the "List" extra, which init reads before
 * setupViews builds the file list and the format grid. A save tap checks whether any extension
 * differs from the target and, if so, shows a video ad. adCloseCallBack then starts the queue:
 * transformNext walks mediaList with cmdIndex, skipping files already in the target format.
 * transformMedia's subscriber advances the index in onFinish and closes the screen once the index
 * passes the end. cmdIndex, mTransformType and mediaList are shared by all these steps.
 */
package com.talvivio.talvivio.kbdwry.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.qmuiteam.qmui.arch.SwipeBackLayout
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.melrivel.pickmedialib.MediaModel
import com.melrivel.pickmedialib.MediaUtils
import com.melrivel.pickmedialib.PickerMediaContract
import com.melrivel.pickmedialib.PickerMediaParameter
import com.talvivio.talvivio.kbdwry.App
import com.talvivio.talvivio.kbdwry.R
import com.talvivio.talvivio.kbdwry.ad.AdActivity
import com.talvivio.talvivio.kbdwry.adapter.MusicInfoAdapter
import com.talvivio.talvivio.kbdwry.adapter.TransformTypeAdapter
import com.talvivio.talvivio.kbdwry.entity.TransformTypeModel
import com.talvivio.talvivio.kbdwry.util.FileNameUtil
import io.microshow.rxffmpeg.RxFFmpegCommandList
import io.microshow.rxffmpeg.RxFFmpegInvoke
import io.microshow.rxffmpeg.RxFFmpegSubscriber
import java.util.Locale

@SuppressLint("SetTextI18n")
class TransformActivity : AdActivity() {

    companion object {
        /**
         * With a null context the safe call skips startActivity, so nothing opens.
         */
        fun start(context: Context?, list: ArrayList<MediaModel>) {
            val intent = Intent(context, TransformActivity::class.java)
            intent.putParcelableArrayListExtra("List", list)
            context?.startActivity(intent)
        }
    }

    private val topBar by lazy { findViewById<QMUITopBarLayout>(R.id.topBar) }
    private val rvMusic by lazy { findViewById<RecyclerView>(R.id.rvMusic) }
    private val recycler_transform by lazy { findViewById<RecyclerView>(R.id.recycler_transform) }
    private val tvSave by lazy { findViewById<TextView>(R.id.tvSave) }

    /**
     * Index into mediaList of the file now being handled; transformNext moves it past skipped
     * files and onFinish moves it past converted ones.
     */
    private var cmdIndex = 0
    /**
     * Incremented once per non-matching file on each save tap; the shown code reads it only for
     * logging.
     */
    private var cmdTotal = 0
    /**
     * Divided by 1000 to give the -ss seconds; at 0 each file is converted from its start.
     */
    private var startTime = 0
    private var duration = 0
    /**
     * Holds the selected format: type is matched against file extensions and names the output
     * extension, and cmd supplies extra FFmpeg options; setupViews assigns it before any tap can
     * read it.
     */
    private lateinit var mTransformType: TransformTypeModel
    private var subscriber: RxFFmpegSubscriber? = null

    private lateinit var pickerMedia: ActivityResultLauncher<PickerMediaParameter>
    private var mediaList: ArrayList<MediaModel>? = null
    private var adapter: MusicInfoAdapter? = null

    private fun setupViews() {
        adapter = MusicInfoAdapter()
        rvMusic?.adapter = adapter
        rvMusic?.layoutManager = LinearLayoutManager(this)
        adapter?.setList(mediaList)
        adapter?.addChildClickViewIds(R.id.ivDelete)
        // Removing from mediaList and handing the same list back keeps the adapter and the
        // conversion queue in step.
        adapter?.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.ivDelete) {
                mediaList?.removeAt(position)
                adapter?.setList(mediaList)
            }
        }
        // This local adapter shadows the field and drives the format grid, not the file list.
        val adapter = TransformTypeAdapter()
        mTransformType = adapter.checkData()
        adapter.setOnItemClickListener { _, _, position ->
            if (adapter.updateCheckPosition(position)) {
                mTransformType = adapter.getItem(position)
            }
        }
        // Change animations are turned off so moving the check mark redraws the items without the
        // default cross-fade.
        recycler_transform.layoutManager = GridLayoutManager(this, 3)
        (recycler_transform.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false
        recycler_transform.adapter = adapter

        tvSave.setOnClickListener {
            mediaList?.apply {
                if (isEmpty()) {
                    return@setOnClickListener
                }
                // Stays true only if every file already ends with the target type; an empty list
                // returns before this point.
                var notNeedChange = true
                forEach { model ->
                    val path = model.path
                    // The match ignores case, so with type "mp3" a path ending in "a.MP3" counts
                    // as already converted.
                    if (!path.endsWith(mTransformType.type, true)) {
                        notNeedChange = false
                        cmdTotal++
                    }
                }
                if (notNeedChange) {
                    showTopBarMessage(topBar, "未改变格式，无需转换")
                    return@setOnClickListener
                }
                // Conversion does not start here; it starts from adCloseCallBack once the ad is
                // closed.
                showVideoAd()
            }
        }
    }

    private fun beginTransform() {
        showLoading("转换中")
        transformNext()
    }

    /**
     * Recursion steps over files already in the target format and stops when cmdIndex reaches the
     * list size; converting a file returns early and resumes from onFinish.
     */
    private fun transformNext() {
        if (cmdIndex < (mediaList?.size ?: 0)) {
            val media = mediaList?.get(cmdIndex)
            if (media is MediaModel) {
                val path = media.path
                if (!path.endsWith(mTransformType.type, true)) {
                    transformMedia(media)
                    return
                }
            }
            cmdIndex++
            transformNext()
        }
    }

    /**
     * The output goes to App's audioPath under a generated name, with the target type lowercased
     * as its extension.
     */
    private fun transformMedia(media: MediaModel) {
        val savePath =
            App.getInstance().audioPath + '/' + FileNameUtil.getFileName() + '.' + mTransformType.type.lowercase(
                Locale.CHINA
            )
        //音频切出一段并转换
        duration = media.duration.toInt()
        val commandList = RxFFmpegCommandList()
        commandList.append("-i")
        commandList.append(media.path)
        commandList.append("-ss")
        // Integer division drops the fraction: with duration 65432 and startTime 0, the command
        // gets -ss 0 -t 65.
        commandList.append((startTime / 1000).toString())
        commandList.append("-t")
        commandList.append(((duration - startTime) / 1000).toString())
        // Each space-separated token becomes its own argument; a null cmd adds no extra options.
        mTransformType.cmd?.apply {
            split(" ").forEach {
                commandList.append(it)
            }
        }
        commandList.append(savePath)
        subscriber = object : RxFFmpegSubscriber() {
            // Hides the loading view but does not advance cmdIndex, so no further file is started.
            override fun onError(message: String?) {
                hideLoading()
                showErrorTip(topBar, "音频有误或已被处理过！")
            }

            override fun onCancel() {
                println("Transform-onCancel")
            }

            override fun onFinish() {
                println("Transform-onFinish")
                // Scanning the new file makes it visible to other apps through the media store.
                MediaUtils.scanFile(mContext, savePath)
                cmdIndex++
                transformNext()
                println("---cmdIndex:$cmdIndex    ---cmdTotal:$cmdTotal")
                // If transformNext just started another file, cmdIndex is still below the size, so
                // the screen closes only after the last file.
                if (cmdIndex >= (mediaList?.size ?: 0)) {
                    hideLoading()
                    Toast.makeText(this@TransformActivity, "已保存", Toast.LENGTH_SHORT).show()
                    finish()
                }
            }

            override fun onProgress(progress: Int, progressTime: Long) {
                println("Transform-progress: $progress")
            }
        }
        RxFFmpegInvoke.getInstance().runCommandRxJava(commandList.build())
            .subscribe(subscriber!!)
    }

    override fun getLayoutId(): Int = R.layout.activity_transform

    /**
     * Posting defers the start until the current UI message has been handled.
     */
    override fun adCloseCallBack() {
        super.adCloseCallBack()
        topBar.post {
            beginTransform()
        }
    }

    override fun init() {
        topBar.setTitle("格式转换")
        topBar.addLeftBackImageButton().setOnClickListener(View.OnClickListener {
            finish()
        })
        topBar.addRightImageButton(R.mipmap.icon_add_white, R.id.top_bar_right_image)
            .setOnClickListener(View.OnClickListener {
                pickerMedia.launch(PickerMediaParameter().apply {
                    multiple()
                    // Caps the picker so picked plus existing files total at most five.
                    maxCount(5 - (mediaList?.size ?: 0))
                    video()
                })
            })
        tvSave.text = "开始转换"
        pickerMedia = registerForActivityResult(
            PickerMediaContract(),
            ActivityResultCallback {
                if (it.isSuccess) {
                    val list = it.resultData
                    if (list?.size!! > 0) {
                        mediaList?.addAll(list)
                        // distinct drops entries that are equal to ones already in the list, and
                        // the result is rebuilt as a new ArrayList for the adapter.
                        mediaList = java.util.ArrayList<MediaModel>(mediaList?.distinct())
                        adapter?.setList(mediaList)
                    }
                }
            }
        )

        mediaList = intent.getParcelableArrayListExtra("List")
        // An empty list closes the screen before any views are set up.
        if (mediaList?.size == 0) {
            finish()
            return
        }
        setupViews()
        // Swipe-back is disabled on the root SwipeBackLayout, so a stray gesture cannot close the
        // screen during a conversion.
        if ((findViewById<View>(android.R.id.content) as? ViewGroup)?.getChildAt(0) is SwipeBackLayout) {
            ((findViewById<View>(android.R.id.content) as? ViewGroup)?.getChildAt(0) as SwipeBackLayout)
                .setEnableSwipeBack(false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing stops callbacks into this finished activity.
        subscriber?.dispose()
    }
}
