/*
 * Binds MediaModel items into the item_video_get layout with a thumbnail, title, size, duration
 * and a date that MediaUtils derives from the path.
 */
package tool.local.player.adapter;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melrivel.pickmedialib.MediaModel;
import com.melrivel.pickmedialib.MediaUtils;

import tool.local.player.R;

public class VideoGetAdapter extends BaseQuickAdapter<MediaModel, BaseViewHolder> {

    public VideoGetAdapter() {
        super(R.layout.item_video_get);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MediaModel item) {
        // There is no type check here, so every item gets a Glide load from its path. The
        // placeholder shows while the load is pending.
        Glide.with(getContext())
                .load(item.getPath())
                .placeholder(R.mipmap.item_media_ic_empty)
                .into((android.widget.ImageView) helper.findView(R.id.iv));
        helper.setText(R.id.title, item.getName());
        helper.setText(R.id.size, item.getSize());
        helper.setText(R.id.duration, item.getDuration());
        helper.setText(R.id.time, MediaUtils.getDate(item.getPath()));
    }
}
