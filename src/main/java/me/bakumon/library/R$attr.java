package me.bakumon.library;

/**
 * Holds integer resource IDs for three bulletin view attributes; the private constructor blocks
 * instances.
 */
public final class R$attr {
  public static final int bulletinEnterAnim = 2130968735;

  public static final int bulletinInterval = 2130968736;

  public static final int bulletinLeaveAnim = 2130968737;

  private R$attr() {}
}
