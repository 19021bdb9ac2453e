/*
 * Declares a table of named int values as public static final fields of a final class that has no
 * methods, so other code can refer to each value by its field name instead of by its number.
 * Fields are declared in alphabetical order of name, and the values rise strictly in that same
 * order, in contiguous runs separated by gaps. Most fields carry their value in the declaration
 * and are compile-time constants. The twenty-one fields left blank are filled in by the static
 * block at the end, which runs once when the JVM initializes the class. After that the table never
 * changes, and it needs no call order.
 */
package unnamed;

/**
 * Because the class is final it cannot be extended. Because it declares no constructor, the
 * compiler supplies a public no-argument one. Every field is static, so an instance would hold no
 * state of its own, and all access goes through the class name.
 */
public final class Dimensions {
    /**
     * The first run is contiguous. It goes from 2131165944 here through 2131166025 at
     * action_bar_size, which is 82 fields with 82 consecutive values. For example,
     * abc_action_bar_content_inset_with_nav is 2131165945, exactly one above this field. There is
     * no free value between neighbours in this run, so a new name placed among them cannot take a
     * value that lies between theirs.
     */
    public static final int abc_action_bar_content_inset_material = 2131165944;

    public static final int abc_action_bar_content_inset_with_nav = 2131165945;

    public static final int abc_action_bar_default_height_material = 2131165946;

    public static final int abc_action_bar_default_padding_end_material = 2131165947;

    public static final int abc_action_bar_default_padding_start_material = 2131165948;

    public static final int abc_action_bar_elevation_material = 2131165949;

    public static final int abc_action_bar_icon_vertical_padding_material = 2131165950;

    public static final int abc_action_bar_overflow_padding_end_material = 2131165951;

    public static final int abc_action_bar_overflow_padding_start_material = 2131165952;

    public static final int abc_action_bar_stacked_max_height = 2131165953;

    public static final int abc_action_bar_stacked_tab_max_width = 2131165954;

    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165955;

    public static final int abc_action_bar_subtitle_top_margin_material = 2131165956;

    public static final int abc_action_button_min_height_material = 2131165957;

    public static final int abc_action_button_min_width_material = 2131165958;

    public static final int abc_action_button_min_width_overflow_material = 2131165959;

    public static final int abc_alert_dialog_button_bar_height = 2131165960;

    public static final int abc_alert_dialog_button_dimen = 2131165961;

    public static final int abc_button_inset_horizontal_material = 2131165962;

    public static final int abc_button_inset_vertical_material = 2131165963;

    public static final int abc_button_padding_horizontal_material = 2131165964;

    public static final int abc_button_padding_vertical_material = 2131165965;

    public static final int abc_cascading_menus_min_smallest_width = 2131165966;

    public static final int abc_config_prefDialogWidth = 2131165967;

    public static final int abc_control_corner_material = 2131165968;

    public static final int abc_control_inset_material = 2131165969;

    public static final int abc_control_padding_material = 2131165970;

    public static final int abc_dialog_corner_radius_material = 2131165971;

    public static final int abc_dialog_fixed_height_major = 2131165972;

    public static final int abc_dialog_fixed_height_minor = 2131165973;

    public static final int abc_dialog_fixed_width_major = 2131165974;

    public static final int abc_dialog_fixed_width_minor = 2131165975;

    public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165976;

    public static final int abc_dialog_list_padding_top_no_title = 2131165977;

    public static final int abc_dialog_min_width_major = 2131165978;

    public static final int abc_dialog_min_width_minor = 2131165979;

    public static final int abc_dialog_padding_material = 2131165980;

    public static final int abc_dialog_padding_top_material = 2131165981;

    public static final int abc_dialog_title_divider_material = 2131165982;

    /**
     * The value here is a fixed integer in the same ascending sequence as every other field,
     * 2131165983, rather than a fraction or a computed amount. Any code that needs the quantity
     * the name suggests must look it up using this number.
     */
    public static final int abc_disabled_alpha_material_dark = 2131165983;

    public static final int abc_disabled_alpha_material_light = 2131165984;

    public static final int abc_dropdownitem_icon_width = 2131165985;

    public static final int abc_dropdownitem_text_padding_left = 2131165986;

    public static final int abc_dropdownitem_text_padding_right = 2131165987;

    public static final int abc_edit_text_inset_bottom_material = 2131165988;

    public static final int abc_edit_text_inset_horizontal_material = 2131165989;

    public static final int abc_edit_text_inset_top_material = 2131165990;

    public static final int abc_floating_window_z = 2131165991;

    public static final int abc_list_item_height_large_material = 2131165992;

    public static final int abc_list_item_height_material = 2131165993;

    public static final int abc_list_item_height_small_material = 2131165994;

    public static final int abc_list_item_padding_horizontal_material = 2131165995;

    public static final int abc_panel_menu_list_width = 2131165996;

    public static final int abc_progress_bar_height_material = 2131165997;

    public static final int abc_search_view_preferred_height = 2131165998;

    public static final int abc_search_view_preferred_width = 2131165999;

    public static final int abc_seekbar_track_background_height_material = 2131166000;

    public static final int abc_seekbar_track_progress_height_material = 2131166001;

