/*
 * Holds named int constants for dimension resources, one public static final field per name, with
 * nothing to run or call. Each field is set from a literal, so it is a compile-time constant. The
 * Java compiler copies the number into any class that reads it, so a changed value here only
 * reaches code compiled against the old one once that code is recompiled. The same rule lets these
 * fields serve as switch case labels. Fields are grouped by name prefix in blocks, and no two
 * fields share a value, so each number maps back to exactly one name.
 */
package app.res;

/* Resource dimens */
public final class DimenRes {

    /**
     * Values in this block rise by exactly one per line, from 2131099701 here to 2131099778 at
     * abc_text_size_title_material_toolbar, so the 78 fields fill that range with no gaps. For
     * example, abc_dialog_padding_material is 36 lines further down and holds 2131099701 + 36 =
     * 2131099737.
     */
    public static final int abc_action_bar_content_inset_material = 2131099701;
    public static final int abc_action_bar_content_inset_with_nav = 2131099702;
    public static final int abc_action_bar_default_height_material = 2131099703;
    public static final int abc_action_bar_default_padding_end_material = 2131099704;
    public static final int abc_action_bar_default_padding_start_material = 2131099705;
    public static final int abc_action_bar_elevation_material = 2131099706;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131099707;
    public static final int abc_action_bar_overflow_padding_end_material = 2131099708;
    public static final int abc_action_bar_overflow_padding_start_material = 2131099709;
    public static final int abc_action_bar_stacked_max_height = 2131099710;
    public static final int abc_action_bar_stacked_tab_max_width = 2131099711;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131099712;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131099713;
    public static final int abc_action_button_min_height_material = 2131099714;
    public static final int abc_action_button_min_width_material = 2131099715;
    public static final int abc_action_button_min_width_overflow_material = 2131099716;
    public static final int abc_alert_dialog_button_bar_height = 2131099717;
    public static final int abc_alert_dialog_button_dimen = 2131099718;
    public static final int abc_button_inset_horizontal_material = 2131099719;
    public static final int abc_button_inset_vertical_material = 2131099720;
    public static final int abc_button_padding_horizontal_material = 2131099721;
    public static final int abc_button_padding_vertical_material = 2131099722;
    public static final int abc_cascading_menus_min_smallest_width = 2131099723;
    public static final int abc_config_prefDialogWidth = 2131099724;
    public static final int abc_control_corner_material = 2131099725;
    public static final int abc_control_inset_material = 2131099726;
    public static final int abc_control_padding_material = 2131099727;
    public static final int abc_dialog_corner_radius_material = 2131099728;
    public static final int abc_dialog_fixed_height_major = 2131099729;
    public static final int abc_dialog_fixed_height_minor = 2131099730;
    public static final int abc_dialog_fixed_width_major = 2131099731;
    public static final int abc_dialog_fixed_width_minor = 2131099732;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 2131099733;
    public static final int abc_dialog_list_padding_top_no_title = 2131099734;
    public static final int abc_dialog_min_width_major = 2131099735;
    public static final int abc_dialog_min_width_minor = 2131099736;
    public static final int abc_dialog_padding_material = 2131099737;
    public static final int abc_dialog_padding_top_material = 2131099738;
    public static final int abc_dialog_title_divider_material = 2131099739;
    /**
     * This field and disabled_alpha_material_dark further down have similar names but different
     * values (2131099740 against 2131099840), so they are separate constants and one cannot stand
     * in for the other.
     */
    public static final int abc_disabled_alpha_material_dark = 2131099740;
    /**
     * Likewise distinct from disabled_alpha_material_light, which holds 2131099841.
     */
    public static final int abc_disabled_alpha_material_light = 2131099741;
    public static final int abc_dropdownitem_icon_width = 2131099742;
    public static final int abc_dropdownitem_text_padding_left = 2131099743;
    public static final int abc_dropdownitem_text_padding_right = 2131099744;
    public static final int abc_edit_text_inset_bottom_material = 2131099745;
    public static final int abc_edit_text_inset_horizontal_material = 2131099746;
    public static final int abc_edit_text_inset_top_material = 2131099747;
    public static final int abc_floating_window_z = 2131099748;
    public static final int abc_list_item_height_large_material = 2131099749;
    public static final int abc_list_item_height_material = 2131099750;
    public static final int abc_list_item_height_small_material = 2131099751;
    public static final int abc_list_item_padding_horizontal_material = 2131099752;
    public static final int abc_panel_menu_list_width = 2131099753;
    public static final int abc_progress_bar_height_material = 2131099754;
    public static final int abc_search_view_preferred_height = 2131099755;
    public static final int abc_search_view_preferred_width = 2131099756;
    public static final int abc_seekbar_track_background_height_material = 2131099757;
    public static final int abc_seekbar_track_progress_height_material = 2131099758;
    public static final int abc_select_dialog_padding_start_material = 2131099759;
    public static final int abc_switch_padding = 2131099760;
    public static final int abc_text_size_body_1_material = 2131099761;
    public static final int abc_text_size_body_2_material = 2131099762;
    public static final int abc_text_size_button_material = 2131099763;
    public static final int abc_text_size_caption_material = 2131099764;
    public static final int abc_text_size_display_1_material = 2131099765;
    public static final int abc_text_size_display_2_material = 2131099766;
    public static final int abc_text_size_display_3_material = 2131099767;
    public static final int abc_text_size_display_4_material = 2131099768;
    public static final int abc_text_size_headline_material = 2131099769;
    public static final int abc_text_size_large_material = 2131099770;
    public static final int abc_text_size_medium_material = 2131099771;
    public static final int abc_text_size_menu_header_material = 2131099772;
    public static final int abc_text_size_menu_material = 2131099773;
    public static final int abc_text_size_small_material = 2131099774;
    public static final int abc_text_size_subhead_material = 2131099775;
    public static final int abc_text_size_subtitle_material_toolbar = 2131099776;
    public static final int abc_text_size_title_material = 2131099777;
    public static final int abc_text_size_title_material_toolbar = 2131099778;

