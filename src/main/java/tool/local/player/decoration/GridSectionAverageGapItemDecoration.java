/*
 * Sets even spacing for the grid cells of a BaseSectionQuickAdapter. Headers split the items into
 * ranges, and the ranges are rebuilt by an observer whenever the adapter changes. The first call
 * for a new adapter registers that observer. The dp settings are converted to pixels on the first
 * non-header item. Each cell's left and right insets then depend on its column within its own
 * section, and extra space is added above the first row and below the last row of each section.
 */
package tool.local.player.decoration;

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

//BaseSectionQuickAdapter 下 Grid 等距布局
public class GridSectionAverageGapItemDecoration extends RecyclerView.ItemDecoration {
    // dp
    private float verticalSpacingDp;// 垂直间距，横向的间距通过等分间距来控制
    private float horizontalSpacingDp;// 水平间距，横向的间距通过等分间距来控制
    private float paddingLeftDp;//左边留出空间
    private float sectionSpacingDp;//分段间间隔
    private BaseSectionQuickAdapter adapter;
    private List<SectionRange> sections = new ArrayList<>();
    /**
     * Each cell's left plus right inset equals averageGap, so all columns get the same width.
     */
    private int horizontalSpacing = -1;// 水平间距，横向的间距需要平分主要针对宽度；-1 表示尚未由 dp 换算
    private int verticalSpacing;// 垂直间距
    private int averageGap;//每列左右间距之和
    private int sectionSpacing;//分段间间隔
    private int paddingLeft;
    /**
     * Every change, insert or remove rebuilds all ranges from scratch, not just the affected part.
     */
    private RecyclerView.AdapterDataObserver adapterDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            rebuildSections();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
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

    /**
     * Scans the ranges in order and returns the first one that holds the position, or null if none
     * does.
     */
    private SectionRange findSection(int position) {
        SectionRange section = null;
        for (SectionRange sec : sections) {
            if (sec.containsPosition(position)) {
                section = sec;
                break;
            }
        }
        return section;
    }

    /**
     * posInSection is 1-based. For example, with 7 items and 3 columns the last row holds only
     * item 7, and with 6 items it holds items 4 to 6.
     */
    private boolean isLastRowOfSection(int posInSection, int spanCount, int sectionCount) {
        int lastRow = sectionCount % spanCount;
        lastRow = lastRow == 0 ? spanCount : lastRow;

        int firstItemOfLastRow = sectionCount - lastRow;

        return posInSection > firstItemOfLastRow;

    }

    /**
     * Each header closes the open range at the position before it and starts a new range just
     * after it, while other items push endPos forward. For example, a header at 0, items 1 to 3, a
     * header at 4 and items 5 to 6 give ranges [1,3] and [5,6].
     */
    private void rebuildSections() {
        if (adapter != null) {
            sections.clear();
            SectionRange section = new SectionRange();
            int count = adapter.getItemCount();
            for (int i = 0; i < count; i++) {
                SectionEntity item = (SectionEntity) adapter.getItem(i);
                if (item == null || !item.isHeader()) {
                    section.endPos = i;
                } else {
                    if (i != 0) {
                        section.endPos = i - 1;
                        sections.add(section);

                    }
                    section = new SectionRange();
                    section.startPos = i + 1;

                }

            }
            if (!sections.contains(section)) {
                sections.add(section);
            }
        }

    }

    /**
     * Unregistering from the old adapter first stops it from triggering rebuilds after it is
     * replaced.
     */
    private void setAdapter(BaseSectionQuickAdapter<SectionEntity, BaseViewHolder> adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(adapterDataObserver);
        }
        this.adapter = adapter;
        this.adapter.registerAdapterDataObserver(adapterDataObserver);
        rebuildSections();
    }

    /**
     * dm is filled from the display only on API 17 and above. Casting to int truncates the result.
     * For example, paddingLeft 16, horizontalSpacing 8 and 3 columns give averageGap (32 + 16) / 3
     * = 16.
     */
    private void computeMetrics(RecyclerView parent, int spanCount) {
        DisplayMetrics dm = new DisplayMetrics();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            parent.getDisplay().getMetrics(dm);
        }
        horizontalSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, horizontalSpacingDp, dm);
        verticalSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, verticalSpacingDp, dm);
        paddingLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paddingLeftDp, dm);
        sectionSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, sectionSpacingDp, dm);
        averageGap = (paddingLeft * 2 + horizontalSpacing * (spanCount - 1)) / spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getLayoutManager() instanceof GridLayoutManager && parent.getAdapter() instanceof BaseSectionQuickAdapter) {
            GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
            BaseSectionQuickAdapter adapter = (BaseSectionQuickAdapter) parent.getAdapter();
            // The adapters are compared by identity, so only the first call or a swapped adapter
            // re-registers the observer.
            if (this.adapter != adapter) {
                setAdapter(adapter);
            }
            int spanCount = layoutManager.getSpanCount();

            // Subtracting the header layout count turns the row position into the index used by
            // getItem and the ranges.
            int pos = parent.getChildAdapterPosition(view) - this.adapter.getHeaderLayoutCount();
            SectionEntity item = (SectionEntity) adapter.getItem(pos);

            if (item == null || item.isHeader()) {
                outRect.set(0, 0, 0, 0);
                return;
            }
            SectionRange range = findSection(pos);

            //compute decoration bounds based on grid
            if (horizontalSpacing < 0 || verticalSpacing < 0) {
                computeMetrics(parent, spanCount);
            }

            outRect.top = verticalSpacing;
            outRect.bottom = 0;

            // pos is based on 1
            // column is based on 0
            pos = pos + 1 - range.startPos;
            int column = pos % spanCount;
            if (column == 1) {
                // 第一列
                outRect.left = paddingLeft;
                outRect.right = averageGap - outRect.left;
            } else if (column == 0) {
                // 最后一列
                outRect.left = averageGap - paddingLeft;
                outRect.right = paddingLeft;
            } else {
                // 中间列：每往右一列，left 变化 horizontalSpacing - averageGap
                outRect.left = paddingLeft + (column - 1) * (horizontalSpacing - averageGap);
                outRect.right = averageGap - outRect.left;
            }
            // In a section's first row, sectionSpacing replaces verticalSpacing as the top inset.
            if (pos - spanCount <= 0) {// 第一行
                outRect.top = sectionSpacing;
            }
            if (isLastRowOfSection(pos, spanCount, range.getCount())) {//每个Section最后一行
                outRect.bottom = sectionSpacing;
            }
        } else {
            // Any other layout manager or adapter falls back to the default offsets.
            super.getItemOffsets(outRect, view, parent, state);
        }
    }

    /**
     * Holds an inclusive range of item positions, so getCount counts both endpoints.
     */
    private class SectionRange {
        public int startPos = 0;
        public int endPos = 0;

        public boolean containsPosition(int pos) {
            return pos >= startPos && pos <= endPos;
        }

        public int getCount() {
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
}