    public static final int abc_select_dialog_padding_start_material = 2131166002;

    public static final int abc_star_big = 2131166003;

    public static final int abc_star_medium = 2131166004;

    public static final int abc_star_small = 2131166005;

    public static final int abc_switch_padding = 2131166006;

    public static final int abc_text_size_body_1_material = 2131166007;

    public static final int abc_text_size_body_2_material = 2131166008;

    public static final int abc_text_size_button_material = 2131166009;

    public static final int abc_text_size_caption_material = 2131166010;

    public static final int abc_text_size_display_1_material = 2131166011;

    public static final int abc_text_size_display_2_material = 2131166012;

    public static final int abc_text_size_display_3_material = 2131166013;

    public static final int abc_text_size_display_4_material = 2131166014;

    public static final int abc_text_size_headline_material = 2131166015;

    public static final int abc_text_size_large_material = 2131166016;

    public static final int abc_text_size_medium_material = 2131166017;

    public static final int abc_text_size_menu_header_material = 2131166018;

    public static final int abc_text_size_menu_material = 2131166019;

    public static final int abc_text_size_small_material = 2131166020;

    public static final int abc_text_size_subhead_material = 2131166021;

    public static final int abc_text_size_subtitle_material_toolbar = 2131166022;

    public static final int abc_text_size_title_material = 2131166023;

    public static final int abc_text_size_title_material_toolbar = 2131166024;

    /**
     * The value 2131166025 closes the contiguous run that began at 2131165944. Every field above
     * holds a value exactly one larger than the field before it.
     */
    public static final int action_bar_size = 2131166025;

    /**
     * This value jumps from 2131166025 to 2131166031, so the five values 2131166026 to 2131166030
     * belong to no field here. The gap means no field's value can be reached by counting up from
     * another field across this boundary.
     */
    public static final int appcompat_dialog_background_inset = 2131166031;

    /**
     * The value resumes at 2131166071 after 2131166031, skipping 39 values. From here through
     * disabled_alpha_material_light at 2131166163 the sequence has only one hole, at 2131166099.
     * That gives 92 fields over a span of 93 values.
     */
    public static final int cardview_compat_inset_shadow = 2131166071;

    public static final int cardview_default_elevation = 2131166072;

    public static final int cardview_default_radius = 2131166073;

    /**
     * This field is a compile-time constant, while the two fields after it are blank finals
     * assigned in the static block. Even so, their values 2131166075 and 2131166076 follow on
     * directly from this field's 2131166074. Ascending order holds whether a value is written here
     * or in the block below.
     */
    public static final int chat_bubble_avatar = 2131166074;

    /**
     * This is a blank final, so it has no value until the static initializer runs. Because its
     * value is not a constant expression, a switch case label or an annotation element cannot use
     * this field, although they can use the inline fields around it.
     */
    public static final int chat_bubble_avatar_margin;

    public static final int chat_bubble_stroke;

    /**
     * The field is inline at 2131166077 but sits between blank finals holding 2131166076 and
     * 2131166079. A maintainer adding a chat_ field has to check both places to find the
     * neighbouring values.
     */
    public static final int chat_bubble_text_padding_horizontal = 2131166077;

    public static final int chat_bubble_text_padding_vertical = 2131166078;

    /**
     * Together with the next field, this blank final takes the two values 2131166079 and
     * 2131166080. They lie between the inline 2131166078 above and 2131166081 at
     * chat_button_divider below.
     */
    public static final int chat_bubble_vertical_margin_sequence;

    public static final int chat_bubble_vertical_space_default;

    public static final int chat_button_divider = 2131166081;

    /**
     * This field starts an unbroken run of fifteen blank finals, ending at
     * chat_default_section_text. The static block gives them the consecutive values 2131166082
     * through 2131166096, in the same order as they are declared here.
     */
    public static final int chat_button_stroke;

    public static final int chat_button_translation_animation;

    public static final int chat_default_button_corner_radius;

    public static final int chat_default_button_height;

    public static final int chat_default_button_margin;

    public static final int chat_default_button_text;

    public static final int chat_default_free_text_text;

    public static final int chat_default_item_corner_radius;

    public static final int chat_default_item_margin;

    public static final int chat_default_item_text;

    public static final int chat_default_ranged_result_button_text;

    public static final int chat_default_ranged_result_horizontal_margins;

    public static final int chat_default_ranged_result_subtitle_text;

    public static final int chat_default_ranged_result_title_text;

    public static final int chat_default_section_text;

    /**
     * This field is back to an inline constant at 2131166097, continuing directly from 2131166096,
     * the last value of the run of fifteen blank finals above.
     */
    public static final int chat_icon_size = 2131166097;

    public static final int chat_ranged_result_min_height = 2131166098;

    /**
     * This value jumps from 2131166098 to 2131166100. That leaves 2131166099 as the only unused
     * value between cardview_compat_inset_shadow and disabled_alpha_material_light.
     */
    public static final int chat_section_divider = 2131166100;

    public static final int chat_section_height = 2131166101;

    /**
     * This blank final receives 2131166102 in the static block. That slots it between the inline
     * chat_section_height at 2131166101 and chat_typing_bubble_indicator at 2131166103.
     */
    public static final int chat_typing_bubble_height;

