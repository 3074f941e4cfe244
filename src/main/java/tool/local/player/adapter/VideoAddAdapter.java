/*
 * Does the same row binding as LitePalVideoAddAdapter on the same item_video_add layout, but for
 * MediaModel items. Here the audio-icon choice depends on type rather than flag.
 */
package tool.local.player.adapter;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melrivel.pickmedialib.MediaModel;
import com.melrivel.pickmedialib.MediaUtils;

import tool.local.player.R;

public class VideoAddAdapter extends BaseQuickAdapter<MediaModel, BaseViewHolder> {
    public VideoAddAdapter() {
        super(R.layout.item_video_add);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MediaModel item) {
        // Type 1 gets the audio icon. Other types load a thumbnail from the path, with the empty
        // placeholder shown meanwhile.
        if (item.getType() == 1) {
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
        // The date column comes from MediaUtils.getDate on the path, not from a field of the item.
        helper.setText(R.id.time, MediaUtils.getDate(item.getPath()));
    }
}
