package com.lorravio.gaming.battle.camera.photoeditor.listeners;

import android.graphics.Bitmap;
import android.graphics.Typeface;

/**
 * Receives the text drawn into a bitmap (null when no text was typed), the text and its typeface.
 */
public interface TextDoneListener {
    void onTextDone(Bitmap bitmap, String path, Typeface typeface);
}
