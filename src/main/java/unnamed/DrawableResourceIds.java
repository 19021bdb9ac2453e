/*
 * Maps names to fixed int values through public static final fields that callers read directly;
 * there are no methods and no mutable state. Most fields are constant expressions, which javac
 * copies into every class that reads them, so a changed value here reaches such callers only when
 * they are recompiled. Three chat_ fields are blank finals set in the static block at the end
 * instead, so reads of them go to this class at run time and trigger its initialization on first
 * use. Within each run of related names the values climb by one per line, and no two fields share
 * a value.
 */
package unnamed;

/**
 * Final and without a declared constructor, so the compiler supplies a public no-argument one; an
 * instance carries nothing, because every field is static.
 */
public final class DrawableResourceIds {

  /**
   * Blank final: it gets 2131230859 in the static block below, and Java demands exactly one such
   * assignment, so deleting that line or adding a second one stops compilation. Because it is not
   * a constant expression, it cannot serve as a switch case label or an annotation element, and a
   * caller reading it loads this class.
   */
  public static final int chat_ic_back;
  /**
   * Constant expression: a caller comparing against it compiles to a comparison with the literal
   * 2131230860, so it never initializes this class and keeps the old number until it is
   * recompiled.
   */
  public static final int chat_ic_replay_arrow = 2131230860;
  public static final int chat_ic_send = 2131230861;
  public static final int chat_ic_sound_off;
  public static final int chat_ic_sound_on;
  /**
   * With the three static-block fields, the seven chat_ names cover 2131230859 through 2131230865
   * without a gap, in declaration order, mixing constant and non-constant fields.
   */
  public static final int chat_shp_divider_horizontal = 2131230864;
  public static final int chat_shp_typing_indicator = 2131230865;
  /**
   * The abc_ run holds 79 fields from 2131230727 to 2131230805, one step per line; giving a new
   * field in the middle the next number would collide with the field that follows it.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;
  public static final int abc_action_bar_item_background_material = 2131230728;
  public static final int abc_btn_borderless_material = 2131230729;
  public static final int abc_btn_check_material = 2131230730;
  public static final int abc_btn_check_material_anim = 2131230731;
  public static final int abc_btn_check_to_on_mtrl_000 = 2131230732;
  public static final int abc_btn_check_to_on_mtrl_015 = 2131230733;
  public static final int abc_btn_colored_material = 2131230734;
  public static final int abc_btn_default_mtrl_shape = 2131230735;
  public static final int abc_btn_radio_material = 2131230736;
  public static final int abc_btn_radio_material_anim = 2131230737;
  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230738;
  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230739;
  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230740;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230741;
  public static final int abc_cab_background_internal_bg = 2131230742;
  public static final int abc_cab_background_top_material = 2131230743;
  public static final int abc_cab_background_top_mtrl_alpha = 2131230744;
  public static final int abc_control_background_material = 2131230745;
  public static final int abc_dialog_material_background = 2131230746;
  public static final int abc_edit_text_material = 2131230747;
  public static final int abc_ic_ab_back_material = 2131230748;
  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230749;
  public static final int abc_ic_clear_material = 2131230750;
  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230751;
  public static final int abc_ic_go_search_api_material = 2131230752;
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230753;
  public static final int abc_ic_menu_cut_mtrl_alpha = 2131230754;
  public static final int abc_ic_menu_overflow_material = 2131230755;
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230756;
  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230757;
  public static final int abc_ic_menu_share_mtrl_alpha = 2131230758;
  public static final int abc_ic_search_api_material = 2131230759;
  public static final int abc_ic_voice_search_api_material = 2131230760;
  public static final int abc_item_background_holo_dark = 2131230761;
  public static final int abc_item_background_holo_light = 2131230762;
  public static final int abc_list_divider_material = 2131230763;
  public static final int abc_list_divider_mtrl_alpha = 2131230764;
  public static final int abc_list_focused_holo = 2131230765;
  public static final int abc_list_longpressed_holo = 2131230766;
  public static final int abc_list_pressed_holo_dark = 2131230767;
  public static final int abc_list_pressed_holo_light = 2131230768;
  public static final int abc_list_selector_background_transition_holo_dark = 2131230769;
  public static final int abc_list_selector_background_transition_holo_light = 2131230770;
  public static final int abc_list_selector_disabled_holo_dark = 2131230771;
  public static final int abc_list_selector_disabled_holo_light = 2131230772;
  public static final int abc_list_selector_holo_dark = 2131230773;
  public static final int abc_list_selector_holo_light = 2131230774;
  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230775;
  public static final int abc_popup_background_mtrl_mult = 2131230776;
  public static final int abc_ratingbar_indicator_material = 2131230777;
  public static final int abc_ratingbar_material = 2131230778;
  public static final int abc_ratingbar_small_material = 2131230779;
  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230780;
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230781;
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230782;
  public static final int abc_scrubber_primary_mtrl_alpha = 2131230783;
  public static final int abc_scrubber_track_mtrl_alpha = 2131230784;
  public static final int abc_seekbar_thumb_material = 2131230785;
  public static final int abc_seekbar_tick_mark_material = 2131230786;
  public static final int abc_seekbar_track_material = 2131230787;
  public static final int abc_spinner_mtrl_am_alpha = 2131230788;
  public static final int abc_spinner_textfield_background_material = 2131230789;
  public static final int abc_star_black_48dp = 2131230790;
  public static final int abc_star_half_black_48dp = 2131230791;
  public static final int abc_switch_thumb_material = 2131230792;
  public static final int abc_switch_track_mtrl_alpha = 2131230793;
  public static final int abc_tab_indicator_material = 2131230794;
  public static final int abc_tab_indicator_mtrl_alpha = 2131230795;
  public static final int abc_text_cursor_material = 2131230796;
  public static final int abc_text_select_handle_left_mtrl = 2131230797;
  public static final int abc_text_select_handle_middle_mtrl = 2131230798;
  public static final int abc_text_select_handle_right_mtrl = 2131230799;
  public static final int abc_textfield_activated_mtrl_alpha = 2131230800;
  public static final int abc_textfield_default_mtrl_alpha = 2131230801;
  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230802;
  public static final int abc_textfield_search_default_mtrl_alpha = 2131230803;
  public static final int abc_textfield_search_material = 2131230804;
  public static final int abc_vector_test = 2131230805;
  /**
   * The two avd_ fields carry on straight after abc_vector_test, taking 2131230806 and 2131230807.
   */
  public static final int avd_hide_password = 2131230806;
  public static final int avd_show_password = 2131230807;
  /**
   * The btn_checkbox_ group jumps to 2131230824 after 2131230807, and the btn_radio_ group below
   * jumps again to 2131230848; no field here holds the skipped values.
   */
  public static final int btn_checkbox_checked_mtrl = 2131230824;
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230825;
  public static final int btn_checkbox_unchecked_mtrl = 2131230826;
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230827;
  public static final int btn_radio_off_mtrl = 2131230848;
  public static final int btn_radio_off_to_on_mtrl_animation = 2131230849;
  public static final int btn_radio_on_mtrl = 2131230850;
  public static final int btn_radio_on_to_off_mtrl_animation = 2131230851;
  /**
   * The five design_ fields run from 2131230889 to 2131230893.
   */
  public static final int design_fab_background = 2131230889;
  public static final int design_ic_visibility = 2131230890;
  public static final int design_ic_visibility_off = 2131230891;
  public static final int design_password_eye = 2131230892;
  public static final int design_snackbar_background = 2131230893;
  /**
   * The exo_ run is the longest one: 79 fields from 2131230896 to 2131230974, shared in order by
   * the controls, ic, icon, notification, rounded and styled_controls subgroups with no gap
   * between them.
   */
  public static final int exo_controls_fastforward = 2131230896;
  public static final int exo_controls_fullscreen_enter = 2131230897;
  public static final int exo_controls_fullscreen_exit = 2131230898;
  public static final int exo_controls_next = 2131230899;
  public static final int exo_controls_pause = 2131230900;
  public static final int exo_controls_play = 2131230901;
  public static final int exo_controls_previous = 2131230902;
  public static final int exo_controls_repeat_all = 2131230903;
  public static final int exo_controls_repeat_off = 2131230904;
  public static final int exo_controls_repeat_one = 2131230905;
  public static final int exo_controls_rewind = 2131230906;
  public static final int exo_controls_shuffle_off = 2131230907;
  public static final int exo_controls_shuffle_on = 2131230908;
  public static final int exo_controls_vr = 2131230909;
  public static final int exo_edit_mode_logo = 2131230910;
  public static final int exo_ic_audiotrack = 2131230911;
  public static final int exo_ic_check = 2131230912;
  public static final int exo_ic_chevron_left = 2131230913;
  public static final int exo_ic_chevron_right = 2131230914;
  public static final int exo_ic_default_album_image = 2131230915;
  public static final int exo_ic_forward = 2131230916;
  public static final int exo_ic_fullscreen_enter = 2131230917;
  public static final int exo_ic_fullscreen_exit = 2131230918;
  public static final int exo_ic_pause_circle_filled = 2131230919;
  public static final int exo_ic_play_circle_filled = 2131230920;
  public static final int exo_ic_rewind = 2131230921;
  public static final int exo_ic_settings = 2131230922;
  public static final int exo_ic_skip_next = 2131230923;
  public static final int exo_ic_skip_previous = 2131230924;
  public static final int exo_ic_speed = 2131230925;
  public static final int exo_ic_subtitle_off = 2131230926;
  public static final int exo_ic_subtitle_on = 2131230927;
  public static final int exo_icon_circular_play = 2131230928;
  public static final int exo_icon_fastforward = 2131230929;
  public static final int exo_icon_fullscreen_enter = 2131230930;
  public static final int exo_icon_fullscreen_exit = 2131230931;
  public static final int exo_icon_next = 2131230932;
  public static final int exo_icon_pause = 2131230933;
  public static final int exo_icon_play = 2131230934;
  public static final int exo_icon_previous = 2131230935;
  public static final int exo_icon_repeat_all = 2131230936;
  public static final int exo_icon_repeat_off = 2131230937;
  public static final int exo_icon_repeat_one = 2131230938;
  public static final int exo_icon_rewind = 2131230939;
  public static final int exo_icon_shuffle_off = 2131230940;
  public static final int exo_icon_shuffle_on = 2131230941;
  public static final int exo_icon_stop = 2131230942;
  public static final int exo_icon_vr = 2131230943;
  /**
   * The notification subgroup goes on from exo_icon_vr (2131230943) at 2131230944, so a field
   * inserted into a subgroup shifts every later exo_ value if the run is to stay contiguous.
   */
  public static final int exo_notification_fastforward = 2131230944;
  public static final int exo_notification_next = 2131230945;
  public static final int exo_notification_pause = 2131230946;
  public static final int exo_notification_play = 2131230947;
  public static final int exo_notification_previous = 2131230948;
  public static final int exo_notification_rewind = 2131230949;
  public static final int exo_notification_small_icon = 2131230950;
  public static final int exo_notification_stop = 2131230951;
  public static final int exo_rounded_rectangle = 2131230952;
  public static final int exo_styled_controls_audiotrack = 2131230953;
  public static final int exo_styled_controls_check = 2131230954;
  public static final int exo_styled_controls_fastforward = 2131230955;
  public static final int exo_styled_controls_fullscreen_enter = 2131230956;
  public static final int exo_styled_controls_fullscreen_exit = 2131230957;
  public static final int exo_styled_controls_next = 2131230958;
  public static final int exo_styled_controls_overflow_hide = 2131230959;
  public static final int exo_styled_controls_overflow_show = 2131230960;
  public static final int exo_styled_controls_pause = 2131230961;
  public static final int exo_styled_controls_play = 2131230962;
  public static final int exo_styled_controls_previous = 2131230963;
  public static final int exo_styled_controls_repeat_all = 2131230964;
  public static final int exo_styled_controls_repeat_off = 2131230965;
  public static final int exo_styled_controls_repeat_one = 2131230966;
  public static final int exo_styled_controls_rewind = 2131230967;
  public static final int exo_styled_controls_settings = 2131230968;
  public static final int exo_styled_controls_shuffle_off = 2131230969;
  public static final int exo_styled_controls_shuffle_on = 2131230970;
  public static final int exo_styled_controls_speed = 2131230971;
  public static final int exo_styled_controls_subtitle_off = 2131230972;
  public static final int exo_styled_controls_subtitle_on = 2131230973;
  public static final int exo_styled_controls_vr = 2131230974;
  /**
   * The fingerprint_ pair follows the exo_ run directly, at 2131230975 and 2131230976.
   */
  public static final int fingerprint_dialog_error = 2131230975;
  public static final int fingerprint_dialog_fp_icon = 2131230976;
  /**
   * The ic_ fields are sparse: 2131231044, then 2131231060, then 2131231063 to 2131231066 for the
   * four mtrl variants.
   */
  public static final int ic_clock_black_24dp = 2131231044;
  public static final int ic_keyboard_black_24dp = 2131231060;
  public static final int ic_mtrl_checked_circle = 2131231063;
  public static final int ic_mtrl_chip_checked_black = 2131231064;
  public static final int ic_mtrl_chip_checked_circle = 2131231065;
  public static final int ic_mtrl_chip_close_circle = 2131231066;
  /**
   * The material_ run covers 2131231112 to 2131231121; mtrl_ below starts at 2131231123, so
   * 2131231122 belongs to no field here.
   */
  public static final int material_cursor_drawable = 2131231112;
  public static final int material_ic_calendar_black_24dp = 2131231113;
  public static final int material_ic_clear_black_24dp = 2131231114;
  public static final int material_ic_edit_black_24dp = 2131231115;
  public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231116;
  public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231117;
  public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231118;
  public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231119;
  public static final int material_ic_menu_arrow_down_black_24dp = 2131231120;
  public static final int material_ic_menu_arrow_up_black_24dp = 2131231121;
  public static final int mtrl_dialog_background = 2131231123;
  public static final int mtrl_dropdown_arrow = 2131231124;
  public static final int mtrl_ic_arrow_drop_down = 2131231125;
  public static final int mtrl_ic_arrow_drop_up = 2131231126;
  public static final int mtrl_ic_cancel = 2131231127;
  public static final int mtrl_ic_error = 2131231128;
  public static final int mtrl_navigation_bar_item_background = 2131231129;
  public static final int mtrl_popupmenu_background = 2131231130;
  public static final int mtrl_popupmenu_background_dark = 2131231131;
  public static final int mtrl_tabs_default_indicator = 2131231132;
  /**
   * navigation_empty_icon at 2131231133 sits right before the twelve notification_ and notify_
   * fields, which run from 2131231134 to 2131231145.
   */
  public static final int navigation_empty_icon = 2131231133;
  public static final int notification_action_background = 2131231134;
  public static final int notification_bg = 2131231135;
  public static final int notification_bg_low = 2131231136;
  public static final int notification_bg_low_normal = 2131231137;
  public static final int notification_bg_low_pressed = 2131231138;
  public static final int notification_bg_normal = 2131231139;
  public static final int notification_bg_normal_pressed = 2131231140;
  public static final int notification_icon_background = 2131231141;
  public static final int notification_template_icon_bg = 2131231142;
  public static final int notification_template_icon_low_bg = 2131231143;
  public static final int notification_tile_bg = 2131231144;
  public static final int notify_panel_notification_icon_bg = 2131231145;
  /**
   * test_custom_background (2131231194) and the tooltip_ pair (2131231197 and 2131231198) are the
   * highest values and leave 2131231195 and 2131231196 to no field.
   */
  public static final int test_custom_background = 2131231194;
  public static final int tooltip_frame_dark = 2131231197;
  public static final int tooltip_frame_light = 2131231198;

  // Assigned at class initialization, so these are not compile-time constants.
  static {
    // Runs once, during class initialization, after the constant fields above; nothing in this
    // class reads the three fields before they are set, so the order of these assignments does not
    // matter.
    chat_ic_back = 2131230859;
    // 2131230862 and 2131230863 fill the slots between chat_ic_send (2131230861) and
    // chat_shp_divider_horizontal (2131230864).
    chat_ic_sound_off = 2131230862;
    chat_ic_sound_on = 2131230863;
  }
}
