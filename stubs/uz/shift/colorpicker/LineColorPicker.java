// Stand-in for the LineColorPicker library (uz.shift.colorpicker), which no registry here serves: own code, only the members this app calls.
package uz.shift.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal line of colours drawn as equal segments along the width. Segments of the
 * selected colour take the full height; the others take the middle half.
 */
public class LineColorPicker extends View {

    private final Paint paint = new Paint();
    private int[] colors = new int[0];
    private int selectedColor;
    private OnColorChangedListener listener;

    public LineColorPicker(Context context) {
        super(context);
    }

    public LineColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColors(int[] colors) {
        this.colors = colors;
        invalidate();
    }

    /** Selects that colour, kept as the selection even when it isn't in the list. */
    public void setSelectedColor(int color) {
        selectedColor = color;
        invalidate();
    }

    /** The selected colour. */
    public int getColor() {
        return selectedColor;
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = colors.length;
        float segment = getWidth() / (float) count;
        float height = getHeight();
        for (int i = 0; i < count; i++) {
            paint.setColor(colors[i]);
            float top = colors[i] == selectedColor ? 0 : height / 4;
            float bottom = colors[i] == selectedColor ? height : height * 3 / 4;
            canvas.drawRect(i * segment, top, (i + 1) * segment, bottom, paint);
        }
    }

    /** Down and move select the segment under x; a change is told to the listener. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE) {
            return super.onTouchEvent(event);
        }
        int count = colors.length;
        if (count > 0) {
            int index = (int) (event.getX() / getWidth() * count);
            index = Math.max(0, Math.min(count - 1, index));
            int color = colors[index];
            if (color != selectedColor) {
                selectedColor = color;
                invalidate();
                if (listener != null) {
                    listener.onColorChanged(color);
                }
            }
        }
        return true;
    }
}
