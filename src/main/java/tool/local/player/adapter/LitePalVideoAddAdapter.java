/*
 * Binds LocalMediaModel rows into the item_video_add layout for a BaseQuickAdapter list. Each row
 * shows an image, title, size, duration and a date that MediaUtils derives from the file path.
 */
package tool.local.player.adapter;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melrivel.pickmedialib.MediaUtils;

import tool.local.player.R;
import tool.local.player.model.LocalMediaModel;

public class LitePalVideoAddAdapter extends BaseQuickAdapter<LocalMediaModel, BaseViewHolder> {
    public LitePalVideoAddAdapter() {
        super(R.layout.item_video_add);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LocalMediaModel item) {
        // Items with flag 1 get the fixed audio icon. Every other flag loads a thumbnail from the
        // path with Glide, showing the empty placeholder until it arrives.
        if (item.getFlag() == 1) {
            helper.setImageResource(R.id.iv, R.mipmap.audio_icon);
        } else {
            Glide.with(getContext())
                    .load(item.getPath())
                    .placeholder(R.mipmap.item_media_ic_empty)
                    .into((android.widget.ImageView) helper.findView(R.id.iv));
        }
        helper.setText(R.id.title, item.getName());
        helper.setText(R.id.size, item.getSize());
        helper.setText(R.id.duration, item.getDuration());
        helper.setText(R.id.time, MediaUtils.getDate(item.getPath()));
    }
}
