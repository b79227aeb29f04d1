package com.lorravio.gaming.battle.camera.photoeditor.utils;

import android.graphics.ColorMatrixColorFilter;
import android.graphics.PorterDuff;
import android.widget.ImageView;

/**
 * Colour effects set on an ImageView as colour filters. Each effect is a 4x5 colour matrix (rows R,
 * G, B, A; the last column is an offset in 0..255); setting another effect replaces the previous
 * one.
 */
public class Effects {

    private static final float[] GREYSCALE = {
            0.213f, 0.715f, 0.072f, 0, 0,
            0.213f, 0.715f, 0.072f, 0, 0,
            0.213f, 0.715f, 0.072f, 0, 0,
            0, 0, 0, 1f, 0,
    };
    private static final float[] SEPIA = {
            0.393f, 0.769f, 0.189f, 0, 0,
            0.349f, 0.686f, 0.168f, 0, 0,
            0.272f, 0.534f, 0.131f, 0, 0,
            0, 0, 0, 1f, 0,
    };
    private static final float[] NEGATIVE = {
            -1f, 0, 0, 0, 255f,
            0, -1f, 0, 0, 255f,
            0, 0, -1f, 0, 255f,
            0, 0, 0, 1f, 0,
    };
    private static final float[] BRIGHTER = {
            1f, 0, 0, 0, 40f,
            0, 1f, 0, 0, 40f,
            0, 0, 1f, 0, 40f,
            0, 0, 0, 1f, 0,
    };
    private static final float[] DARKER = {
            0.7f, 0, 0, 0, 0,
            0, 0.7f, 0, 0, 0,
            0, 0, 0.7f, 0, 0,
            0, 0, 0, 1f, 0,
    };
    private static final float[] MORE_CONTRAST = {
            1.5f, 0, 0, 0, -64f,
            0, 1.5f, 0, 0, -64f,
            0, 0, 1.5f, 0, -64f,
            0, 0, 0, 1f, 0,
    };
    private static final float[] LESS_CONTRAST = {
            0.6f, 0, 0, 0, 51f,
            0, 0.6f, 0, 0, 51f,
            0, 0, 0.6f, 0, 51f,
            0, 0, 0, 1f, 0,
    };
    /**
     * Saturation 1.8.
     */
    private static final float[] MORE_SATURATION = {
            1.63f, -0.572f, -0.058f, 0, 0,
            -0.17f, 1.228f, -0.058f, 0, 0,
            -0.17f, -0.572f, 1.742f, 0, 0,
            0, 0, 0, 1f, 0,
    };
    /**
     * Saturation 0.4.
     */
    private static final float[] LESS_SATURATION = {
            0.528f, 0.429f, 0.043f, 0, 0,
            0.128f, 0.829f, 0.043f, 0, 0,
            0.128f, 0.429f, 0.443f, 0, 0,
            0, 0, 0, 1f, 0,
    };
    private static final float[] HUE_90 = {
            0, 0, 1f, 0, 0,
            0.356f, 0.855f, -0.211f, 0, 0,
            -0.574f, 1.43f, 0.144f, 0, 0,
            0, 0, 0, 1f, 0,
    };
    private static final float[] HUE_180 = {
            -0.574f, 1.43f, 0.144f, 0, 0,
            0.426f, 0.43f, 0.144f, 0, 0,
            0.426f, 1.43f, -0.856f, 0, 0,
            0, 0, 0, 1f, 0,
    };
    private static final float[] HUE_270 = {
            0.426f, 1.43f, -0.856f, 0, 0,
            0.07f, 0.575f, 0.355f, 0, 0,
            1f, 0, 0, 0, 0,
            0, 0, 0, 1f, 0,
    };
    private static final float[] RED = {
            0.213f, 0.715f, 0.072f, 0, 0,
            0, 0, 0, 0, 0,
            0, 0, 0, 0, 0,
            0, 0, 0, 1f, 0,
    };
    private static final float[] GREEN = {
            0, 0, 0, 0, 0,
            0.213f, 0.715f, 0.072f, 0, 0,
            0, 0, 0, 0, 0,
            0, 0, 0, 1f, 0,
    };
    private static final float[] BLUE = {
            0, 0, 0, 0, 0,
            0, 0, 0, 0, 0,
            0.213f, 0.715f, 0.072f, 0, 0,
            0, 0, 0, 1f, 0,
    };
    private static final float[] YELLOW = {
            0.213f, 0.715f, 0.072f, 0, 0,
            0.213f, 0.715f, 0.072f, 0, 0,
            0, 0, 0, 0, 0,
            0, 0, 0, 1f, 0,
    };
    private static final float[] PURPLE = {
            0.149f, 0.501f, 0.05f, 0, 0,
            0, 0, 0, 0, 0,
            0.213f, 0.715f, 0.072f, 0, 0,
            0, 0, 0, 1f, 0,
    };
    private static final float[] CYAN = {
            0, 0, 0, 0, 0,
            0.213f, 0.715f, 0.072f, 0, 0,
            0.213f, 0.715f, 0.072f, 0, 0,
            0, 0, 0, 1f, 0,
    };
    private static final float[] WARM = {
            1.2f, 0, 0, 0, 10f,
            0, 1.05f, 0, 0, 0,
            0, 0, 0.8f, 0, 0,
            0, 0, 0, 1f, 0,
    };
    private static final float[] COOL = {
            0.8f, 0, 0, 0, 0,
            0, 1.05f, 0, 0, 0,
            0, 0, 1.2f, 0, 10f,
            0, 0, 0, 1f, 0,
    };
    /**
     * Faded, yellowed look: muted colours with lifted blacks.
     */
    private static final float[] VINTAGE = {
            0.6f, 0.3f, 0.1f, 0, 30f,
            0.2f, 0.6f, 0.1f, 0, 25f,
            0.2f, 0.2f, 0.4f, 0, 20f,
            0, 0, 0, 1f, 0,
    };
    private static final float[] POLAROID = {
            1.438f, -0.062f, -0.062f, 0, 0,
            -0.122f, 1.378f, -0.122f, 0, 0,
            -0.016f, -0.016f, 1.483f, 0, 0,
            0, 0, 0, 1f, 0,
    };

