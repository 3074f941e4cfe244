/*
 * Lists search results with a preview toggle: tapping a row's button starts that song's preview,
 * or stops it if it is already playing. The listener receives the playing item, or null once
 * stopped.
 */
package com.talvivio.talvivio.kbdwry.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvivio.talvivio.kbdwry.entity.DataModel;

import lxyybfq.com.ewoiun.R;

/**
 * 搜索结果：标题、试听开关（通知 Listener 当前试听的歌，停止时为 null）和下载按钮 load
 */
public class MusicAdapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {
    public interface Listener {
        void updateCheck(DataModel item);
    }

    private Listener listener;
    /**
     * The playing row is found by identity, so an equal but distinct DataModel is not treated as
     * playing.
     */
    private DataModel playing;

    public MusicAdapter() {
        super(R.layout.item_music);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DataModel item) {
        helper.setText(R.id.title, item.title);
        helper.setText(R.id.play, item == playing ? "停止" : "试听");
        helper.getView(R.id.play).setOnClickListener(v -> {
            playing = item == playing ? null : item;
            // The whole list is redrawn because the previously playing row also changes its label.
            notifyDataSetChanged();
            if (listener != null) {
                listener.updateCheck(playing);
            }
        });
    }
}
