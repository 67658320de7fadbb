/*
 * Holds int identifiers for dimension values as public static final fields, one per name, for
 * other code to read. Most fields get their value in the declaration and so are compile-time
 * constants. Fifteen are blank finals that the static block at the end assigns, so code that uses
 * them reads the field at run time and causes DimenIds to be initialized. Across both kinds the
 * values rise in declaration order, in runs that step by one with a few gaps, so no two fields
 * share a value.
 */
package app.res;

/**
 * Contains IDs for the application dimensions.
 */
public final class DimenIds
{
    /**
     * From here to 2131165927 the values step by one per name in declaration order, counting the
     * deferred fields at their declared positions: 2131165847, 2131165848, 2131165849 and so on. A
     * value placed out of order would break that run and could equal a neighbour's value.
     */
    public static final int abc_action_bar_content_inset_material = 2131165847;
    public static final int abc_action_bar_content_inset_with_nav = 2131165848;
    public static final int abc_action_bar_default_height_material = 2131165849;
    public static final int abc_action_bar_default_padding_end_material = 2131165850;
    public static final int abc_action_bar_default_padding_start_material = 2131165851;
    public static final int abc_action_bar_elevation_material = 2131165852;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131165853;
    public static final int abc_action_bar_overflow_padding_end_material = 2131165854;
    public static final int abc_action_bar_overflow_padding_start_material = 2131165855;
    /**
     * Blank final assigned 2131165856 in the static block, which fills the slot between 2131165855
     * above and 2131165858 below. Because it is not a constant variable, its value is not copied
     * into other classes at compile time and it cannot be a switch case label.
     */
    public static final int abc_action_bar_stacked_max_height;
    /**
     * Also assigned in the static block, to 2131165857, so the sequence 2131165855, 2131165856,
     * 2131165857, 2131165858 stays unbroken across declared and deferred fields.
     */
    public static final int abc_action_bar_stacked_tab_max_width;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165858;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131165859;
    public static final int abc_action_button_min_height_material = 2131165860;
    public static final int abc_action_button_min_width_material = 2131165861;
    public static final int abc_action_button_min_width_overflow_material = 2131165862;
    public static final int abc_alert_dialog_button_bar_height = 2131165863;
    public static final int abc_alert_dialog_button_dimen = 2131165864;
    public static final int abc_button_inset_horizontal_material = 2131165865;
    public static final int abc_button_inset_vertical_material = 2131165866;
    public static final int abc_button_padding_horizontal_material = 2131165867;
    public static final int abc_button_padding_vertical_material = 2131165868;
    /**
     * This pair gets 2131165869 and 2131165870 from the static block, between 2131165868 and
     * 2131165871 declared around them.
     */
    public static final int abc_cascading_menus_min_smallest_width;
    public static final int abc_config_prefDialogWidth;
    public static final int abc_control_corner_material = 2131165871;
    public static final int abc_control_inset_material = 2131165872;
    public static final int abc_control_padding_material = 2131165873;
    public static final int abc_dialog_corner_radius_material = 2131165874;
    public static final int abc_dialog_fixed_height_major = 2131165875;
    public static final int abc_dialog_fixed_height_minor = 2131165876;
    public static final int abc_dialog_fixed_width_major = 2131165877;
    public static final int abc_dialog_fixed_width_minor = 2131165878;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165879;
    public static final int abc_dialog_list_padding_top_no_title = 2131165880;
    public static final int abc_dialog_min_width_major = 2131165881;
    public static final int abc_dialog_min_width_minor = 2131165882;
    public static final int abc_dialog_padding_material = 2131165883;
    public static final int abc_dialog_padding_top_material = 2131165884;
    public static final int abc_dialog_title_divider_material = 2131165885;
    public static final int abc_disabled_alpha_material_dark = 2131165886;
    public static final int abc_disabled_alpha_material_light = 2131165887;
    /**
     * This pair gets 2131165888 and 2131165889 in the static block, and the declared value
     * 2131165890 on the next-but-one line continues the run.
     */
    public static final int abc_dropdownitem_icon_width;
    public static final int abc_dropdownitem_text_padding_left;
    public static final int abc_dropdownitem_text_padding_right = 2131165890;
    public static final int abc_edit_text_inset_bottom_material = 2131165891;
    public static final int abc_edit_text_inset_horizontal_material = 2131165892;
    public static final int abc_edit_text_inset_top_material = 2131165893;
    public static final int abc_floating_window_z = 2131165894;
    public static final int abc_list_item_height_large_material = 2131165895;
    public static final int abc_list_item_height_material = 2131165896;
    public static final int abc_list_item_height_small_material = 2131165897;
    public static final int abc_list_item_padding_horizontal_material = 2131165898;
    public static final int abc_panel_menu_list_width = 2131165899;
    public static final int abc_progress_bar_height_material = 2131165900;
    /**
     * These two take 2131165901 and 2131165902 from the static block, between the declared
     * 2131165900 and 2131165903.
     */
    public static final int abc_search_view_preferred_height;
    public static final int abc_search_view_preferred_width;
    public static final int abc_seekbar_track_background_height_material = 2131165903;
    public static final int abc_seekbar_track_progress_height_material = 2131165904;
    public static final int abc_select_dialog_padding_start_material = 2131165905;
    /**
     * The three star fields take 2131165906 to 2131165908 from the static block, which leaves the
     * next declared field at 2131165909.
     */
    public static final int abc_star_big;
    public static final int abc_star_medium;
    public static final int abc_star_small;
    public static final int abc_switch_padding = 2131165909;
    public static final int abc_text_size_body_1_material = 2131165910;
    public static final int abc_text_size_body_2_material = 2131165911;
    public static final int abc_text_size_button_material = 2131165912;
    public static final int abc_text_size_caption_material = 2131165913;
    public static final int abc_text_size_display_1_material = 2131165914;
    public static final int abc_text_size_display_2_material = 2131165915;
    public static final int abc_text_size_display_3_material = 2131165916;
    public static final int abc_text_size_display_4_material = 2131165917;
    public static final int abc_text_size_headline_material = 2131165918;
    public static final int abc_text_size_large_material = 2131165919;
    public static final int abc_text_size_medium_material = 2131165920;
    public static final int abc_text_size_menu_header_material = 2131165921;
    public static final int abc_text_size_menu_material = 2131165922;
    public static final int abc_text_size_small_material = 2131165923;
    public static final int abc_text_size_subhead_material = 2131165924;
    public static final int abc_text_size_subtitle_material_toolbar = 2131165925;
    public static final int abc_text_size_title_material = 2131165926;
    public static final int abc_text_size_title_material_toolbar = 2131165927;
    /**
     * The run jumps from 2131165927 to 2131165938 here, and no field in this class holds
     * 2131165928 through 2131165937.
     */
    public static final int compat_button_inset_horizontal_material = 2131165938;
    public static final int compat_button_inset_vertical_material = 2131165939;
    public static final int compat_button_padding_horizontal_material = 2131165940;
    public static final int compat_button_padding_vertical_material = 2131165941;
    public static final int compat_control_corner_material = 2131165942;
    public static final int compat_notification_large_icon_max_height = 2131165943;
    public static final int compat_notification_large_icon_max_width = 2131165944;
    /**
     * Jumps from 2131165944 to 2131165994. Within each run the light value is one above the dark
     * one.
     */
    public static final int disabled_alpha_material_dark = 2131165994;
    public static final int disabled_alpha_material_light = 2131165995;
    /**
     * Jumps from 2131165995 to 2131166009, then runs by one to 2131166015.
     */
    public static final int highlight_alpha_material_colored = 2131166009;
    public static final int highlight_alpha_material_dark = 2131166010;
    public static final int highlight_alpha_material_light = 2131166011;
    public static final int hint_alpha_material_dark = 2131166012;
    public static final int hint_alpha_material_light = 2131166013;
    public static final int hint_pressed_alpha_material_dark = 2131166014;
    public static final int hint_pressed_alpha_material_light = 2131166015;
    /**
     * Jumps from 2131166015 to 2131166293, and the fifteen values here run by one to 2131166307.
     */
    public static final int notification_action_icon_size = 2131166293;
    public static final int notification_action_text_size = 2131166294;
    public static final int notification_big_circle_margin = 2131166295;
    public static final int notification_content_margin_start = 2131166296;
    public static final int notification_large_icon_height = 2131166297;
    public static final int notification_large_icon_width = 2131166298;
    public static final int notification_main_column_padding_top = 2131166299;
    public static final int notification_media_narrow_margin = 2131166300;
    public static final int notification_right_icon_size = 2131166301;
    public static final int notification_right_side_padding_top = 2131166302;
    public static final int notification_small_icon_background_padding = 2131166303;
    public static final int notification_small_icon_size_as_large = 2131166304;
    public static final int notification_subtext_size = 2131166305;
    public static final int notification_top_pad = 2131166306;
    public static final int notification_top_pad_large_text = 2131166307;
    /**
     * Jumps from 2131166307 to 2131166328. From here to the end the declared and deferred fields
     * interleave again.
     */
    public static final int tooltip_corner_radius = 2131166328;
    public static final int tooltip_horizontal_padding = 2131166329;
    public static final int tooltip_margin = 2131166330;
    /**
     * Blank finals assigned 2131166331 and 2131166332 in the static block, between the declared
     * 2131166330 and 2131166333.
     */
    public static final int tooltip_precise_anchor_extra_offset;
    public static final int tooltip_precise_anchor_threshold;
    public static final int tooltip_vertical_padding = 2131166333;
    /**
     * The last two fields get 2131166334 and 2131166335 in the static block, the highest values in
     * the class.
     */
    public static final int tooltip_y_offset_non_touch;
    public static final int tooltip_y_offset_touch;
    
    /**
     * Runs once, when the JVM initializes DimenIds, and finishes before outside code can read any
     * of these fields. The compiler requires each blank final above to be assigned exactly once
     * here, so dropping or repeating a line will not compile.
     */
    static
    {
        // Moving a value from here into its declaration turns the field into a compile-time
        // constant that other classes copy when they compile. Changing that value later would then
        // also need those classes to be recompiled.
        abc_action_bar_stacked_max_height = 2131165856;
        abc_action_bar_stacked_tab_max_width = 2131165857;
        abc_cascading_menus_min_smallest_width = 2131165869;
        abc_config_prefDialogWidth = 2131165870;
        abc_dropdownitem_icon_width = 2131165888;
        abc_dropdownitem_text_padding_left = 2131165889;
        abc_search_view_preferred_height = 2131165901;
        abc_search_view_preferred_width = 2131165902;
        abc_star_big = 2131165906;
        abc_star_medium = 2131165907;
        abc_star_small = 2131165908;
        tooltip_precise_anchor_extra_offset = 2131166331;
        tooltip_precise_anchor_threshold = 2131166332;
        tooltip_y_offset_non_touch = 2131166334;
        tooltip_y_offset_touch = 2131166335;
    }
}
