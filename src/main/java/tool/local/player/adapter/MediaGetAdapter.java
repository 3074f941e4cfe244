/*
 * Binds MediaModel items into the item_media_get layout, which shows only an icon, a play marker
 * and a title.
 */
package tool.local.player.adapter;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melrivel.pickmedialib.MediaModel;

import tool.local.player.R;

public class MediaGetAdapter extends BaseQuickAdapter<MediaModel, BaseViewHolder> {

    public MediaGetAdapter() {
        super(R.layout.item_media_get);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MediaModel item) {
        // Type 1 shows the fixed audio icon. Other types show a Glide thumbnail loaded from the
        // path, with a placeholder.
        if (item.getType() == 1) {
            helper.setImageResource(R.id.iv, R.mipmap.audio_icon);
        } else {
            Glide.with(getContext())
                    .load(item.getPath())
                    .placeholder(R.mipmap.item_media_ic_empty)
                    .into((android.widget.ImageView) helper.findView(R.id.iv));
        }
        // The play marker is hidden only for type 0 and shown for every other type, including type
        // 1.
        if (item.getType() == 0) {
            helper.setGone(R.id.ivPlay, true);
        } else {
            helper.setGone(R.id.ivPlay, false);
        }
        helper.setText(R.id.title, item.getName());
    }
}
