/*
 * Maps drawable names to fixed integer identifiers as compile-time constants, with one public
 * static final int per name. Nothing is computed at run time, and the class holds no mutable
 * state. The names are sorted alphabetically, and the values rise in the same order. The numbering
 * is not contiguous, so code must compare identifiers only for equality and never derive one by
 * adding to or subtracting from another. The private constructor leaves the class as a pure
 * namespace for these constants.
 */
package com.norvadex.beauty;

/**
 * Final with a private constructor, so it cannot be subclassed or instantiated and exists only to
 * carry the constants. Because each field is a static final int initialised with a literal, Java
 * inlines the value into every class that reads it at compile time. If a number here is changed,
 * classes compiled against the old value keep the old number until they are recompiled too.
 */
public final class R$drawable {
    /**
     * The abc_ group starts here and runs through abc_vector_test. Its values climb by one per
     * name within each unbroken stretch, for example 2131231027 here and 2131231028 on the next
     * line. The gaps further down show that a one-step increase is not a rule to rely on.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131231027;
    public static final int abc_action_bar_item_background_material = 2131231028;
    public static final int abc_btn_borderless_material = 2131231029;
    public static final int abc_btn_check_material = 2131231030;
    public static final int abc_btn_check_material_anim = 2131231031;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131231032;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131231033;
    public static final int abc_btn_colored_material = 2131231034;
    public static final int abc_btn_default_mtrl_shape = 2131231035;
    public static final int abc_btn_radio_material = 2131231036;
    public static final int abc_btn_radio_material_anim = 2131231037;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131231038;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131231039;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131231040;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131231041;
    public static final int abc_cab_background_internal_bg = 2131231042;
    public static final int abc_cab_background_top_material = 2131231043;
    public static final int abc_cab_background_top_mtrl_alpha = 2131231044;
    public static final int abc_control_background_material = 2131231045;
    public static final int abc_dialog_material_background = 2131231046;
    public static final int abc_edit_text_material = 2131231047;
    public static final int abc_ic_ab_back_material = 2131231048;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131231049;
    public static final int abc_ic_clear_material = 2131231050;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131231051;
    public static final int abc_ic_go_search_api_material = 2131231052;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131231053;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131231054;
    public static final int abc_ic_menu_overflow_material = 2131231055;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131231056;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131231057;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131231058;
    public static final int abc_ic_search_api_material = 2131231059;
    public static final int abc_ic_voice_search_api_material = 2131231060;
    public static final int abc_item_background_holo_dark = 2131231061;
    public static final int abc_item_background_holo_light = 2131231062;
    public static final int abc_list_divider_material = 2131231063;
    public static final int abc_list_divider_mtrl_alpha = 2131231064;
    public static final int abc_list_focused_holo = 2131231065;
    public static final int abc_list_longpressed_holo = 2131231066;
    public static final int abc_list_pressed_holo_dark = 2131231067;
    public static final int abc_list_pressed_holo_light = 2131231068;
    public static final int abc_list_selector_background_transition_holo_dark = 2131231069;
    public static final int abc_list_selector_background_transition_holo_light = 2131231070;
    public static final int abc_list_selector_disabled_holo_dark = 2131231071;
    public static final int abc_list_selector_disabled_holo_light = 2131231072;
    public static final int abc_list_selector_holo_dark = 2131231073;
    public static final int abc_list_selector_holo_light = 2131231074;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131231075;
    public static final int abc_popup_background_mtrl_mult = 2131231076;
    public static final int abc_ratingbar_indicator_material = 2131231077;
    public static final int abc_ratingbar_material = 2131231078;
    public static final int abc_ratingbar_small_material = 2131231079;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131231080;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131231081;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131231082;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131231083;
    public static final int abc_scrubber_track_mtrl_alpha = 2131231084;
    public static final int abc_seekbar_thumb_material = 2131231085;
    public static final int abc_seekbar_tick_mark_material = 2131231086;
    public static final int abc_seekbar_track_material = 2131231087;
    public static final int abc_spinner_mtrl_am_alpha = 2131231088;
    public static final int abc_spinner_textfield_background_material = 2131231089;
    /**
     * The sequence skips from 2131231089 on the line above to 2131231092 here, so two identifiers
     * in between belong to no name in this class. Looking up a neighbour by adding one to a value
     * would silently land on an unnamed number.
     */
    public static final int abc_switch_thumb_material = 2131231092;
    public static final int abc_switch_track_mtrl_alpha = 2131231093;
    public static final int abc_tab_indicator_material = 2131231094;
    public static final int abc_tab_indicator_mtrl_alpha = 2131231095;
    public static final int abc_text_cursor_material = 2131231096;
    /**
     * Another skip, from 2131231096 to 2131231100. A new constant must take the value it is
     * assigned rather than the next free integer in this listing, or it may collide with an
     * identifier that has no name here.
     */
    public static final int abc_textfield_activated_mtrl_alpha = 2131231100;
    public static final int abc_textfield_default_mtrl_alpha = 2131231101;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131231102;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131231103;
    public static final int abc_textfield_search_material = 2131231104;
    public static final int abc_vector_test = 2131231105;
    /**
     * A large jump after abc_vector_test, from 2131231105 to 2131231120. Alphabetical neighbours
     * are therefore not numeric neighbours in general.
     */
    public static final int avd_hide_password = 2131231120;
    public static final int avd_show_password = 2131231121;
    /**
     * The btn_ group has paired static and transition entries, such as checked,
     * checked-to-unchecked, unchecked and unchecked-to-checked. Each of the four has its own
     * distinct identifier, so a state and its animation are never interchangeable by value.
     */
    public static final int btn_checkbox_checked_mtrl = 2131231432;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231433;
    public static final int btn_checkbox_unchecked_mtrl = 2131231434;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231435;
    public static final int btn_radio_off_mtrl = 2131231441;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131231442;
    public static final int btn_radio_on_mtrl = 2131231443;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131231444;
    /**
     * The design_ entries are consecutive from 2131231540 to 2131231544. The ic_ entries that
     * follow jump to 2131232096 and then to 2131232414, which again shows unrelated spacing
     * between groups.
     */
    public static final int design_fab_background = 2131231540;
    public static final int design_ic_visibility = 2131231541;
    public static final int design_ic_visibility_off = 2131231542;
    public static final int design_password_eye = 2131231543;
    public static final int design_snackbar_background = 2131231544;
    public static final int ic_clock_black_24dp = 2131232096;
    public static final int ic_keyboard_black_24dp = 2131232414;
    public static final int ic_mtrl_checked_circle = 2131232683;
    public static final int ic_mtrl_chip_checked_black = 2131232684;
    public static final int ic_mtrl_chip_checked_circle = 2131232685;
    public static final int ic_mtrl_chip_close_circle = 2131232686;
    /**
     * The icon_background_ entries come in shape pairs, circle and rect, each with a _none
     * variant, on four consecutive values from 2131233250 to 2131233253.
     */
    public static final int icon_background_circle = 2131233250;
    public static final int icon_background_circle_none = 2131233251;
    public static final int icon_background_rect = 2131233252;
    public static final int icon_background_rect_none = 2131233253;
    /**
     * The icon_selector_ pair is numbered far from the icon_background_ entries, even though the
     * names are close. Any code that switches between the circle and rect forms has to name both
     * constants explicitly rather than offset one from the other.
     */
    public static final int icon_selector_circle = 2131233467;
    public static final int icon_selector_rect = 2131233468;
    /**
     * The material_ and mtrl_ groups are separate name prefixes with separate runs of identifiers.
     * A name under one prefix has no numeric relation to a similar-looking name under the other.
     */
    public static final int material_cursor_drawable = 2131233761;
    public static final int material_ic_calendar_black_24dp = 2131233762;
    public static final int material_ic_clear_black_24dp = 2131233763;
    public static final int material_ic_edit_black_24dp = 2131233764;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131233765;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131233766;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131233767;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131233768;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131233769;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131233770;
    public static final int mtrl_dialog_background = 2131233785;
    public static final int mtrl_dropdown_arrow = 2131233786;
    public static final int mtrl_ic_arrow_drop_down = 2131233787;
    public static final int mtrl_ic_arrow_drop_up = 2131233788;
    public static final int mtrl_ic_cancel = 2131233789;
    public static final int mtrl_ic_error = 2131233790;
    public static final int mtrl_navigation_bar_item_background = 2131233791;
    public static final int mtrl_popupmenu_background = 2131233792;
    public static final int mtrl_popupmenu_background_dark = 2131233793;
    public static final int mtrl_tabs_default_indicator = 2131233794;
    public static final int navigation_empty_icon = 2131233797;
    /**
     * The notification_ entries occupy one consecutive run from 2131233799 to 2131233809, and
     * notify_panel_notification_icon_bg continues it at 2131233810. Sorting by name keeps them
     * adjacent here, but that adjacency says nothing about how they are used.
     */
    public static final int notification_action_background = 2131233799;
    public static final int notification_bg = 2131233800;
    public static final int notification_bg_low = 2131233801;
    public static final int notification_bg_low_normal = 2131233802;
    public static final int notification_bg_low_pressed = 2131233803;
    public static final int notification_bg_normal = 2131233804;
    public static final int notification_bg_normal_pressed = 2131233805;
    public static final int notification_icon_background = 2131233806;
    public static final int notification_template_icon_bg = 2131233807;
    public static final int notification_template_icon_low_bg = 2131233808;
    public static final int notification_tile_bg = 2131233809;
    public static final int notify_panel_notification_icon_bg = 2131233810;
    /**
     * progress_drawable is 2131233832 and progress_thumb is 2131233834, so the value between them,
     * 2131233833, has no name in this class.
     */
    public static final int progress_drawable = 2131233832;
    public static final int progress_thumb = 2131233834;
    public static final int progress_value_bg = 2131233835;
    public static final int test_custom_background = 2131234469;
    /**
     * The texture_ entries run consecutively from 2131234471 to 2131234476. test_custom_background
     * on the line before sits one value below, with 2131234470 unnamed between them.
     */
    public static final int texture_bg = 2131234471;
    public static final int texture_more = 2131234472;
    public static final int texture_select = 2131234473;
    public static final int texture_select_bg = 2131234474;
    public static final int texture_select_bottom = 2131234475;
    public static final int texture_select_top = 2131234476;
    public static final int tooltip_frame_dark = 2131234483;
    public static final int tooltip_frame_light = 2131234484;
    /**
     * The xengine_input_ entries are the last three constants and carry the highest values, from
     * 2131234631 to 2131234633, which is consistent with the ascending order kept throughout the
     * file.
     */
    public static final int xengine_input_cursor = 2131234631;
    public static final int xengine_input_edittext = 2131234632;
    public static final int xengine_input_submit_button = 2131234633;

    /**
     * Private and empty, so R$drawable can never be instantiated. The constants are read
     * statically, and an instance would carry no data.
     */
    private R$drawable() {
    }
}
