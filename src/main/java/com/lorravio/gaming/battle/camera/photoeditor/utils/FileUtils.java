/*
 * Creates and locates the app's image files and answers media-related queries. A lazily built
 * singleton keeps the application context. Its constructor makes a folder under the app's internal
 * files directory when external storage is usable. The static save helpers build timestamped files
 * in a folder on external storage through createTempFile, getDirectory and getParentDirectory,
 * creating missing folders along the way. Other static helpers read a photo's EXIF rotation, list
 * asset files as asset URIs and hand a path to the media scanner.
 */
package com.lorravio.gaming.battle.camera.photoeditor.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.lorravio.gaming.battle.camera.photoeditor.DirType;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FileUtils {
    public static final String CAMERA_DIR = "Camera Dir";
    public static final String GALLERY_DIR = "My Emoji Photo Sticker";
    public static final String TEMP_DIR = "My Emoji Photo Sticker";
    public static final String TEXT_DIR = "Text Dir";
    private static final String APP_DIR = "My Emoji Photo Sticker";
    private static FileUtils instance;
    /**
     * Application context that getLocalPath dereferences, so it has to be set before any instance
     * method that builds an internal path runs.
     */
    private static Context mContext;

    private FileUtils() {
        // Runs only when external storage is usable, yet the folder is made under the internal
        // files directory, giving <filesDir>/My Emoji Photo Sticker.
        if (isSDCanWrite()) {
            createSDDir("My Emoji Photo Sticker");
            createSDDir("My Emoji Photo Sticker");
        }
    }

    /**
     * Double-checked creation: only the first caller's context is kept, and later calls return the
     * same instance whatever context they pass.
     */
    public static FileUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (FileUtils.class) {
                if (instance == null) {
                    // Assigned before new FileUtils() because the constructor's createSDDir call
                    // reaches getLocalPath, which reads mContext.
                    mContext = context.getApplicationContext();
                    instance = new FileUtils();
                }
            }
        }
        return instance;
    }


    /**
     * Writes the bitmap as a lossless PNG and returns its absolute path. Any failure returns null,
     * so callers must null-check.
     */
    public static String saveBitmapToLocal(DirType dirType, Bitmap bitmap, Context context) {
        try {
            // The file is named IMG_<millis>.png in the folder chosen by dirType, and
            // try-with-resources closes the stream before the path is returned.
            File file = getInstance(context).createTempFile(dirType, "IMG_", ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
            }
            return file.getAbsolutePath();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Log.e("path", e.getMessage());
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("path", e.getMessage());
            return null;
        } catch (Exception e) {
            Log.e("path", e.getMessage());
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Creates an empty IMG_<millis>.gif in the dirType folder and returns it for the caller to
     * write into; any exception yields null.
     */
    public static File getGifFile(DirType dirType, Context context) {
        try {
            return getInstance(context).createTempFile(dirType, "IMG_", ".gif");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Log.e("path", e.getMessage());
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("path", e.getMessage());
            return null;
        } catch (Exception e) {
            Log.e("path", e.getMessage());
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Names are unique only to the millisecond, and createNewFile's result is not checked, so a
     * name already on disk is returned as it is. This throws IOException when the folder is
     * missing or not writable.
     */
    public File createTempFile(DirType dirType, String prefix, String extension) throws IOException {

        File file = new File(getDirectory(dirType) + File.separator + prefix + System.currentTimeMillis() + extension);
        file.createNewFile();
        return file;
    }

    /**
     * Builds <external root>/My Emoji Photo Sticker/<dir name> and makes any missing folders; a
     * failed mkdirs is not reported, so the returned path may not exist.
     */
    public String getDirectory(DirType dirType) {
        File file = new File(getParentDirectory() + File.separator + getDirName(dirType));
        if (!file.exists()) {
            file.mkdirs();
            if (dirType == DirType.TEXT) {
                File fileText = new File(file.getAbsolutePath());
                if (!fileText.exists()) {
                    try {
                        fileText.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return file.getAbsolutePath();

    }

    /**
     * CAMERA maps to "Camera Dir", while TEXT and every other type map to TEMP_DIR, which equals
     * the app folder name, so they nest a same-named folder inside it.
     */
    private String getDirName(DirType dirType) {
        if (dirType == DirType.CAMERA) {
            return CAMERA_DIR;
        } else if (dirType == DirType.TEXT) {
            return TEMP_DIR;
        } else
            return TEMP_DIR;
    }

    public String getParentDirectory() {
        // Uses the external storage root, not the app-private files directory that getLocalPath
        // uses.
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + APP_DIR);
        if (!file.exists())
            file.mkdirs();
        return file.getAbsolutePath();
    }

    public String getAppDirPath() {
        // getLocalPath either throws or returns a string, never null, so this yields <filesDir>/My
        // Emoji Photo Sticker/ with a trailing slash.
        return getLocalPath() != null ? getLocalPath() + APP_DIR + "/" : null;
    }

    private static String getLocalPath() {
        return mContext.getFilesDir().getAbsolutePath() + "/";
    }

    public boolean isSDCanWrite() {
        // All three must hold: the state is mounted, and the root directory is both writable and
        // readable.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
                && Environment.getExternalStorageDirectory().canWrite()
                && Environment.getExternalStorageDirectory().canRead();
    }


    public File createSDDir(String dirName) {
        File dirFile = new File(getLocalPath() + dirName);
        dirFile.mkdirs();
        return dirFile;
    }

    public static int getPhotoOrientation(String path) {
        int degree = 0;
        try {
            ExifInterface exif = new ExifInterface(path);
            String exifOrientation = exif.getAttribute(ExifInterface.TAG_ORIENTATION);
            Log.d("exifOrientation", String.valueOf(exifOrientation));
            // Falls back to ORIENTATION_NORMAL when the tag is absent.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            Log.d(FileUtils.class.getSimpleName(), "orientation :" + orientation);
            // Only the three pure rotations map to degrees, so ROTATE_270 gives 270; normal,
            // flipped or transposed values and unreadable files give 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    public static List<String> getAssetItems(Activity mAct, String folderName) {
        List<String> items = new ArrayList<>();
        try {
            // If listing throws, items stays empty and the empty list is returned.
            items.addAll(Arrays.asList(mAct.getAssets().list(folderName)));
            for (int i = 0; i < items.size(); i++) {
                String text = items.get(i);
                items.set(i, "file:///android_asset/" + folderName + File.separator + text);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return items;
    }


    public static void scanFile(Context context, String path) {
        // A null MIME type array lets the scanner infer the type from the extension, and the scan
        // runs asynchronously with a callback that only logs.
        MediaScannerConnection.scanFile(context,
                new String[]{path}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        Log.i("TAG", "Finished scanning " + path);
                    }
                });
    }
}
