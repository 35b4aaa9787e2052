/*
 * Holds plurals resource IDs, type byte 0x10, which Resources.getQuantityString takes together
 * with a count to pick the matching form.
 */
package com.norvadex.module_video_show;

public final class R$plurals {
  public static final int error_over_count = 0x7f100000;

  public static final int exo_controls_fastforward_by_amount_description = 0x7f100001;

  public static final int exo_controls_rewind_by_amount_description = 0x7f100002;

  public static final int mtrl_badge_content_description = 0x7f100003;

  private R$plurals() {
  }
}
