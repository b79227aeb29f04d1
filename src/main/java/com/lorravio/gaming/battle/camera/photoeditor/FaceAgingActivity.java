/*
 * Photo editing screen that shows an image, passed in by file path, over a blurred copy of the
 * same image, and lets the user layer stickers, text, frames, a snap-text bar and color effects on
 * it before saving the result. The bottom menu starts picker activities, and their results come
 * back through onActivityResult, where each request code decodes a bitmap and adds a StickerView,
 * sets the frame overlay or adds the snap-text bar. All stickers share one seek bar panel and one
 * color picker; the two listener objects are re-pointed at the selected sticker's paint and tag
 * whenever it becomes editable, and mCurrentView tracks which sticker is selected. A gallery pick
 * goes through the image picker, then the crop screen, then an optional interstitial ad, before
 * actionOnCropComplete applies it. Saving runs CreateBitmapTask, which deselects stickers, draws
 * the content layout into a bitmap, writes it through FileUtils and then offers to open the
 * gallery.
 */
package com.lorravio.gaming.battle.camera.photoeditor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.features.ReturnMode;
import com.esafirm.imagepicker.model.Image;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.android.gms.ads.AdListener;
import com.lorravio.gaming.battle.camera.photoeditor.collageviews.SnapMultiTouchListener;
import com.lorravio.gaming.battle.camera.photoeditor.custom.MultiTouchListener;
import com.lorravio.gaming.battle.camera.photoeditor.dialog.TextDialog;
import com.lorravio.gaming.battle.camera.photoeditor.listeners.SnapeLongPressListener;
import com.lorravio.gaming.battle.camera.photoeditor.listeners.TextDoneListener;
import com.lorravio.gaming.battle.camera.photoeditor.utils.DialogUtils;
import com.lorravio.gaming.battle.camera.photoeditor.utils.Effects;
import com.lorravio.gaming.battle.camera.photoeditor.utils.FileUtils;
import com.lorravio.gaming.battle.camera.photoeditor.utils.Global;
import com.lorravio.gaming.battle.camera.photoeditor.utils.ImageFilePath;
import com.lorravio.gaming.battle.camera.photoeditor.utils.ShortSeekBar;
import com.lorravio.gaming.battle.camera.photoeditor.views.StickerView;
import com.theartofdev.edmodo.cropper.CropImage;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import uz.shift.colorpicker.LineColorPicker;
import uz.shift.colorpicker.OnColorChangedListener;

public class FaceAgingActivity extends InterstitialAdActivity {
    /**
     * Gallery modes kept in galleryType; they decide the crop aspect ratio in startCropActivity
     * and whether actionOnCropComplete replaces the background or adds a sticker. They are
     * separate from the request codes below, even though the numbers overlap.
     */
    public static final int GALLERY_IMAGE = 0;
    public static final int GALLERY_BG = 1;
    public static final int GALLERY_SHAPE = 2;
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult; each code
     * selects how the returned "image_path" or "text" extra is used.
     */
    public static int REQUEST_ICON_ID = 0;
    public static int REQUEST_LIGHTS_ID = 1;
    public static int REQUEST_FRAMES_ID = 3;
    public static int REQUEST_TATTOO_ID = 2;
    public static int REQUEST_SNAP_TEXT_ID = 4;
    /**
     * Alpha given to every new sticker's paint, on the 0 to 255 scale of Paint.setAlpha, and shown
     * on the opacity bar once the sticker is edited.
     */
    public static final int OPACITY_DEFAULT = 200;
    /**
     * Progress value used for the first blend of a new sticker; getBlending turns it into a blur
     * radius that depends on the bitmap's shorter side.
     */
    public static final int BLENDING_DEFAULT = 50;
    /**
     * Largest side, in dp, that a cropped bitmap may keep before actionOnCropComplete scales it
     * down.
     */
    private static final int IMAGE_DIMEN = 320;
    /**
     * Intent extra holding the file path of the starting image; onCreate decodes it twice, once
     * for the photo and once for the blurred background.
     */
    public static String EXTRA_BLEND_IMAGE_PATH = "blend_image_path";
    ImageView ivBgPic,
    ivStickers,
    ivText,
    ivTattoo, ivFrames,
            ivEffects, ivSnapText, ivMagicBrush, ivDrawPaint,
    ivLights;
    RelativeLayout rlBlendingContainerOverLay, rlSnapTextOverLay;
    HorizontalScrollView effectsScroll;
    LinearLayout llStickerSeekbar;
    StickerSeekBarChangeListener stickerSeekBarChangeListener;
    StickerColorChangeListener stickerColorChangeListener;
    SeekBar sbStickerOpacity, sbStickerFading;
    /**
     * Stickers in the order they were added; onTop moves one to the end and onDeleteClick removes
     * it.
     */
    private ArrayList<View> mViews = new ArrayList<>();
    /**
     * Sticker currently in edit mode, or null before the first sticker is added; setCurrentEdit
     * and onEdit keep only this one editable.
     */
    private StickerView mCurrentView;
    /**
     * Views that effectClick filters; onCreate adds only ivBgPic, so effects change the photo and
     * not the stickers.
     */
    List<ImageView> imageViewList = new ArrayList<>();
    /**
     * Set to GALLERY_IMAGE in onCreate and to GALLERY_BG by bgGalleryClick, then read when the
     * crop screen starts and again when its result comes back.
     */
    private int galleryType;
    /**
     * Kept so onDestroy can cancel a save that is still running.
     */
    CreateBitmapTask createBitmapTask;
    /**
     * Shared click handler for the bottom menu buttons; each button closes the effects strip
     * except Effects, which toggles it, and Snap Text, which leaves it as it is.
     */
    View.OnClickListener bottomMenuClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.ivGallery:
                    effectsScroll.setVisibility(View.GONE);
                    bgGalleryClick();
                    break;

