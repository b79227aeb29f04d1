package com.lorravio.gaming.battle.camera.photoeditor.utils;

import android.app.Activity;
import android.graphics.Color;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.lorravio.gaming.battle.camera.photoeditor.R;

public class ViewUtil {

    private ViewUtil() {

    }

    public static void showSnackbar(Activity mAct, String message) {
        // Attaches to the activity's content root, so the activity must already have its layout
        // set.
        final Snackbar snack = Snackbar.make(mAct.findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG);
        View snackbarView = snack.getView();
        snackbarView.setBackgroundColor(ContextCompat.getColor(mAct, R.color.blue_dark));
        // Uses the design library's internal snackbar_text id to recolour the message. The lookup
        // fails if that id or view changes.
        TextView textView = snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        snack.show();
    }
}
