package tool.local.player.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 通用网格布局等分间隔
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;// 间距，包含横向和竖向间距
    private int verticalSpacing;// 纵向间距,横向以及横向边缘间距会自动等比例计算
    private boolean reverseLayout;// 是否反向布局
    private int headerCount;// 头部视图个数，该个数将从position从扣除

    /**
     * @param spanCount   列数
     * @param spacing     横向间距,间距会自动等比例计算
     * @param itemSpacing 纵向间距
     * @param headerCount 头部个数
     */
    public GridSpacingItemDecoration(int spanCount, int spacing, int itemSpacing, int headerCount) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.verticalSpacing = itemSpacing;
        this.headerCount = headerCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        // Header views land below zero and get no offsets; later items count from 0 so columns
        // match the data.
        position = position - headerCount;
        if (position >= 0) {
            int column = position % spanCount; // item column

            // Mirrors the split and adds outer edges. Example: spanCount 3, spacing 12 gives
            // column 0 left 12 right 4, column 1 left 8 right 8, column 2 left 4 right 12.
            if (reverseLayout) {
                // spacing - column * ((1f / spanCount) * spacing)
                outRect.left = spacing - column * spacing / spanCount;
                // (column + 1) * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount;
                if (position < spanCount) {
                    // top edge
                    outRect.top = verticalSpacing;
                }
                // item bottom
                outRect.bottom = spacing;
            } else {
                // column * ((1f / spanCount) * spacing)
                outRect.left = column * spacing / spanCount;
                // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount;
                // Only rows after the first get a top gap, so the first row sits flush.
                if (position >= spanCount) {
                    // item top
                    outRect.top = verticalSpacing;
                }
            }
        } else {
            outRect.left = 0;
            outRect.right = 0;
            outRect.top = 0;
            outRect.bottom = 0;
        }
    }
}
