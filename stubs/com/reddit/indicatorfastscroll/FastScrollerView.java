// Stand-in for the indicator-fast-scroll library's FastScrollerView: one TextView per distinct
// indicator of the list's items; touching one scrolls the list to its first item.
package com.reddit.indicatorfastscroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

/**
 * Each indicator is an unstyled TextView, and indicators are recomputed on every layout pass of
 * the list; the library's view also accepts icon indicators and extra setup options such as a
 * custom scroller, which this two-argument setup lacks.
 */
public class FastScrollerView extends LinearLayout {
    private RecyclerView recyclerView;
    private List<FastScrollItemIndicator> indicators = new ArrayList<>();
    private List<Integer> firstPositions = new ArrayList<>();
    FastScrollerThumbView thumb;

    public FastScrollerView(Context context) {
        this(context, null);
    }

    public FastScrollerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setupWithRecyclerView(RecyclerView recyclerView,
            Function1<Integer, FastScrollItemIndicator> getItemIndicator) {
        this.recyclerView = recyclerView;
        // The adapter and its data may change at any time; each layout pass re-reads them.
        recyclerView.getViewTreeObserver()
                .addOnGlobalLayoutListener(() -> refresh(getItemIndicator));
        refresh(getItemIndicator);
    }

    private void refresh(Function1<Integer, FastScrollItemIndicator> getItemIndicator) {
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        int count = adapter == null ? 0 : adapter.getItemCount();
        Map<FastScrollItemIndicator, Integer> firsts = new LinkedHashMap<>();
        for (int i = 0; i < count; i++) {
            firsts.putIfAbsent(getItemIndicator.invoke(i), i);
        }
        firstPositions = new ArrayList<>(firsts.values());
        List<FastScrollItemIndicator> found = new ArrayList<>(firsts.keySet());
        if (found.equals(indicators)) {
            return;
        }
        indicators = found;
        removeAllViews();
        for (FastScrollItemIndicator indicator : found) {
            TextView label = new TextView(getContext());
            label.setText(((FastScrollItemIndicator.Text) indicator).getText());
            label.setGravity(Gravity.CENTER);
            addView(label);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        boolean touching = action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL;
        CharSequence touched = null;
        if (touching && getChildCount() > 0) {
            int index = 0;
            for (int i = 1; i < getChildCount(); i++) {
                if (getChildAt(i).getTop() <= event.getY()) {
                    index = i;
                }
            }
            recyclerView.scrollToPosition(firstPositions.get(index));
            touched = ((TextView) getChildAt(index)).getText();
        }
        if (thumb != null) {
            thumb.showIndicator(touched);
        }
        return true;
    }
}
