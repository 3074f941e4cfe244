/*
 * Reserves space for a Drawable divider between RecyclerView children and then paints it.
 * getItemOffsets adds the divider's intrinsic size before every item after the first. onDrawOver
 * paints the divider over the children into those gaps. Both methods do nothing while divider is
 * null.
 */
package tool.local.player.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridItemDecoration extends RecyclerView.ItemDecoration{
    private int orientation;//分割线方向
    private Drawable divider;//分割线图片

    /**
     * 设置分割线的边距
     */
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        // getChildLayoutPosition returns 0 for the first item and -1 for a view with no position,
        // and neither gets an offset, so gaps appear only between items.
        if (parent.getChildLayoutPosition(view) < 1) {
            return;
        }
        // orientation is compared with the LinearLayoutManager constants, and any other value
        // reserves no space.
        if (orientation == LinearLayoutManager.VERTICAL) {//如果是垂直方向，上边距为分割线高度。
            outRect.top = divider.getIntrinsicHeight();

        } else if (orientation == LinearLayoutManager.HORIZONTAL) {//如果是水平方向，左边距为分割线宽度。
            outRect.left = divider.getIntrinsicWidth();
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (divider == null) {
            return;
        }

        //画其他区域
        int childCount = parent.getChildCount();
        int parentRight = parent.getWidth();
        int childTop;
        int childBottom;
        int childLeft;
        int childRight;
        int dividerTop;
        int dividerBottom;
        int parentLeft = 0;

        // Both strips are drawn for every child whatever the orientation. For example, with a
        // child at top 100 and left 50, no margins and a 2x2 divider, the vertical strip covers x
        // 48 to 50 and the horizontal strip covers y 98 to 100.
        for (int i = 0; i < childCount; i++) {
            View childAt = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) childAt.getLayoutParams();

            parentLeft = parent.getPaddingLeft() + childAt.getPaddingLeft();
            //取第一个减去分割线高度
            dividerBottom = childAt.getTop() - params.topMargin;
            //减去分割线的高度单独成一块
            dividerTop = dividerBottom - divider.getIntrinsicHeight();

            //竖直分割线
            //左边取第一个
            childTop = childAt.getTop() + params.topMargin;
            //右边取第二个
            childBottom = childAt.getBottom() + params.bottomMargin;
            childRight = childAt.getLeft() - params.leftMargin;
            childLeft = childRight - divider.getIntrinsicWidth();
            // The same Drawable serves both strips, so each setBounds must come directly before
            // its own draw.
            divider.setBounds(childLeft, childTop, childRight, childBottom);
            divider.draw(canvas);

            //水平分割线
            divider.setBounds(parentLeft, dividerTop, parentRight, dividerBottom);
            divider.draw(canvas);
        }
    }
}
