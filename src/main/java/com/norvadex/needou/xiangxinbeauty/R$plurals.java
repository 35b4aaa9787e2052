/*
 * Holds int IDs for two plural-string resources in a non-instantiable final class.
 */
package com.norvadex.needou.xiangxinbeauty;

public final class R$plurals {
    public static final int error_over_count = 2131755008;

    public static final int mtrl_badge_content_description = 2131755011;

    private R$plurals() {
    }
}
