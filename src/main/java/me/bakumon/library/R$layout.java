package me.bakumon.library;

/**
 * Holds the integer resource ID of one layout; never instantiated.
 */
public final class R$layout {
  public static final int simple_item = 2131559646;

  private R$layout() {}
}
