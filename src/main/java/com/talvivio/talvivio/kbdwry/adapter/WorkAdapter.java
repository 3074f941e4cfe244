/*
 * Shows each saved work's name, a date derived from its path, and its formatted duration.
 */
package com.talvivio.talvivio.kbdwry.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melrivel.pickmedialib.MediaModel;
import com.melrivel.pickmedialib.MediaUtils;

import lxyybfq.com.ewoiun.R;

/**
 * 我的作品：名称、日期和时长
 */
public class WorkAdapter extends BaseQuickAdapter<MediaModel, BaseViewHolder> {
    public WorkAdapter() {
        super(R.layout.item_work);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MediaModel item) {
        helper.setText(R.id.title, item.getName());
        helper.setText(R.id.date, MediaUtils.getDate(item.getPath()));
        // The duration string must parse as an integer, or binding the row throws
        // NumberFormatException.
        helper.setText(R.id.duration, MediaUtils.formatTime(Integer.parseInt(item.getDuration())));
    }
}
