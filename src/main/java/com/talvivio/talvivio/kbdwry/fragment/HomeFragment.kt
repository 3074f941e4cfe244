/*
 * Runs the home screen of audio and video tools and the list of saved works. A tool button writes
 * its code into pendingAction, a tapped work is written into selectedItem, and both then call
 * openPendingAction. onResumeAfterAd reads those two fields and either starts an activity directly
 * or launches the media picker with the code as its request code. The picker result, registered in
 * onAttach, switches on that same code to open the matching editor with the picked media. The work
 * list is reloaded from audioPath at setup and on every resume.
 */
package com.talvivio.talvivio.kbdwry.fragment

import android.content.Context
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.melrivel.pickmedialib.MediaModel
import com.melrivel.pickmedialib.MediaUtils
import com.melrivel.pickmedialib.PickerMediaContract
import com.melrivel.pickmedialib.PickerMediaParameter
import com.talvivio.talvivio.kbdwry.App
import com.talvivio.talvivio.kbdwry.activity.AudioActivity
import com.talvivio.talvivio.kbdwry.activity.AudioPlayActivity
import com.talvivio.talvivio.kbdwry.activity.CropActivity
import com.talvivio.talvivio.kbdwry.activity.MergeActivity
import com.talvivio.talvivio.kbdwry.activity.MixActivity
import com.talvivio.talvivio.kbdwry.activity.RecordActivity
import com.talvivio.talvivio.kbdwry.activity.SpeedActivity
import com.talvivio.talvivio.kbdwry.activity.TextActivity
import com.talvivio.talvivio.kbdwry.activity.TransformActivity
import com.talvivio.talvivio.kbdwry.activity.VideoCropActivity
import com.talvivio.talvivio.kbdwry.activity.VideoCutActivity
import com.talvivio.talvivio.kbdwry.activity.VideoSpeedActivity
import com.talvivio.talvivio.kbdwry.activity.VoiceActivity
import com.talvivio.talvivio.kbdwry.ad.AdFragment
import com.talvivio.talvivio.kbdwry.adapter.WorkAdapter
import lxyybfq.com.ewoiun.R
import org.jetbrains.anko.support.v4.startActivity

/**
 * Home screen of audio and video tools. Each tool button stores a code in pendingAction and then
 * calls openPendingAction; onResumeAfterAd acts on that stored code.
 */
class HomeFragment : AdFragment() {

    /**
     * Created in initView; refreshWorks writes into it, so it must exist before any refresh.
     */
    private lateinit var workAdapter: WorkAdapter
    /**
     * Holds the tapped work until onResumeAfterAd, which plays it only when no tool code is
     * pending and then clears it.
     */
    private var selectedItem: MediaModel? = null
    /**
     * Registered in onAttach, before the fragment is created, as AndroidX requires for
     * registerForActivityResult; onResumeAfterAd only launches it.
     */
    private lateinit var pickerMediaLauncher: ActivityResultLauncher<PickerMediaParameter>
    /**
     * -1 means no tool is chosen. Any other value is both the tool code and the picker request
     * code, so it must match the branches in onResumeAfterAd and in the onAttach result
     * callback.
     */
    private var pendingAction: Int = -1

    override fun getLayoutId(): Int = R.layout.fragment_home

