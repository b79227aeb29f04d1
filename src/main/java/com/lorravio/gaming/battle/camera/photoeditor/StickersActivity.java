/*
 * Shows a three-column grid of sticker images for the single category chosen by the caller's
 * EXTRA_MODE, and returns the tapped item's path. onCreate picks the asset list from the mode,
 * displayList then builds the adapter over rowListItem, and onClick reads rowListItem by the
 * tapped view's tag. Unlike IconActivity, it has no category buttons and returns its result
 * without showing an interstitial ad.
 */
package com.lorravio.gaming.battle.camera.photoeditor;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.lorravio.gaming.battle.camera.photoeditor.adapter.IconAdapter;
import com.lorravio.gaming.battle.camera.photoeditor.adapter.SpacesItemDecoration;
import com.lorravio.gaming.battle.camera.photoeditor.utils.FileUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StickersActivity extends InterstitialAdActivity implements View.OnClickListener {

  public static final String EXTRA_IMAGE_PATH = "image_path";
  public static final String EXTRA_IMAGE_ID = "image_id";
  public static final String EXTRA_COLOR = "is_color";
  public static final String EXTRA_MODE = "mode";

  public static final String EXTRA_ORIENTATION = "orientation";

  /**
   * Mode values read from EXTRA_MODE; any other value keeps the default lights list.
   */
  public static final int STICKERS_MODE_LIGHTS = 1;
  public static final int STICKERS_MODE_FRAMES = 0;
  public static final int STICKERS_MODE_TATTOO = 2;
  public static final int STICKERS_MODE_NEON = 3;

  private int mode;
  IconAdapter rcAdapter;
  List<String> rowListItem = new ArrayList<>();
  boolean landscape = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The no-title feature has to be requested before setContentView, and this order keeps that.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);

    landscape = getIntent().getBooleanExtra(EXTRA_ORIENTATION, false);

    setContentView(R.layout.activity_stickers);

    mode = getIntent().getIntExtra(EXTRA_MODE, STICKERS_MODE_LIGHTS);


    final AdView adView = findViewById(R.id.adView);
    RelativeLayout rlAddContainer = findViewById(R.id.rlAddContainer);


    AdRequest adRequest =
        new AdRequest.Builder().addTestDevice("ECDFDBCFBAA8EC46748A938B7ABE76D5").build();

    adView.loadAd(adRequest);

    adView.setAdListener(new AdListener() {
      @Override
      public void onAdLoaded() {
        super.onAdLoaded();
        adView.setVisibility(View.VISIBLE);
      }
    });

    // The lights list is loaded first as the fallback. Modes 0, 2 and 3 replace it below, and any
    // other value, such as 1 or 7, keeps it.
    rowListItem = createIconList(StickerType.STICKERS_LIGHTS);

    if (mode == STICKERS_MODE_TATTOO){
      rowListItem = createIconList(StickerType.STICKERS_TATTOO);
      // Tattoo mode also turns the screen background white, and onClick returns the color flag as
      // false for it.
      findViewById(R.id.rl_main_parent).setBackgroundColor(Color.WHITE);
    } else if (mode == STICKERS_MODE_FRAMES) {
      rowListItem = createIconList(StickerType.STICKERS_FRAMES);
      // Frames mode puts a blank entry ahead of the sorted frame files, so the first cell is index
      // 0 and each file's index moves up by one. Tapping that entry returns its path like any
      // other.
      rowListItem.add(0, "");
    } else if(mode == STICKERS_MODE_NEON){
      rowListItem = createIconList(StickerType.STICKER_NEON);
    }

    displayList();

  }

  /**
   * Refills the existing list in place so rowListItem stays the list given to the adapter.
   * displayList must have run first so that rcAdapter is set.
   */
  private void refreshList(String stickerType) {
    rowListItem.clear();
    rowListItem.addAll(createIconList(stickerType));
    rcAdapter.notifyDataSetChanged();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    // Only request code 1 is handled: a grant rebuilds the grid, and a denial or an empty result
    // shows a toast.
    switch (requestCode) {
      case 1:
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

          displayList();

        } else {
          Toast.makeText(this, "Permission denied to read your External storage", Toast.LENGTH_SHORT).show();
        }
        return;
    }
  }


  /**
   * Builds a vertical three-column grid spaced by the item_ofset_bg dimension, with a new
   * IconAdapter over rowListItem and this activity handling item clicks.
   */
  public void displayList()
  {
    int noOfColumns = 3;
    GridLayoutManager lLayout = new GridLayoutManager(StickersActivity.this, noOfColumns, GridLayoutManager.VERTICAL, false);

    RecyclerView rView = findViewById(R.id.rvIconCollection);
    rView.setLayoutManager(lLayout);

    int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.item_ofset_bg);

    rView.addItemDecoration(new SpacesItemDecoration(spacingInPixels));

    rcAdapter = new IconAdapter(StickersActivity.this, rowListItem).setLandScape(landscape);
    rcAdapter.setOnClickListener(this);
    rView.setAdapter(rcAdapter);

  }

  private String mStickerType;

  /**
   * Sorts entries in natural String order, so "10.png" comes before "2.png", and records the
   * category key.
   */
  private List<String> createIconList(String stickerType) {
    List<String> listImages = FileUtils.getAssetItems(this, stickerType);
    Collections.sort(listImages);
    mStickerType = stickerType;

    return listImages;
  }


  @Override public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    // The home button acts like back, and the event still goes on to the superclass.
    if (id == android.R.id.home) {
      onBackPressed();
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onClick(View v) {
    // The tag must be an Integer position. A null tag fails on unboxing, and an index out of range
    // fails on get.
    int index = (int) v.getTag();
    String path = rowListItem.get(index);

    Intent intent = new Intent();
    intent.putExtra(EXTRA_IMAGE_PATH, path);
    // The color flag is true for every mode except tattoo.
    intent.putExtra(EXTRA_COLOR, mode != STICKERS_MODE_TATTOO);
    setResult(Activity.RESULT_OK, intent);
    finish();
  }
}
