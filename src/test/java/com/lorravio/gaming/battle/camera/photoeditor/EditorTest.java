/*
 * Exercises the photo editor's tools on an editor that AppHost.startEditor opens with a 200 by 150
 * photo, red on its left half and blue on its right. Tools that open another screen are followed
 * through request, start on the captured intent, a tap in that screen's grid, and handBack. Other
 * tools are driven by touches on the picture container, by direct calls to the editor's listeners
 * and onActivityResult, or by clicking the dialogs and toasts that Robolectric records. Drawing is
 * checked by rendering a view into an offscreen bitmap. Saving is awaited by polling the main
 * looper until a new AlertDialog appears.
 */
package com.lorravio.gaming.battle.camera.photoeditor;

import static com.lorravio.gaming.battle.camera.photoeditor.AppHost.drag;
import static com.lorravio.gaming.battle.camera.photoeditor.AppHost.find;
import static com.lorravio.gaming.battle.camera.photoeditor.AppHost.handBack;
import static com.lorravio.gaming.battle.camera.photoeditor.AppHost.idle;
import static com.lorravio.gaming.battle.camera.photoeditor.AppHost.request;
import static com.lorravio.gaming.battle.camera.photoeditor.AppHost.start;
import static com.lorravio.gaming.battle.camera.photoeditor.AppHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flask.colorpicker.ColorPickerView;
import com.lorravio.gaming.battle.camera.photoeditor.utils.FileUtils;
import com.lorravio.gaming.battle.camera.photoeditor.views.StickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import uz.shift.colorpicker.LineColorPicker;

