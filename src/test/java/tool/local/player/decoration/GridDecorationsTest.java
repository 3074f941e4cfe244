/*
 * Robolectric tests of the grid decorations: each lays out a RecyclerView on a three-span
 * GridLayoutManager and compares the offsets a decoration gives chosen children against fixed
 * rects. offsets picks a child by index, which equals its adapter position only because every item
 * fits on screen, and set writes private fields by reflection to reach modes the constructors
 * don't take. The section cases hold two GridSectionAverageGapItemDecoration classes from
 * different packages to the same numbers.
 */
package tool.local.player.decoration;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import lxyybfq.com.ewoiun.R;

@RunWith(RobolectricTestRunner.class)
public class GridDecorationsTest {

    private static RecyclerView laidOut(RecyclerView.Adapter<?> adapter) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new GridLayoutManager(activity, 3));
        rv.setAdapter(adapter);
        activity.setContentView(rv);
        layout(rv);
        return rv;
    }

    private static void layout(RecyclerView rv) {
        for (int pass = 0; pass < 2; pass++) {
            // Exact specs fix the size at 900 by 3000 whatever the window is; 100-pixel rows leave
            // room for 30 rows, so every child used below is attached.
            rv.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 900, 3000);
        }
    }

    private static RecyclerView plain(int count) {
        return laidOut(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View v = new View(parent.getContext());
                v.setLayoutParams(new RecyclerView.LayoutParams(100, 100));
                return new RecyclerView.ViewHolder(v) { };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) { }

            @Override
            public int getItemCount() {
                return count;
            }
        });
    }

    private static Rect offsets(RecyclerView.ItemDecoration decoration, RecyclerView rv, int position) {
        Rect rect = new Rect();
        decoration.getItemOffsets(rect, rv.getChildAt(position), rv, new RecyclerView.State());
        return rect;
    }

    private static void set(Object target, String name, Object value) throws Exception {
        // getDeclaredField searches only the runtime class itself, so an inherited or renamed
        // field fails with NoSuchFieldException.
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    @Test
    public void gridSpaceSplitsSpacingPerColumnAndGapsLaterRows() {
        RecyclerView rv = plain(4);
        GridSpaceItemDecoration decoration = new GridSpaceItemDecoration(3, 12, 10);
        // The expected values fit left = column × 12 / 3 and right = 12 − (column + 1) × 12 / 3:
        // column 0 gives 0 and 8, column 1 gives 4 and 4, column 2 gives 8 and 0, so facing sides
        // add up to 12; position 3 starts the second row and takes the 10 top gap.
        assertEquals(new Rect(0, 0, 8, 0), offsets(decoration, rv, 0));
        assertEquals(new Rect(4, 0, 4, 0), offsets(decoration, rv, 1));
        assertEquals(new Rect(8, 0, 0, 0), offsets(decoration, rv, 2));
        assertEquals(new Rect(0, 10, 8, 0), offsets(decoration, rv, 3));
    }

    @Test
    public void gridSpacingSkipsHeadersAndMirrorsWhenReversed() throws Exception {
        RecyclerView rv = plain(5);
        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(3, 12, 10, 1);
        // The last argument shifts positions by one: position 0 gets nothing and position 4 opens
        // the second row, hence its 10 on top.
        assertEquals(new Rect(), offsets(decoration, rv, 0));
        assertEquals(new Rect(0, 0, 8, 0), offsets(decoration, rv, 1));
        assertEquals(new Rect(0, 10, 8, 0), offsets(decoration, rv, 4));

        set(decoration, "reverseLayout", true);
        // Reversed, the expected sides become left = 12 − column × 4 and right = (column + 1) × 4,
        // every item gets 12 below, and the 10 moves to the first row.
        assertEquals(new Rect(12, 10, 4, 12), offsets(decoration, rv, 1));
        assertEquals(new Rect(8, 10, 8, 12), offsets(decoration, rv, 2));
        assertEquals(new Rect(12, 0, 4, 12), offsets(decoration, rv, 4));
    }

    @Test
    public void gridItemOffsetsOnlyWithDividerAndNotBeforeFirstItem() throws Exception {
        RecyclerView rv = plain(2);
        GridItemDecoration decoration = new GridItemDecoration();
        assertEquals(new Rect(), offsets(decoration, rv, 1));

        ShapeDrawable divider = new ShapeDrawable();
        divider.setIntrinsicWidth(7);
        divider.setIntrinsicHeight(5);
        set(decoration, "divider", divider);
        assertEquals(new Rect(), offsets(decoration, rv, 0));
        assertEquals(new Rect(7, 0, 0, 0), offsets(decoration, rv, 1));
        set(decoration, "orientation", LinearLayoutManager.VERTICAL);
        assertEquals(new Rect(0, 5, 0, 0), offsets(decoration, rv, 1));
    }

    static class Entry implements SectionEntity {
        final boolean header;

        Entry(boolean header) {
            this.header = header;
        }

        @Override
        public boolean isHeader() {
            return header;
        }
    }

    static class SectionAdapter extends BaseSectionQuickAdapter<Entry, BaseViewHolder> {
        SectionAdapter(List<Entry> data) {
            // BRVAH treats section headers as a full-span view type on a grid, which is why
            // position 1 starts a fresh row in column 0.
            super(R.layout.item_video_get, R.layout.item_media_get, data);
        }

        @Override
        protected void convertHeader(@NonNull BaseViewHolder helper, @NonNull Entry item) { }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, Entry item) { }
    }

    /** Header, four items, header, one item; 16 side, 8 between, 4 rows, 20 around sections. */
    private static void assertSectionOffsets(RecyclerView.ItemDecoration decoration, RecyclerView rv) {
        assertEquals(new Rect(), offsets(decoration, rv, 0));
        // With 3 columns, 2 × 16 side plus 2 × 8 between is 48, or 16 per item: column 0 takes 16
        // and 0, column 1 8 and 8, column 2 0 and 16, so neighbours meet with 8. Position 4 is
        // alone in its section's last row, hence 4 above and 20 below; position 6 is both first
        // and last row of its section, hence 20 on both.
        assertEquals(new Rect(16, 20, 0, 0), offsets(decoration, rv, 1));
        assertEquals(new Rect(8, 20, 8, 0), offsets(decoration, rv, 2));
        assertEquals(new Rect(0, 20, 16, 0), offsets(decoration, rv, 3));
        assertEquals(new Rect(16, 4, 0, 20), offsets(decoration, rv, 4));
        assertEquals(new Rect(), offsets(decoration, rv, 5));
        assertEquals(new Rect(16, 20, 0, 20), offsets(decoration, rv, 6));
    }

    private static RecyclerView sections() {
        List<Entry> data = new ArrayList<>();
        for (boolean header : new boolean[]{true, false, false, false, false, true, false}) {
            data.add(new Entry(header));
        }
        return laidOut(new SectionAdapter(data));
    }

    /** 8 dp between, 4 dp rows, 16 dp side, 20 dp around sections. */
    private static GridSectionAverageGapItemDecoration module() throws Exception {
        GridSectionAverageGapItemDecoration module = new GridSectionAverageGapItemDecoration();
        set(module, "horizontalSpacingDp", 8f);
        set(module, "verticalSpacingDp", 4f);
        set(module, "paddingLeftDp", 16f);
        set(module, "sectionSpacingDp", 20f);
        return module;
    }

    private static com.talvivio.talvivio.kbdwry.decoration.GridSectionAverageGapItemDecoration app() {
        return new com.talvivio.talvivio.kbdwry.decoration.GridSectionAverageGapItemDecoration(8, 4, 16, 20);
    }

    @Test
    public void sectionGapsFirstAndLastRowsOfEachSection() throws Exception {
        RecyclerView rv = sections();
        RecyclerView.ItemDecoration app = app();
        assertSectionOffsets(app, rv);
        // Robolectric's default density is 1, so the dp values set in module() equal the pixels
        // given to app().
        assertSectionOffsets(module(), rv);

        ((SectionAdapter) rv.getAdapter()).addData(new Entry(false));
        layout(rv);
        // The new item joins position 6 in the last section's only row, in column 1, so it gets 8
        // on each side and 20 above and below.
        assertEquals(new Rect(8, 20, 8, 20), offsets(app, rv, 7));

        ((GridLayoutManager) rv.getLayoutManager()).setSpanCount(4);
        // With 4 spans, 2 × 16 + 3 × 8 = 56 splits into 14 per item: column 0 takes 16 and −2,
        // column 1 10 and 4, column 2 4 and 10, column 3 −2 and 16; the first section's four items
        // now form one row, so position 3 gets 20 above and below.
        assertEquals(new Rect(4, 20, 10, 20), offsets(app(), rv, 3));
        assertEquals(new Rect(4, 20, 10, 20), offsets(module(), rv, 3));
    }
}
