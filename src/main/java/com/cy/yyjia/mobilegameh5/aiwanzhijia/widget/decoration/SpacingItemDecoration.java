/*
 * Leaves a gap of space pixels under every list item except the last and paints that gap in a
 * given colour. getItemOffsets reserves the gap, and onDraw fills the same strip under each
 * visible child. Both ask isLast, so they agree on which rows get a gap.
 */
package com.cy.yyjia.mobilegameh5.aiwanzhijia.widget.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 竖向列表间隔: 每项之后(最后一项除外)留 space 像素, 并用指定颜色填充
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    // orientation: 调用处都传竖向(1)
    public SpacingItemDecoration(Context context, int orientation, int space, int colorRes) {
        this.space = space;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ContextCompat.getColor(context, colorRes));
    }

    private boolean isLast(View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // The last item is judged against the item count in State. So when rows are appended, the
        // old last row gains its gap on the next layout. A view with no adapter position, such as
        // one being removed, gets no gap.
        return position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(0, 0, 0, isLast(view, parent, state) ? 0 : space);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent, state)) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            float tx = child.getTranslationX();
            // The strip starts below the child's bottom margin and follows the child's
            // translation, so it moves with rows during item animations. It spans the child's
            // width, including its side margins.
            float top = child.getBottom() + lp.bottomMargin + child.getTranslationY();
            c.drawRect(child.getLeft() - lp.leftMargin + tx, top,
                    child.getRight() + lp.rightMargin + tx, top + space, paint);
        }
    }
}
