/*
 * Holds the card stack's settings: how many cards show, the vertical offset, rotation and scale
 * step per card, and the int codes for drag state and swipe-away direction.
 */
package com.welmerel.voice.weight.cardlayout;

public final class CardConfig {

    public static final int DEFAULT_SHOW_ITEM = 1;

    public static final int DEFAULT_TRANSLATE_Y = 14;
    public static final float DEFAULT_ROTATE_DEGREE = 0F;
    public static final float DEFAULT_SCALE = 0.1F;
    /**
     * 手指不拖动卡片
     */
    public static final int SWIPING_NONE = 0x00000001;

    /**
     * 手指向左拖动卡片
     */
    public static final int SWIPING_LEFT = 0x00000004;

    /**
     * 手指向右拖动卡片
     */
    public static final int SWIPING_RIGHT = 0x00000008;

    /**
     * 卡片向左飞了
     */
    public static final int SWIPED_LEFT = 0x00000001;

    /**
     * 卡片向右飞了
     */
    public static final int SWIPED_RIGHT = 0x00000004;
}
