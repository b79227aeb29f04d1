/*
 * Continues from the splash activity to AppStartActivity once the interstitial ad shown by
 * SplashRunnable is closed.
 */
package com.lorravio.gaming.battle.camera.photoeditor

import android.content.Intent

import com.google.android.gms.ads.AdListener

class SplashAdListener(val runnable: SplashRunnable): AdListener() {
    override fun onAdClosed() {
        super.onAdClosed()
        runnable.activity.startActivity(Intent(runnable.activity, AppStartActivity::class.java))
    }
}