    public static final int chat_typing_bubble_indicator = 2131166103;

    public static final int chat_typing_bubble_indicator_margin = 2131166104;

    /**
     * This is the last blank final in declaration order, assigned 2131166105. The next field,
     * clock_face_margin_start, holds 2131166106, so the chat_ group ends with no gap before the
     * next name.
     */
    public static final int chat_typing_bubble_width;

    public static final int clock_face_margin_start = 2131166106;

    /**
     * These compat_ fields take seven consecutive values, 2131166107 through 2131166113. They are
     * followed directly by default_dimension at 2131166114.
     */
    public static final int compat_button_inset_horizontal_material = 2131166107;

    public static final int compat_button_inset_vertical_material = 2131166108;

    public static final int compat_button_padding_horizontal_material = 2131166109;

    public static final int compat_button_padding_vertical_material = 2131166110;

    public static final int compat_control_corner_material = 2131166111;

    public static final int compat_notification_large_icon_max_height = 2131166112;

    public static final int compat_notification_large_icon_max_width = 2131166113;

    public static final int default_dimension = 2131166114;

    /**
     * The design_ fields form a contiguous run of 47, from 2131166115 to 2131166161. The two
     * disabled_ fields after them continue at 2131166162 and 2131166163.
     */
    public static final int design_appbar_elevation = 2131166115;

    public static final int design_bottom_navigation_active_item_max_width = 2131166116;

    public static final int design_bottom_navigation_active_item_min_width = 2131166117;

    public static final int design_bottom_navigation_active_text_size = 2131166118;

    public static final int design_bottom_navigation_elevation = 2131166119;

    public static final int design_bottom_navigation_height = 2131166120;

    public static final int design_bottom_navigation_icon_size = 2131166121;

    public static final int design_bottom_navigation_item_max_width = 2131166122;

    public static final int design_bottom_navigation_item_min_width = 2131166123;

    public static final int design_bottom_navigation_label_padding = 2131166124;

    public static final int design_bottom_navigation_margin = 2131166125;

    public static final int design_bottom_navigation_shadow_height = 2131166126;

    public static final int design_bottom_navigation_text_size = 2131166127;

    public static final int design_bottom_sheet_elevation = 2131166128;

    public static final int design_bottom_sheet_modal_elevation = 2131166129;

    public static final int design_bottom_sheet_peek_height_min = 2131166130;

    public static final int design_fab_border_width = 2131166131;

    public static final int design_fab_elevation = 2131166132;

    public static final int design_fab_image_size = 2131166133;

    public static final int design_fab_size_mini = 2131166134;

    public static final int design_fab_size_normal = 2131166135;

    public static final int design_fab_translation_z_hovered_focused = 2131166136;

    public static final int design_fab_translation_z_pressed = 2131166137;

    public static final int design_navigation_elevation = 2131166138;

    public static final int design_navigation_icon_padding = 2131166139;

    public static final int design_navigation_icon_size = 2131166140;

    public static final int design_navigation_item_horizontal_padding = 2131166141;

    public static final int design_navigation_item_icon_padding = 2131166142;

    public static final int design_navigation_max_width = 2131166143;

    public static final int design_navigation_padding_bottom = 2131166144;

    public static final int design_navigation_separator_vertical_padding = 2131166145;

    public static final int design_snackbar_action_inline_max_width = 2131166146;

    public static final int design_snackbar_action_text_color_alpha = 2131166147;

    public static final int design_snackbar_background_corner_radius = 2131166148;

    public static final int design_snackbar_elevation = 2131166149;

    public static final int design_snackbar_extra_spacing_horizontal = 2131166150;

    public static final int design_snackbar_max_width = 2131166151;

    public static final int design_snackbar_min_width = 2131166152;

    public static final int design_snackbar_padding_horizontal = 2131166153;

    public static final int design_snackbar_padding_vertical = 2131166154;

    public static final int design_snackbar_padding_vertical_2lines = 2131166155;

    public static final int design_snackbar_text_size = 2131166156;

    public static final int design_tab_max_width = 2131166157;

    public static final int design_tab_scrollable_min_width = 2131166158;

    public static final int design_tab_text_size = 2131166159;

    public static final int design_tab_text_size_2line = 2131166160;

    public static final int design_textinput_caption_translate_y = 2131166161;

    /**
     * Like every field in the class, these hold integer values, here 2131166162 and 2131166163,
     * and not the alpha amounts their names mention.
     */
    public static final int disabled_alpha_material_dark = 2131166162;

    public static final int disabled_alpha_material_light = 2131166163;

    /**
     * The exo_ group starts at 2131166168 after 2131166163, so the four values 2131166164 to
     * 2131166167 are unused. Its 35 fields then run without a break to 2131166202.
     */
    public static final int exo_error_message_height = 2131166168;

    public static final int exo_error_message_margin_bottom = 2131166169;

    public static final int exo_error_message_text_padding_horizontal = 2131166170;

    public static final int exo_error_message_text_padding_vertical = 2131166171;

    public static final int exo_error_message_text_size = 2131166172;

    public static final int exo_icon_horizontal_margin = 2131166173;

    public static final int exo_icon_padding = 2131166174;

