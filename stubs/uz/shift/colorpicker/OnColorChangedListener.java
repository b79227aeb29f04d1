// Stand-in for the LineColorPicker library (uz.shift.colorpicker), which no registry here serves: own code, only the members this app calls.
package uz.shift.colorpicker;

/** Told when the user selects another colour on a {@link LineColorPicker}. */
public interface OnColorChangedListener {

    void onColorChanged(int color);
}
