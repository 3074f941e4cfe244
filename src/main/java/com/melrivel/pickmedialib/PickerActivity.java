/*
 * Shows the media store's images, audio or video in a three-column grid, lets the user tick items,
 * and returns them through the result intent. onCreate reads the PickerMediaParameter that
 * PickerMediaContract put in the intent. It queries the store on a background thread and hands the
 * list to the adapter on the UI thread. The picked list is the shared state: toggle adds or
 * removes items within maxCount, the adapter colours ticked cells from it, and confirm checks
 * minCount before returning it.
 */
package com.melrivel.pickmedialib;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.format.Formatter;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.ArrayList;

import lxyybfq.com.ewoiun.R;
import tool.local.player.adapter.MediaGetAdapter;

/**
 * 选择器：列出媒体库中所要类型的文件，勾选 minCount 到 maxCount 个后确定
 */
public class PickerActivity extends AppCompatActivity {
    /**
     * Indexed by parameter.type, like TITLES, so the type must be 0, 1 or 2.
     */
    private static final Uri[] URIS = {MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media.EXTERNAL_CONTENT_URI};
    private static final String[] TITLES = {"选择图片", "选择音频", "选择视频"};

    private PickerMediaParameter parameter;
    private final ArrayList<MediaModel> picked = new ArrayList<>();
    private final MediaGetAdapter adapter = new MediaGetAdapter() {
        @Override
        protected void convert(@NonNull BaseViewHolder helper, MediaModel item) {
            super.convert(helper, item);
            // contains uses MediaModel.equals, so a cell is highlighted whenever an entry with the
            // same path is picked.
            helper.itemView.setBackgroundColor(picked.contains(item) ? 0xFF90CAF9 : 0);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picker);
        parameter = (PickerMediaParameter) getIntent().getSerializableExtra(PickerMediaContract.EXTRA_PARAMETER);
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle(TITLES[parameter.type]);
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        topBar.addRightTextButton("确定", R.id.picker_confirm).setOnClickListener(v -> confirm());
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new GridLayoutManager(this, 3));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> toggle(adapter.getItem(position), position));
        new Thread(() -> {
            ArrayList<MediaModel> list = query();
            runOnUiThread(() -> adapter.setNewInstance(list));
        }).start();
    }

    private ArrayList<MediaModel> query() {
        ArrayList<MediaModel> list = new ArrayList<>();
        String[] columns = {MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME,
                MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DURATION};
        // Newest additions come first. The column order above fixes the indexes 0 to 3 read below.
        try (Cursor cursor = getContentResolver().query(URIS[parameter.type], columns, null, null,
                MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                // The size is formatted at query time, so the model keeps display text rather than
                // bytes. The duration keeps the raw millisecond count as text.
                list.add(new MediaModel(cursor.getString(0), cursor.getString(1),
                        Formatter.formatFileSize(this, cursor.getLong(2)), String.valueOf(cursor.getLong(3)),
                        parameter.type));
            }
        }
        return list;
    }

    private void toggle(MediaModel item, int position) {
        // A successful remove means the item was ticked and is now unticked. Otherwise the item is
        // added only while fewer than maxCount are picked.
        if (!picked.remove(item)) {
            if (picked.size() >= parameter.maxCount) {
                Toast.makeText(this, "最多选择" + parameter.maxCount + "个", Toast.LENGTH_SHORT).show();
                return;
            }
            picked.add(item);
        }
        // Rebinds just this cell, so convert repaints its background from picked.
        adapter.notifyItemChanged(position);
    }

    private void confirm() {
        if (picked.size() < parameter.minCount) {
            Toast.makeText(this, "至少选择" + parameter.minCount + "个", Toast.LENGTH_SHORT).show();
            return;
        }
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(PickerMediaContract.EXTRA_LIST, picked));
        finish();
    }
}