    public static final int exo_icon_padding_bottom = 2131166175;

    public static final int exo_icon_size = 2131166176;

    public static final int exo_icon_text_size = 2131166177;

    public static final int exo_media_button_height = 2131166178;

    public static final int exo_media_button_width = 2131166179;

    public static final int exo_setting_width = 2131166180;

    public static final int exo_settings_height = 2131166181;

    public static final int exo_settings_icon_size = 2131166182;

    public static final int exo_settings_main_text_size = 2131166183;

    public static final int exo_settings_offset = 2131166184;

    public static final int exo_settings_sub_text_size = 2131166185;

    public static final int exo_settings_text_height = 2131166186;

    public static final int exo_small_icon_height = 2131166187;

    public static final int exo_small_icon_horizontal_margin = 2131166188;

    public static final int exo_small_icon_padding_horizontal = 2131166189;

    public static final int exo_small_icon_padding_vertical = 2131166190;

    public static final int exo_small_icon_width = 2131166191;

    public static final int exo_styled_bottom_bar_height = 2131166192;

    public static final int exo_styled_bottom_bar_margin_top = 2131166193;

    public static final int exo_styled_bottom_bar_time_padding = 2131166194;

    public static final int exo_styled_controls_padding = 2131166195;

    public static final int exo_styled_minimal_controls_margin_bottom = 2131166196;

    public static final int exo_styled_progress_bar_height = 2131166197;

    public static final int exo_styled_progress_dragged_thumb_size = 2131166198;

    public static final int exo_styled_progress_enabled_thumb_size = 2131166199;

    public static final int exo_styled_progress_layout_height = 2131166200;

    public static final int exo_styled_progress_margin_bottom = 2131166201;

    public static final int exo_styled_progress_touch_target_height = 2131166202;

    /**
     * The value here is 2131166204, one gap of a single value after 2131166202. The three
     * fastscroll_ fields and fingerprint_icon_size then take 2131166204 through 2131166207.
     */
    public static final int fastscroll_default_thickness = 2131166204;

    public static final int fastscroll_margin = 2131166205;

    public static final int fastscroll_minimum_range = 2131166206;

    public static final int fingerprint_icon_size = 2131166207;

    /**
     * The value jumps from 2131166207 to 2131166275, leaving 67 values, 2131166208 to 2131166274,
     * with no field. From here to item_touch_helper_swipe_escape_velocity there are ten
     * consecutive values.
     */
    public static final int highlight_alpha_material_colored = 2131166275;

    public static final int highlight_alpha_material_dark = 2131166276;

    public static final int highlight_alpha_material_light = 2131166277;

    public static final int hint_alpha_material_dark = 2131166278;

    public static final int hint_alpha_material_light = 2131166279;

    public static final int hint_pressed_alpha_material_dark = 2131166280;

    public static final int hint_pressed_alpha_material_light = 2131166281;

    /**
     * These three item_touch_helper_ fields close the run at 2131166282, 2131166283 and
     * 2131166284. They are followed by a gap of fourteen before the material_ group.
     */
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131166282;

    public static final int item_touch_helper_swipe_escape_max_velocity = 2131166283;

    public static final int item_touch_helper_swipe_escape_velocity = 2131166284;

    /**
     * The material_ group starts at 2131166299 after 2131166284, skipping fourteen values. Its 35
     * fields run without a break up to 2131166333.
     */
    public static final int material_bottom_sheet_max_width = 2131166299;

    public static final int material_clock_display_padding = 2131166300;

    public static final int material_clock_face_margin_top = 2131166301;

    public static final int material_clock_hand_center_dot_radius = 2131166302;

    public static final int material_clock_hand_padding = 2131166303;

    public static final int material_clock_hand_stroke_width = 2131166304;

    public static final int material_clock_number_text_size = 2131166305;

    public static final int material_clock_period_toggle_height = 2131166306;

    public static final int material_clock_period_toggle_margin_left = 2131166307;

    public static final int material_clock_period_toggle_width = 2131166308;

    public static final int material_clock_size = 2131166309;

    public static final int material_cursor_inset_bottom = 2131166310;

    public static final int material_cursor_inset_top = 2131166311;

    public static final int material_cursor_width = 2131166312;

    /**
     * These emphasis fields hold the integers 2131166313 to 2131166315. They carry no emphasis
     * level of their own and are only names for those numbers.
     */
    public static final int material_emphasis_disabled = 2131166313;

    public static final int material_emphasis_high_type = 2131166314;

    public static final int material_emphasis_medium = 2131166315;

    public static final int material_filled_edittext_font_1_3_padding_bottom = 2131166316;

    public static final int material_filled_edittext_font_1_3_padding_top = 2131166317;

    public static final int material_filled_edittext_font_2_0_padding_bottom = 2131166318;

    public static final int material_filled_edittext_font_2_0_padding_top = 2131166319;

    public static final int material_font_1_3_box_collapsed_padding_top = 2131166320;

    public static final int material_font_2_0_box_collapsed_padding_top = 2131166321;

    public static final int material_helper_text_default_padding_top = 2131166322;

    public static final int material_helper_text_font_1_3_padding_horizontal = 2131166323;

    public static final int material_helper_text_font_1_3_padding_top = 2131166324;

