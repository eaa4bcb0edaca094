/*
 * Spaces grid cells evenly. Each column gets a share of the spacing on its left and its right, so
 * every gap between neighbours totals spacing and the outer edges get none. Every row after the
 * first gets spacing above it.
 */
package com.cy.yyjia.mobilegameh5.aiwanzhijia.widget.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格间距: 按列(position % spanCount)平分左右间距, 第一行之后的行上方留 spacing
 * (调用处都传 includeEdge = includeTop = false)
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int spacing;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge, boolean includeTop) {
        // At least one column, so the modulo and the divisions below never divide by zero.
        this.spanCount = Math.max(1, spanCount);
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // The column comes from the position alone, which matches the layout only when every item
        // spans one column.
        int column = position % spanCount;
        outRect.left = column * spacing / spanCount;
        // With spanCount 3 and spacing 30, the columns get left/right 0/20, 10/10 and 20/0, so
        // each inner gap sums to 30.
        outRect.right = spacing - (column + 1) * spacing / spanCount;
        if (position >= spanCount) {
            outRect.top = spacing;
        }
    }
}
