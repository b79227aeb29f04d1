/*
 * Enumerates three kinds of source: text, camera and gallery; it carries no data.
 */
package com.lorravio.gaming.battle.camera.photoeditor;

public enum DirType {
    TEXT,
    CAMERA, GALLERY
}