    public static final int material_input_text_to_prefix_suffix_padding = 2131166325;

    public static final int material_text_view_test_line_height = 2131166326;

    public static final int material_text_view_test_line_height_override = 2131166327;

    public static final int material_textinput_default_width = 2131166328;

    public static final int material_textinput_max_width = 2131166329;

    public static final int material_textinput_min_width = 2131166330;

    public static final int material_time_picker_minimum_screen_height = 2131166331;

    public static final int material_time_picker_minimum_screen_width = 2131166332;

    public static final int material_timepicker_dialog_buttons_margin_top = 2131166333;

    /**
     * The mtrl_ group starts at 2131166336, leaving 2131166334 and 2131166335 unused. From here
     * through notification_top_pad_large_text, 210 fields take the 210 consecutive values
     * 2131166336 to 2131166545.
     */
    public static final int mtrl_alert_dialog_background_inset_bottom = 2131166336;

    public static final int mtrl_alert_dialog_background_inset_end = 2131166337;

    public static final int mtrl_alert_dialog_background_inset_start = 2131166338;

    public static final int mtrl_alert_dialog_background_inset_top = 2131166339;

    public static final int mtrl_alert_dialog_picker_background_inset = 2131166340;

    public static final int mtrl_badge_horizontal_edge_offset = 2131166341;

    public static final int mtrl_badge_long_text_horizontal_padding = 2131166342;

    public static final int mtrl_badge_radius = 2131166343;

    public static final int mtrl_badge_text_horizontal_edge_offset = 2131166344;

    public static final int mtrl_badge_text_size = 2131166345;

    public static final int mtrl_badge_toolbar_action_menu_item_horizontal_offset = 2131166346;

    public static final int mtrl_badge_toolbar_action_menu_item_vertical_offset = 2131166347;

    public static final int mtrl_badge_with_text_radius = 2131166348;

    public static final int mtrl_bottomappbar_fabOffsetEndMode = 2131166349;

    public static final int mtrl_bottomappbar_fab_bottom_margin = 2131166350;

    public static final int mtrl_bottomappbar_fab_cradle_margin = 2131166351;

    public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 2131166352;

    public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 2131166353;

    public static final int mtrl_bottomappbar_height = 2131166354;

    public static final int mtrl_btn_corner_radius = 2131166355;

    public static final int mtrl_btn_dialog_btn_min_width = 2131166356;

    public static final int mtrl_btn_disabled_elevation = 2131166357;

    public static final int mtrl_btn_disabled_z = 2131166358;

    public static final int mtrl_btn_elevation = 2131166359;

    public static final int mtrl_btn_focused_z = 2131166360;

    public static final int mtrl_btn_hovered_z = 2131166361;

    public static final int mtrl_btn_icon_btn_padding_left = 2131166362;

    public static final int mtrl_btn_icon_padding = 2131166363;

    public static final int mtrl_btn_inset = 2131166364;

    public static final int mtrl_btn_letter_spacing = 2131166365;

    public static final int mtrl_btn_max_width = 2131166366;

    public static final int mtrl_btn_padding_bottom = 2131166367;

    public static final int mtrl_btn_padding_left = 2131166368;

    public static final int mtrl_btn_padding_right = 2131166369;

    public static final int mtrl_btn_padding_top = 2131166370;

    public static final int mtrl_btn_pressed_z = 2131166371;

    public static final int mtrl_btn_snackbar_margin_horizontal = 2131166372;

    public static final int mtrl_btn_stroke_size = 2131166373;

    public static final int mtrl_btn_text_btn_icon_padding = 2131166374;

    public static final int mtrl_btn_text_btn_padding_left = 2131166375;

    public static final int mtrl_btn_text_btn_padding_right = 2131166376;

    public static final int mtrl_btn_text_size = 2131166377;

    public static final int mtrl_btn_z = 2131166378;

    public static final int mtrl_calendar_action_confirm_button_min_width = 2131166379;

    public static final int mtrl_calendar_action_height = 2131166380;

    public static final int mtrl_calendar_action_padding = 2131166381;

    public static final int mtrl_calendar_bottom_padding = 2131166382;

    public static final int mtrl_calendar_content_padding = 2131166383;

    public static final int mtrl_calendar_day_corner = 2131166384;

    public static final int mtrl_calendar_day_height = 2131166385;

    public static final int mtrl_calendar_day_horizontal_padding = 2131166386;

    public static final int mtrl_calendar_day_today_stroke = 2131166387;

    public static final int mtrl_calendar_day_vertical_padding = 2131166388;

    public static final int mtrl_calendar_day_width = 2131166389;

    public static final int mtrl_calendar_days_of_week_height = 2131166390;

    public static final int mtrl_calendar_dialog_background_inset = 2131166391;

    public static final int mtrl_calendar_header_content_padding = 2131166392;

    public static final int mtrl_calendar_header_content_padding_fullscreen = 2131166393;

    public static final int mtrl_calendar_header_divider_thickness = 2131166394;

    public static final int mtrl_calendar_header_height = 2131166395;

    public static final int mtrl_calendar_header_height_fullscreen = 2131166396;

    public static final int mtrl_calendar_header_selection_line_height = 2131166397;

