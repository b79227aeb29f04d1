/*
 * Holds one static, process-wide bitmap; the private constructor blocks instantiation.
 */
package com.lorravio.gaming.battle.camera.photoeditor.utils;

import android.graphics.Bitmap;

public class Global {

    public static Bitmap bitmap;

    private Global() {
    }
}