                case R.id.ivStickers:
                    effectsScroll.setVisibility(View.GONE);
                    startActivityForResult(new Intent(FaceAgingActivity.this, IconActivity.class), REQUEST_ICON_ID);
                    break;

                case R.id.ivEffects:
                    effectsScroll.setVisibility(effectsScroll.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                    break;

                case R.id.ivText:
                    effectsScroll.setVisibility(View.GONE);
                    // The text dialog hands back a rendered bitmap, which becomes an ordinary
                    // sticker with no blending and no color mode.
                    new TextDialog(FaceAgingActivity.this).setLandscape(false, null, null).setTextDoneListener(new TextDoneListener() {
                        @Override
                        public void onTextDone(Bitmap bitmap, String path, Typeface typeface) {
                            if (bitmap != null) {
                                addStickerView(bitmap, false, false);
                            } else {
                                Toast.makeText(FaceAgingActivity.this, "Bitmap is null", Toast.LENGTH_LONG).show();
                            }
                        }
                    }).show();
                    break;
                case R.id.ivSnapText:
                    startActivityForResult(new Intent(FaceAgingActivity.this, SnapeTextActivity.class), REQUEST_SNAP_TEXT_ID);
                    break;

                case R.id.ivFrames:
                    startStickersActivity(REQUEST_FRAMES_ID, StickersActivity.class, StickersActivity.STICKERS_MODE_FRAMES);
                    break;

                case R.id.ivLights:
                    startStickersActivity(REQUEST_LIGHTS_ID, StickersActivity.class, StickersActivity.STICKERS_MODE_LIGHTS);
                    break;

                case R.id.ivTattoo:
                    startStickersActivity(REQUEST_TATTOO_ID, StickersActivity.class, StickersActivity.STICKERS_MODE_TATTOO);
                    break;

            }
            // Runs after every menu action so no sticker stays selected while another tool is in
            // use.
            unEditSticker();
        }
    };

    /**
     * Finds the views, wires the bottom menu and the sticker controls, and loads the starting
     * image; the listeners must exist before initShiftColorPicker, which registers
     * stickerColorChangeListener with the color strip.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_aging);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        getSupportActionBar().setTitle(getString(R.string.app_name));


        effectsScroll = findViewById(R.id.effects_scroll);


        rlSnapTextOverLay = findViewById(R.id.rlSnapTextOverLay);
        ivBgPic = findViewById(R.id.ivBgPic);

        rlBlendingContainerOverLay = findViewById(R.id.rlBlendingContainerOverLay);
        // Touching empty space in the sticker container closes the sticker panel and deselects the
        // current sticker.
        rlBlendingContainerOverLay.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                llStickerSeekbar.setVisibility(View.GONE);
                unEditSticker();
                // Returning false leaves the touch unconsumed, so a sticker under the finger can
                // still handle it and select itself again.
                return false;
            }
        });
        ivEffects = findViewById(R.id.ivEffects);
        ivText = findViewById(R.id.ivText);
        ivStickers = findViewById(R.id.ivStickers);
        llStickerSeekbar = findViewById(R.id.ll_sticker_seekbar);
        sbStickerOpacity = findViewById(R.id.sbStickerOpacity);
        sbStickerFading = findViewById(R.id.sbStickerFadding);
        findViewById(R.id.ivGallery).setOnClickListener(bottomMenuClick);
        findViewById(R.id.ivStickers).setOnClickListener(bottomMenuClick);
        findViewById(R.id.ivEffects).setOnClickListener(bottomMenuClick);
        findViewById(R.id.ivText).setOnClickListener(bottomMenuClick);
        findViewById(R.id.ivSnapText).setOnClickListener(bottomMenuClick);
        findViewById(R.id.ivFrames).setOnClickListener(bottomMenuClick);
        findViewById(R.id.ivLights).setOnClickListener(bottomMenuClick);
        findViewById(R.id.ivTattoo).setOnClickListener(bottomMenuClick);

        //for sticker control
        stickerSeekBarChangeListener = new StickerSeekBarChangeListener();
        // Placeholder paints with no sticker, so color or seek changes made before any sticker is
        // selected only change a paint that is drawn nowhere; onEditChange later swaps in the real
        // paint.
        stickerSeekBarChangeListener.setPaint(new Paint(), null);
        stickerColorChangeListener = new StickerColorChangeListener();
        stickerColorChangeListener.setPaint(new Paint(), null);
        sbStickerOpacity.setOnSeekBarChangeListener(stickerSeekBarChangeListener);
        sbStickerFading.setOnSeekBarChangeListener(stickerSeekBarChangeListener);

        // The path is decoded once for the photo and once more for the blurred background, so the
        // two bitmaps are separate objects.
        String bgPicPath = getIntent().getStringExtra(EXTRA_BLEND_IMAGE_PATH);
        galleryType = GALLERY_IMAGE;
        ivBgPic.setImageBitmap(BitmapFactory.decodeFile(bgPicPath));
        RelativeLayout rlContent = findViewById(R.id.rl_content);
        // The content layout's background is a blurred copy of the photo, which fills the space
        // around the photo.
        rlContent.setBackground(new BitmapDrawable(getResources(), blurImage(BitmapFactory.decodeFile(bgPicPath))));

        // Only the main photo takes part in color effects.
        imageViewList.add(ivBgPic);
        initEffectsScroll();

        initShiftColorPicker();
        findViewById(R.id.iv_pick_color).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showColorPickerDialog(false);
            }
        });

        findViewById(R.id.iv_reset_color).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // White makes StickerColorChangeListener clear the color filter, so this restores
                // the selected sticker's own colors.
                stickerColorChangeListener.onColorChanged(Color.WHITE);
            }
        });

    }

    /**
     * Blurs a bitmap with RenderScript's intrinsic Gaussian blur into a new ARGB_8888 bitmap of
     * the same size; if any step throws, the input bitmap is returned unchanged instead of a
     * blurred copy.
     */
    Bitmap blurImage(Bitmap input) {
        try {
            RenderScript rsScript = RenderScript.create(getApplicationContext());
            Allocation alloc = Allocation.createFromBitmap(rsScript, input);

            ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(rsScript, Element.U8_4(rsScript));
            // ScriptIntrinsicBlur only accepts radii above 0 and up to 25, so 21 is near the
            // strongest blur it allows.
            blur.setRadius(21);
            blur.setInput(alloc);

            Bitmap result = Bitmap.createBitmap(input.getWidth(), input.getHeight(), Bitmap.Config.ARGB_8888);
            Allocation outAlloc = Allocation.createFromBitmap(rsScript, result);

            // The blur writes into outAlloc, and copyTo moves those pixels back into the result
            // bitmap before the RenderScript context is destroyed.
            blur.forEach(outAlloc);
            outAlloc.copyTo(result);

            rsScript.destroy();
            return result;
        } catch (Exception e) {
            return input;
        }

    }

    private Bitmap applyColorFilter(Bitmap input, int mColor) {
        Bitmap bitmap = Bitmap.createBitmap(input, 0, 0, input.getWidth() - 1, input.getHeight() - 1); // creating the copy

        Paint paint = new Paint();
        ColorFilter filter = new LightingColorFilter(mColor, 1);
        paint.setColorFilter(filter);

        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return bitmap;
    }

    /**
     * Fills the color strip under the sticker panel with a fixed palette and sends each pick to
     * stickerColorChangeListener, which tints whichever sticker is selected at that moment.
     */
    private void initShiftColorPicker() {
        LineColorPicker colorPicker = findViewById(R.id.lineColorPicker);
        int[] colors = {
                //white and grey shades
                Color.WHITE,
                Color.LTGRAY,
                0xFF999999,
                0xFF666666,
                0xFF333333,
                Color.BLACK,
                0xFF008000,
                0xFF03C03C,
                0xFF93C572,
                0xFF66FF00,
                0xFFB2EC5D,
                0xFF808000,
                0xFF8DB600,
                0xFFD1E231,
                0xFFDFFF00,
                0xFF00755E,
                0xFF00CC99,
                0xFF7FFFD4,
                0xFF082567,
                0xFF00008B,
                Color.BLUE,
                0xFF92A1CF,
                0xFF800000,
                0xFFCC0000,
                0xFFE34234,
                0xFFFF1C00,
                0xFF8B008B,
                0xFFBD33A4,
                Color.MAGENTA,
                0xFFFF7518,
                0xFFFF8C00,
                0xFFFFA812,

        };
        colorPicker.setColors(colors);
        colorPicker.setSelectedColor(0xFFFF0000);
        colorPicker.setOnColorChangedListener(stickerColorChangeListener);
        colorPicker.getColor();

    }

    /**
     * Opens a color wheel dialog; with bg true the chosen color is applied to the photo through
     * Effects, otherwise it goes to the selected sticker the same way as a pick from the color
     * strip.
     */
    private void showColorPickerDialog(final boolean bg) {
        ColorPickerDialogBuilder
                .with(this)
                .setTitle("Choose color")
                .initialColor(Color.WHITE)
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(12)
                .setOnColorSelectedListener(new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int selectedColor) {
                    }
                })
                .setPositiveButton("ok", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {

                        if (bg) {
                            Effects.applyEffectColor(selectedColor, ivBgPic);
                        } else {
                            stickerColorChangeListener.onColorChanged(selectedColor);
                        }
                        // An interstitial ad is offered after each confirmed color choice, with no
                        // follow-up action when it closes.
                        showInterstitialAdWithListener(null);

                    }
                })
                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .build()
                .show();


    }

    /**
     * Starts the shared sticker chooser in the given mode, so frames, lights and tattoos all come
     * back as an "image_path" extra under their own request code.
     */
    private void startStickersActivity(int requestId, Class<?> activityClass, int mode) {
        Intent intent = new Intent(FaceAgingActivity.this, activityClass);
        intent.putExtra("mode", mode);
        startActivityForResult(intent, requestId);
        overridePendingTransition(0, 0);
    }

    /**
     * Opens the image picker for one image; its result is recognised later by
     * ImagePicker.shouldHandle in onActivityResult.
     */
    private void galleryClick() {
        ImagePicker.create(this)
                .returnMode(ReturnMode.ALL)
                .folderMode(true)
                .single()
                .start();

    }

    /**
     * Routes each returned result by request code: sticker images become StickerViews, frames
     * replace the frame overlay, snap text adds a bar, crop results go to actionOnCropComplete,
     * and picked images go on to the crop screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Icons, lights and tattoos are handled the same way: the "image_path" extra is opened
        // through open(), decoded and added as an unblended sticker, with "is_color" choosing how
        // a color tint is applied later.
        if (requestCode == REQUEST_ICON_ID && resultCode == Activity.RESULT_OK) {
            String imagePath = data.getStringExtra("image_path");
            boolean isColor = data.getBooleanExtra("is_color", false);

            // try-with-resources closes the stream after decoding; an IOException from open is
            // only printed and no sticker is added.
            try (InputStream in = open(imagePath, this)) {
                addStickerView(BitmapFactory.decodeStream(in), false, isColor);


            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (requestCode == REQUEST_LIGHTS_ID && resultCode == Activity.RESULT_OK) {

            String lightsImagePath = data.getStringExtra("image_path");
            boolean isColor = data.getBooleanExtra("is_color", false);

            try (InputStream in = open(lightsImagePath, this)) {
                addStickerView(BitmapFactory.decodeStream(in), false, isColor);

            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (requestCode == REQUEST_TATTOO_ID && resultCode == Activity.RESULT_OK) {

            String tattooImagePath = data.getStringExtra("image_path");
            boolean isColor = data.getBooleanExtra("is_color", false);


            try (InputStream in = open(tattooImagePath, this)) {
                addStickerView(BitmapFactory.decodeStream(in), false, isColor);

            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (requestCode == REQUEST_FRAMES_ID && resultCode == Activity.RESULT_OK) {

            String frameImagePath = data.getStringExtra("image_path");

            // The photo's position is reset first so every new frame starts over a photo that is
            // not moved, rotated or scaled.
            resetMainPicture();
            // An empty path means no frame: the overlay is cleared and the photo can no longer be
            // dragged.
            if (frameImagePath.isEmpty()) {
                ((ImageView) findViewById(R.id.ivFramesOverlay)).setImageResource(0);
                ivBgPic.setOnTouchListener(null);
            } else {
                try (InputStream in = open(frameImagePath, this)) {
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    ((ImageView) findViewById(R.id.ivFramesOverlay)).setImageBitmap(bitmap);
                    // With a frame in place the photo gets a MultiTouchListener, so the user can
                    // move the photo behind the frame.
                    ivBgPic.setOnTouchListener(new MultiTouchListener());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == REQUEST_SNAP_TEXT_ID && resultCode == Activity.RESULT_OK) {
            // Only one snap-text bar exists at a time, so the previous one is removed before the
            // new one is built.
            rlSnapTextOverLay.removeAllViews();
            String snapText = data.getStringExtra("text");
            TextView textView = new TextView(FaceAgingActivity.this);
            textView.setTextColor(Color.WHITE);
            textView.setGravity(Gravity.CENTER);
            float threeDp = TypedValue.
                    applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources()
                            .getDisplayMetrics());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
            // Three dp of vertical padding, converted to pixels for the current screen density.
            textView.setPadding(0, (int) threeDp, 0, (int) threeDp);
            textView.setBackgroundColor(0x88000000);
            textView.setText(snapText);

            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams
                    .WRAP_CONTENT);

            param.addRule(RelativeLayout.CENTER_VERTICAL);
            param.addRule(RelativeLayout.END_OF);

            rlSnapTextOverLay.addView(textView, param);

            // With horizontal moves, rotation and scaling turned off, the full-width bar can only
            // be dragged up and down; a long press asks whether to delete it.
            SnapMultiTouchListener snapMultiTouchListener = new SnapMultiTouchListener();

            snapMultiTouchListener.isTranslateXEnabled = false;
            snapMultiTouchListener.isRotateEnabled = false;
            snapMultiTouchListener.isScaleEnabled = false;
            snapMultiTouchListener.setSnapLongPressListener(new SnapeLongPressListener() {
                @Override
                public void onLongPress() {
                    showSnapDialog();
                }
            });
            textView.setOnTouchListener(snapMultiTouchListener);

        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // Crop results are only used when the crop screen finished with RESULT_OK; the file
            // path is resolved from the returned Uri.
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                String bpath = ImageFilePath.getPath(this, result.getUri());
                if (galleryType != GALLERY_SHAPE) {
                    final Bitmap bitmap = BitmapFactory.decodeFile(bpath);
                    // If an interstitial ad is shown, the cropped bitmap is applied when the ad
                    // closes; if not, it is applied at once, so it is applied exactly once either
                    // way.
                    boolean adShown = showInterstitialAd(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            actionOnCropComplete(bitmap);
                        }
                    });

                    if (!adShown)
                        actionOnCropComplete(bitmap);


                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                result.getError();
            }
        } else if (ImagePicker.shouldHandle(requestCode, resultCode, data)) {
            // A picked image goes straight to the crop screen, and its result returns through the
            // CropImage branch above.
            Image image = ImagePicker.getFirstImageOrNull(data);
            String bpath = image.getPath();
            startCropActivity(bpath);
        }
    }

    /**
     * Restores the photo's view transform to its identity values; the stored bitmap is not
     * touched.
     */
    private void resetMainPicture() {
        ivBgPic.setRotation(0f);
        ivBgPic.setTranslationX(0);
        ivBgPic.setTranslationY(0);
        ivBgPic.setScaleX(1f);
        ivBgPic.setScaleY(1f);
    }

    /**
     * Background and shape picks are cropped to a square; any other mode allows a free crop.
     */
    public void startCropActivity(String bpath) {
        if (galleryType == GALLERY_BG) {
            CropImage.activity(Uri.fromFile(new File(bpath)))
                    .setAspectRatio(1, 1)
                    .start(this);
        } else if (galleryType == GALLERY_SHAPE) {
            CropImage.activity(Uri.fromFile(new File(bpath)))
                    .setAspectRatio(1, 1)
                    .start(this);
        } else {
            CropImage.activity(Uri.fromFile(new File(bpath))).start(this);
        }
    }

    /**
     * In background mode the cropped bitmap replaces the photo; otherwise it is scaled down if
     * needed and added as a sticker with soft edges.
     */
    private void actionOnCropComplete(Bitmap bitmap) {
        if (galleryType == GALLERY_BG) {
            ivBgPic.setImageBitmap(bitmap);
        } else {

            float density = getResources().getDisplayMetrics().density;

            // Bitmaps whose sides both fit within IMAGE_DIMEN dp are added unscaled. Example at
            // density 2: 1000x600 px is 500x300 dp, so the long side becomes 640 px and the short
            // side 640 * 300 / 500 = 384 px, giving 640x384.
            float densityBitmapWidth = bitmap.getWidth() / density;
            float densityBitmapHeight = bitmap.getHeight() / density;
            int width = (int) (IMAGE_DIMEN * density), height;

            if (densityBitmapWidth > IMAGE_DIMEN
                    || densityBitmapHeight > IMAGE_DIMEN) {

                if (densityBitmapWidth > densityBitmapHeight) {

                    height = (int) (width * (densityBitmapHeight / densityBitmapWidth));
                    bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
                } else {

                    // Here height holds the scaled short side and width the long side, so they are
                    // passed swapped: at density 2, 600x1000 px is 300x500 dp, giving 640 * 300 /
                    // 500 = 384 and a 384x640 bitmap.
                    height = (int) (width * (densityBitmapWidth / densityBitmapHeight));
                    bitmap = Bitmap.createScaledBitmap(bitmap, height, width, true);
                }
            }
            addStickerView(bitmap, true, false);

        }
    }

    /**
     * Creates a StickerView that fills the overlay, tags it with its source bitmap and settings,
     * connects its callbacks to the shared panel, appends it to mViews and makes it the sticker
     * being edited.
     */
    private void addStickerView(Bitmap bitmap, boolean blendColor, boolean isColor) {
        final StickerView stickerView = new StickerView(this);
        StickerTag tag = new StickerTag(bitmap, false, "", null, isColor);

        // Only crop results pass blendColor true; their view shows the soft-edged bitmap, and the
        // tag records BLENDING_DEFAULT so the fading bar opens at 50.
        if (blendColor) {
            bitmap = setBlendingProgress(bitmap, BLENDING_DEFAULT, true);
            tag.setBlending(BLENDING_DEFAULT);
            stickerView.getAlphaPaint().setAlpha(OPACITY_DEFAULT);
            stickerView.setBitmap(bitmap);
        } else {
            // The view keeps the bitmap as it was passed in, and the tag records 10 as the
            // starting position of the fading bar.
            setBlendingProgress(bitmap, BLENDING_DEFAULT, true);
            tag.setBlending(10);
            stickerView.getAlphaPaint().setAlpha(OPACITY_DEFAULT);
            stickerView.setBitmap(bitmap);
        }
        stickerView.setTag(tag);
        // Callbacks from the sticker's own touch handling; they keep mViews, mCurrentView and the
        // shared seek bar panel in step with the sticker.
        stickerView.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                // Deleting a sticker removes it from both the list and the layout and closes the
                // panel, which may have been showing its values.
                mViews.remove(stickerView);
                rlBlendingContainerOverLay.removeView(stickerView);
                llStickerSeekbar.setVisibility(View.GONE);
            }

            // Moves edit mode from the previous sticker to the one that was touched, so only one
            // sticker is ever in edit mode.
            @Override
            public void onEdit(StickerView stickerView) {
                mCurrentView.setInEdit(false);
                mCurrentView = stickerView;
                mCurrentView.setInEdit(true);
            }

            // When a sticker becomes editable, both listeners are pointed at its paint and tag,
            // and the bars are set to its current alpha and stored blending, so the next drag
            // starts from its own values.
            @Override
            public void onEditChange(StickerView stickerView, Paint paint, boolean canEdit) {
                llStickerSeekbar.setVisibility(canEdit ? View.VISIBLE : View.GONE);
                if (canEdit) {
                    stickerSeekBarChangeListener.setPaint(paint, stickerView);
                    stickerColorChangeListener.setPaint(paint, stickerView);
                    sbStickerOpacity.setProgress(paint.getAlpha());
                    Log.e("alpha", paint.getAlpha() + "");
                    StickerTag tag = (StickerTag) stickerView.getTag();
                    sbStickerFading.setProgress(tag.getBlending());
                    effectsScroll.setVisibility(View.GONE);
                }

            }

            // Moves the sticker to the end of mViews and does nothing if it is already last; the
            // order of views in the layout is not changed here.
            @Override
            public void onTop(StickerView stickerView) {
                int position = mViews.indexOf(stickerView);
                if (position == mViews.size() - 1) {
                    return;
                }
                StickerView stickerTemp = (StickerView) mViews.remove(position);
                mViews.add(mViews.size(), stickerTemp);
            }

            @Override
            public void onClick(StickerView stickerView) {
            }
        });
        // Each sticker fills the whole overlay, and StickerView draws its bitmap at its own
        // position inside that area.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rlBlendingContainerOverLay.addView(stickerView, lp);
        mViews.add(stickerView);
        setCurrentEdit(stickerView);
    }

    /**
     * Leaves the previous sticker's edit mode before switching, so at most one sticker shows its
     * edit state.
     */
    private void setCurrentEdit(StickerView stickerView) {
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
        mCurrentView = stickerView;
        stickerView.setInEdit(true);
    }

    /**
     * With no sticker selected this does nothing, and the panel stays as it was.
     */
    private void unEditSticker() {
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
            llStickerSeekbar.setVisibility(View.GONE);
        }
    }

    /**
     * Returns null when the step is skipped, so callers must check for null before using the
     * result. forceRender renders whatever the step.
     */
    private Bitmap setBlendingProgress(Bitmap bitmap, int progress, boolean forceRender) {
        // Stays null unless the step is rendered, which gives the null result described above.
        Bitmap blended = null;
        // Progress 0 becomes 1, so a bar dragged to the start still renders and produces a radius
        // of at least 1.
        if (progress == 0) progress = 1;
        // while dragging, only every tenth step is rendered
        if (progress % 10 == 0 || progress == 1 || forceRender) {
            int blendRadius = getBlending(bitmap, progress);
            // Small bitmaps give a radius of 0 at low progress, for example 100 / 300 * 1 rounds
            // down to 0, so the radius is raised to 1.
            if (blendRadius == 0)
                blendRadius = 1;
            Log.e("blending", blendRadius + ":" + progress + "w:h" + bitmap.getWidth() + "," + bitmap.getHeight());
            blended = blend(bitmap, blendRadius);
        }
        return blended;
    }

    /**
     * The radius grows with progress and with the bitmap's shorter side: a 600x900 bitmap at
     * progress 40 gives 600 / 300 * 40 = 80 pixels, and at progress 50 it gives 100.
     */
    private int getBlending(Bitmap bitmap, int progress) {
        int blendingRadius;
        if (progress == 0)
            blendingRadius = 1;
        else {
            // The shorter side is used, so the inset rectangle in blend fits both dimensions for
            // the same progress.
            if (bitmap.getWidth() < bitmap.getHeight())
                blendingRadius = (int) ((bitmap.getWidth() / 300f) * progress);
            else
                blendingRadius = (int) ((bitmap.getHeight() / 300f) * progress);
        }
        return blendingRadius;
    }

    /**
     * Gives the bitmap soft edges: a blurred, inset rectangle is drawn as a mask and the original
     * is then drawn only where the mask has alpha, so pixels fade toward transparent near the
     * border.
     */
    public Bitmap blend(Bitmap originalImage, int blurRadius) {
        Bitmap outputBitmap = Bitmap.createBitmap(originalImage.getWidth(), originalImage.getHeight(), originalImage.getConfig());
        Canvas canvas = new Canvas(outputBitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL)

        );

        // The rectangle is inset by the radius on every side, so the blur spreads from that line
        // toward the edge; for a 600x600 bitmap with radius 100 it runs from 100 to 500 on each
        // axis.
        Path path = new Path();
        path.moveTo(blurRadius, blurRadius);
        path.lineTo(canvas.getWidth() - blurRadius, blurRadius);
        path.lineTo(canvas.getWidth() - blurRadius, canvas.getHeight() - blurRadius);
        path.lineTo(blurRadius, canvas.getHeight() - blurRadius);
        path.lineTo(blurRadius, blurRadius);
        path.close();

        canvas.drawPath(path, paint);
        // SRC_IN keeps the original's pixels only where the mask is already drawn, scaled by the
        // mask's alpha, which turns the blurred rectangle into a fade.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(originalImage, 0f, 0f, paint);
        return outputBitmap;
    }

    /**
     * Sets the background mode before opening the picker, so the crop that follows is square and
     * its result replaces the photo.
     */
    public void bgGalleryClick() {
        galleryType = GALLERY_BG;
        galleryClick();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            // Starts the save in the background; the field keeps the task so onDestroy can cancel
            // it.
            case R.id.action_done:
                createBitmapTask = new CreateBitmapTask();
                createBitmapTask.execute();

                break;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Shown after a save; the dialog cannot be dismissed without a choice, and Yes opens the
     * gallery screen while No leaves this screen.
     */
    public void saveDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        // set title
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setTitle("Image Saved Successfully!");
        // set dialog message
        alertDialogBuilder.setMessage("Do You Want To See Your Creations?");
        alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                startActivity(new Intent(FaceAgingActivity.this, GalleryActivity.class));
            }
        });
        alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                onBackPressed();
            }
        });
        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();
        // show it
        alertDialog.show();
    }

    /**
     * Draws the whole content layout, with background, photo, stickers and overlays, into a bitmap
     * the size of the layout, keeps it in Global.bitmap and returns the path that FileUtils saved
     * it to.
     */
    private String generateBitmap() {
        Bitmap myBitmap;
        RelativeLayout view = findViewById(R.id.rl_content);

        try {
            myBitmap = Bitmap
                    .createBitmap(
                            view.getWidth(),
                            view.getHeight(),
                            Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e) {
            // If the ARGB_8888 bitmap does not fit in memory, RGB_565 is tried instead; it uses
            // two bytes per pixel instead of four and has no alpha channel.
            myBitmap = Bitmap
                    .createBitmap(
                            view.getWidth(),
                            view.getHeight(),
                            Bitmap.Config.RGB_565);
        }
        Canvas bitmapCanvas = new Canvas(myBitmap);
        view.draw(bitmapCanvas);
        Global.bitmap = myBitmap;
        return FileUtils.saveBitmapToLocal(DirType.GALLERY, myBitmap, this);
    }

    /**
     * Cancels the save task if it is still running when the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (createBitmapTask != null && createBitmapTask.getStatus() == AsyncTask.Status.RUNNING) {
            createBitmapTask.cancel(true);
        }
    }

    /**
     * Runs the save: deselects stickers and shows a progress dialog, renders and saves in the
     * background, then scans the file and shows the saved dialog, after an ad if one is shown.
     */
    private class CreateBitmapTask extends AsyncTask<Void, Void, String> {
        Dialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Deselects stickers first so none is in edit mode when the layout is drawn into the
            // saved bitmap.
            unEditSticker();
            progressDialog = DialogUtils.getProgressDialog(FaceAgingActivity.this);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(Void... voids) {
            return generateBitmap();
        }

        @Override
        protected void onPostExecute(String path) {
            super.onPostExecute(path);

            progressDialog.dismiss();

            // Scanning the saved file makes it visible to other apps' media listings.
            FileUtils.scanFile(FaceAgingActivity.this, path);

            // As with crops, the saved dialog appears when the ad closes, or at once if no ad is
            // shown.
            boolean adShown = showInterstitialAd(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    saveDialog();
                }
            });

            if (!adShown)
                saveDialog();
        }
    }

    private List<String> createStickersList(String path) {
        return FileUtils.getAssetItems(this, path);
    }

    /**
     * Opens the stream for a URI string: a file URI under /android_asset/ is read from the app's
     * assets, and any other URI is opened through java.net.URL.
     */
    public static InputStream open(String value, Context context) throws
            IOException {
        URI uri = URI.create(value);
        if (uri.getScheme().equals("file") && uri.getPath().startsWith
                ("/android_asset/")) {
            String asset = uri.getPath().replace("/android_asset/", "");
            AssetManager am = context.getAssets();
            return am.open(asset);
        } else {
            return uri.toURL().openStream();
        }
    }

    /**
     * Reads the clicked view's tag as a number from 0 to 22 and applies the matching effect, 0 for
     * none and n for applyEffectn, to every view in imageViewList; any other number does nothing,
     * and a tag that is not a number makes parseInt throw.
     */
    public void effectClick(View v) {
        int tag = Integer.parseInt((String) v.getTag());
        if (tag == 0) {
            for (ImageView iv : imageViewList) {
                Effects.applyEffectNone(iv);
            }
        } else if (tag == 1) {
            for (ImageView iv : imageViewList) {
                Effects.applyEffect1(iv);
            }
        } else if (tag == 2) {
            for (ImageView iv : imageViewList) {
                Effects.applyEffect2(iv);
            }
        } else if (tag == 3) {
            for (ImageView iv : imageViewList) {
                Effects.applyEffect3(iv);
            }
        } else if (tag == 4) {
            for (ImageView iv : imageViewList) {
                Effects.applyEffect4(iv);
            }
        } else if (tag == 5) {
            for (ImageView iv : imageViewList) {
                Effects.applyEffect5(iv);
            }
        } else if (tag == 6) {
            for (ImageView iv : imageViewList) {
                Effects.applyEffect6(iv);
            }
        } else if (tag == 7) {
            for (ImageView iv : imageViewList) {
                Effects.applyEffect7(iv);
            }
        } else if (tag == 8) {
            for (ImageView iv : imageViewList) {
                Effects.applyEffect8(iv);
            }
        } else if (tag == 9) {
            for (ImageView iv : imageViewList) {
                Effects.applyEffect9(iv);
            }
        } else if (tag == 10) {
            for (ImageView iv : imageViewList) {
                Effects.applyEffect10(iv);
            }
        } else if (tag == 11) {
            for (ImageView iv : imageViewList) {
                Effects.applyEffect11(iv);
            }
        } else if (tag == 12) {
            for (ImageView iv : imageViewList) {
                Effects.applyEffect12(iv);
            }
        } else if (tag == 13) {
            for (ImageView iv : imageViewList) {
                Effects.applyEffect13(iv);
            }
        } else if (tag == 14) {
            for (ImageView iv : imageViewList) {
                Effects.applyEffect14(iv);
            }
        } else if (tag == 15) {
            for (ImageView iv : imageViewList) {
                Effects.applyEffect15(iv);
            }
        } else if (tag == 16) {
            for (ImageView iv : imageViewList) {
                Effects.applyEffect16(iv);
            }
        } else if (tag == 17) {
            for (ImageView iv : imageViewList) {
                Effects.applyEffect17(iv);
            }
        } else if (tag == 18) {
            for (ImageView iv : imageViewList) {
                Effects.applyEffect18(iv);
            }
        } else if (tag == 19) {
            for (ImageView iv : imageViewList) {
                Effects.applyEffect19(iv);
            }
        } else if (tag == 20) {
            for (ImageView iv : imageViewList) {
                Effects.applyEffect20(iv);
            }
        } else if (tag == 21) {
            for (ImageView iv : imageViewList) {
                Effects.applyEffect21(iv);
            }
        } else if (tag == 22) {
            for (ImageView iv : imageViewList) {
                Effects.applyEffect22(iv);
            }
        }
    }

    /**
     * Draws each effect's preview on its thumbnail in the effects strip; the view ids are numbered
     * one higher than the effect they show, so effect1 shows no effect and effect23 shows
     * applyEffect22.
     */
    private void initEffectsScroll() {
        Effects.applyEffectNone(findViewById(R.id.effect1));
        Effects.applyEffect1(findViewById(R.id.effect2));
        Effects.applyEffect2(findViewById(R.id.effect3));
        Effects.applyEffect3(findViewById(R.id.effect4));
        Effects.applyEffect4(findViewById(R.id.effect5));
        Effects.applyEffect5(findViewById(R.id.effect6));
        Effects.applyEffect6(findViewById(R.id.effect7));
        Effects.applyEffect7(findViewById(R.id.effect8));
        Effects.applyEffect8(findViewById(R.id.effect9));
        Effects.applyEffect9(findViewById(R.id.effect10));
        Effects.applyEffect10(findViewById(R.id.effect11));
        Effects.applyEffect11(findViewById(R.id.effect12));
        Effects.applyEffect12(findViewById(R.id.effect13));
        Effects.applyEffect13(findViewById(R.id.effect14));
        Effects.applyEffect14(findViewById(R.id.effect15));
        Effects.applyEffect15(findViewById(R.id.effect16));
        Effects.applyEffect16(findViewById(R.id.effect17));
        Effects.applyEffect17(findViewById(R.id.effect18));
        Effects.applyEffect18(findViewById(R.id.effect19));
        Effects.applyEffect19(findViewById(R.id.effect20));
        Effects.applyEffect20(findViewById(R.id.effect21));
        Effects.applyEffect21(findViewById(R.id.effect22));
        Effects.applyEffect22(findViewById(R.id.effect23));
    }

    /**
     * Serves both sticker bars: the fading bar re-blends the selected sticker from its tag's
     * bitmap, and the opacity bar sets the alpha of the sticker's paint.
     */
    public class StickerSeekBarChangeListener extends ShortSeekBar {
        Paint paint;
        StickerView stickerView;
        StickerTag stickerTag;

        /**
         * Called with a null sticker at start-up and with the selected sticker from onEditChange;
         * the tag is only replaced when a sticker is given.
         */
        public void setPaint(Paint paint, StickerView stickerView) {
            this.paint = paint;
            this.stickerView = stickerView;
            if (stickerView != null)
                stickerTag = (StickerTag) stickerView.getTag();
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Ignores progress set in code, such as in onEditChange, so syncing the bars does not
            // trigger a re-render.
            if (!fromUser) return;
            if (seekBar.getId() == R.id.sbStickerFadding) {
                // While dragging, only steps that setBlendingProgress renders update the sticker
                // and the stored blending; for skipped steps the view keeps its last blend.
                Bitmap bitmap = setBlendingProgress(stickerTag.getBitmap(), progress, false);
                if (bitmap != null) {
                    stickerView.setSameBitmap(bitmap);
                    stickerTag.setBlending(progress);
                    Log.e("blending", String.valueOf(progress));
                }
            } else {
                // Progress is used as the alpha value, so the bar's range matches Paint's 0 to
                // 255.
                if (paint != null)
                    paint.setAlpha(progress);
                if (stickerView != null) stickerView.invalidate();
            }
        }

        /**
         * On release the final position is always rendered, even if it is not a multiple of ten,
         * and stored in the tag so the bar opens at this value next time.
         */
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            super.onStopTrackingTouch(seekBar);
            if (seekBar.getId() == R.id.sbStickerFadding) {
                Bitmap bitmap = setBlendingProgress(stickerTag.getBitmap(), seekBar.getProgress(), true);
                if (bitmap != null) {
                    stickerView.setSameBitmap(bitmap);

                    stickerView.invalidate();
                }
                stickerTag.setBlending(seekBar.getProgress());

            }
        }
    }

    /**
     * Tints the selected sticker through a color filter on its paint: white removes the filter,
     * and any other color becomes a filter chosen by the sticker's color mode.
     */
    public class StickerColorChangeListener implements OnColorChangedListener {

        Paint paint;
        StickerView stickerView;
        StickerTag stickerTag;

        public void setPaint(Paint paint, StickerView stickerView) {
            this.paint = paint;
            this.stickerView = stickerView;
            if (stickerView != null)
                stickerTag = (StickerTag) stickerView.getTag();
        }

        /**
         * Invoked by the color strip, the wheel dialog and the reset button; with no paint set,
         * only the invalidate runs.
         */
        @Override
        public void onColorChanged(int color) {
            Log.d("FaceAging", "Selected color " + Integer.toHexString(color));
            if (paint != null) {
                // White is reserved as the value that removes the tint, so a sticker cannot be
                // tinted white.
                if (color != Color.WHITE) {
                    // SRC_IN fills every visible pixel with the color and keeps only the sticker's
                    // alpha shape, which gives a flat silhouette.
                    ColorFilter colorFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
                    if (stickerView != null) {

                        if (stickerTag.isColor()) {

                            // Color-mode stickers instead get a multiplying filter that scales
                            // each channel by the color's channel, so their shading survives the
                            // tint.
                            colorFilter = new LightingColorFilter(color, 1);

                        }

                    }

                    paint.setColorFilter(colorFilter);


                } else {
                    paint.setColorFilter(null);
                }
            }
            if (stickerView != null) stickerView.invalidate();
        }
    }

    /**
     * Asks for confirmation after a long press on the snap-text bar; Yes empties the snap-text
     * overlay, which holds at most that one bar.
     */
    private void showSnapDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(FaceAgingActivity.this);
        // set dialog message
        alertDialogBuilder.setMessage("Are you sure you want to delete Snap Text?");
        alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                rlSnapTextOverLay.removeAllViews();
            }
        });
        alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();
        // show it
        alertDialog.show();
    }
}