    private Effects() {
    }

    private static void setMatrix(ImageView iv, float[] matrix) {
        iv.setColorFilter(new ColorMatrixColorFilter(matrix));
    }

    public static void applyEffectNone(ImageView iv) {
        iv.clearColorFilter();
    }

    public static void applyEffect1(ImageView iv) {
        setMatrix(iv, GREYSCALE);
    }

    public static void applyEffect2(ImageView iv) {
        setMatrix(iv, SEPIA);
    }

    public static void applyEffect3(ImageView iv) {
        setMatrix(iv, NEGATIVE);
    }

    public static void applyEffect4(ImageView iv) {
        setMatrix(iv, BRIGHTER);
    }

    public static void applyEffect5(ImageView iv) {
        setMatrix(iv, DARKER);
    }

    public static void applyEffect6(ImageView iv) {
        setMatrix(iv, MORE_CONTRAST);
    }

    public static void applyEffect7(ImageView iv) {
        setMatrix(iv, LESS_CONTRAST);
    }

    public static void applyEffect8(ImageView iv) {
        setMatrix(iv, MORE_SATURATION);
    }

    public static void applyEffect9(ImageView iv) {
        setMatrix(iv, LESS_SATURATION);
    }

    public static void applyEffect10(ImageView iv) {
        setMatrix(iv, HUE_90);
    }

    public static void applyEffect11(ImageView iv) {
        setMatrix(iv, HUE_180);
    }

    public static void applyEffect12(ImageView iv) {
        setMatrix(iv, HUE_270);
    }

    public static void applyEffect13(ImageView iv) {
        setMatrix(iv, RED);
    }

    public static void applyEffect14(ImageView iv) {
        setMatrix(iv, GREEN);
    }

    public static void applyEffect15(ImageView iv) {
        setMatrix(iv, BLUE);
    }

    public static void applyEffect16(ImageView iv) {
        setMatrix(iv, YELLOW);
    }

    public static void applyEffect17(ImageView iv) {
        setMatrix(iv, PURPLE);
    }

    public static void applyEffect18(ImageView iv) {
        setMatrix(iv, CYAN);
    }

    public static void applyEffect19(ImageView iv) {
        setMatrix(iv, WARM);
    }

    public static void applyEffect20(ImageView iv) {
        setMatrix(iv, COOL);
    }

    public static void applyEffect21(ImageView iv) {
        setMatrix(iv, VINTAGE);
    }

    public static void applyEffect22(ImageView iv) {
        setMatrix(iv, POLAROID);
    }

    /**
     * Tints the view by multiplying its colours with the given colour.
     */
    public static void applyEffectColor(int color, ImageView iv) {
        iv.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
    }
}
