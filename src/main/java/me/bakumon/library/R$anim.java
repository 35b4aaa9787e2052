/*
 * Holds integer resource IDs for two bulletin item animations; never instantiated.
 */
package me.bakumon.library;

public final class R$anim {
  public static final int bulletin_item_enter = 2130772005;

  public static final int bulletin_item_leave = 2130772006;

  private R$anim() {}
}
