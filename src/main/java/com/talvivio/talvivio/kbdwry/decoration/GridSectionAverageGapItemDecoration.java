/*
 * Computes item offsets for a grid RecyclerView backed by a BaseSectionQuickAdapter, so columns in
 * a section keep equal width while outer margins, inner gaps and section gaps stay as configured.
 * Data positions are grouped into Section ranges, one per run of items between header rows, and an
 * adapter data observer rebuilds that list when the data changes. getItemOffsets attaches to the
 * adapter it finds and converts the dp values to pixels on first use. It then turns the item's
 * data index into a 1-based position within its section, and from that picks the column and
 * whether the item is in the section's first or last row.
 */
package com.talvivio.talvivio.kbdwry.decoration;

import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class GridSectionAverageGapItemDecoration extends RecyclerView.ItemDecoration {
    private BaseSectionQuickAdapter adapter;

    private List<Section> sections;

    private float horizontalSpacingDp;
    private float verticalSpacingDp;
    private float sideMarginDp;
    private float sectionSpacingDp;

    //左右两端间距和中间间距，单位：像素；-1 表示尚未由 dp 换算
    private int horizontalSpacing = -1;
    /**
     * Filled together with horizontalSpacing by updateSpacing, so they hold 0 until the first
     * offset request converts them.
     */
    private int verticalSpacing;
    private int sideMargin;
    private int sectionSpacing;

    /**
     * Total left plus right offset given to every item, so each column gives up the same width;
     * getItemOffsets splits it per column.
     */
    private int itemInset;

    /**
     * Kept as a field so attachAdapter can unregister this same instance from the previous
     * adapter.
     */
    private RecyclerView.AdapterDataObserver dataObserver;

    /**
     * Inclusive range of data indices forming one section, not counting its header row; with start
     * 4 and end 6, contains accepts 4 to 6 and size is 3.
     */
    private class Section {
        public int startPos = 0;
        public int endPos = 0;

        public boolean contains(int pos) {
            return pos >= startPos && pos <= endPos;
        }

        public int size() {
            return endPos - startPos + 1;
        }

        @Override
        public String toString() {
            return "Section{" +
                    "startPos=" + startPos +
                    ", endPos=" + endPos +
                    '}';
        }
    }

    /**
     * Linear scan over the current ranges; returns null when no range covers pos, for example for
     * a header's index.
     */
    private Section findSection(int pos) {
        for (Section s : sections) {
            if (s.contains(pos)) {
                return s;
            }
        }
        return null;

    }


    //是否是Section最后一个Item所在的那一行
    private boolean isLastRowOfSection(int indexInSection, int columnCount, int sectionSize) {
        // indexInSection is 1-based. With 7 items in 3 columns the remainder is 1, so only item 7
        // is in the last row; with 6 items the remainder 0 becomes 3, so items 4, 5 and 6 are.
        int sizeOfLastRow = sectionSize % columnCount;//最后一行数据个数，可能不等于columnCount
        sizeOfLastRow = sizeOfLastRow != 0 ? sizeOfLastRow : columnCount;
        return indexInSection > sectionSize - sizeOfLastRow;
    }

    /**
     * Ordinary or null items extend the current range, and a header closes it at the previous
     * index and opens a new one just after itself. For items H, a, b, H, c this gives ranges 1..2
     * and 4..4; a header at index 0 only opens a range, and with no items one range 0..0 remains.
     */
    private void rebuildSections() {
        if (adapter == null) return;

        sections.clear();
        Section s = new Section();
        for (int i = 0, count = adapter.getItemCount(); i < count; ++i) {
            SectionEntity item = (SectionEntity) adapter.getItem(i);
            if (item == null || !item.isHeader()) {
                s.endPos = i;
            } else {
                if (i != 0) {
                    s.endPos = i - 1;
                    sections.add(s);
                }

                s = new Section();
                s.startPos = i + 1;
            }
        }
        // Appends the range opened by the last header, or the only range when no header follows
        // index 0; Section does not override equals, so contains compares by identity.
        if (!sections.contains(s)) {
            sections.add(s);
        }
    }

    /**
     * Moves the observer to the new adapter before rebuilding, so later data changes keep the
     * ranges current.
     */
    private void attachAdapter(BaseSectionQuickAdapter<SectionEntity, BaseViewHolder> adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(dataObserver);
        }
        this.adapter = adapter;
        this.adapter.registerAdapterDataObserver(dataObserver);
        rebuildSections();
    }

    /**
     * Converts the dp settings with the RecyclerView's display metrics and derives itemInset.
     * Example: spanCount 3, side margin 16 and spacing 8 give (16 * 2 + 8 * 2) / 3 = 16. This runs
     * again only while a converted spacing is still negative, so itemInset keeps the span count of
     * that call.
     */
    private void updateSpacing(RecyclerView recyclerView, int spanCount) {

        DisplayMetrics dm = new DisplayMetrics();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            recyclerView.getDisplay().getMetrics(dm);
        }

        this.horizontalSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, horizontalSpacingDp, dm);
        this.verticalSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, verticalSpacingDp, dm);
        this.sideMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, sideMarginDp, dm);
        this.sectionSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, sectionSpacingDp, dm);

        //每个item分摊的左右偏移之和
        itemInset = (sideMargin * 2 + horizontalSpacing * (spanCount - 1)) / spanCount;
    }


    @Override
    public void getItemOffsets(final Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Any other layout manager or adapter gets the default ItemDecoration offsets.
        if (parent.getLayoutManager() instanceof GridLayoutManager && parent.getAdapter() instanceof BaseSectionQuickAdapter) {
            GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
            BaseSectionQuickAdapter adapter = (BaseSectionQuickAdapter) parent.getAdapter();

            // Compared by reference, so a replaced adapter gets the observer and fresh ranges
            // before this item's offsets are computed.
            if (this.adapter != adapter) {
                attachAdapter(adapter);
            }

            int spanCount = layoutManager.getSpanCount();
            //adapterPosition需要减去Headers的个数得到data的索引
            int index = parent.getChildAdapterPosition(view) - this.adapter.getHeaderLayoutCount();

            //头部不处理
            SectionEntity item = (SectionEntity) adapter.getItem(index);
            // Header rows and items that resolve to null get no spacing.
            if (item == null || item.isHeader()) {
                outRect.set(0, 0, 0, 0);
                return;
            }

            Section section = findSection(index);


            if (horizontalSpacing < 0 || verticalSpacing < 0) {
                updateSpacing(parent, spanCount);
            }

            //默认在上面设置divider，下面由section最后一行的item设置
            outRect.top = verticalSpacing;
            // Each item carries the vertical gap on its top only, so adjacent rows are separated
            // by one gap rather than two.
            outRect.bottom = 0;


            //index索引应该改成相对于Section的位置
            index += 1 - section.startPos;
            // Because index is now 1-based within the section, column 1 is the leftmost and column
            // 0 the rightmost; with 3 columns, indices 1, 2 and 3 map to columns 1, 2 and 0.
            int column = index % spanCount;
            // Leftmost item: the outer margin goes on the left and the rest of itemInset on the
            // right.
            if (column == 1) {//左起第一个
                outRect.right = itemInset - (outRect.left = sideMargin);
            } else if (column == 0) {
                outRect.left = itemInset - (outRect.right = sideMargin);
            } else {
                // With the numbers above (side 16, spacing 8, inset 16), the columns get
                // left/right of 16/0, 8/8 and 0/16, so each inner gap is 8. Each further column
                // moves its left by spacing - inset, so wider grids keep that gap.
                outRect.right = itemInset - (outRect.left = sideMargin + (column - 1) * (horizontalSpacing - itemInset));
            }

            // Indices up to spanCount form the section's first row, which gets sectionSpacing
            // above instead of the regular vertical gap.
            if (index - spanCount <= 0) {
                outRect.top = sectionSpacing;
            }
            // Only the section's last row adds a bottom gap, separating it from the next header.
            if (isLastRowOfSection(index, spanCount, section.size())) {
                outRect.bottom = sectionSpacing;
            }
        } else {
            super.getItemOffsets(outRect, view, parent, state);
        }
    }

    /**
     * The arguments are in dp and are converted to pixels later. A full onChanged notification,
     * range inserts and removals rebuild sections.
     */
    public GridSectionAverageGapItemDecoration(float horizontalSpacing, float verticalSpacing, float sideMargin, float sectionSpacing) {
        this.sections = new ArrayList<>();
        this.dataObserver = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                rebuildSections();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                rebuildSections();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                rebuildSections();
            }
        };


        // Only dp values are stored; the pixel fields are derived from them on the first offset
        // request.
        this.horizontalSpacingDp = horizontalSpacing;
        this.verticalSpacingDp = verticalSpacing;
        this.sideMarginDp = sideMargin;
        this.sectionSpacingDp = sectionSpacing;
    }


}
