package tool.local.player.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/***
 * RecyclerView通用网格布局等分间隔
 * 横向间隔会自动等比例分配,见getItemOffsets()
 */
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Must be above zero before layout, since getItemOffsets takes position modulo it.
     */
    private int spanCount;
    private int spacing;// 横向间距
    private int verticalSpacing;// 纵向间距,横向以及横向边缘间距会自动等比例计算

    public GridSpaceItemDecoration() {

    }

    /**
     * @param spanCount   列数
     * @param spacing     横向间距,间距会自动等比例计算
     * @param itemSpacing 纵向间距
     */
    public GridSpaceItemDecoration(int spanCount, int spacing, int itemSpacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.verticalSpacing = itemSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        int column = position % spanCount; // item column

        // column * ((1f / spanCount) * spacing)
        outRect.left = column * spacing / spanCount;
        // spacing - (column + 1) * ((1f / spanCount) * spacing)
        outRect.right = spacing - (column + 1) * spacing / spanCount;

        /* Add top margin to every row except the first to avoid double space between items */
        if (position >= spanCount) {
            outRect.top = verticalSpacing;
        }
    }
}
