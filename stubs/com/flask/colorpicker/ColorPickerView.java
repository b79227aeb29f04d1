// Stand-in for the ColorPicker library (com.flask.colorpicker), which no registry here serves: own code, only the members this app calls.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A colour wheel of radius half the smaller side: hue by angle around the centre (0 degrees
 * to the right, growing clockwise on screen), saturation by distance from the centre in
 * {@code density} rings (white in the middle, full saturation at the edge), value 1.
 */
public class ColorPickerView extends View {

    /** Kept only; both types draw the same wheel. */
    public enum WHEEL_TYPE {
        FLOWER, CIRCLE
    }

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private WHEEL_TYPE wheelType = WHEEL_TYPE.FLOWER;
    private int density = 10;
    private int selectedColor = Color.WHITE;
    private boolean marked;
    private float markX;
    private float markY;
    private OnColorSelectedListener listener;

    public ColorPickerView(Context context) {
        super(context);
        init();
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        markPaint.setStyle(Paint.Style.STROKE);
        markPaint.setStrokeWidth(3);
        markPaint.setColor(Color.BLACK);
    }

    public void setWheelType(WHEEL_TYPE wheelType) {
        this.wheelType = wheelType;
    }

    /** Number of saturation rings. */
    public void setDensity(int density) {
        this.density = density;
        invalidate();
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
    }

    /** The last picked colour, or the one set with setSelectedColor. */
    public int getSelectedColor() {
        return selectedColor;
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        for (int ring = density - 1; ring >= 0; ring--) {
            int[] hues = new int[7];
            for (int i = 0; i < hues.length; i++) {
                hues[i] = Color.HSVToColor(new float[]{i * 60f, saturation(ring), 1f});
            }
            fillPaint.setShader(new SweepGradient(cx, cy, hues, null));
            canvas.drawCircle(cx, cy, radius * (ring + 1) / density, fillPaint);
        }
        if (marked) {
            canvas.drawCircle(markX, markY, 10, markPaint);
        }
    }

    /** Down and move pick the colour under the touch (the edge colour when outside). */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE) {
            return super.onTouchEvent(event);
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        float dx = event.getX() - cx;
        float dy = event.getY() - cy;
        float distance = (float) Math.hypot(dx, dy);
        if (distance > radius) {
            dx = dx * radius / distance;
            dy = dy * radius / distance;
            distance = radius;
        }
        int ring = Math.min(density - 1, (int) (distance / radius * density));
        float hue = (float) Math.toDegrees(Math.atan2(dy, dx));
        if (hue < 0) {
            hue += 360;
        }
        selectedColor = Color.HSVToColor(new float[]{hue, saturation(ring), 1f});
        marked = true;
        markX = cx + dx;
        markY = cy + dy;
        invalidate();
        if (listener != null) {
            listener.onColorSelected(selectedColor);
        }
        return true;
    }

    /** Saturation of a ring: 0 for the middle one up to 1 for the outer one. */
    private float saturation(int ring) {
        return density > 1 ? ring / (float) (density - 1) : 1f;
    }
}
