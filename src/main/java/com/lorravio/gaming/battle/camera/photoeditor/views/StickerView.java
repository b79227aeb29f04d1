package com.lorravio.gaming.battle.camera.photoeditor.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * One sticker drawn over the whole picture area. The bitmap's place, scale and angle are kept in
 * a Matrix. While in edit, a border is drawn around the bitmap with a delete handle at its top-left
 * corner and a scale-and-rotate handle at its bottom-right corner. Touches that miss the bitmap
 * and the handles are not taken, so they reach the views below.
 */
public class StickerView extends View {

    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_ROTATE = 2;

    /**
     * Handle radius in dp.
     */
    private static final float HANDLE_RADIUS = 12f;

    private Bitmap mBitmap;
    private final Matrix matrix = new Matrix();
    /**
     * The bitmap is drawn with this paint, so its alpha and colour filter are the sticker's opacity
     * and tint.
     */
    private final Paint alphaPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handleLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final float handleRadius;
    private final int touchSlop;

    private boolean isInEdit;
    /**
     * True while a bitmap waits for the view to get a size before it can be centred.
     */
    private boolean placePending;
    private OperationListener operationListener;

    private int mode = MODE_NONE;
    private float downX, downY, lastX, lastY;
    private boolean moved;
    private float lastDistance, lastAngle;

    public StickerView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        handleRadius = HANDLE_RADIUS * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(density);

        handlePaint.setColor(0xCC000000);
        handlePaint.setStyle(Paint.Style.FILL);

        handleLinePaint.setColor(Color.WHITE);
        handleLinePaint.setStyle(Paint.Style.STROKE);
        handleLinePaint.setStrokeWidth(2 * density);
        handleLinePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public Paint getAlphaPaint() {
        return alphaPaint;
    }

