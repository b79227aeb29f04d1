/*
 * Listener adapter with empty start and stop tracking callbacks, so subclasses implement only
 * onProgressChanged.
 */
package com.lorravio.gaming.battle.camera.photoeditor.utils;

import android.widget.SeekBar;

public abstract class ShortSeekBar implements SeekBar.OnSeekBarChangeListener {
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
