/*
 * Binds each picked audio item's name and formatted duration into a row.
 */
package com.talvivio.talvivio.kbdwry.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melrivel.pickmedialib.MediaModel;
import com.melrivel.pickmedialib.MediaUtils;

import lxyybfq.com.ewoiun.R;

/**
 * 待转换的音频：名称、时长和删除按钮 ivDelete
 */
public class MusicInfoAdapter extends BaseQuickAdapter<MediaModel, BaseViewHolder> {
    public MusicInfoAdapter() {
        super(R.layout.item_music_info);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MediaModel item) {
        helper.setText(R.id.title, item.getName());
        // The duration string must parse as an integer; anything else throws NumberFormatException
        // while the row binds.
        helper.setText(R.id.duration, MediaUtils.formatTime(Integer.parseInt(item.getDuration())));
    }
}