/**
 * The editor's jobs, from FaceAgingActivity started with a photo as the start screen starts it,
 * and the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {

    /**
     * An asset URI handed straight to onActivityResult as a sticker's image, so the tests skip the
     * pack screens.
     */
    private static final String STICKER = "file:///android_asset/emoji_stickers/stickers_1.png";
    /**
     * A fresh editor is made for each test in setUp.
     */
    private FaceAgingActivity editor;

    @Before
    public void setUp() throws Exception {
        AppHost.reset();
        editor = AppHost.startEditor();
    }

    private RelativeLayout stickers() {
        return editor.findViewById(R.id.rlBlendingContainerOverLay);
    }

    private View picture() {
        return editor.findViewById(R.id.rl_content);
    }

    private View bars() {
        return editor.findViewById(R.id.ll_sticker_seekbar);
    }

    /**
     * Adds a 64 px square sticker as a pack's result does.
     */
    private StickerView addSticker(int requestCode, String path, boolean isColor) throws Exception {
        // Sends the extras a pack returns. The request code selects the tool that receives the
        // sticker, and isColor travels as EXTRA_COLOR into the sticker's tag.
        editor.onActivityResult(requestCode, Activity.RESULT_OK, new Intent()
                .putExtra(IconActivity.EXTRA_IMAGE_PATH, path).putExtra(IconActivity.EXTRA_COLOR, isColor));
        idle(100);
        // The newest sticker is expected as the container's last child.
        return (StickerView) stickers().getChildAt(stickers().getChildCount() - 1);
    }

    private static boolean drawn(View view, float x, float y) {
        // The view is drawn into a fresh, fully transparent bitmap, so a point counts as drawn
        // only if something painted it. The point must lie inside the view's bounds, or getPixel
        // throws IllegalArgumentException.
        Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        return Color.alpha(shot.getPixel((int) x, (int) y)) > 0;
    }

    private static Bitmap shown(ImageView view) {
        // This works only while the view holds a BitmapDrawable; any other drawable raises
        // ClassCastException.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    private void tapItem(Activity picker, int position) {
        // Both pack screens use this grid id. findViewHolderForAdapterPosition returns null for
        // items not laid out, so only the first visible positions can be tapped this way.
        RecyclerView grid = picker.findViewById(R.id.rvIconCollection);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void editorShowsPhotoOnItsPageWithEffectPreviewsAndDone() {
        // 200 is the width of the photo that startEditor writes.
        assertEquals(200, shown(editor.ivBgPic).getWidth());
        // Robolectric's RenderScript leaves its output blank: the page shows an empty bitmap of the photo's size
        assertEquals(150, ((BitmapDrawable) picture().getBackground()).getBitmap().getHeight());
        assertNull(((ImageView) editor.findViewById(R.id.effect1)).getColorFilter());
        // The first preview shows the photo unfiltered, while a later one carries its own filter.
        assertNotNull(((ImageView) editor.findViewById(R.id.effect23)).getColorFilter());
        ArrayList<View> done = new ArrayList<>();
        // The search ignores case and matches text that contains the word, so exactly one view in
        // the window may contain "done".
        editor.getWindow().getDecorView().findViewsWithText(done, "Done", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, done.size());
    }

    @Test
    public void galleryButtonMakesSquareCropTheNewPhoto() throws Exception {
        editor.findViewById(R.id.ivGallery).performClick();
        ShadowActivity.IntentForResult pick = request(editor);
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(AppHost.photo("new.png", 90, 60))));
        ShadowActivity.IntentForResult crop = request(editor);
        // The crop screen is started and its result handed back at once, with no user action on
        // it.
        handBack(editor, crop, start(crop.intent));

        Bitmap photo = shown(editor.ivBgPic);
        // A centred square crop of the 90 by 60 photo keeps x from 15 to 75. The red-blue border
        // at x 45 lands at x 30 in the crop, which is why x 25 reads red and x 35 reads blue.
        assertEquals(60, photo.getWidth());
        assertEquals(60, photo.getHeight());
        // the middle of the 90 px wide photo: red up to its centre, blue after
        assertEquals(Color.RED, photo.getPixel(25, 30));
        assertEquals(Color.BLUE, photo.getPixel(35, 30));
    }

    @Test
    public void stickersButtonPicksIconFromPackTabsAsSticker() throws Exception {
        editor.findViewById(R.id.ivStickers).performClick();
        ShadowActivity.IntentForResult pick = request(editor);
        IconActivity icons = start(pick.intent);
        // The pack screen opens on the emoji tab.
        assertTrue(icons.rowListItem.get(0).contains("/emoji_stickers/"));
        assertNull(icons.getSupportActionBar());
        // The heart tab replaces the list, and its second item is heart_2.png.
        icons.findViewById(R.id.rl_heart).performClick();
        idle(100);
        tapItem(icons, 1);
        assertEquals("file:///android_asset/emoji_heart/heart_2.png",
                shadowOf(icons).getResultIntent().getStringExtra(IconActivity.EXTRA_IMAGE_PATH));

        handBack(editor, pick, icons);
        assertEquals(1, stickers().getChildCount());
        // Adding a sticker also shows the sticker bars.
        assertEquals(View.VISIBLE, bars().getVisibility());
    }

    @Test
    public void frameLiesOverPhotoThatThenMovesUnderItAndNoFrameClearsIt() throws Exception {
        ImageView overlay = editor.findViewById(R.id.ivFramesOverlay);
        editor.findViewById(R.id.ivFrames).performClick();
        ShadowActivity.IntentForResult pick = request(editor);
        StickersActivity frames = start(pick.intent);
        // The first frame item is an empty path, which stands for having no frame.
        assertEquals("", frames.rowListItem.get(0));
        tapItem(frames, 1);
        handBack(editor, pick, frames);
        assertNotNull(overlay.getDrawable());
        // The drag runs from (100, 100) to (140, 120), so the photo under the frame should move 40
        // px on x.
        drag(picture(), 100, 100, 140, 120);
        assertEquals(40f, editor.ivBgPic.getTranslationX(), 0.5f);

        editor.findViewById(R.id.ivFrames).performClick();
        pick = request(editor);
        frames = start(pick.intent);
        // Choosing the empty item clears the overlay and resets the photo's offset; after that,
        // drags on the picture no longer move the photo.
        tapItem(frames, 0);
        handBack(editor, pick, frames);
        assertNull(overlay.getDrawable());
        assertEquals(0f, editor.ivBgPic.getTranslationX(), 0f);
        drag(picture(), 100, 100, 140, 120);
        assertEquals(0f, editor.ivBgPic.getTranslationX(), 0f);
    }

    @Test
    public void lightsAndTattooButtonsOpenTheirPacksWhoseStickersComeBackAndNeonOpensByIntent() throws Exception {
        editor.findViewById(R.id.ivLights).performClick();
        ShadowActivity.IntentForResult pick = request(editor);
        StickersActivity lights = start(pick.intent);
        assertTrue(lights.rowListItem.get(0).contains("/stickers_lights/"));
        assertNull(lights.getSupportActionBar());
        tapItem(lights, 0);
        handBack(editor, pick, lights);

        editor.findViewById(R.id.ivTattoo).performClick();
        pick = request(editor);
        StickersActivity tattoo = start(pick.intent);
        // The tattoo pack is laid out on a white background.
        assertEquals(Color.WHITE, ((ColorDrawable) tattoo.findViewById(R.id.rl_main_parent).getBackground()).getColor());
        tapItem(tattoo, 0);
        handBack(editor, pick, tattoo);
        assertEquals(2, stickers().getChildCount());
        // Children follow the order in which stickers were added: the lights sticker is marked as
        // coloured, the tattoo sticker is not.
        assertTrue(((StickerTag) stickers().getChildAt(0).getTag()).isColor());
        assertFalse(((StickerTag) stickers().getChildAt(1).getTag()).isColor());

        // Neon mode is reached here only by starting the pack screen with that mode in EXTRA_MODE.
        StickersActivity neon = start(new Intent(editor, StickersActivity.class)
                .putExtra(StickersActivity.EXTRA_MODE, StickersActivity.STICKERS_MODE_NEON));
        assertTrue(neon.rowListItem.get(0).contains("/stickers_neon/"));
    }

    @Test
    public void typedTextBecomesStickerAndNoTextSaysBitmapIsNull() {
        editor.findViewById(R.id.ivText).performClick();
        // find takes the first Button in a depth-first walk of the dialog's views. With nothing
        // typed, that click shows the "Bitmap is null" toast and adds no sticker.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), Button.class).performClick();
        assertEquals("Bitmap is null", ShadowToast.getTextOfLatestToast());
        assertEquals(0, stickers().getChildCount());

        editor.findViewById(R.id.ivText).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The same button with text typed adds a sticker.
        find(dialog, EditText.class).setText("Hi");
        find(dialog, Button.class).performClick();
        assertEquals(1, stickers().getChildCount());
    }

    @Test
    public void snapTextIsFullWidthBarDraggedOnlyUpAndDownAndLongPressDeletesIt() throws Exception {
        editor.findViewById(R.id.ivSnapText).performClick();
        ShadowActivity.IntentForResult ask = request(editor);
        SnapeTextActivity snap = start(ask.intent);
        ((EditText) snap.findViewById(R.id.etSnapText)).setText("Hello");
        snap.findViewById(R.id.btnSnapDone).performClick();
        handBack(editor, ask, snap);

        RelativeLayout overlay = editor.findViewById(R.id.rlSnapTextOverLay);
        TextView bar = (TextView) overlay.getChildAt(0);
        assertEquals("Hello", bar.getText().toString());
        // The bar spans the whole overlay width.
        assertEquals(overlay.getWidth(), bar.getWidth());
        // The drag goes from (10, 10) to (60, 40); the bar keeps its x and moves 30 px down only.
        drag(bar, 10, 10, 60, 40);
        assertEquals(0f, bar.getTranslationX(), 0f);
        assertEquals(30f, bar.getTranslationY(), 0.5f);

        long t = SystemClock.uptimeMillis();
        // Only a down event is sent, so the finger stays held; idling past the long-press timeout
        // brings up the delete question, and its positive button removes the bar.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        idle(ViewConfiguration.getLongPressTimeout() + 100);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(50);
        assertEquals(0, overlay.getChildCount());
    }

    @Test
    public void effectsButtonTogglesStripWhosePreviewsApplyTheirOwnEffectAndZeroClears() {
        View strip = editor.findViewById(R.id.effects_scroll);
        editor.findViewById(R.id.ivEffects).performClick();
        assertEquals(View.VISIBLE, strip.getVisibility());
        Set<String> effects = new HashSet<>();
        // Tags "1" to "22" must each set a ColorMatrixColorFilter, or the cast fails. Comparing
        // the matrices as strings checks that all 22 effects differ.
        for (int tag = 1; tag <= 22; tag++) {
            strip.findViewWithTag(String.valueOf(tag)).performClick();
            ColorMatrix matrix = new ColorMatrix();
            ((ColorMatrixColorFilter) editor.ivBgPic.getColorFilter()).getColorMatrix(matrix);
            effects.add(Arrays.toString(matrix.getArray()));
        }
        assertEquals(22, effects.size());
        // Tag "0" removes the filter entirely.
        strip.findViewWithTag("0").performClick();
        assertNull(editor.ivBgPic.getColorFilter());
        editor.findViewById(R.id.ivEffects).performClick();
        assertEquals(View.GONE, strip.getVisibility());
    }

    @Test
    public void barsSetOpacityAndTintColouredStickersMultiplyOthersArePaintedOverWhiteClears() throws Exception {
        // A tattoo is added as a non-coloured sticker.
        StickerView tattoo = addSticker(FaceAgingActivity.REQUEST_TATTOO_ID, STICKER, false);
        assertEquals(FaceAgingActivity.OPACITY_DEFAULT, editor.sbStickerOpacity.getProgress());
        // The listener is called directly; progress 120 is expected to become the sticker paint's
        // alpha of 120.
        editor.stickerSeekBarChangeListener.onProgressChanged(editor.sbStickerOpacity, 120, true);
        assertEquals(120, tattoo.getAlphaPaint().getAlpha());

        LineColorPicker line = editor.findViewById(R.id.lineColorPicker);
        // The line picker is split into 32 equal segments, and a tap at index plus one half hits
        // the centre of that segment; segment 20 is expected to give blue.
        float segment = line.getWidth() / 32f;
        tap(line, segment * 20.5f, 5);
        assertEquals(Color.BLUE, line.getColor());
        // A non-coloured sticker receives a PorterDuff filter, which paints over it.
        assertTrue(tattoo.getAlphaPaint().getColorFilter() instanceof PorterDuffColorFilter);

        StickerView emoji = addSticker(FaceAgingActivity.REQUEST_ICON_ID, STICKER, true);
        tap(line, segment * 23.5f, 5);
        // A coloured sticker receives a lighting filter, which multiplies its colours; a tap on
        // the centre of the first segment then removes the filter.
        assertTrue(emoji.getAlphaPaint().getColorFilter() instanceof LightingColorFilter);
        tap(line, segment / 2, 5);
        assertNull(emoji.getAlphaPaint().getColorFilter());

        editor.findViewById(R.id.iv_pick_color).performClick();
        android.app.AlertDialog wheelDialog = ShadowAlertDialog.getLatestAlertDialog();
        ColorPickerView wheel = find(shadowOf(wheelDialog).getView(), ColorPickerView.class);
        idle(100);
        // The tap lands on the wheel's right edge at half its height; after the positive button,
        // the coloured sticker's multiply colour is expected to be red.
        tap(wheel, wheel.getWidth() - 1, wheel.getHeight() / 2f);
        wheelDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(50);
        assertEquals(Color.RED, ((LightingColorFilter) emoji.getAlphaPaint().getColorFilter()).getColorMultiply());
        editor.findViewById(R.id.iv_reset_color).performClick();
        assertNull(emoji.getAlphaPaint().getColorFilter());
    }

    @Test
    public void fadeRedrawsEveryTenthStepWhileDraggingAndAlwaysOnReleaseWithSoftEdges() throws Exception {
        StickerTag tag = (StickerTag) addSticker(FaceAgingActivity.REQUEST_ICON_ID, STICKER, true).getTag();
        editor.stickerSeekBarChangeListener.onProgressChanged(editor.sbStickerFading, 15, true);
        // Progress 15 leaves the stored blending at 10 and progress 30 sets it to 30, so during a
        // drag only steps that land on the tens take effect.
        assertEquals(10, tag.getBlending());
        editor.stickerSeekBarChangeListener.onProgressChanged(editor.sbStickerFading, 30, true);
        assertEquals(30, tag.getBlending());
        // The progress is set on the bar itself because onStopTrackingTouch receives only the bar,
        // not a value; the exact 37 is stored on release.
        editor.sbStickerFading.setProgress(37);
        editor.stickerSeekBarChangeListener.onStopTrackingTouch(editor.sbStickerFading);
        assertEquals(37, tag.getBlending());

        // Blending with 10 keeps the centre pixel (32, 32) fully opaque, while the pixel at x 1
        // near the edge drops below half alpha.
        Bitmap soft = editor.blend(tag.getBitmap(), 10);
        assertEquals(255, Color.alpha(soft.getPixel(32, 32)));
        assertTrue(Color.alpha(soft.getPixel(1, 32)) < 128);
    }

    @Test
    public void stickerMovesByDragScalesAndTurnsByHandleAndDeleteHandleRemovesIt() throws Exception {
        StickerView sticker = addSticker(FaceAgingActivity.REQUEST_ICON_ID, STICKER, true);
        // cx sits 50 px right of the sticker's starting centre, and the drag moves the sticker
        // onto it. The 64 px sticker then spans cx - 32 to cx + 32, so cx + 25 is painted and cx -
        // 45 is not.
        float cx = sticker.getWidth() / 2f + 50;
        float cy = sticker.getHeight() / 2f;
        drag(picture(), cx - 50, cy, cx, cy);
        assertTrue(drawn(sticker, cx + 25, cy));
        assertFalse(drawn(sticker, cx - 45, cy));

        // the corner handle, turned by 45 degrees and pulled out to 64 px from the centre
        drag(picture(), cx + 32, cy + 32, cx, cy + 64);
        assertTrue(drawn(sticker, cx + 55, cy));
        assertFalse(drawn(sticker, cx + 40, cy + 40));

        // The corner opposite the pulled one, turned and scaled the same way, now sits at (cx, cy
        // - 64); a tap there hits the delete handle, which removes the sticker and hides the bars.
        tap(picture(), cx, cy - 64);
        assertEquals(0, stickers().getChildCount());
        assertEquals(View.GONE, bars().getVisibility());
    }

    @Test
    public void touchOnPictureEndsEditingAndTouchOnAnotherStickerMovesEditingToIt() throws Exception {
        StickerView first = addSticker(FaceAgingActivity.REQUEST_ICON_ID, STICKER, true);
        addSticker(FaceAgingActivity.REQUEST_ICON_ID, STICKER, true);
        float cx = first.getWidth() / 2f;
        float cy = first.getHeight() / 2f;
        // Both stickers start on the same spot. The drag is expected to move the newer one 100 px
        // right, leaving the first alone under (cx, cy).
        drag(picture(), cx, cy, cx + 100, cy);
        tap(picture(), 5, 5);
        assertEquals(View.GONE, bars().getVisibility());

        tap(picture(), cx, cy);
        assertEquals(View.VISIBLE, bars().getVisibility());
        // The colour listener must now point at the first sticker, so colour changes go to it.
        assertSame(first, editor.stickerColorChangeListener.stickerView);
    }

    private Dialog saveAndWait() throws Exception {
        // The dialog from before the click is kept so that a dialog from an earlier save is not
        // mistaken for this one.
        Dialog before = ShadowDialog.getLatestDialog();
        shadowOf(editor).clickMenuItem(R.id.action_done);
        // The loop polls up to 100 times, 50 ms each, until the latest dialog is both new and a
        // support AlertDialog; other dialogs shown meanwhile are passed over. After the last try,
        // whatever dialog is latest is returned anyway.
        for (int i = 0; i < 100 && (ShadowDialog.getLatestDialog() == before
                || !(ShadowDialog.getLatestDialog() instanceof AlertDialog)); i++) {
            idle(50);
        }
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void doneSavesPictureAsScannedPngThenYesOpensGalleryAndNoGoesBack() throws Exception {
        AlertDialog saved = (AlertDialog) saveAndWait();
        assertEquals("Image Saved Successfully!", ((TextView) saved.findViewById(R.id.alertTitle)).getText().toString());
        File dir = new File(FileUtils.getInstance(editor).getDirectory(DirType.GALLERY));
        // The gallery directory ends in the same folder name twice.
        assertTrue(dir.getPath().endsWith("My Emoji Photo Sticker/My Emoji Photo Sticker"));
        File[] files = dir.listFiles();
        assertEquals(1, files.length);
        // The saved PNG has the picture container's width, so the saved image is the whole page as
        // drawn.
        assertEquals(picture().getWidth(), BitmapFactory.decodeFile(files[0].getPath()).getWidth());
        // The saved file must also have been handed to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(files[0].getAbsolutePath()));

        saved.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(50);
        // Yes starts the gallery.
        assertEquals(GalleryActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());

        ((AlertDialog) saveAndWait()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // A second save runs on the same editor, because Yes left it open; No finishes the editor
        // instead of starting anything.
        idle(50);
        assertTrue(editor.isFinishing());
    }
}
