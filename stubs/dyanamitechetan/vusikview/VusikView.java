// Stand-in for the VusikView library's view: note drawables falling down the view, over and over.
package dyanamitechetan.vusikview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class VusikView extends View {
    private static final long FALL_MILLIS = 4000;

    private Drawable[] notes = new Drawable[0];
    private long startTime;
    private boolean running;

    public VusikView(Context context) {
        this(context, null);
    }

    public VusikView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VusikView setImages(int[] drawableIds) {
        notes = new Drawable[drawableIds.length];
        for (int i = 0; i < drawableIds.length; i++) {
            notes[i] = getContext().getDrawable(drawableIds[i]);
        }
        return this;
    }

    public void start() {
        if (!running) {
            running = true;
            startTime = SystemClock.uptimeMillis();
            postInvalidateOnAnimation();
        }
    }

    public void startNotesFall() {
        start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = notes.length;
        if (count == 0 || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        int column = getWidth() / count;
        int size = Math.min(column, getHeight() / 4);
        long span = getHeight() + size;
        long elapsed = running ? SystemClock.uptimeMillis() - startTime : 0;
        for (int i = 0; i < count; i++) {
            // Each column starts at a different point of the fall.
            long travelled = elapsed * span / FALL_MILLIS + i * span / count;
            int y = (int) (travelled % span) - size;
            int x = i * column + (column - size) / 2;
            notes[i].setBounds(x, y, x + size, y + size);
            notes[i].draw(canvas);
        }
        if (running) {
            postInvalidateOnAnimation();
        }
    }
}
