// Stand-in for the AlphabetIndex-Fast-Scroll-RecyclerView library (not served); only what this app calls.
package in.myinnos.alphabetsindexfastscrollrecycler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.SectionIndexer;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView with an alphabet index bar at its right edge. The letters come from the
 * adapter's SectionIndexer.getSections() (asked when the adapter is set and when its data
 * changes; null keeps the old letters). Touching a letter scrolls to getPositionForSection.
 */
public class IndexFastScrollRecyclerView extends RecyclerView {
    private Object[] sections = new Object[0];
    private SectionIndexer indexer;
    private final AdapterDataObserver sectionObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            refreshSections();
        }
    };

    private float indexTextSizePx;
    private boolean previewVisible = true;
    private int textColor = Color.WHITE;
    private int barColor = Color.BLACK;
    private int highlightTextColor = Color.LTGRAY;
    private float barMarginPx;
    private boolean strokeVisible = true;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF barRect = new RectF();
    // section under the finger while the bar is touched, else -1
    private int currentSection = -1;
    private boolean touchingBar;

    public IndexFastScrollRecyclerView(Context context) {
        this(context, null);
    }

    public IndexFastScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        indexTextSizePx = sp(12);
        barMarginPx = dp(4);
        textPaint.setTextAlign(Paint.Align.CENTER);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(dp(1));
        strokePaint.setColor(Color.GRAY);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        Adapter<?> old = getAdapter();
        if (old != null && indexer != null) {
            old.unregisterAdapterDataObserver(sectionObserver);
        }
        indexer = adapter instanceof SectionIndexer ? (SectionIndexer) adapter : null;
        sections = new Object[0];
        // asked before the RecyclerView reads the adapter, as getSections may reshape its rows
        refreshSections();
        super.setAdapter(adapter);
        if (indexer != null) {
            adapter.registerAdapterDataObserver(sectionObserver);
        }
    }

    private void refreshSections() {
        if (indexer == null) {
            return;
        }
        Object[] fresh = indexer.getSections();
        if (fresh != null) {
            sections = fresh;
        }
        invalidate();
    }

    public void setIndexTextSize(int sizeSp) {
        indexTextSizePx = sp(sizeSp);
        invalidate();
    }

    public void setPreviewVisibility(boolean visible) {
        previewVisible = visible;
        invalidate();
    }

    public void setIndexBarTextColor(int colorRes) {
        textColor = ContextCompat.getColor(getContext(), colorRes);
        invalidate();
    }

    public void setIndexBarColor(int colorRes) {
        barColor = ContextCompat.getColor(getContext(), colorRes);
        invalidate();
    }

    public void setIndexbarHighLightTextColor(int colorRes) {
        highlightTextColor = ContextCompat.getColor(getContext(), colorRes);
        invalidate();
    }

    /** Margin around the bar, in dp. */
    public void setIndexbarMargin(float marginDp) {
        barMarginPx = dp(marginDp);
        invalidate();
    }

    public void setIndexBarStrokeVisibility(boolean visible) {
        strokeVisible = visible;
        invalidate();
    }

    // --- geometry ---------------------------------------------------------------------------

    private boolean updateBarRect() {
        if (sections.length == 0 || getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        textPaint.setTextSize(indexTextSizePx);
        float widest = 0;
        for (Object s : sections) {
            widest = Math.max(widest, textPaint.measureText(String.valueOf(s)));
        }
        float width = Math.max(widest, indexTextSizePx) + 2 * dp(6);
        float right = getWidth() - getPaddingRight() - barMarginPx;
        barRect.set(right - width, getPaddingTop() + barMarginPx, right,
                getHeight() - getPaddingBottom() - barMarginPx);
        return barRect.height() > 0;
    }

    // letters are spread evenly over the bar height
    private float slotHeight() {
        return barRect.height() / sections.length;
    }

    private int sectionAt(float y) {
        int index = (int) ((y - barRect.top) / slotHeight());
        return Math.max(0, Math.min(sections.length - 1, index));
    }

    // --- drawing (after the children and item decorations) -----------------------------------

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (!updateBarRect()) {
            return;
        }
        float radius = barRect.width() / 2f;
        barPaint.setColor(barColor);
        canvas.drawRoundRect(barRect, radius, radius, barPaint);
        if (strokeVisible) {
            canvas.drawRoundRect(barRect, radius, radius, strokePaint);
        }
        float slot = slotHeight();
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baselineShift = -(fm.ascent + fm.descent) / 2f;
        for (int i = 0; i < sections.length; i++) {
            textPaint.setColor(i == currentSection ? highlightTextColor : textColor);
            float cy = barRect.top + slot * i + slot / 2f;
            canvas.drawText(String.valueOf(sections[i]), barRect.centerX(), cy + baselineShift, textPaint);
        }
        if (previewVisible && currentSection >= 0) {
            drawPreview(canvas, String.valueOf(sections[currentSection]));
        }
    }

    // the touched letter, large, in a box at the centre of the list
    private void drawPreview(Canvas canvas, String letter) {
        float size = dp(72);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        RectF box = new RectF(cx - size / 2, cy - size / 2, cx + size / 2, cy + size / 2);
        barPaint.setColor(0x99000000);
        canvas.drawRoundRect(box, dp(8), dp(8), barPaint);
        Paint big = new Paint(textPaint);
        big.setColor(Color.WHITE);
        big.setTextSize(size / 2);
        Paint.FontMetrics fm = big.getFontMetrics();
        canvas.drawText(letter, cx, cy - (fm.ascent + fm.descent) / 2f, big);
    }

    // --- touch: the bar takes its own touches, the rest go to RecyclerView ---------------------

    private boolean inBar(MotionEvent e) {
        return updateBarRect() && barRect.contains(e.getX(), e.getY());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN && inBar(e)) {
            return true;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN && inBar(e)) {
            touchingBar = true;
        }
        if (!touchingBar) {
            return super.onTouchEvent(e);
        }
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            if (updateBarRect()) {
                int section = sectionAt(e.getY());
                if (section != currentSection || action == MotionEvent.ACTION_DOWN) {
                    currentSection = section;
                    scrollToSection(section);
                }
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touchingBar = false;
            currentSection = -1;
        }
        invalidate();
        return true;
    }

    private void scrollToSection(int section) {
        Adapter<?> adapter = getAdapter();
        if (indexer == null || adapter == null) {
            return;
        }
        int count = adapter.getItemCount();
        if (count == 0) {
            return;
        }
        int position = indexer.getPositionForSection(section);
        position = Math.max(0, Math.min(count - 1, position));
        stopScroll();
        LayoutManager lm = getLayoutManager();
        if (lm instanceof LinearLayoutManager) {
            ((LinearLayoutManager) lm).scrollToPositionWithOffset(position, 0);
        } else {
            scrollToPosition(position);
        }
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }
}