    override fun initView() {
        // onResumeAfterAd later posts onto this same fl_feed view.
        loadFeedAd(requireView().findViewById(R.id.fl_feed))

        workAdapter = WorkAdapter()
        val workRecycler = requireView().findViewById<RecyclerView>(R.id.recycler_work)
        workRecycler.layoutManager = LinearLayoutManager(mContext)
        (workRecycler.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        workRecycler.adapter = workAdapter
        // A click on a work only records the item. Because pendingAction is normally -1,
        // onResumeAfterAd then plays this item instead of opening a tool.
        workAdapter.setOnItemClickListener { _, _, position ->
            selectedItem = workAdapter.getItem(position)
            openPendingAction()
        }


        // The adapter shows this layout whenever the loaded list is empty.
        workAdapter.setEmptyView(R.layout.empty_layout)
        // First load; onResume repeats it so that works saved by the tool screens show up on
        // return.
        refreshWorks()

        // Each button pairs with a branch in onResumeAfterAd: 0 starts recording with no picker,
        // 14 opens the works screen, and the rest open the picker. For example, ivAudioMix stores
        // 9, which asks for 2 to 5 audio files and later opens MixActivity with all of them.
        requireView().findViewById<QMUIAlphaImageButton>(R.id.menu_record).setOnClickListener {
            pendingAction = 0
            openPendingAction()
        }
        requireView().findViewById<QMUIAlphaImageButton>(R.id.ivAudioCut).setOnClickListener {
            pendingAction = 1
            openPendingAction()
        }
        requireView().findViewById<QMUIAlphaImageButton>(R.id.ivAudioMix).setOnClickListener {
            pendingAction = 9
            openPendingAction()
        }
        requireView().findViewById<QMUIAlphaImageButton>(R.id.ivAudioMerge).setOnClickListener {
            pendingAction = 10
            openPendingAction()
        }
        requireView().findViewById<QMUIAlphaImageButton>(R.id.ivAudioMy).setOnClickListener {
            pendingAction = 14
            openPendingAction()
        }
        requireView().findViewById<QMUIAlphaImageButton>(R.id.ivAudioExtraction).setOnClickListener {
            pendingAction = 4
            openPendingAction()
        }
        requireView().findViewById<QMUIAlphaImageButton>(R.id.ivAudioFormat).setOnClickListener {
            pendingAction = 2
            openPendingAction()
        }
        requireView().findViewById<QMUIAlphaImageButton>(R.id.ivAudioSpeed).setOnClickListener {
            pendingAction = 6
            openPendingAction()
        }
        // Codes 11, 12 and 13 have no branch of their own in onResumeAfterAd, so they reach its
        // else branch, which picks video.
        requireView().findViewById<QMUIAlphaImageButton>(R.id.ivVideoSpeed).setOnClickListener {
            pendingAction = 11
            openPendingAction()
        }
        requireView().findViewById<QMUIAlphaImageButton>(R.id.ivVideoCrop).setOnClickListener {
            pendingAction = 12
            openPendingAction()
        }
        requireView().findViewById<QMUIAlphaImageButton>(R.id.ivVideoCut).setOnClickListener {
            pendingAction = 13
            openPendingAction()
        }
    }

    override fun onResumeAfterAd() {
        super.onResumeAfterAd()
        // The block runs as a posted message on the main thread, not inside this call, so the
        // fields are read when the message runs rather than when it is posted.
        requireView().findViewById<FrameLayout>(R.id.fl_feed).post {
            // -1 means no tool was chosen, so the selected work is played instead
            if (pendingAction != -1) {
                when (pendingAction) {
                    0 -> startActivity<RecordActivity>()
                    1 -> {
                        val parameter = PickerMediaParameter()
                        parameter.audio()
                        parameter.requestCode(pendingAction)
                        pickerMediaLauncher.launch(parameter)
                    }

                    // Format conversion accepts up to 5 audio files, and the result hands the
                    // whole list to TransformActivity.
                    2 -> {
                        val parameter = PickerMediaParameter()
                        parameter.audio()
                        parameter.maxCount(5)
                        parameter.requestCode(pendingAction)
                        pickerMediaLauncher.launch(parameter)
                    }

                    3 -> {
                        val parameter = PickerMediaParameter()
                        parameter.audio()
                        parameter.requestCode(pendingAction)
                        pickerMediaLauncher.launch(parameter)
                    }

                    // Extraction starts from a video, so this branch picks video while the result
                    // opens AudioActivity.
                    4 -> {
                        val parameter = PickerMediaParameter()
                        parameter.video()
                        parameter.requestCode(pendingAction)
                        pickerMediaLauncher.launch(parameter)
                    }

                    6 -> {
                        val parameter = PickerMediaParameter()
                        parameter.audio()
                        parameter.requestCode(pendingAction)
                        pickerMediaLauncher.launch(parameter)
                    }

                    9 -> {
                        val parameter = PickerMediaParameter()
                        parameter.audio()
                        parameter.minCount(2)
                        parameter.maxCount(5)
                        parameter.requestCode(pendingAction)
                        pickerMediaLauncher.launch(parameter)
                    }

                    // Min and max are both 2, so merging takes exactly two audio files.
                    10 -> {
                        val parameter = PickerMediaParameter()
                        parameter.audio()
                        parameter.minCount(2)
                        parameter.maxCount(2)
                        parameter.requestCode(pendingAction)
                        pickerMediaLauncher.launch(parameter)
                    }

                    // Opens WorkFragment, which is an activity, without going through the picker.
                    14 -> startActivity<WorkFragment>()
                    else -> {
                        val parameter = PickerMediaParameter()
                        parameter.video()
                        parameter.requestCode(pendingAction)
                        pickerMediaLauncher.launch(parameter)
                    }
                }
            } else {
                // With neither field set, nothing is opened and only the reset below runs.
                if (selectedItem != null) {
                    AudioPlayActivity.start(
                        mContext,
                        selectedItem!!,
                        2
                    )
                }
            }

            // Both are cleared so a later onResumeAfterAd neither repeats the same tool nor
            // replays the same work.
            pendingAction = -1
            selectedItem = null
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Inside apply, this is the attached context, so codes 1 to 10 start their editors from it
        // while codes 11 to 13 use mContext.
        context.apply {
            // The result arrives after the posted block has already reset pendingAction to -1. For
            // that reason the callback switches only on the request code carried in the result.
            pickerMediaLauncher = registerForActivityResult(PickerMediaContract()) { result ->
                if (result.isSuccess) {
                    // The single-file tools use this first item, while codes 2, 9 and 10 pass the
                    // whole resultData.
                    val pickerData = result.resultData[0]
                    when (result.requestCode) {
                        1 -> {
                            CropActivity.start(this, pickerData)

                        }

                        2 -> {
                            TransformActivity.start(this, result.resultData)

                        }

                        3 -> {
                            TextActivity.start(this, pickerData)
                        }

                        4 -> {
                            AudioActivity.start(this, pickerData)
                        }

                        5 -> {
                            VoiceActivity.start(this, pickerData)
                        }

                        6 -> {
                            SpeedActivity.start(this, pickerData)
                        }

                        9 -> {
                            MixActivity.start(this, result.resultData)
                        }

                        10 -> {
                            MergeActivity.start(this, result.resultData)
                        }

                        // The video tools receive only the picked file's path, not the MediaModel.
                        11 -> {
                            VideoSpeedActivity.start(mContext, pickerData.path)
                        }

                        12 -> {
                            VideoCropActivity.start(mContext, pickerData.path)
                        }

                        13 -> {
                            VideoCutActivity.start(mContext, pickerData.path)
                        }
                    }
                }
            }
        }
    }

    private fun refreshWorks() {
        // Scans App's audioPath and replaces the adapter's entire list through setNewInstance, so
        // removed files drop out and new ones appear.
        MediaUtils.loadMedia(requireActivity(), App.getInstance().audioPath, object : MediaUtils.OnLoadListener {
            override fun onLoaded(list: ArrayList<MediaModel>) {
                workAdapter.setNewInstance(list)
            }
        })
    }

    override fun onResume() {
        super.onResume()
        refreshWorks()
    }
}
