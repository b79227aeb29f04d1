package com.lorravio.gaming.battle.camera.photoeditor.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lorravio.gaming.battle.camera.photoeditor.listeners.TextDoneListener;

/**
 * Asks for a text. Done draws it in white, in the chosen typeface, into a bitmap just large enough
 * for it and hands that to the listener; with nothing typed the bitmap is null.
 */
public class TextDialog extends Dialog {

    /**
     * Text size in sp.
     */
    private static final float TEXT_SIZE = 48f;

    /**
     * Stored by setLandscape but not read anywhere in this dialog.
     */
    private boolean landscape = false;
    private String text = "";
    private Typeface typeface = Typeface.DEFAULT;
    private TextDoneListener textDoneListener;
    private EditText etText;

    public TextDialog(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);

        etText = new EditText(context);
        layout.addView(etText, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Button btnDone = new Button(context);
        btnDone.setText("Done");
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                done();
            }
        });
        layout.addView(btnDone, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(layout);
    }

    /**
     * Null text starts empty and a null typeface starts as Typeface.DEFAULT.
     */
    public TextDialog setLandscape(boolean landscape, String text, Typeface typeface) {
        this.landscape = landscape;
        this.text = text == null ? "" : text;
        this.typeface = typeface == null ? Typeface.DEFAULT : typeface;
        etText.setText(this.text);
        return this;
    }

    public TextDialog setTextDoneListener(TextDoneListener textDoneListener) {
        this.textDoneListener = textDoneListener;
        return this;
    }

    private void done() {
        text = etText.getText().toString();
        Bitmap bitmap = text.isEmpty() ? null : drawText(text);
        if (textDoneListener != null) {
            textDoneListener.onTextDone(bitmap, text, typeface);
        }
        dismiss();
    }

    /**
     * Draws one line of text, anti-aliased, into an ARGB_8888 bitmap as wide as the text and as
     * tall as the font's ascent plus descent.
     */
    private Bitmap drawText(String text) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTypeface(typeface);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE,
                getContext().getResources().getDisplayMetrics()));
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        int width = (int) Math.ceil(paint.measureText(text));
        int height = (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawText(text, 0, -fontMetrics.ascent, paint);
        return bitmap;
    }
}
