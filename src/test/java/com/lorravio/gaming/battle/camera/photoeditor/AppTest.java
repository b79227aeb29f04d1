/*
 * Runs the app's first screens under Robolectric with native graphics. Each test resets Picasso,
 * then starts a screen from an intent through AppHost.start, which also idles the main looper for
 * 300 ms. It then checks what that screen starts, whether it finishes, or what it shows. The
 * splash timing is measured by idling the main looper in fixed steps. Results from other screens
 * are fed back through the activity's shadow, and the gallery is given real PNG files in its own
 * directory.
 */
package com.lorravio.gaming.battle.camera.photoeditor;

import static com.lorravio.gaming.battle.camera.photoeditor.AppHost.idle;
import static com.lorravio.gaming.battle.camera.photoeditor.AppHost.request;
import static com.lorravio.gaming.battle.camera.photoeditor.AppHost.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;

import com.lorravio.gaming.battle.camera.photoeditor.utils.FileUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

/**
 * The launch, the start screen and the gallery, started from the manifest's launcher as Android
 * starts the app.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppTest {

    /**
     * The application Robolectric builds for each test; it supplies the package manager, the
     * package name, the intents' context and the FileUtils directory.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // This must run before any screen is built, so each screen's Picasso is bound to this
        // test's application and not to one left from an earlier test.
        AppHost.reset();
    }

    private Intent launcher() {
        // Resolves the manifest's launcher entry. If none were declared this returns null, and
        // AppHost.start would then fail on getComponent.
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }

    @Test
    public void splashOpensStartScreenAfterThreeSeconds() throws Exception {
        Activity splash = start(launcher());
        assertTrue(splash instanceof SplashActivity);
        assertTrue((splash.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

        // AppHost.start has already idled 300 ms, so after this step about 2800 ms have passed and
        // nothing may have started yet; the next 500 ms take it to about 3300 ms, past the
        // three-second mark.
        idle(2500);
        assertNull(shadowOf(splash).getNextStartedActivity());
        idle(500);
        assertTrue(splash.isFinishing());
        assertEquals(AppStartActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void splashClosedEarlyOpensNothing() throws Exception {
        // Built by hand rather than through AppHost.start, because the controller is needed to
        // pause, stop and destroy the splash later.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launcher()).setup();
        idle(1000);
        // The splash is destroyed at about 1000 ms; the following 3000 ms pass the three-second
        // mark, so any launch still pending would show up as a started activity.
        splash.pause().stop().destroy();
        idle(3000);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void pickedPhotoOpensEditorWithItsPath() throws Exception {
        File photo = AppHost.photo("picked.png", 40, 30);
        AppStartActivity startScreen = start(new Intent(context, AppStartActivity.class));
        startScreen.findViewById(R.id.btnPickPhoto).performClick();
        // request also clears the caller's list of started activities, so the next started
        // activity read below is the editor and not the picker.
        ShadowActivity.IntentForResult pick = request(startScreen);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());

        // The picker answers with a file URI, and the editor's extra is expected to hold the plain
        // file path taken from it.
        shadowOf(startScreen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent editor = shadowOf(startScreen).getNextStartedActivity();
        assertEquals(FaceAgingActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(photo.getPath(), editor.getStringExtra(FaceAgingActivity.EXTRA_BLEND_IMAGE_PATH));
    }

    @Test
    public void cancelledPickLeavesStartScreenAndGalleryButtonOpensGallery() throws Exception {
        AppStartActivity startScreen = start(new Intent(context, AppStartActivity.class));
        // storage is asked for at run time
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(startScreen).getLastRequestedPermission().requestedPermissions[1]);
        startScreen.findViewById(R.id.btnPickPhoto).performClick();
        // A cancelled pick carries no data intent at all; the start screen must neither start
        // anything nor finish.
        shadowOf(startScreen).receiveResult(request(startScreen).intent, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(startScreen).getNextStartedActivity());
        assertFalse(startScreen.isFinishing());

        // The earlier request call emptied the started list, so the next entry there can only come
        // from this click.
        startScreen.findViewById(R.id.btnMyCreations).performClick();
        assertEquals(GalleryActivity.class.getName(),
                shadowOf(startScreen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void galleryListsShowsAndDeletesSavedPictures() throws Exception {
        // AppHost.photo writes into the cache directory, so both pictures are moved from there
        // into the gallery's own directory.
        File dir = new File(FileUtils.getInstance(context).getDirectory(DirType.GALLERY));
        File older = AppHost.photo("IMG_1000.png", 20, 20);
        File newer = AppHost.photo("IMG_2000.png", 30, 30);
        // The receiver is read before the argument runs, so the file that is renamed is the cache
        // copy, and older then names its new location; the assert fails if the move does not
        // happen.
        assertTrue(older.renameTo(older = new File(dir, older.getName())));
        assertTrue(newer.renameTo(newer = new File(dir, newer.getName())));

        GalleryActivity gallery = start(new Intent(context, GalleryActivity.class));
        RecyclerView grid = gallery.findViewById(R.id.rvGallery);
        // This count assumes the gallery directory held no other pictures before the test.
        assertEquals(2, grid.getAdapter().getItemCount());

        // newest first; a tap shows it full screen, back returns to the grid
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivGallery).performClick();
        idle(100);
        ImageFragment shown = (ImageFragment) gallery.getSupportFragmentManager().findFragmentById(R.id.flFullScreen);
        // Position 0 must be the file written second; it also has the larger number in its name.
        assertEquals(newer.getAbsolutePath(), shown.mPath);
        gallery.onBackPressed();
        idle(100);
        assertNull(gallery.getSupportFragmentManager().findFragmentById(R.id.flFullScreen));

        // delete mode shows the ticks; used again it deletes the ticked picture only
        shadowOf(gallery).clickMenuItem(R.id.action_delete);
        idle(100);
        // Position 1 is the older picture, which is the one ticked and later deleted.
        View tick = grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.acCheckBoxDelete);
        assertEquals(View.VISIBLE, tick.getVisibility());
        tick.performClick();
        // back clears the ticks, so delete mode opens again with none shown
        gallery.onBackPressed();
        shadowOf(gallery).clickMenuItem(R.id.action_delete);
        idle(100);
        tick = grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.acCheckBoxDelete);
        assertFalse(((CompoundButton) tick).isChecked());
        // The tick is set again in the reopened delete mode; the second use of the delete item
        // then removes only that file.
        tick.performClick();
        shadowOf(gallery).clickMenuItem(R.id.action_delete);
        idle(100);
        assertFalse(older.exists());
        assertTrue(newer.exists());
        assertEquals(1, grid.getAdapter().getItemCount());
    }
}
