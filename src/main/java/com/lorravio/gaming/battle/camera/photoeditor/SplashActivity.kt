/*
 * Shows a full-screen splash layout and initializes the ads SDK, then after SPLASH_DELAY runs
 * SplashRunnable, which opens AppStartActivity either directly or after an interstitial closes.
 */
package com.lorravio.gaming.battle.camera.photoeditor

import android.os.Bundle
import android.os.Handler
import android.view.WindowManager

import com.google.android.gms.ads.MobileAds

class SplashActivity : InterstitialAdActivity() {
    var handler: Handler = Handler()
    var splashRunnable: Runnable = SplashRunnable(this)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_splash)
        MobileAds.initialize(this)
        supportActionBar?.hide()
        handler.postDelayed(splashRunnable,SPLASH_DELAY)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the pending runnable if the activity is destroyed before the delay elapses, so
        // it does not run afterward.
        handler.removeCallbacks(splashRunnable)
    }
    companion object {
        val SPLASH_DELAY = 3000L //  3 seconds
    }

}
