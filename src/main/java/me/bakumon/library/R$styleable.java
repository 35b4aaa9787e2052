package me.bakumon.library;

/**
 * Indexes into the BulletinView attribute array below, one constant per attribute.
 */
public final class R$styleable {
  public static final int BulletinView_bulletinEnterAnim = 0;

  public static final int BulletinView_bulletinInterval = 1;

  public static final int BulletinView_bulletinLeaveAnim = 2;

  /**
   * The index constants above select entries here, so the order must match them.
   */
  public static final int[] BulletinView = {
      0x7f04009f, 0x7f0400a0, 0x7f0400a1
  };

  private R$styleable() {}
}