    /**
     * Centres the bitmap in the view at scale 1, or scaled down to fit when it is larger than the
     * view. Before the view has a size, this is done in onSizeChanged.
     */
    public void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        if (getWidth() > 0 && getHeight() > 0) {
            placeBitmap();
        } else {
            placePending = true;
        }
        invalidate();
    }

    /**
     * Swaps in a bitmap of the same size, keeping the place, scale and angle.
     */
    public void setSameBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        isInEdit = inEdit;
        invalidate();
        if (operationListener != null) {
            operationListener.onEditChange(this, alphaPaint, inEdit);
        }
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (placePending && w > 0 && h > 0) {
            placePending = false;
            placeBitmap();
        }
    }

    private void placeBitmap() {
        float scale = 1f;
        if (mBitmap.getWidth() > getWidth() || mBitmap.getHeight() > getHeight()) {
            scale = Math.min((float) getWidth() / mBitmap.getWidth(), (float) getHeight() / mBitmap.getHeight());
        }
        matrix.reset();
        matrix.postScale(scale, scale);
        matrix.postTranslate((getWidth() - mBitmap.getWidth() * scale) / 2f,
                (getHeight() - mBitmap.getHeight() * scale) / 2f);
    }

    /**
     * The bitmap's corners in view coordinates: top-left, top-right, bottom-right, bottom-left.
     */
    private float[] getCorners() {
        float w = mBitmap.getWidth();
        float h = mBitmap.getHeight();
        float[] corners = {0, 0, w, 0, w, h, 0, h};
        matrix.mapPoints(corners);
        return corners;
    }

    private float[] getCentre() {
        float[] centre = {mBitmap.getWidth() / 2f, mBitmap.getHeight() / 2f};
        matrix.mapPoints(centre);
        return centre;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap == null) {
            return;
        }
        canvas.drawBitmap(mBitmap, matrix, alphaPaint);
        if (!isInEdit) {
            return;
        }
        float[] c = getCorners();
        canvas.drawLine(c[0], c[1], c[2], c[3], borderPaint);
        canvas.drawLine(c[2], c[3], c[4], c[5], borderPaint);
        canvas.drawLine(c[4], c[5], c[6], c[7], borderPaint);
        canvas.drawLine(c[6], c[7], c[0], c[1], borderPaint);

        // delete handle: an X
        float d = handleRadius * 0.4f;
        canvas.drawCircle(c[0], c[1], handleRadius, handlePaint);
        canvas.drawLine(c[0] - d, c[1] - d, c[0] + d, c[1] + d, handleLinePaint);
        canvas.drawLine(c[0] - d, c[1] + d, c[0] + d, c[1] - d, handleLinePaint);

        // scale-and-rotate handle: a diagonal arrow with a head at each end
        float x = c[4];
        float y = c[5];
        float head = handleRadius * 0.3f;
        canvas.drawCircle(x, y, handleRadius, handlePaint);
        canvas.drawLine(x - d, y - d, x + d, y + d, handleLinePaint);
        canvas.drawLine(x - d, y - d, x - d + head, y - d, handleLinePaint);
        canvas.drawLine(x - d, y - d, x - d, y - d + head, handleLinePaint);
        canvas.drawLine(x + d, y + d, x + d - head, y + d, handleLinePaint);
        canvas.drawLine(x + d, y + d, x + d, y + d - head, handleLinePaint);
    }

    private boolean inHandle(float x, float y, float cx, float cy) {
        return Math.hypot(x - cx, y - cy) <= handleRadius;
    }

    /**
     * Maps the point through the inverted matrix and checks it against the bitmap bounds.
     */
    private boolean onBitmap(float x, float y) {
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[0] <= mBitmap.getWidth()
                && point[1] >= 0 && point[1] <= mBitmap.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (mBitmap == null) {
                    return false;
                }
                float[] c = getCorners();
                if (isInEdit && inHandle(x, y, c[0], c[1])) {
                    mode = MODE_NONE;
                    if (operationListener != null) {
                        operationListener.onDeleteClick();
                    }
                    return true;
                }
                if (isInEdit && inHandle(x, y, c[4], c[5])) {
                    mode = MODE_ROTATE;
                    float[] centre = getCentre();
                    lastDistance = (float) Math.hypot(x - centre[0], y - centre[1]);
                    lastAngle = (float) Math.toDegrees(Math.atan2(y - centre[1], x - centre[0]));
                    return true;
                }
                if (onBitmap(x, y)) {
                    // The editor's onEdit puts this view in edit itself.
                    if (!isInEdit && operationListener != null) {
                        operationListener.onEdit(this);
                    }
                    if (operationListener != null) {
                        operationListener.onTop(this);
                    }
                    mode = MODE_DRAG;
                    downX = x;
                    downY = y;
                    lastX = x;
                    lastY = y;
                    moved = false;
                    return true;
                }
                return false;

            case MotionEvent.ACTION_MOVE:
                if (mode == MODE_DRAG) {
                    if (Math.hypot(x - downX, y - downY) > touchSlop) {
                        moved = true;
                    }
                    matrix.postTranslate(x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                    invalidate();
                } else if (mode == MODE_ROTATE) {
                    float[] centre = getCentre();
                    float distance = (float) Math.hypot(x - centre[0], y - centre[1]);
                    float angle = (float) Math.toDegrees(Math.atan2(y - centre[1], x - centre[0]));
                    float scale = distance / lastDistance;
                    matrix.postScale(scale, scale, centre[0], centre[1]);
                    matrix.postRotate(angle - lastAngle, centre[0], centre[1]);
                    lastDistance = distance;
                    lastAngle = angle;
                    invalidate();
                }
                return true;

            case MotionEvent.ACTION_UP:
                if (mode == MODE_DRAG && !moved && operationListener != null) {
                    operationListener.onClick(this);
                }
                mode = MODE_NONE;
                return true;

            case MotionEvent.ACTION_CANCEL:
                mode = MODE_NONE;
                return true;
        }
        return true;
    }

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerView stickerView);

        void onEditChange(StickerView stickerView, Paint paint, boolean canEdit);

        void onTop(StickerView stickerView);

        void onClick(StickerView stickerView);
    }
}
