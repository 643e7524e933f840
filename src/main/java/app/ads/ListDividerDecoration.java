/*
 * Draws the theme's list divider between RecyclerView items, inset from both ends. getItemOffsets
 * reserves the divider's intrinsic height below each item, or its intrinsic width to the right
 * when orientation is not vertical. onDrawOver then paints the divider into that gap for each
 * attached child, on top of the item views. The orientation field picks the axis for both methods
 * and starts as vertical.
 */
package app.ads;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class ListDividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * This is a single theme attribute, so index 0 of the styled TypedArray is the divider
     * drawable.
     */
    public static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    /**
     * The inset is in dp and is applied at both ends of each divider, converted to pixels on every
     * draw.
     */
    public final int insetDp;

    public final Drawable divider;

    public final Context context;
    public int orientation;

    public ListDividerDecoration(Context activity) {
        this.context = activity;
        insetDp = 25;
        // The drawable is read before recycle, which returns the TypedArray and must come last.
        TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
        divider = styledAttributes.getDrawable(0);
        styledAttributes.recycle();
        orientation = LinearLayoutManager.VERTICAL;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State
            state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            // Every item gets one divider height below it, including the last item.
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();

            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                        child.getLayoutParams();
                // One Drawable is shared by all children, so its bounds are set again for each
                // child. The divider starts just below the child's bottom margin.
                int top = child.getBottom() + params.bottomMargin;
                int bottom = top + divider.getIntrinsicHeight();
                // For example, at density 2.0 the 25 dp inset is 50 px, so on a 1080 px wide list
                // with no padding the divider spans x = 50 to 1030.
                divider.setBounds(left + dpToPx(insetDp), top, right - dpToPx(insetDp), bottom);
                // An alpha of 65 out of 255 makes the vertical divider faint; the horizontal
                // branch leaves the drawable's alpha unchanged.
                divider.setAlpha(65);
                divider.draw(c);
            }
        } else {
            int top = parent.getPaddingTop();
            int bottom = parent.getHeight() - parent.getPaddingBottom();

            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                        child.getLayoutParams();
                int left = child.getRight() + params.rightMargin;
                int right = left + divider.getIntrinsicWidth();
                divider.setBounds(left, top + dpToPx(insetDp), right, bottom - dpToPx(insetDp));
                divider.draw(c);
            }
        }
    }

    @SuppressLint("WrongConstant")
    public int dpToPx(int dp) {
        Resources r = context.getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }
}
