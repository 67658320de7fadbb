/*
 * Named int constants grouped in a final class that has only static fields and is read purely by
 * field access. Most fields are constant variables with literal values, which the compiler copies
 * into any class that reads them. Three of them (app_name, retry and connect_internet) are blank
 * finals assigned in the static initializer. Readers load those three at run time, and the first
 * such read initializes this class.
 */
package com.personal.adsdk;

/**
 * Final blocks subclassing. No constructor is declared, so Java supplies a default public one, but
 * an instance would carry nothing because every member is static.
 */
public final class StringResources {
    /**
     * Since reads of these literal constants are inlined, changing a value here does not reach
     * classes already compiled against the old one until they are recompiled too.
     */
    public static final int abc_action_bar_home_description = 2131820544;
    public static final int abc_action_bar_up_description = 2131820545;
    public static final int abc_action_menu_overflow_description = 2131820546;
    public static final int abc_action_mode_done = 2131820547;
    public static final int abc_activity_chooser_view_see_all = 2131820548;
    public static final int abc_activitychooserview_choose_application = 2131820549;
    public static final int abc_capital_off = 2131820550;
    public static final int abc_capital_on = 2131820551;
    public static final int abc_menu_alt_shortcut_label = 2131820552;
    public static final int abc_menu_ctrl_shortcut_label = 2131820553;
    public static final int abc_menu_delete_shortcut_label = 2131820554;
    public static final int abc_menu_enter_shortcut_label = 2131820555;
    public static final int abc_menu_function_shortcut_label = 2131820556;
    public static final int abc_menu_meta_shortcut_label = 2131820557;
    public static final int abc_menu_shift_shortcut_label = 2131820558;
    public static final int abc_menu_space_shortcut_label = 2131820559;
    public static final int abc_menu_sym_shortcut_label = 2131820560;
    public static final int abc_prepend_shortcut_label = 2131820561;
    public static final int abc_search_hint = 2131820562;
    public static final int abc_searchview_description_clear = 2131820563;
    public static final int abc_searchview_description_query = 2131820564;
    public static final int abc_searchview_description_search = 2131820565;
    public static final int abc_searchview_description_submit = 2131820566;
    public static final int abc_searchview_description_voice = 2131820567;
    public static final int abc_shareactionprovider_share_with = 2131820568;
    public static final int abc_shareactionprovider_share_with_application = 2131820569;
    public static final int abc_toolbar_collapse_description = 2131820570;
    /**
     * The values are not one continuous run: they jump from 2131820570 on the previous line to
     * 2131820591 here. A value cannot be derived from a base plus a position in the list.
     */
    public static final int appbar_scrolling_view_behavior = 2131820591;
    public static final int bottom_sheet_behavior = 2131820592;
    public static final int bottomsheet_action_expand_halfway = 2131820593;
    public static final int character_counter_content_description = 2131820598;
    public static final int character_counter_overflowed_content_description = 2131820599;
    public static final int character_counter_pattern = 2131820600;
    public static final int chip_text = 2131820601;
    public static final int clear_text_end_icon_content_description = 2131820603;
    public static final int common_google_play_services_unknown_issue = 2131820612;
    public static final int error_icon_content_description = 2131820636;
    public static final int exposed_dropdown_menu_content_description = 2131820639;
    public static final int fab_transformation_scrim_behavior = 2131820640;
    public static final int fab_transformation_sheet_behavior = 2131820641;
    public static final int hide_bottom_view_on_scroll_behavior = 2131820648;
    public static final int icon_content_description = 2131820651;
    public static final int item_view_role_description = 2131820652;
    public static final int material_clock_display_divider = 2131820660;
    public static final int material_clock_toggle_content_description = 2131820661;
    public static final int material_hour_selection = 2131820662;
    public static final int material_hour_suffix = 2131820663;
    public static final int material_minute_selection = 2131820664;
    public static final int material_minute_suffix = 2131820665;
    public static final int material_motion_easing_accelerated = 2131820666;
    public static final int material_motion_easing_decelerated = 2131820667;
    public static final int material_motion_easing_emphasized = 2131820668;
    public static final int material_motion_easing_linear = 2131820669;
    public static final int material_motion_easing_standard = 2131820670;
    public static final int material_slider_range_end = 2131820671;
    public static final int material_slider_range_start = 2131820672;
    public static final int material_timepicker_am = 2131820673;
    public static final int material_timepicker_clock_mode_description = 2131820674;
    public static final int material_timepicker_hour = 2131820675;
    public static final int material_timepicker_minute = 2131820676;
    public static final int material_timepicker_pm = 2131820677;
    public static final int material_timepicker_select_time = 2131820678;
    public static final int material_timepicker_text_input_mode_description = 2131820679;
    public static final int mtrl_badge_numberless_content_description = 2131820688;
    public static final int mtrl_chip_close_icon_content_description = 2131820689;
    public static final int mtrl_exceed_max_badge_number_content_description = 2131820690;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131820691;
    public static final int mtrl_picker_a11y_next_month = 2131820692;
    public static final int mtrl_picker_a11y_prev_month = 2131820693;
    public static final int mtrl_picker_announce_current_selection = 2131820694;
    public static final int mtrl_picker_cancel = 2131820695;
    public static final int mtrl_picker_confirm = 2131820696;
    public static final int mtrl_picker_date_header_selected = 2131820697;
    public static final int mtrl_picker_date_header_title = 2131820698;
    public static final int mtrl_picker_date_header_unselected = 2131820699;
    public static final int mtrl_picker_day_of_week_column_header = 2131820700;
    public static final int mtrl_picker_invalid_format = 2131820701;
    public static final int mtrl_picker_invalid_format_example = 2131820702;
    public static final int mtrl_picker_invalid_format_use = 2131820703;
    public static final int mtrl_picker_invalid_range = 2131820704;
    public static final int mtrl_picker_navigate_to_year_description = 2131820705;
    public static final int mtrl_picker_out_of_range = 2131820706;
    public static final int mtrl_picker_range_header_only_end_selected = 2131820707;
    public static final int mtrl_picker_range_header_only_start_selected = 2131820708;
    public static final int mtrl_picker_range_header_selected = 2131820709;
    public static final int mtrl_picker_range_header_title = 2131820710;
    public static final int mtrl_picker_range_header_unselected = 2131820711;
    public static final int mtrl_picker_save = 2131820712;
    public static final int mtrl_picker_text_input_date_hint = 2131820713;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131820714;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131820715;
    public static final int mtrl_picker_text_input_day_abbr = 2131820716;
    public static final int mtrl_picker_text_input_month_abbr = 2131820717;
    public static final int mtrl_picker_text_input_year_abbr = 2131820718;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131820719;
    public static final int mtrl_picker_toggle_to_day_selection = 2131820720;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131820721;
    public static final int mtrl_picker_toggle_to_year_selection = 2131820722;
    public static final int password_toggle_content_description = 2131820742;
    public static final int path_password_eye = 2131820744;
    public static final int path_password_eye_mask_strike_through = 2131820745;
    public static final int path_password_eye_mask_visible = 2131820746;
    public static final int path_password_strike_through = 2131820747;
    /**
     * s1 through s7 hold seven consecutive values, 2131820749 to 2131820755, with no gaps between
     * them.
     */
    public static final int s1 = 2131820749;
    public static final int s2 = 2131820750;
    public static final int s3 = 2131820751;
    public static final int s4 = 2131820752;
    public static final int s5 = 2131820753;
    public static final int s6 = 2131820754;
    public static final int s7 = 2131820755;
    public static final int search_menu_title = 2131820758;
    public static final int status_bar_notification_info_overflow = 2131820762;
    /**
     * Blank final with no initializer. Java requires it to be assigned exactly once, which happens
     * in the static block, and it is not a constant expression, so it cannot appear as a switch
     * case label.
     */
    public static final int app_name;

    /**
     * This group's values, 2131820729 to 2131820735, are lower than the line just above, so
     * declaration order is not value order. Nothing here rejects two names with the same value, so
     * a new entry must be checked against the whole list.
     */
    public static final int offline_notification_text = 2131820729;
    public static final int offline_notification_title = 2131820730;
    public static final int offline_opt_in_confirm = 2131820731;
    public static final int offline_opt_in_confirmation = 2131820732;
    public static final int offline_opt_in_decline = 2131820733;
    public static final int offline_opt_in_message = 2131820734;
    public static final int offline_opt_in_title = 2131820735;
    /**
     * Another blank final. Like app_name, it is read at run time instead of being copied into
     * callers, and it too is assigned in the static block.
     */
    public static final int retry;

    public static final int connect_internet;
    /**
     * Literal constant, so unlike the blank finals it is inlined into readers and usable in switch
     * labels.
     */
    public static final int sponser_lebel = 2131820761;

    static {
        // The three assignments are independent of each other and of the literal fields, so their
        // order does not matter. The block runs once, when the class is initialized, before any of
        // these three fields can be read.
        app_name = 2131820585;
        connect_internet = 2131820622;
        retry = 2131820748;
    }
}
