/*
 * Shows the saved works as a full activity, with an interstitial ad before playback. init builds
 * the list, a tap stores the item and shows the ad, and adCloseCallBack plays the stored item once
 * the ad closes and then clears it. The list is reloaded from audioPath in init and again on every
 * resume.
 */
package com.talvivio.talvivio.kbdwry.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2
import com.melrivel.pickmedialib.MediaModel
import com.melrivel.pickmedialib.MediaUtils
import com.talvivio.talvivio.kbdwry.App
import com.talvivio.talvivio.kbdwry.R.id
import com.talvivio.talvivio.kbdwry.activity.AudioPlayActivity
import com.talvivio.talvivio.kbdwry.ad.AdActivity
import com.talvivio.talvivio.kbdwry.adapter.WorkAdapter
import lxyybfq.com.ewoiun.R

/**
 * An activity that lists the media found under audioPath; tapping an entry plays it.
 */
class WorkFragment : AdActivity() {

    private lateinit var adapter: WorkAdapter
    /**
     * Holds the tapped work only between the tap and the ad closing.
     */
    private var selectedItem: MediaModel? = null

    override fun getLayoutId(): Int = R.layout.fragment_work

    override fun init() {
        adapter = WorkAdapter()
        val recyclerView = findViewById<RecyclerView>(id.recycler_work)
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        recyclerView.adapter = adapter
        // A click only records the item; adCloseCallBack plays it after the ad.
        adapter.setOnItemClickListener { _, _, position ->
            selectedItem = adapter.getItem(position)
            showInterstitialAd()
        }

        // The img view acts as a back button and just closes this activity.
        findViewById<QMUIRadiusImageView2>(id.img).setOnClickListener { finish() }

        adapter.setEmptyView(R.layout.empty_layout)
        loadWorkList()
    }

    private fun loadWorkList() {
        MediaUtils.loadMedia(
            baseActivity,
            App.getInstance().audioPath,
            object : MediaUtils.OnLoadListener {
                override fun onLoaded(list: ArrayList<MediaModel>) {
                    loadData()
                    // Replaces the whole list, so each reload reflects the folder's current
                    // contents.
                    adapter.setNewInstance(list)
                }
            })
    }

    override fun adCloseCallBack() {
        super.adCloseCallBack()
        // Posted so playback starts on a later main-thread pass after the ad callback returns. A
        // null item, as when the ad closes without a tap, plays nothing.
        findViewById<RecyclerView>(id.recycler_work).post {
            selectedItem?.let {
                AudioPlayActivity.start(
                    mContext,
                    it,
                    2
                )
            }
            // Cleared so that a later ad close does not replay the same work.
            selectedItem = null
        }
    }

    override fun onResume() {
        super.onResume()
        loadWorkList()
    }
}
