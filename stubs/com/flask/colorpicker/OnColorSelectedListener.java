// Stand-in for the ColorPicker library (com.flask.colorpicker), which no registry here serves: own code, only the members this app calls.
package com.flask.colorpicker;

/** Told of each colour picked on a {@link ColorPickerView}. */
public interface OnColorSelectedListener {

    void onColorSelected(int selectedColor);
}