    public static final int mtrl_calendar_header_text_padding = 2131166398;

    public static final int mtrl_calendar_header_toggle_margin_bottom = 2131166399;

    public static final int mtrl_calendar_header_toggle_margin_top = 2131166400;

    public static final int mtrl_calendar_landscape_header_width = 2131166401;

    public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis = 2131166402;

    public static final int mtrl_calendar_month_horizontal_padding = 2131166403;

    public static final int mtrl_calendar_month_vertical_padding = 2131166404;

    public static final int mtrl_calendar_navigation_bottom_padding = 2131166405;

    public static final int mtrl_calendar_navigation_height = 2131166406;

    public static final int mtrl_calendar_navigation_top_padding = 2131166407;

    public static final int mtrl_calendar_pre_l_text_clip_padding = 2131166408;

    public static final int mtrl_calendar_selection_baseline_to_top_fullscreen = 2131166409;

    public static final int mtrl_calendar_selection_text_baseline_to_bottom = 2131166410;

    public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 2131166411;

    public static final int mtrl_calendar_selection_text_baseline_to_top = 2131166412;

    public static final int mtrl_calendar_text_input_padding_top = 2131166413;

    public static final int mtrl_calendar_title_baseline_to_top = 2131166414;

    public static final int mtrl_calendar_title_baseline_to_top_fullscreen = 2131166415;

    public static final int mtrl_calendar_year_corner = 2131166416;

    public static final int mtrl_calendar_year_height = 2131166417;

    public static final int mtrl_calendar_year_horizontal_padding = 2131166418;

    public static final int mtrl_calendar_year_vertical_padding = 2131166419;

    public static final int mtrl_calendar_year_width = 2131166420;

    public static final int mtrl_card_checked_icon_margin = 2131166421;

    public static final int mtrl_card_checked_icon_size = 2131166422;

    public static final int mtrl_card_corner_radius = 2131166423;

    public static final int mtrl_card_dragged_z = 2131166424;

    public static final int mtrl_card_elevation = 2131166425;

    public static final int mtrl_card_spacing = 2131166426;

    public static final int mtrl_chip_pressed_translation_z = 2131166427;

    public static final int mtrl_chip_text_size = 2131166428;

    public static final int mtrl_edittext_rectangle_top_offset = 2131166429;

    public static final int mtrl_exposed_dropdown_menu_popup_elevation = 2131166430;

    public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset = 2131166431;

    public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding = 2131166432;

    public static final int mtrl_extended_fab_bottom_padding = 2131166433;

    public static final int mtrl_extended_fab_corner_radius = 2131166434;

    public static final int mtrl_extended_fab_disabled_elevation = 2131166435;

    public static final int mtrl_extended_fab_disabled_translation_z = 2131166436;

    public static final int mtrl_extended_fab_elevation = 2131166437;

    public static final int mtrl_extended_fab_end_padding = 2131166438;

    public static final int mtrl_extended_fab_end_padding_icon = 2131166439;

    public static final int mtrl_extended_fab_icon_size = 2131166440;

    public static final int mtrl_extended_fab_icon_text_spacing = 2131166441;

    public static final int mtrl_extended_fab_min_height = 2131166442;

    public static final int mtrl_extended_fab_min_width = 2131166443;

    public static final int mtrl_extended_fab_start_padding = 2131166444;

    public static final int mtrl_extended_fab_start_padding_icon = 2131166445;

    public static final int mtrl_extended_fab_top_padding = 2131166446;

    public static final int mtrl_extended_fab_translation_z_base = 2131166447;

    public static final int mtrl_extended_fab_translation_z_hovered_focused = 2131166448;

    public static final int mtrl_extended_fab_translation_z_pressed = 2131166449;

    public static final int mtrl_fab_elevation = 2131166450;

    public static final int mtrl_fab_min_touch_target = 2131166451;

    public static final int mtrl_fab_translation_z_hovered_focused = 2131166452;

    public static final int mtrl_fab_translation_z_pressed = 2131166453;

    /**
     * The four high and four low ripple alpha fields are ordinary integer entries in the
     * contiguous run, 2131166454 to 2131166462 with mtrl_large_touch_target between them. They are
     * not fractional alpha values.
     */
    public static final int mtrl_high_ripple_default_alpha = 2131166454;

    public static final int mtrl_high_ripple_focused_alpha = 2131166455;

    public static final int mtrl_high_ripple_hovered_alpha = 2131166456;

    public static final int mtrl_high_ripple_pressed_alpha = 2131166457;

    public static final int mtrl_large_touch_target = 2131166458;

    public static final int mtrl_low_ripple_default_alpha = 2131166459;

    public static final int mtrl_low_ripple_focused_alpha = 2131166460;

    public static final int mtrl_low_ripple_hovered_alpha = 2131166461;

    public static final int mtrl_low_ripple_pressed_alpha = 2131166462;

    public static final int mtrl_min_touch_target_size = 2131166463;

    public static final int mtrl_navigation_bar_item_default_icon_size = 2131166464;

    public static final int mtrl_navigation_bar_item_default_margin = 2131166465;

    public static final int mtrl_navigation_elevation = 2131166466;

