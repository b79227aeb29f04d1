package com.lorravio.gaming.battle.camera.photoeditor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;

/**
 * The host's part that the tests share: starts the app's screens from their intents as Android
 * does, hands results back, and lets the main looper and Picasso's threads run.
 */
final class AppHost {

    private AppHost() {
    }

    /**
     * Picasso takes its context from its provider, which Robolectric does not create, and keeps a
     * singleton that would outlive the test's application.
     */
    static void reset() throws Exception {
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T start(Intent intent) throws Exception {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle(300);
        return activity;
    }

    /**
     * Idles the main looper in small steps with short real sleeps, so the work that other threads
     * post (Picasso, AsyncTask) gets in.
     */
    static void idle(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
        }
    }

    /**
     * What the caller started for a result, taken off its list of started activities too, so
     * that the next one there is what starts after it.
     */
    static ShadowActivity.IntentForResult request(Activity caller) {
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        shadowOf(caller).clearNextStartedActivities();
        return request;
    }

    /**
     * Starts what the caller asked for, lets it act, and hands its result back to the caller.
     */
    static void handBack(Activity caller, ShadowActivity.IntentForResult request, Activity callee)
            throws InterruptedException {
        ShadowActivity result = shadowOf(callee);
        shadowOf(caller).receiveResult(request.intent, result.getResultCode(), result.getResultIntent());
        idle(100);
    }

    /**
     * A PNG photo file of the given size: the left half red, the right half blue.
     */
    static File photo(String name, int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLUE);
        canvas.clipRect(0, 0, width / 2, height);
        canvas.drawColor(Color.RED);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    static FaceAgingActivity startEditor() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FaceAgingActivity.class);
        intent.putExtra(FaceAgingActivity.EXTRA_BLEND_IMAGE_PATH, photo("photo.png", 200, 150).getPath());
        return start(intent);
    }

    /**
     * A touch from (x0, y0) to (x1, y1) in the view's coordinates, through its dispatch.
     */
    static void drag(View view, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    static void tap(View view, float x, float y) {
        drag(view, x, y, x, y);
    }

    /**
     * The first view of the given type in the tree, for views built in code with no id.
     */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
