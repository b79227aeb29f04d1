/*
 * Base activity that keeps one interstitial ad loaded and lets subclasses show it with a close
 * callback. onCreate creates the ad, installs a listener that requests the next ad and then
 * forwards onAdClosed to the stored adListener, and loads the first ad, so subclasses must call
 * super.onCreate before showing ads. showInterstitialAd stores the caller's listener and reports
 * whether an ad was shown, so callers run their own fallback when it returns false.
 */
package com.lorravio.gaming.battle.camera.photoeditor;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class InterstitialAdActivity extends AppCompatActivity {

  InterstitialAd mInterstitialAd;
  AdListener adListener;

  public interface AdClosedListener {
    public void onAdClosed();
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Create the InterstitialAd and set the adUnitId.
    mInterstitialAd = new InterstitialAd(this);
    // Defined in res/values/strings.xml
    mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_id));


    mInterstitialAd.setAdListener(new AdListener() {
      @Override
      public void onAdClosed() {
        requestNewInterstitial();
        if (adListener != null) {
          adListener.onAdClosed();
        }
      }
    });

    requestNewInterstitial();


  }

  /**
   * The listener is stored even when this returns false, and the next call replaces it.
   */
  protected boolean showInterstitialAd(AdListener adListener) {
    this.adListener = adListener;
    if (mInterstitialAd.isLoaded()) {
      mInterstitialAd.show();
      return true;
    }

    return false;

  }

  protected boolean showInterstitialAdWithListener(AdListener adListener) {
    this.adListener = adListener;
    return showInterstitialAd(adListener);
  }

  private void requestNewInterstitial() {
    AdRequest adRequest =
        new AdRequest.Builder().addTestDevice("ECDFDBCFBAA8EC46748A938B7ABE76D5").build();
    mInterstitialAd.loadAd(adRequest);
  }
}
