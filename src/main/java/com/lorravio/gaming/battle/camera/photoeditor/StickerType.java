/*
 * Holds the asset category keys that the sticker screens pass to FileUtils.getAssetItems.
 * IconActivity uses the EMOJI_ keys for its category buttons, and StickersActivity picks
 * STICKERS_LIGHTS, STICKERS_FRAMES, STICKERS_TATTOO or STICKER_NEON based on its mode.
 */
package com.lorravio.gaming.battle.camera.photoeditor;

public class StickerType {

    public static final String EMOJI_EMOJI = "emoji_emoji";
    public static final String EMOJI_HEART = "emoji_heart";
    public static final String EMOJI_LOVE = "emoji_love";
    public static final String EMOJI_NEON = "emoji_neon";
    public static final String EMOJI_SMILEY = "emoji_smiley";
    public static final String EMOJI_STICKERS = "emoji_stickers";
    public static final String EMOJI_THINK = "emoji_think";
    public static final String STICKERS_TATTOO = "stickers_tattoo";
    public static final String STICKERS_LIGHTS = "stickers_lights";
    public static final String STICKERS_FRAMES = "stickers_frames";
    public static final String IDEAS_TATTO = "ideas_tatto";
    public static final String STICKER_NEON = "stickers_neon";

}
