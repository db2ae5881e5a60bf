/*
 * getItemOffsets reserves height pixels under every row except the last adapter position, and
 * onDraw paints a rectangle of that height into the gap under each visible child. The two methods
 * must agree on which rows get a divider.
 */
package com.obsavel.ijkplayer_ui.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A line of one colour under each row but the last, inset from the left and right.
 */
public class ColorDividerItemDecoration extends RecyclerView.ItemDecoration {
    public final int height;
    public final int leftInset;
    public final int rightInset;
    public final Paint paint = new Paint();

    public ColorDividerItemDecoration(int height, int color, int leftInset, int rightInset) {
        this.height = height;
        this.leftInset = leftInset;
        this.rightInset = rightInset;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // With 5 items, positions 0 to 3 get a bottom gap of height and position 4 gets 0; a view
        // with no adapter position (-1) is below the limit and also gets the gap.
        outRect.set(0, 0, 0, position < state.getItemCount() - 1 ? height : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft() + leftInset;
        // The line spans the padded width minus both insets; for example, width 1080, no padding
        // and insets 48 and 16 draw from x 48 to x 1064.
        int right = parent.getWidth() - parent.getPaddingRight() - rightInset;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // This skips the same last position that getItemOffsets leaves without a gap.
            if (parent.getChildAdapterPosition(child) >= state.getItemCount() - 1) {
                continue;
            }
            // The rectangle starts at the child's bottom edge, so it fills the gap reserved below
            // that child.
            int top = child.getBottom();
            c.drawRect(left, top, right, top + height, paint);
        }
    }
}
