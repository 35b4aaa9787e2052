package me.bakumon.library;

/**
 * Holds integer resource IDs for two views; never instantiated.
 */
public final class R$id {
  public static final int iv_image = 2131363272;

  public static final int tv_content = 2131365900;

  private R$id() {}
}
