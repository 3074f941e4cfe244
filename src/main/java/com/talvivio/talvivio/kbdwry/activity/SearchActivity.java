/*
 * Searches music by the keyword passed in the "title" extra, lists the results and plays or
 * downloads them. Results replace the adapter's list once the blocking search returns. Tapping an
 * item's load button records a pending download and shows an interstitial ad; the download starts
 * only when the ad closes, through adCloseCallBack and handlePendingAction. Playback uses a single
 * MediaPlayer field, which stopPlayback releases on each new play, in onPause and on a
 * StopAudioEvent.
 */
package com.talvivio.talvivio.kbdwry.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.permission.util.PermissionUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.melrivel.pickmedialib.permission.PermissionUtils;
import com.talvivio.talvivio.kbdwry.ad.AdActivity;
import com.talvivio.talvivio.kbdwry.adapter.MusicAdapter;
import com.talvivio.talvivio.kbdwry.entity.DataModel;
import com.talvivio.talvivio.kbdwry.entity.StopAudioEvent;
import com.talvivio.talvivio.kbdwry.util.DownloadCallback;
import com.talvivio.talvivio.kbdwry.util.DownloadManager;
import com.talvivio.talvivio.kbdwry.util.MusicSearcher;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import lxyybfq.com.ewoiun.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搜索结果展示页面
 */
public class SearchActivity extends AdActivity {

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    @BindView(R.id.rv)
    RecyclerView rv;

    private MusicAdapter adapter;

    /**
     * Replaced wholesale by each search result, not appended to.
     */
    private List<DataModel> results = new ArrayList<>();

    private MediaPlayer mediaPlayer = new MediaPlayer();

    private String keyword;

    /**
     * Action to run after the interstitial closes: 1 plays selectedItem, 2 downloads it, and -1
     * means none.
     */
    private int pendingAction = -1;

    /**
     * Item the pending action applies to; its title names the download and its content is used as
     * the audio URL.
     */
    private DataModel selectedItem;

    private void downloadMusic(String title, String url) {
        Toast.makeText(mActivity, "正在下载，请稍等...", Toast.LENGTH_SHORT).show();
        DownloadManager.instance.download(mActivity, url, title, new DownloadCallback() {
            @Override
            public void onSuccess(String str) {
                // Shows the path relative to the shared-storage root, so
                // "/storage/emulated/0/Music/a.mp3" is shown as "Music/a.mp3". A path outside that
                // root is shown as empty.
                String path = str.contains("/storage/emulated/0/") ? str.replace("/storage/emulated/0/", "") : "";
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(mActivity);
                builder.setMessage("下载完成，下载路径：" + path);
                builder.addAction("OK", (dialog, i) -> dialog.dismiss());
                builder.show();
            }

            @Override
            public void onFailure() {
                showErrorTip(topBar, "下载失败");
            }
        });
    }

    private void downloadSelected() {
        downloadMusic(selectedItem.title, selectedItem.content);
    }

    @Override
    protected void adCloseCallBack() {
        super.adCloseCallBack();
        // handlePendingAction is posted through the top bar so it runs on the UI thread after the
        // ad close has been handled.
        topBar.post(() -> {
            handlePendingAction();
        });
    }

    private void handlePendingAction() {
        switch (pendingAction) {
            case 1:
                if (selectedItem != null) {
                    stopPlayback();
                    showLoading("正在加载");
                    playUrl(selectedItem.content);
                } else {
                    stopPlayback();
                }
                break;

            case 2:
                // With either storage permission already granted, the download starts at once.
                // Otherwise write permission is requested, with downloadSelected as the callback.
                if (PermissionUtil.isGranted(mActivity, Manifest.permission.MANAGE_EXTERNAL_STORAGE) || PermissionUtil.isGranted(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    downloadMusic(selectedItem.title, selectedItem.content);
                } else {
                    PermissionUtils.requestPermission(mActivity, getString(R.string.permission_storage),
                            () -> downloadSelected(),
                            Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                break;
        }
        // Cleared after any action so a later ad close does not repeat it.
        pendingAction = -1;
    }

    /**
     * 顶部返回按钮点击事件
     */
    private void onBackClicked(View view) {
        finish();
    }

    /**
     * 列表子项点击事件（例如点击下载按钮）
     */
    private void onItemChildClick(BaseQuickAdapter adaptor, View view, int position) {
        // The click only records the download; it runs after the interstitial closes.
        pendingAction = 2;
        selectedItem = adapter.getItem(position);
        showInterstitialAd();
    }

    /**
     * 刷新搜索结果列表
     */
    private void refreshList() {
        adapter.setNewInstance(results);
    }

    /**
     * 加载搜索结果并更新标题
     */
    private void loadSearchResults() {
        mActivity.runOnUiThread(() -> topBar.setTitle(keyword + "搜索结果"));
        // The search runs off the main thread, and the title and adapter updates are moved to the
        // UI thread.
        results = MusicSearcher.search(keyword);
        mActivity.runOnUiThread(() -> refreshList());
    }

    /**
     * 启动搜索任务（放到线程池）
     */
    private void startSearch() {
        // The pool runs a single search task, and shutdown lets that task finish before the pool's
        // threads end.
        ExecutorService pool = Executors.newFixedThreadPool(3);
        pool.submit(() -> loadSearchResults());
        pool.shutdown();
    }

    private void playUrl(String url) {
        // Player setup runs on a new thread. The old player is released first, then a fresh one is
        // prepared asynchronously, and onPrepared starts playback and hides the loading indicator.
        // A bad data source hides the indicator instead.
        new Thread() {
            @Override
            public void run() {
                super.run();
                stopPlayback();
                mediaPlayer = new MediaPlayer();
                try {
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(url);
                    //异步准备
                    mediaPlayer.prepareAsync();
                } catch (IOException e) {
                    e.printStackTrace();
                    hideLoading();
                }
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer player) {
                        //播放音频
                        mediaPlayer.start();
                        hideLoading();
                    }
                });

            }

        }.start();
    }

    public static void start(Context context, String title) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    /**
     * 停止并释放当前播放器资源
     */
    private void stopPlayback() {
        Log.d("TAG", "fragmentAdClose: 3");
        // release leaves the field non-null, so a later call can reach isPlaying on a released
        // player. The IllegalStateException this throws is swallowed, so a repeated stop does
        // nothing more.
        try {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.release();
            }
        } catch (IllegalStateException e) {
        }
    }

    @Override
    protected void init() {
        // 返回按钮事件
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClicked);
        rv.setLayoutManager(new LinearLayoutManager(mActivity));

        // The "title" extra set by start is the search keyword.
        keyword = getIntent().getStringExtra("title");
        topBar.setTitle(keyword);
        adapter = new MusicAdapter();
        rv.setAdapter(adapter);
        adapter.setListener(new MusicAdapter.Listener() {
            @Override
            public void updateCheck(DataModel item) {
                if (null != item) {
                    stopPlayback();
                    playUrl(item.content);
                } else {
                    stopPlayback();
                }
            }
        });
        // Only the load view inside each row reports child clicks, and those start the download
        // flow.
        adapter.addChildClickViewIds(R.id.load);
        adapter.setOnItemChildClickListener(this::onItemChildClick);
        adapter.setEmptyView(R.layout.empty_view);
        startSearch();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback stops whenever the screen leaves the foreground.
        stopPlayback();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopEvent(StopAudioEvent event) {
        stopPlayback();
    }

}
