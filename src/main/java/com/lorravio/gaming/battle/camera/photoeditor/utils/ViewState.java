/*
 * Bundles a bitmap, selection and flip flags and an ImageView into one record, with public,
 * mutable fields set by the constructor.
 */
package com.lorravio.gaming.battle.camera.photoeditor.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class ViewState {
    public Bitmap bitmap;
    public boolean selectionState;
    public boolean flipState;
    public ImageView underView;

    public ViewState(Bitmap bitmap, boolean selectionState, boolean flipState, ImageView underView) {
        this.bitmap = bitmap;
        this.selectionState = selectionState;
        this.flipState = flipState;
        this.underView = underView;
    }
}
