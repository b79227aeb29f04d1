// Stand-in for the ColorPicker library (com.flask.colorpicker), which no registry here serves: own code, only the members this app calls.
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

/** Told when the colour dialog's positive button is pressed. */
public interface ColorPickerClickListener {

    void onClick(DialogInterface d, int selectedColor, Integer[] allColors);
}