    public static final int mtrl_navigation_item_horizontal_padding = 2131166467;

    public static final int mtrl_navigation_item_icon_padding = 2131166468;

    public static final int mtrl_navigation_item_icon_size = 2131166469;

    public static final int mtrl_navigation_item_shape_horizontal_margin = 2131166470;

    public static final int mtrl_navigation_item_shape_vertical_margin = 2131166471;

    public static final int mtrl_navigation_rail_active_text_size = 2131166472;

    public static final int mtrl_navigation_rail_compact_width = 2131166473;

    public static final int mtrl_navigation_rail_default_width = 2131166474;

    public static final int mtrl_navigation_rail_elevation = 2131166475;

    public static final int mtrl_navigation_rail_icon_margin = 2131166476;

    public static final int mtrl_navigation_rail_icon_size = 2131166477;

    public static final int mtrl_navigation_rail_margin = 2131166478;

    public static final int mtrl_navigation_rail_text_bottom_margin = 2131166479;

    public static final int mtrl_navigation_rail_text_size = 2131166480;

    public static final int mtrl_progress_circular_inset = 2131166481;

    public static final int mtrl_progress_circular_inset_extra_small = 2131166482;

    public static final int mtrl_progress_circular_inset_medium = 2131166483;

    public static final int mtrl_progress_circular_inset_small = 2131166484;

    public static final int mtrl_progress_circular_radius = 2131166485;

    public static final int mtrl_progress_circular_size = 2131166486;

    public static final int mtrl_progress_circular_size_extra_small = 2131166487;

    public static final int mtrl_progress_circular_size_medium = 2131166488;

    public static final int mtrl_progress_circular_size_small = 2131166489;

    public static final int mtrl_progress_circular_track_thickness_extra_small = 2131166490;

    public static final int mtrl_progress_circular_track_thickness_medium = 2131166491;

    public static final int mtrl_progress_circular_track_thickness_small = 2131166492;

    public static final int mtrl_progress_indicator_full_rounded_corner_radius = 2131166493;

    public static final int mtrl_progress_track_thickness = 2131166494;

    public static final int mtrl_shape_corner_size_large_component = 2131166495;

    public static final int mtrl_shape_corner_size_medium_component = 2131166496;

    public static final int mtrl_shape_corner_size_small_component = 2131166497;

    public static final int mtrl_slider_halo_radius = 2131166498;

    public static final int mtrl_slider_label_padding = 2131166499;

    public static final int mtrl_slider_label_radius = 2131166500;

    public static final int mtrl_slider_label_square_side = 2131166501;

    public static final int mtrl_slider_thumb_elevation = 2131166502;

    public static final int mtrl_slider_thumb_radius = 2131166503;

    public static final int mtrl_slider_track_height = 2131166504;

    public static final int mtrl_slider_track_side_padding = 2131166505;

    public static final int mtrl_slider_track_top = 2131166506;

    public static final int mtrl_slider_widget_height = 2131166507;

    public static final int mtrl_snackbar_action_text_color_alpha = 2131166508;

    public static final int mtrl_snackbar_background_corner_radius = 2131166509;

    public static final int mtrl_snackbar_background_overlay_color_alpha = 2131166510;

    public static final int mtrl_snackbar_margin = 2131166511;

    public static final int mtrl_snackbar_message_margin_horizontal = 2131166512;

    public static final int mtrl_snackbar_padding_horizontal = 2131166513;

    public static final int mtrl_switch_thumb_elevation = 2131166514;

    public static final int mtrl_textinput_box_corner_radius_medium = 2131166515;

    public static final int mtrl_textinput_box_corner_radius_small = 2131166516;

    public static final int mtrl_textinput_box_label_cutout_padding = 2131166517;

    public static final int mtrl_textinput_box_stroke_width_default = 2131166518;

    public static final int mtrl_textinput_box_stroke_width_focused = 2131166519;

    public static final int mtrl_textinput_counter_margin_start = 2131166520;

    public static final int mtrl_textinput_end_icon_margin_start = 2131166521;

    public static final int mtrl_textinput_outline_box_expanded_padding = 2131166522;

    public static final int mtrl_textinput_start_icon_margin_end = 2131166523;

    public static final int mtrl_toolbar_default_height = 2131166524;

    public static final int mtrl_tooltip_arrowSize = 2131166525;

    public static final int mtrl_tooltip_cornerSize = 2131166526;

    public static final int mtrl_tooltip_minHeight = 2131166527;

    public static final int mtrl_tooltip_minWidth = 2131166528;

    public static final int mtrl_tooltip_padding = 2131166529;

    public static final int mtrl_transition_shared_axis_slide_distance = 2131166530;

    /**
     * The value 2131166531 follows mtrl_transition_shared_axis_slide_distance at 2131166530 with
     * no gap. The notification_ names therefore extend the mtrl_ run rather than starting a new
     * one.
     */
    public static final int notification_action_icon_size = 2131166531;

    public static final int notification_action_text_size = 2131166532;

    public static final int notification_big_circle_margin = 2131166533;

    public static final int notification_content_margin_start = 2131166534;

    public static final int notification_large_icon_height = 2131166535;

    public static final int notification_large_icon_width = 2131166536;

    public static final int notification_main_column_padding_top = 2131166537;

