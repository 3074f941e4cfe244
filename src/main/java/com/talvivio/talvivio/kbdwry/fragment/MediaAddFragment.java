/*
 * Lists the app's own video, audio or image folder, chosen by a horizontal tab strip, in a
 * three-column grid, and lets the user add, rename, delete and open those files. Clicks on the add
 * button or on a list item only record intent in pendingPickType or selectedItem and call the
 * inherited openPendingAction. The picker launch or player start happens in handlePendingAction
 * once onResumeAfterAd fires. Picked files are copied into the folder for the tab on an AsyncTask
 * and the list is then reloaded. Deletes and renames post a PlayerModel event after a delay, which
 * refresh turns into a reload.
 */
package com.talvivio.talvivio.kbdwry.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.permission.util.PermissionUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.melrivel.pickmedialib.PickerMediaContract;
import com.melrivel.pickmedialib.FileUtils;
import com.melrivel.pickmedialib.MediaModel;
import com.melrivel.pickmedialib.MediaUtils;
import com.melrivel.pickmedialib.PickerMediaParameter;
import com.melrivel.pickmedialib.PickerMediaResult;
import com.talvivio.talvivio.kbdwry.App;
import com.talvivio.talvivio.kbdwry.ad.AdFragment;
import com.talvivio.talvivio.kbdwry.adapter.CheckAdapter;
import tool.local.player.decoration.GridSpaceItemDecoration;
import com.talvivio.talvivio.kbdwry.util.SensitiveWordUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lxyybfq.com.ewoiun.R;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import tool.local.player.activity.LocalAudioPlayer;
import tool.local.player.activity.LocalVideoPlayer;
import tool.local.player.adapter.MediaAddAdapter;
import tool.local.player.model.PlayerModel;
import tool.local.player.model.PlayerModelAlt;

