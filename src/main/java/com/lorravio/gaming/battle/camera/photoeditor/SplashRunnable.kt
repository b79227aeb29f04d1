package com.lorravio.gaming.battle.camera.photoeditor

import android.content.Intent

class SplashRunnable(val activity: SplashActivity): Runnable {
    override fun run() {
        // Finished first, so the splash leaves the back stack whichever path follows.
        activity.finish()
        // Go straight to the start screen when no interstitial ad could be shown
        if(!activity.showInterstitialAd(SplashAdListener(this))) {
            activity.startActivity(Intent(activity, AppStartActivity::class.java))
        }
    }

}
