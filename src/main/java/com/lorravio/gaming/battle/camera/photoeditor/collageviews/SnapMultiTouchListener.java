package com.lorravio.gaming.battle.camera.photoeditor.collageviews;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.lorravio.gaming.battle.camera.photoeditor.custom.MultiTouchListener;
import com.lorravio.gaming.battle.camera.photoeditor.listeners.SnapeLongPressListener;

/**
 * MultiTouchListener whose sideways move, scale and turn can be switched off (the vertical move
 * always stays), plus a long press: a finger held still for the long-press timeout calls
 * onLongPress. Moving beyond the touch slop, lifting the finger or a cancel stops it.
 */
public class SnapMultiTouchListener extends MultiTouchListener {

    public boolean isTranslateXEnabled = true;
    public boolean isRotateEnabled = true;
    public boolean isScaleEnabled = true;

    private SnapeLongPressListener snapLongPressListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private float downRawX, downRawY;
    private int touchSlop;

    private final Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            if (snapLongPressListener != null) {
                snapLongPressListener.onLongPress();
            }
        }
    };

    public void setSnapLongPressListener(SnapeLongPressListener snapLongPressListener) {
        this.snapLongPressListener = snapLongPressListener;
    }

    @Override
    protected boolean canTranslateX() {
        return isTranslateXEnabled;
    }

    @Override
    protected boolean canScale() {
        return isScaleEnabled;
    }

    @Override
    protected boolean canRotate() {
        return isRotateEnabled;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
                handler.postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout());
                break;

            case MotionEvent.ACTION_MOVE:
                if (Math.hypot(event.getRawX() - downRawX, event.getRawY() - downRawY) > touchSlop) {
                    handler.removeCallbacks(longPressRunnable);
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(longPressRunnable);
                break;
        }
        return super.onTouch(view, event);
    }
}
