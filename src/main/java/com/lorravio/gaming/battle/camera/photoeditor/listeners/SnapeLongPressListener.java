package com.lorravio.gaming.battle.camera.photoeditor.listeners;

/**
 * Called when a snap text is held down without moving.
 */
public interface SnapeLongPressListener {
    void onLongPress();
}
