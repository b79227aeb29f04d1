// Stand-in for the android-image-picker library (com.esafirm.imagepicker), which no registry here serves: own code, only the members this app calls.
package com.esafirm.imagepicker.features;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.esafirm.imagepicker.model.Image;

/**
 * Picks one image through Android's own picker (ACTION_GET_CONTENT, "image/*"), started under
 * a request code of its own.
 */
public class ImagePicker {

    private static final int RC_IMAGE_PICKER = 7101;

    /** The activity of the last create(), used to resolve content: Uris to file paths. */
    private static Activity lastActivity;

    private final Activity activity;
    private ReturnMode returnMode;
    private boolean folderMode;
    private boolean single;

    private ImagePicker(Activity activity) {
        this.activity = activity;
    }

    public static ImagePicker create(Activity activity) {
        lastActivity = activity;
        return new ImagePicker(activity);
    }

    public ImagePicker returnMode(ReturnMode returnMode) {
        this.returnMode = returnMode;
        return this;
    }

    public ImagePicker folderMode(boolean folderMode) {
        this.folderMode = folderMode;
        return this;
    }

    public ImagePicker single() {
        this.single = true;
        return this;
    }

    /** Starts the system picker for one image. */
    public void start() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        activity.startActivityForResult(intent, RC_IMAGE_PICKER);
    }

    /** True only for the picker's request code with RESULT_OK and some data. */
    public static boolean shouldHandle(int requestCode, int resultCode, Intent data) {
        return requestCode == RC_IMAGE_PICKER && resultCode == Activity.RESULT_OK && data != null;
    }

    /**
     * The picked image: a file: Uri gives its path, a content: Uri the MediaStore DATA column
     * read through the activity of the last create(). Null when the data has no Uri.
     */
    public static Image getFirstImageOrNull(Intent data) {
        Uri uri = data.getData();
        if (uri == null) {
            return null;
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return new Image(uri.getPath());
        }
        String path = null;
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = lastActivity.getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    path = cursor.getString(0);
                }
            } finally {
                cursor.close();
            }
        }
        return new Image(path);
    }
}
