/*
 * Shows a three-column grid of sticker images from one asset category, lets buttons switch the
 * category, and returns the tapped item's path to the calling activity. onCreate sets up the
 * banner ad, wires the category buttons to stickersClick and fills rowListItem through
 * createIconList before displayList builds the adapter over that list. stickersClick reloads the
 * list in place through refreshList, and onClick reads rowListItem by the tapped view's tag, so
 * the list and the adapter must stay in step. Before finishing, the result may wait for an
 * interstitial ad from InterstitialAdActivity to be closed.
 */
package com.lorravio.gaming.battle.camera.photoeditor;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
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

public class IconActivity extends InterstitialAdActivity implements View.OnClickListener {

  /**
   * Extra keys: the result intent uses EXTRA_IMAGE_PATH and EXTRA_COLOR, while onCreate reads
   * EXTRA_ORIENTATION and EXTRA_MODE from the starting intent.
   */
  public static final String EXTRA_IMAGE_PATH = "image_path";
  public static final String EXTRA_IMAGE_ID = "image_id";
  public static final String EXTRA_COLOR = "is_color";
  public static final String EXTRA_MODE = "mode";

  public static final String EXTRA_ORIENTATION = "orientation";

  public static final int MODE_MALE = 0;
  public static final int MODE_FEMALE = 1;
  private int mode;
  IconAdapter rcAdapter;
  /**
   * Asset paths shown in the grid; the position tagged on each tapped view is used as an index
   * into this list.
   */
  List<String> rowListItem = new ArrayList<>();
  /**
   * Read from EXTRA_ORIENTATION and handed to the adapter through setLandScape.
   */
  boolean landscape = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The no-title feature has to be requested before setContentView below, otherwise Android
    // rejects the request.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);

    landscape = getIntent().getBooleanExtra(EXTRA_ORIENTATION, false);

    setContentView(R.layout.activity_icon);

    mode = getIntent().getIntExtra(EXTRA_MODE, MODE_MALE);

    final AdView adView = findViewById(R.id.adView);
    RelativeLayout rlAddContainer = findViewById(R.id.rlAddContainer);


    // Create an ad request. Check logcat output for the hashed device ID to
    // get test ads on a physical device.
    AdRequest adRequest =
        new AdRequest.Builder().addTestDevice("ECDFDBCFBAA8EC46748A938B7ABE76D5").build();

    // Start loading the ad in the background.
    adView.loadAd(adRequest);

    // The banner is made visible only once an ad has arrived, so a failed load leaves its
    // visibility untouched.
    adView.setAdListener(new AdListener() {
      @Override
      public void onAdLoaded() {
        super.onAdLoaded();
      adView.setVisibility(View.VISIBLE);
      }
    });

    findViewById(R.id.rl_emoji).setOnClickListener(stickersClick);
    findViewById(R.id.rl_neon).setOnClickListener(stickersClick);
    findViewById(R.id.rl_heart).setOnClickListener(stickersClick);
    findViewById(R.id.rl_love).setOnClickListener(stickersClick);
    findViewById(R.id.rl_stickers).setOnClickListener(stickersClick);
    findViewById(R.id.rl_think).setOnClickListener(stickersClick);
    findViewById(R.id.rl_smiley).setOnClickListener(stickersClick);

    // Opens on the general stickers category; this has to run before displayList so the adapter is
    // built over a filled list.
    rowListItem = createIconList(StickerType.EMOJI_STICKERS);
    displayList();

  }

  /**
   * Maps each category button to its asset key; an id not listed here falls through with no
   * change.
   */
  View.OnClickListener stickersClick = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      switch (v.getId()) {
        case R.id.rl_emoji:
          refreshList(StickerType.EMOJI_EMOJI);
          break;

        case R.id.rl_heart:
          refreshList(StickerType.EMOJI_HEART);
          break;
        case R.id.rl_love:
          refreshList(StickerType.EMOJI_LOVE);
          break;
        case R.id.rl_neon:
          refreshList(StickerType.EMOJI_NEON);
          break;
        case R.id.rl_smiley:
          refreshList(StickerType.EMOJI_SMILEY);
          break;
        case R.id.rl_stickers:
          refreshList(StickerType.EMOJI_STICKERS);
          break;
        case R.id.rl_think:
          refreshList(StickerType.EMOJI_THINK);
          break;
      }
    }
  };

  /**
   * Refills the existing list object rather than assigning a new one, so rowListItem stays the
   * list given to the adapter in displayList. Calling this before displayList would fail on a null
   * rcAdapter.
   */
  private void refreshList(String stickerType) {
    rowListItem.clear();
    rowListItem.addAll(createIconList(stickerType));
    rcAdapter.notifyDataSetChanged();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    // Only request code 1 is handled: a grant rebuilds the grid, and a denial or an empty result
    // shows a toast. Other codes are ignored.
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
   * IconAdapter over rowListItem and this activity as the item click handler.
   */
  public void displayList()
  {
    int noOfColumns = 3;
    GridLayoutManager lLayout = new GridLayoutManager(IconActivity.this, noOfColumns, GridLayoutManager.VERTICAL, false);

    RecyclerView rView = findViewById(R.id.rvIconCollection);
    rView.setLayoutManager(lLayout);

    int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.item_ofset_bg);

    rView.addItemDecoration(new SpacesItemDecoration(spacingInPixels));

    rcAdapter = new IconAdapter(IconActivity.this, rowListItem).setLandScape(landscape);
    rcAdapter.setOnClickListener(this);
    rView.setAdapter(rcAdapter);

  }

    private String mStickerType;

    /**
     * Fetches the category's asset entries and sorts them in natural String order, which compares
     * character by character, so "10.png" sorts before "2.png".
     */
    private List<String> createIconList(String stickerType) {
        List<String> listImages = FileUtils.getAssetItems(this, stickerType);
    Collections.sort(listImages);
    mStickerType = stickerType;

    return listImages;
  }


  @Override public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
       // The home button acts like back, and the event is still passed on to the superclass.
       if (id == android.R.id.home) {
       onBackPressed();
       }
       return super.onOptionsItemSelected(item);
    }

  @Override
  public void onClick(View v) {
    // The tag must be an Integer set on the item view. A missing tag makes the unboxing throw, and
    // an index outside rowListItem throws on get.
    int index = (int) v.getTag();
    String path = rowListItem.get(index);

    Intent intent = new Intent();
    intent.putExtra(EXTRA_IMAGE_PATH, path);
    // Items from this screen are always returned with the color flag set.
    intent.putExtra(EXTRA_COLOR, true);
    // showInterstitialAd returns false when no ad is loaded, and the result is then set at once.
    // Otherwise the result is set from onAdClosed after the user dismisses the ad, so either way
    // it is set once.
    if(!showInterstitialAd(new AdListener(){
      @Override
      public void onAdClosed() {
        setResult(Activity.RESULT_OK, intent);
        finish();
      }
    })) {
      setResult(Activity.RESULT_OK, intent);
      finish();
    }
  }
}