    /**
     * This block skips numbers: it jumps from 2131099841 to 2131099845, so no field in the class
     * holds 2131099842, 2131099843 or 2131099844.
     */
    public static final int disabled_alpha_material_dark = 2131099840;
    public static final int disabled_alpha_material_light = 2131099841;
    public static final int highlight_alpha_material_colored = 2131099845;
    public static final int highlight_alpha_material_dark = 2131099846;
    public static final int highlight_alpha_material_light = 2131099847;

    /**
     * Continues the numbering straight on from highlight_alpha_material_light, 2131099848 to
     * 2131099851 in line order.
     */
    public static final int hint_alpha_material_dark = 2131099848;
    public static final int hint_alpha_material_light = 2131099849;
    public static final int hint_pressed_alpha_material_dark = 2131099850;
    public static final int hint_pressed_alpha_material_light = 2131099851;

    /**
     * Numbered 2131099786 to 2131099792, one apart and ascending, but lower than the two blocks
     * above. The file is therefore not sorted by value, and anything that needs the constants in
     * numeric order has to sort by the numbers, not by field position.
     */
    public static final int compat_button_inset_horizontal_material = 2131099786;
    public static final int compat_button_inset_vertical_material = 2131099787;
    public static final int compat_button_padding_horizontal_material = 2131099788;
    public static final int compat_button_padding_vertical_material = 2131099789;
    public static final int compat_control_corner_material = 2131099790;
    public static final int compat_notification_large_icon_max_height = 2131099791;
    public static final int compat_notification_large_icon_max_width = 2131099792;

    /**
     * All fifteen values from 2131100023 to 2131100037 appear in this block once each, but
     * shuffled. notification_action_icon_size holds the lowest value, 2131100023, and
     * notification_top_pad_large_text the highest, 2131100037.
     */
    public static final int notification_large_icon_height = 2131100027;
    public static final int notification_subtext_size = 2131100035;
    public static final int notification_main_column_padding_top = 2131100029;
    public static final int notification_large_icon_width = 2131100028;
    public static final int notification_big_circle_margin = 2131100025;
    public static final int notification_right_icon_size = 2131100031;
    public static final int notification_small_icon_background_padding = 2131100033;
    public static final int notification_small_icon_size_as_large = 2131100034;
    public static final int notification_media_narrow_margin = 2131100030;
    public static final int notification_content_margin_start = 2131100026;
    public static final int notification_right_side_padding_top = 2131100032;
    public static final int notification_action_text_size = 2131100024;
    public static final int notification_action_icon_size = 2131100023;
    public static final int notification_top_pad = 2131100036;
    public static final int notification_top_pad_large_text = 2131100037;

    /**
     * The same pattern holds for the eight values 2131100041 to 2131100048. tooltip_corner_radius
     * is the lowest, and the precise-anchor pair at 2131100045 and 2131100044 is listed after the
     * offsets and in reverse order.
     */
    public static final int tooltip_corner_radius = 2131100041;
    public static final int tooltip_margin = 2131100043;
    public static final int tooltip_y_offset_non_touch = 2131100047;
    /**
     * This is the largest value in the class, 2131100048. It is still below the smallest drawable
     * constant, 2131165203, so no dimension number here equals any drawable number.
     */
    public static final int tooltip_y_offset_touch = 2131100048;
    public static final int tooltip_precise_anchor_threshold = 2131100045;
    public static final int tooltip_horizontal_padding = 2131100042;
    public static final int tooltip_vertical_padding = 2131100046;
    public static final int tooltip_precise_anchor_extra_offset = 2131100044;
}