public class MediaAddFragment extends AdFragment {
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.btnList)
    RecyclerView checkList;
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    @BindView(R.id.qib_refresh)
    QMUIAlphaTextView qibRefresh;

    private MediaAddAdapter mediaAdapter;
    private CheckAdapter checkAdapter;

    /** 待执行的操作：0=点击了添加图标，-1=无 */
    private int pendingPickType = -1;
    /** 点击的列表项（非添加操作时使用） */
    private MediaModel selectedItem;

    private ActivityResultLauncher<PickerMediaParameter> pickerLauncher;
    /**
     * Tab index in tabTitles order: 0 video, 1 audio, 2 image. The same number serves as picker
     * request code and copy task media type, while MediaModel types use 0 image, 1 audio, 2 video.
     */
    private int currentTab = 1;
    /**
     * Target folder of the latest rename; it is reassigned only for item types 0 to 2, so any
     * other type reuses the previous value, null at first.
     */
    private String currentDir;

    private String[] tabTitles = new String[]{"视频", "音频", "图片"};

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_media_add;
    }

    @Override
    protected void initView() {
        loadFeedAd(flFeed);

        topBar.setTitle("本地播放器").setTextColor(Color.WHITE);
        // The top-right add button only records a pending pick; see onAddClicked.
        topBar.addRightImageButton(R.mipmap.media_menu_add, R.id.top_bar_right_image).setOnClickListener(this::onAddClicked);

        checkList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        checkAdapter = new CheckAdapter(Arrays.asList(tabTitles));
        checkList.setAdapter(checkAdapter);
        checkAdapter.setOnItemClickListener(this::onTabSelected);
        // Highlights tab 1, audio, to match the starting currentTab before the first load.
        checkAdapter.updateCheckPosition(currentTab);

        mediaAdapter = new MediaAddAdapter();
        rv.setLayoutManager(new GridLayoutManager(activity, 3));
        rv.addItemDecoration(new GridSpaceItemDecoration(3, QMUIDisplayHelper.dp2px(context, 20), QMUIDisplayHelper.dp2px(context, 18)));
        rv.setAdapter(mediaAdapter);
        // Rename and delete taps go to onItemChildClicked instead of the row click handler.
        mediaAdapter.addChildClickViewIds(R.id.rename, R.id.delete);
        mediaAdapter.setOnItemChildClickListener(this::onItemChildClicked);
        mediaAdapter.setOnItemClickListener(this::onItemClicked);
        qibRefresh.setOnClickListener(this::onRefreshClicked);

        mediaAdapter.setEmptyView(R.layout.empty_view);

        // First load for the starting tab; reloadMedia skips it when neither storage permission is
        // granted.
        reloadMedia();
    }

    /**
     * Value 0 tells handlePendingAction to open the picker for the current tab.
     */
    private void onAddClicked(View view) {
        pendingPickType = 0;
        openPendingAction();
    }

    /**
     * Only remembers the tapped item; handlePendingAction opens it, unless a pick is also pending,
     * which takes priority.
     */
    private void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        selectedItem = mediaAdapter.getItem(position);
        openPendingAction();
    }

    private void onRefreshClicked(View view) {
        reloadMedia();
    }

    private void onTabSelected(BaseQuickAdapter adapter, View view, int position) {
        // Set before reloadMedia because the reload reads currentTab to choose the loader.
        currentTab = position;
        reloadMedia();
        checkAdapter.updateCheckPosition(position);
    }

    private void onItemChildClicked(BaseQuickAdapter adapter, View view, int position) {
        MediaModel item = mediaAdapter.getItem(position);
        switch (view.getId()) {
            case R.id.delete:
                if (item != null) {
                    QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                    builder.setMessage("确定删除此文件？");
                    builder.addAction("取消", (dialog, index) -> dialog.dismiss());
                    // The confirm action deletes; cancel only closes the dialog.
                    builder.addAction("确定", (dialog, index) -> onDeleteConfirmed(item, dialog, index));
                    builder.show();
                }
                break;

            case R.id.rename:
                if (item != null) {
                    QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(context);
                    // Pre-fills the name without its last extension, so "song.mp3" shows as
                    // "song"; the extension is added back on confirm.
                    builder.setDefaultText(item.getName().contains(".") ? item.getName().substring(0, item.getName()
                            .lastIndexOf(".")) : item.getName());
                    builder.addAction("取消", (dialog, index) -> dialog.dismiss());
                    builder.addAction("确定", (dialog, index) -> onRenameConfirmed(builder, item, position, dialog, index));
                    builder.show();
                }
                break;
        }
    }

    /**
     * Deletes the file, then removes the row, and after 500 ms posts PlayerModel, the event type
     * that refresh in this class handles.
     */
    private void onDeleteConfirmed(MediaModel item, QMUIDialog dialog, int index) {
        dialog.dismiss();
        FileUtils.deleteFile(item.getPath());
        mediaAdapter.remove(item);
        topBar.postDelayed(() -> EventBus.getDefault().post(new PlayerModel()), 500);
    }

    /**
     * An empty or sensitive name returns before dismissing, so the dialog stays open. Otherwise
     * the file moves into the folder for the item's type and keeps its extension: "clip.mp4"
     * renamed to "trip" becomes currentDir + "/trip.mp4". The model and its row are updated in
     * place, the new path is scanned, and a delayed PlayerModel event follows.
     */
    private void onRenameConfirmed(QMUIDialog.EditTextDialogBuilder builder, MediaModel item, int position, QMUIDialog dialog, int index) {
        String name = builder.getEditText().getText().toString();
        if (name.isEmpty()) {
            showToast("请输入名称");
            return;
        } else {
            if(SensitiveWordUtil.containsSensitiveWord(name)) {
                showToast("输入有误,敏感词汇");
                return;
            }
        }
        switch (item.getType()) {
            case 0:
                currentDir = App.getInstance().getMyPhotoPath();
                break;
            case 1:
                currentDir = App.getInstance().getMyAudioPath();
                break;
            case 2:
                currentDir = App.getInstance().getMyVideoPath();
                break;
        }

        File f = FileUtils.renameFile(item.getPath(), currentDir + "/" + name + (item.getName().contains(".") ? item
                .getName()
                .substring(item.getName()
                        .lastIndexOf(".")) : ""));
        item.setName(f.getName());
        item.setPath(f.getAbsolutePath());
        mediaAdapter.setData(position, item);

        MediaUtils.scanFile(activity, f.getPath());
        topBar.postDelayed(() -> EventBus.getDefault().post(new PlayerModel()), 500);
        Log.d("89757", "init: " + item.getName() + "：" + item.getPath());
        dialog.dismiss();
    }

    /**
     * Does nothing unless either storage permission is granted, leaving the current list. Tab 0
     * loads videos, 1 audio and 2 images, each from the app's own folder.
     */
    private void reloadMedia() {
        if (PermissionUtil.isGranted(requireActivity(), "android.permission.MANAGE_EXTERNAL_STORAGE")
                || PermissionUtil.isGranted(requireActivity(), "android.permission.WRITE_EXTERNAL_STORAGE")) {
            switch (currentTab) {
                case 1:
                    loadAudio();
                    break;

                case 0:
                    loadVideos();
                    break;
                case 2:
                    loadImages();
                    break;
            }
        }
    }

    private void loadImages() {
        MediaUtils.loadImages(activity, App.getInstance().getMyPhotoPath(), false, this::onImageLoaded);
    }

    /**
     * Each loader callback hides the loading indicator and replaces the whole adapter list with
     * the result.
     */
    private void onImageLoaded(ArrayList list) {
        hideLoading();
        mediaAdapter.setNewInstance(list);
    }

    private void loadAudio() {
        MediaUtils.loadAudio(activity, App.getInstance().getMyAudioPath(), this::onAudioLoaded);
    }

    private void onAudioLoaded(ArrayList list) {
        hideLoading();
        mediaAdapter.setNewInstance(list);
    }

    private void loadVideos() {
        MediaUtils.loadVideos(activity, App.getInstance().getMyVideoPath(), this::onVideoLoaded);
    }

    private void onVideoLoaded(ArrayList list) {
        hideLoading();
        mediaAdapter.setNewInstance(list);
    }

    /**
     * Copies picked files into the app folder for mediaType (0 video, 1 audio, 2 image) under
     * their original names, and scans each copy; any other type copies nothing.
     */
    private class CopyFilesTask extends AsyncTask<Void, Void, Void> {

        private int mediaType;
        private List<MediaModel> files;

        public CopyFilesTask(int mediaType, List<MediaModel> files) {
            this.mediaType = mediaType;
            this.files = files;
        }

        @Override
        protected Void doInBackground(Void... voids) {

            switch (mediaType) {
                case 0:
                    for (MediaModel file : files) {
                        FileUtils.copyFile(file.getPath(), App.getInstance().getMyVideoPath() + "/" + file.getName());
                        MediaUtils.scanFile(activity, App.getInstance().getMyVideoPath() + "/" + file.getName());
                    }
                    break;
                case 1:
                    for (MediaModel file : files) {
                        FileUtils.copyFile(file.getPath(), App.getInstance().getMyAudioPath() + "/" + file.getName());
                        MediaUtils.scanFile(activity, App.getInstance().getMyAudioPath() + "/" + file.getName());
                    }
                    break;
                case 2:
                    for (MediaModel file : files) {
                        FileUtils.copyFile(file.getPath(), App.getInstance().getMyPhotoPath() + "/" + file.getName());
                        MediaUtils.scanFile(activity, App.getInstance().getMyPhotoPath() + "/" + file.getName());
                    }
                    break;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // onPostExecute already runs on the main thread, so runOnUiThread calls onCopyFinished
            // at once.
            activity.runOnUiThread(MediaAddFragment.this::onCopyFinished);
        }
    }

    /**
     * Reloads the list for the current tab, then posts PlayerModelAlt, a different event type from
     * the PlayerModel that refresh handles.
     */
    private void onCopyFinished() {
        hideLoading();
        showToast("添加完成，请点击按钮刷新");
        reloadMedia();
        EventBus.getDefault().post(new PlayerModelAlt());
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Registered in onAttach, before the fragment is created, as the Activity Result API
        // requires; handlePendingAction launches it later.
        pickerLauncher = registerForActivityResult(new PickerMediaContract(), this::onMediaPicked);
    }

    private void onMediaPicked(PickerMediaResult result) {
        // Unsuccessful picks are ignored; the request code, equal to the tab at launch, selects
        // the target folder.
        if (result.isSuccess()) {
            new CopyFilesTask(result.getRequestCode(), result.getResultData()).execute();
        }
    }

    @Override
    protected void onResumeAfterAd() {
        // Posted so the pending work runs after the current resume callback.
        topBar.post(this::handlePendingAction);
    }

    private void handlePendingAction() {
        // Each tab opens the picker for its media kind with at most 9 selections and its tab index
        // as request code.
        if (pendingPickType != -1) {
            // 点击了添加图标，启动选择器
            switch (currentTab) {
                case 0: {
                    PickerMediaParameter parameter = new PickerMediaParameter();
                    parameter.video();
                    parameter.maxCount(9);
                    parameter.requestCode(0);
                    pickerLauncher.launch(parameter);
                    break;
                }
                case 1: {
                    PickerMediaParameter parameter = new PickerMediaParameter();
                    parameter.audio();
                    parameter.maxCount(9);
                    parameter.requestCode(1);
                    pickerLauncher.launch(parameter);
                    break;
                }
                case 2: {
                    PickerMediaParameter parameter = new PickerMediaParameter();
                    parameter.picture();
                    parameter.maxCount(9);
                    parameter.requestCode(2);
                    pickerLauncher.launch(parameter);
                    break;
                }
            }
        } else if (selectedItem != null) {
            // 点击了列表项，打开对应的播放或预览页面
            switch (selectedItem.getType()) {
                case 2:
                    LocalVideoPlayer.Companion.start(activity, selectedItem.getName(), selectedItem.getPath());
                    break;
                case 1:
                    LocalAudioPlayer.Companion.start(context, selectedItem);
                    break;
                case 0:
                    cc.shinichi.library.ImagePreview viewer = cc.shinichi.library.ImagePreview.getInstance();
                    viewer.setContext(activity);
                    viewer.setImage(selectedItem.getPath());
                    viewer.setShowCloseButton(true);
                    viewer.setShowDownButton(false);
                    viewer.start();
                    break;
            }
        }
        // 执行完成，重置状态
        pendingPickType = -1;
        // Both markers are cleared whether or not anything started, so the next resume does
        // nothing without a new click.
        selectedItem = null;
    }

    /**
     * Runs on the main thread because reloadMedia updates the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(PlayerModel model) {
        reloadMedia();
    }
}
