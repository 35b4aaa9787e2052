package me.bakumon.library;

/**
 * Holds the integer resource ID of the app_name string; never instantiated.
 */
public final class R$string {
  public static final int app_name = 2131886239;

  private R$string() {}
}
