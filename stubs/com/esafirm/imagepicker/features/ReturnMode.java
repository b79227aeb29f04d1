// Stand-in for the android-image-picker library (com.esafirm.imagepicker), which no registry here serves: own code, only the members this app calls.
package com.esafirm.imagepicker.features;

/** How the picker returns its result; only stored by {@link ImagePicker}. */
public enum ReturnMode {
    ALL
}
