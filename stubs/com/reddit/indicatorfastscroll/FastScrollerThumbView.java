// Stand-in for the indicator-fast-scroll library's FastScrollerThumbView: the touched indicator.
package com.reddit.indicatorfastscroll;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Just shows the touched text and hides on release, without the library's styled thumb bubble.
 */
public class FastScrollerThumbView extends TextView {
    public FastScrollerThumbView(Context context) {
        this(context, null);
    }

    public FastScrollerThumbView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setupWithFastScroller(FastScrollerView fastScrollerView) {
        fastScrollerView.thumb = this;
        setVisibility(INVISIBLE);
    }

    void showIndicator(CharSequence text) {
        if (text == null) {
            setVisibility(INVISIBLE);
            return;
        }
        setText(text);
        setVisibility(VISIBLE);
    }
}
