// Stand-in for the android-image-picker library (com.esafirm.imagepicker), which no registry here serves: own code, only the members this app calls.
package com.esafirm.imagepicker.model;

/** A picked image, known by its file path. */
public class Image {

    private final String path;

    public Image(String path) {
        this.path = path;
    }

    /** The image's file path (null when it could not be resolved). */
    public String getPath() {
        return path;
    }
}