    public static final int notification_media_narrow_margin = 2131166538;

    public static final int notification_right_icon_size = 2131166539;

    public static final int notification_right_side_padding_top = 2131166540;

    public static final int notification_small_icon_background_padding = 2131166541;

    public static final int notification_small_icon_size_as_large = 2131166542;

    public static final int notification_subtext_size = 2131166543;

    public static final int notification_top_pad = 2131166544;

    public static final int notification_top_pad_large_text = 2131166545;

    /**
     * The value here is 2131166558, after 2131166545 above, so twelve values, 2131166546 to
     * 2131166557, are skipped. The results_ fields are not contiguous among themselves either.
     */
    public static final int results_indicator = 2131166558;

    /**
     * The value jumps from 2131166558 to 2131166561, leaving 2131166559 and 2131166560 without a
     * field. The next four names then take 2131166562 through 2131166565 in order.
     */
    public static final int results_indicator_selected = 2131166561;

    public static final int results_info_button_min_width = 2131166562;

    public static final int results_option_subtitle_text = 2131166563;

    public static final int results_option_text = 2131166564;

    public static final int results_option_text_container = 2131166565;

    /**
     * The value goes from 2131166565 to 2131166570, skipping four values. It is the only results_
     * field after that gap.
     */
    public static final int results_section_divider = 2131166570;

    /**
     * The test_ group starts at 2131166584, thirteen values past 2131166570. Its twelve fields are
     * contiguous, 2131166584 to 2131166595.
     */
    public static final int test_mtrl_calendar_day_cornerSize = 2131166584;

    public static final int test_navigation_bar_active_item_max_width = 2131166585;

    public static final int test_navigation_bar_active_item_min_width = 2131166586;

    public static final int test_navigation_bar_active_text_size = 2131166587;

    public static final int test_navigation_bar_elevation = 2131166588;

    public static final int test_navigation_bar_height = 2131166589;

    public static final int test_navigation_bar_icon_size = 2131166590;

    public static final int test_navigation_bar_item_max_width = 2131166591;

    public static final int test_navigation_bar_item_min_width = 2131166592;

    public static final int test_navigation_bar_label_padding = 2131166593;

    public static final int test_navigation_bar_shadow_height = 2131166594;

    public static final int test_navigation_bar_text_size = 2131166595;

    /**
     * The tooltip_ group starts at 2131166616, leaving the twenty values 2131166596 to 2131166615
     * unused. Its eight fields run without a break to 2131166623.
     */
    public static final int tooltip_corner_radius = 2131166616;

    public static final int tooltip_horizontal_padding = 2131166617;

    public static final int tooltip_margin = 2131166618;

    public static final int tooltip_precise_anchor_extra_offset = 2131166619;

    public static final int tooltip_precise_anchor_threshold = 2131166620;

    public static final int tooltip_vertical_padding = 2131166621;

    public static final int tooltip_y_offset_non_touch = 2131166622;

    /**
     * This is the last and largest value in the class, 2131166623. It sits 16317024 below
     * Integer.MAX_VALUE of 2147483647, so every value fits in the int type without overflow.
     */
    public static final int tooltip_y_offset_touch = 2131166623;

    // Assigned here rather than inline, so these are not compile-time constants.
    static {
        // The JVM runs these assignments once, in textual order, during class initialization. No
        // assignment reads another field, so their order does not change any result. Each blank
        // final must be assigned exactly once here: the compiler rejects a missing assignment and
        // also a repeated one. Reading a compile-time constant from another class does not trigger
        // this initialization, because the value was copied in at compile time. The first read of
        // any field assigned here does trigger it.
        chat_bubble_avatar_margin = 2131166075;
        chat_bubble_stroke = 2131166076;
        // The two values 2131166079 and 2131166080 skip past 2131166077 and 2131166078. Those two
        // belong to the inline chat_bubble_text_padding fields declared above.
        chat_bubble_vertical_margin_sequence = 2131166079;
        chat_bubble_vertical_space_default = 2131166080;
        // The fifteen assignments from here to chat_default_section_text give consecutive values
        // from 2131166082 to 2131166096. Each value is one more than the previous line's.
        chat_button_stroke = 2131166082;
        chat_button_translation_animation = 2131166083;
        chat_default_button_corner_radius = 2131166084;
        chat_default_button_height = 2131166085;
        chat_default_button_margin = 2131166086;
        chat_default_button_text = 2131166087;
        chat_default_free_text_text = 2131166088;
        chat_default_item_corner_radius = 2131166089;
        chat_default_item_margin = 2131166090;
        chat_default_item_text = 2131166091;
        chat_default_ranged_result_button_text = 2131166092;
        chat_default_ranged_result_horizontal_margins = 2131166093;
        chat_default_ranged_result_subtitle_text = 2131166094;
        chat_default_ranged_result_title_text = 2131166095;
        chat_default_section_text = 2131166096;
        // The last two assignments, 2131166102 and 2131166105, lie outside the run above. They sit
        // between inline chat_ fields at 2131166101, 2131166103, 2131166104 and 2131166106.
        chat_typing_bubble_height = 2131166102;
        chat_typing_bubble_width = 2131166105;
    }
}
