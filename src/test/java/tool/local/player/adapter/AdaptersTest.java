/*
 * Robolectric tests of the media list adapters: each case binds one item into a single row view
 * and checks which icon resource, texts and play or duration visibility that row shows. bind
 * produces the row the way a RecyclerView would, icon reads back the resource id the row's image
 * came from, and media builds a MediaModel in which only the type number varies.
 */
package tool.local.player.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melrivel.pickmedialib.MediaModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import tool.local.player.R;
import tool.local.player.model.LocalMediaModel;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

    @SuppressWarnings("unchecked")
    private static <T> View bind(BaseQuickAdapter<T, BaseViewHolder> adapter, T item) {
        // The item goes into the adapter's list before the holder is made, because both the view
        // type and the bound item are read from position 0 of that list; creating and binding the
        // holder by hand yields the row without measuring or laying out the RecyclerView, which
        // serves only as the inflating parent.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        List<T> list = new ArrayList<>();
        list.add(item);
        adapter.setList(list);
        BaseViewHolder holder = adapter.onCreateViewHolder(rv, adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);
        return holder.itemView;
    }

    private static int icon(View view) {
        // Only a drawable set from a resource id reports that id through its shadow, so an icon
        // set any other way would not match the mipmap ids expected below.
        return shadowOf(((ImageView) view.findViewById(R.id.iv)).getDrawable()).getCreatedFromResId();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static MediaModel media(int type) {
        // Type 1 gives path "/sdcard/m1" and name "m1", the title checked below; the size and
        // duration strings are the same for every type.
        return new MediaModel("/sdcard/m" + type, "m" + type, "1 KB", "5000", type);
    }

    @Test
    public void mediaAddShowsAudioIconOrThumbnailAndPlayOnlyForVideo() {
        View audio = bind(new MediaAddAdapter(), media(1));
        assertEquals(R.mipmap.audio_icon, icon(audio));
        assertEquals(View.GONE, audio.findViewById(R.id.ivPlay).getVisibility());
        assertEquals(View.GONE, audio.findViewById(R.id.duration).getVisibility());
        assertEquals("m1", text(audio, R.id.title));

        View video = bind(new MediaAddAdapter(), media(2));
        assertEquals(R.mipmap.item_media_ic_empty, icon(video));
        assertEquals(View.VISIBLE, video.findViewById(R.id.ivPlay).getVisibility());
        assertEquals("5000", text(video, R.id.duration));
    }

    @Test
    public void mediaGetHidesPlayOnlyForImages() {
        assertEquals(View.GONE, bind(new MediaGetAdapter(), media(0)).findViewById(R.id.ivPlay).getVisibility());
        View audio = bind(new MediaGetAdapter(), media(1));
        assertEquals(View.VISIBLE, audio.findViewById(R.id.ivPlay).getVisibility());
        assertEquals(R.mipmap.audio_icon, icon(audio));
    }

    @Test
    public void videoListsShowAudioIconOnlyWhereTheyCheckTheType() {
        assertEquals(R.mipmap.audio_icon, icon(bind(new VideoAddAdapter(), media(1))));
        assertEquals(R.mipmap.item_media_ic_empty, icon(bind(new VideoAddAdapter(), media(2))));
        // VideoGetAdapter keeps the placeholder icon even for type 1, while VideoAddAdapter
        // switches to the audio icon for it.
        View any = bind(new VideoGetAdapter(), media(1));
        assertEquals(R.mipmap.item_media_ic_empty, icon(any));
        assertEquals("1 KB", text(any, R.id.size));

        // For LocalMediaModel the first argument is the type number, and the last string is what
        // the duration view shows.
        assertEquals(R.mipmap.audio_icon, icon(bind(new LitePalVideoAddAdapter(),
                new LocalMediaModel(1, "/sdcard/a.mp3", "a.mp3", "1 KB", "5000"))));
        View local = bind(new LitePalVideoAddAdapter(), new LocalMediaModel(2, "/sdcard/v.mp4", "v.mp4", "2 KB", "7000"));
        assertEquals(R.mipmap.item_media_ic_empty, icon(local));
        assertEquals("7000", text(local, R.id.duration));
    }
}
