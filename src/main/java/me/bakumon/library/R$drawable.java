package me.bakumon.library;

/**
 * Holds integer resource IDs for two drawables; never instantiated.
 */
public final class R$drawable {
  public static final int icon_notice = 2131233454;

  public static final int simple_item_shape_bg = 2131234444;

  private R$drawable() {}
}
