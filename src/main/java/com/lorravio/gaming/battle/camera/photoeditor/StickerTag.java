/*
 * Carries what a placed sticker is made of: its bitmap, or text with a typeface, plus a color flag
 * fixed at construction. Only blending can change after creation; it starts at 1 until setBlending
 * is called.
 */
package com.lorravio.gaming.battle.camera.photoeditor;

import android.graphics.Bitmap;
import android.graphics.Typeface;

public class StickerTag {

  private Bitmap bitmap;

  private boolean isText;

  private String text;

  private Typeface typeface;

  private boolean color = false;

  private int blending = 1;

  public StickerTag(Bitmap bitmap, boolean isText, String text, Typeface typeface, boolean color) {
    this.bitmap = bitmap;
    this.isText = isText;
    this.text = text;
    this.typeface = typeface;
    this.color = color;
  }

  public Bitmap getBitmap() {
    return bitmap;
  }

  public boolean isText() {
    return isText;
  }

  public String getText() {
    return text;
  }

  public Typeface getTypeface() {
    return typeface;
  }

  public void setBlending(int blending) {
    this.blending = blending;
  }

  public int getBlending() {
    return blending;
  }

  public boolean isColor() {
    return color;
  }
}
