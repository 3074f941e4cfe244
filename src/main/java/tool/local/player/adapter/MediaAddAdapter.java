/*
 * Binds MediaModel items into the item_media_add layout. The item's type decides both the icon and
 * which extra views appear alongside title, size, duration and a path-derived date.
 */
package tool.local.player.adapter;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melrivel.pickmedialib.MediaModel;
import com.melrivel.pickmedialib.MediaUtils;

import tool.local.player.R;

public class MediaAddAdapter extends BaseQuickAdapter<MediaModel, BaseViewHolder> {
    public MediaAddAdapter() {
        super(R.layout.item_media_add);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MediaModel item) {
        // Type 1 uses the fixed audio icon. Other types load a Glide thumbnail from the path, with
        // the empty placeholder shown meanwhile.
        if (item.getType() == 1) {
            helper.setImageResource(R.id.iv, R.mipmap.audio_icon);
        } else {
            Glide.with(getContext())
                    .load(item.getPath())
                    .placeholder(R.mipmap.item_media_ic_empty)
                    .into((android.widget.ImageView) helper.findView(R.id.iv));
        }
        // setGone(id, true) hides the view, so only type 2 shows the play icon and the duration.
        // The duration text is still set below for every type, hidden or not.
        if (item.getType() == 2) {
            helper.setGone(R.id.ivPlay, false);
            helper.setGone(R.id.duration, false);
        } else {
            helper.setGone(R.id.ivPlay, true);
            helper.setGone(R.id.duration, true);
        }
        helper.setText(R.id.title, item.getName());
        helper.setText(R.id.size, item.getSize());
        helper.setText(R.id.duration, item.getDuration());
        helper.setText(R.id.date, MediaUtils.getDate(item.getPath()));
    }
}
