package com.lorravio.gaming.battle.camera.photoeditor.custom;

import android.view.MotionEvent;
import android.view.View;

/**
 * One finger moves the view; two fingers scale and turn it by the change of their distance and
 * angle. Movement is measured in screen coordinates (raw for one finger, the fingers mapped
 * through the view's own transform for two), so the view's own move, scale and turn do not feed
 * back into the gesture. Subclasses can switch parts off through the can* hooks.
 */
public class MultiTouchListener implements View.OnTouchListener {

    private float lastRawX, lastRawY;
    private float lastDistance, lastAngle;
    /**
     * Set when a finger goes up while others stay, so the next move only records where the
     * remaining fingers are.
     */
    private boolean restart;

    public MultiTouchListener() {
    }

    protected boolean canTranslateX() {
        return true;
    }

    protected boolean canScale() {
        return true;
    }

    protected boolean canRotate() {
        return true;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                restart = false;
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                recordFingers(view, event);
                restart = false;
                break;

            case MotionEvent.ACTION_POINTER_UP:
                restart = true;
                break;

            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1) {
                    if (!restart) {
                        if (canTranslateX()) {
                            view.setTranslationX(view.getTranslationX() + event.getRawX() - lastRawX);
                        }
                        view.setTranslationY(view.getTranslationY() + event.getRawY() - lastRawY);
                    }
                    lastRawX = event.getRawX();
                    lastRawY = event.getRawY();
                } else {
                    float[] points = getFingers(view, event);
                    float distance = getDistance(points);
                    float angle = getAngle(points);
                    if (!restart) {
                        if (canScale()) {
                            float scale = distance / lastDistance;
                            view.setScaleX(view.getScaleX() * scale);
                            view.setScaleY(view.getScaleY() * scale);
                        }
                        if (canRotate()) {
                            view.setRotation(view.getRotation() + angle - lastAngle);
                        }
                    }
                    lastDistance = distance;
                    lastAngle = angle;
                }
                restart = false;
                break;
        }
        return true;
    }

    private void recordFingers(View view, MotionEvent event) {
        float[] points = getFingers(view, event);
        lastDistance = getDistance(points);
        lastAngle = getAngle(points);
    }

    /**
     * The first two fingers mapped through the view's transform, so their distance and angle are
     * as seen on screen.
     */
    private float[] getFingers(View view, MotionEvent event) {
        float[] points = {event.getX(0), event.getY(0), event.getX(1), event.getY(1)};
        view.getMatrix().mapPoints(points);
        return points;
    }

    private float getDistance(float[] points) {
        return (float) Math.hypot(points[2] - points[0], points[3] - points[1]);
    }

    private float getAngle(float[] points) {
        return (float) Math.toDegrees(Math.atan2(points[3] - points[1], points[2] - points[0]));
    }
}
