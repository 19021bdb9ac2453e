/*
 * Holds 520 named int constants and nothing else, so there is no mutable state, no method and no
 * call order to respect. Every field is a public static final int with a literal initializer,
 * which makes it a compile-time constant. Java copies such a constant into each class that reads
 * it instead of looking it up at run time. The fields are listed in character-code order of their
 * names, and their values rise strictly in that same order, so no two fields share a value. The
 * values run from 2131361793 to 2131362834, and many numbers in that range belong to no field in
 * this class.
 */
package unnamed;

/**
 * Marked final, so it cannot be subclassed. With no constructor written, Java supplies a public
 * no-argument one, but an instance would carry nothing because every member is static. Callers
 * read the fields as ViewIds2.NAME. Because all values are distinct compile-time constants, any
 * set of these fields can serve as case labels in one switch statement. If two fields held the
 * same number, code comparing values could not tell them apart, and a switch using both as labels
 * would fail to compile.
 */
public final class ViewIds2 {
  /**
   * A class compiled against this field keeps its own copy of 2131361793. Editing the number here
   * does not reach that class until it is recompiled as well. Names in capitals head the list
   * because capital letters sort before lowercase ones in character order.
   */
  public static final int BOTTOM_END = 2131361793;

  /**
   * This value and the one above are consecutive (2131361793, 2131361794), but the next field
   * jumps to 2131361798. No field here holds 2131361795 through 2131361797, so any lookup from a
   * number back to a name has to allow for holes like this.
   */
  public static final int BOTTOM_START = 2131361794;

  public static final int NO_DEBUG = 2131361798;

  public static final int SHOW_ALL = 2131361801;

  public static final int SHOW_PATH = 2131361802;

  public static final int SHOW_PROGRESS = 2131361803;

  /**
   * TOP_END is 2131361805, one step after SHOW_PROGRESS at 2131361803. That leaves 2131361804
   * without a field.
   */
  public static final int TOP_END = 2131361805;

  public static final int TOP_START = 2131361806;

  /**
   * The first lowercase name continues straight on from TOP_START at 2131361806. The switch from
   * capital to lowercase names therefore leaves no gap in the values.
   */
  public static final int accelerate = 2131361807;

  public static final int accessibility_action_clickable_span = 2131361808;

  /**
   * The 32 accessibility_custom_action fields take the 32 consecutive values 2131361809 through
   * 2131361840. They are ordered by the string form of their names, not by the number in the
   * suffix: _0 is 2131361809, _1 is 2131361810, and _10 is already 2131361811. Adding a suffix n
   * to the value of _0 gives the right field only for n = 0 and n = 1. For n = 2 it gives
   * 2131361811, which is _10.
   */
  public static final int accessibility_custom_action_0 = 2131361809;

  public static final int accessibility_custom_action_1 = 2131361810;

  public static final int accessibility_custom_action_10 = 2131361811;

  public static final int accessibility_custom_action_11 = 2131361812;

  public static final int accessibility_custom_action_12 = 2131361813;

  public static final int accessibility_custom_action_13 = 2131361814;

  public static final int accessibility_custom_action_14 = 2131361815;

  public static final int accessibility_custom_action_15 = 2131361816;

  public static final int accessibility_custom_action_16 = 2131361817;

  public static final int accessibility_custom_action_17 = 2131361818;

  public static final int accessibility_custom_action_18 = 2131361819;

  public static final int accessibility_custom_action_19 = 2131361820;

  /**
   * The suffix _2 comes twelfth in the group, after _0, _1 and _10 through _19. Its value is
   * therefore 2131361809 + 12 = 2131361821.
   */
  public static final int accessibility_custom_action_2 = 2131361821;

  public static final int accessibility_custom_action_20 = 2131361822;

  public static final int accessibility_custom_action_21 = 2131361823;

  public static final int accessibility_custom_action_22 = 2131361824;

  public static final int accessibility_custom_action_23 = 2131361825;

  public static final int accessibility_custom_action_24 = 2131361826;

  public static final int accessibility_custom_action_25 = 2131361827;

  public static final int accessibility_custom_action_26 = 2131361828;

  public static final int accessibility_custom_action_27 = 2131361829;

  public static final int accessibility_custom_action_28 = 2131361830;

  public static final int accessibility_custom_action_29 = 2131361831;

  public static final int accessibility_custom_action_3 = 2131361832;

  public static final int accessibility_custom_action_30 = 2131361833;

  /**
   * _31 at 2131361834 comes directly before _4 at 2131361835, because the string "31" sorts before
   * "4".
   */
  public static final int accessibility_custom_action_31 = 2131361834;

  public static final int accessibility_custom_action_4 = 2131361835;

  public static final int accessibility_custom_action_5 = 2131361836;

  public static final int accessibility_custom_action_6 = 2131361837;

  public static final int accessibility_custom_action_7 = 2131361838;

  public static final int accessibility_custom_action_8 = 2131361839;

  /**
   * _9 at 2131361840 closes the group because "9" sorts after every other suffix. action0 takes
   * the next value, 2131361841.
   */
  public static final int accessibility_custom_action_9 = 2131361840;

  public static final int action0 = 2131361841;

  /**
   * actionDown (2131361842), actionDownUp and actionUp come before action_bar (2131361845). In
   * character order, digits and capital letters sort before the underscore.
   */
  public static final int actionDown = 2131361842;

  public static final int actionDownUp = 2131361843;

  public static final int actionUp = 2131361844;

  public static final int action_bar = 2131361845;

  public static final int action_bar_activity_content = 2131361846;

  public static final int action_bar_container = 2131361847;

  public static final int action_bar_root = 2131361848;

  public static final int action_bar_spinner = 2131361849;

  public static final int action_bar_subtitle = 2131361850;

  public static final int action_bar_title = 2131361851;

  public static final int action_container = 2131361852;

  public static final int action_context_bar = 2131361853;

  public static final int action_divider = 2131361854;

  public static final int action_image = 2131361855;

  public static final int action_menu_divider = 2131361856;

  public static final int action_menu_presenter = 2131361857;

  public static final int action_mode_bar = 2131361858;

  public static final int action_mode_bar_stub = 2131361859;

  public static final int action_mode_close_button = 2131361860;

  /**
   * action_mode_close_button holds 2131361860 and this field holds 2131361863. No field here has
   * 2131361861 or 2131361862.
   */
  public static final int action_sound = 2131361863;

  public static final int action_text = 2131361864;

  public static final int actions = 2131361865;

  public static final int activity_chooser_view_content = 2131361866;

  public static final int add = 2131361867;

  /**
   * add is 2131361867 and alertTitle is 2131361871, so 2131361868 through 2131361870 have no
   * field.
   */
  public static final int alertTitle = 2131361871;

  public static final int aligned = 2131361873;

  public static final int allStates = 2131361875;

  public static final int always = 2131361876;

  public static final int animateToEnd = 2131361877;

  public static final int animateToStart = 2131361878;

  public static final int antiClockwise = 2131361880;

  public static final int anticipate = 2131361881;

  public static final int appBar = 2131361883;

  public static final int arc = 2131361889;

  public static final int asConfigured = 2131361890;

  public static final int async = 2131361891;

  public static final int auto = 2131361892;

  public static final int autoComplete = 2131361893;

  public static final int autoCompleteToEnd = 2131361894;

  public static final int autoCompleteToStart = 2131361895;

  public static final int automatic = 2131361896;

  public static final int avatar = 2131361897;

  public static final int barrier = 2131361900;

  public static final int baseline = 2131361901;

  public static final int bestChoice = 2131361904;

  public static final int blocking = 2131361905;

  public static final int bottom = 2131361907;

  public static final int bounce = 2131361908;

  /**
   * bounce is 2131361908 and this field jumps to 2131361936. That skips 27 values, 2131361909
   * through 2131361935.
   */
  public static final int bubble_container = 2131361936;

  public static final int buttonPanel = 2131361940;

  public static final int buttonText = 2131361942;

  public static final int buttonView = 2131361943;

  public static final int cancel_action = 2131361958;

  public static final int cancel_button = 2131361959;

  public static final int carryVelocity = 2131361960;

  public static final int center = 2131361961;

  public static final int chain = 2131361964;

  public static final int checkbox = 2131361967;

  public static final int checked = 2131361968;

  public static final int chip = 2131361969;

  /**
   * chip, chip1, chip2, chip3 and chip_group hold the five consecutive values 2131361969 through
   * 2131361973. Here the digit does equal the offset from chip (chip2 = 2131361969 + 2 =
   * 2131361971), but only because no other name sorts between them.
   */
  public static final int chip1 = 2131361970;

  public static final int chip2 = 2131361971;

  public static final int chip3 = 2131361972;

  public static final int chip_group = 2131361973;

  public static final int chronometer = 2131361974;

  public static final int circle_center = 2131361975;

  public static final int clear_text = 2131361977;

  public static final int clockwise = 2131361981;

  public static final int closest = 2131361983;

  public static final int confirm_button = 2131361995;

  public static final int constraint = 2131361996;

  public static final int container = 2131361997;

  public static final int content = 2131361999;

  /**
   * contentPanel (2131362000) sorts after content (2131361999) and before contents (2131362001).
   * Capital P sorts before lowercase s, so the three names take adjacent values.
   */
  public static final int contentPanel = 2131362000;

  public static final int contents = 2131362001;

  public static final int contents_container = 2131362002;

  public static final int contiguous = 2131362003;

  public static final int continuousVelocity = 2131362004;

  public static final int coordinator = 2131362005;

  public static final int cos = 2131362006;

  public static final int counterclockwise = 2131362007;

  public static final int currentState = 2131362008;

  public static final int custom = 2131362009;

  public static final int customPanel = 2131362010;

  public static final int cut = 2131362011;

  public static final int date_picker_actions = 2131362016;

  public static final int decelerate = 2131362021;

  public static final int decelerateAndComplete = 2131362022;

  public static final int decor_content_parent = 2131362023;

  public static final int default_activity_button = 2131362024;

  public static final int deltaRelative = 2131362025;

  public static final int design_bottom_sheet = 2131362027;

  public static final int design_menu_item_action_area = 2131362028;

  public static final int design_menu_item_action_area_stub = 2131362029;

  public static final int design_menu_item_text = 2131362030;

  public static final int design_navigation_view = 2131362031;

  public static final int dialog_button = 2131362033;

  public static final int disjoint = 2131362040;

  public static final int dividerEnd = 2131362042;

  public static final int dividerStart = 2131362043;

  public static final int dragAnticlockwise = 2131362045;

  public static final int dragClockwise = 2131362046;

  public static final int dragDown = 2131362047;

  public static final int dragEnd = 2131362048;

  public static final int dragLeft = 2131362049;

  public static final int dragRight = 2131362050;

  public static final int dragStart = 2131362051;

  public static final int dragUp = 2131362052;

  /**
   * dragUp ends at 2131362052 and this field is 2131362061. No field here holds 2131362053 through
   * 2131362060.
   */
  public static final int dropdown_menu = 2131362061;

  public static final int easeIn = 2131362062;

  public static final int easeInOut = 2131362063;

  public static final int easeOut = 2131362064;

  public static final int east = 2131362065;

  public static final int edit_query = 2131362066;

  public static final int elastic = 2131362070;

  public static final int end = 2131362072;

  public static final int endToStart = 2131362073;

  public static final int end_padder = 2131362074;

  /**
   * The exo_ fields form an unbroken run of 49 values, from 2131362083 here to 2131362131 at
   * exo_vr. end_padder, just before the run, is 2131362074, so 2131362075 through 2131362082 have
   * no field.
   */
  public static final int exo_ad_overlay = 2131362083;

  public static final int exo_artwork = 2131362084;

  public static final int exo_audio_track = 2131362085;

  public static final int exo_basic_controls = 2131362086;

  public static final int exo_bottom_bar = 2131362087;

  public static final int exo_buffering = 2131362088;

  public static final int exo_center_controls = 2131362089;

  public static final int exo_check = 2131362090;

  public static final int exo_content_frame = 2131362091;

  public static final int exo_controller = 2131362092;

  public static final int exo_controller_placeholder = 2131362093;

  public static final int exo_controls_background = 2131362094;

  public static final int exo_duration = 2131362095;

  public static final int exo_error_message = 2131362096;

  public static final int exo_extra_controls = 2131362097;

  public static final int exo_extra_controls_scroll_view = 2131362098;

  public static final int exo_ffwd = 2131362099;

  public static final int exo_ffwd_with_amount = 2131362100;

  public static final int exo_fullscreen = 2131362101;

  public static final int exo_icon = 2131362102;

  public static final int exo_main_text = 2131362103;

  public static final int exo_minimal_controls = 2131362104;

  public static final int exo_minimal_fullscreen = 2131362105;

  public static final int exo_next = 2131362106;

  public static final int exo_overflow_hide = 2131362107;

  public static final int exo_overflow_show = 2131362108;

  public static final int exo_overlay = 2131362109;

  public static final int exo_pause = 2131362110;

  public static final int exo_play = 2131362111;

  public static final int exo_play_pause = 2131362112;

  public static final int exo_playback_speed = 2131362113;

  public static final int exo_position = 2131362114;

  public static final int exo_prev = 2131362115;

  public static final int exo_progress = 2131362116;

  public static final int exo_progress_placeholder = 2131362117;

  public static final int exo_repeat_toggle = 2131362118;

  public static final int exo_rew = 2131362119;

  public static final int exo_rew_with_amount = 2131362120;

  public static final int exo_settings = 2131362121;

  public static final int exo_settings_listview = 2131362122;

  public static final int exo_shuffle = 2131362123;

  public static final int exo_shutter = 2131362124;

  public static final int exo_sub_text = 2131362125;

  public static final int exo_subtitle = 2131362126;

  public static final int exo_subtitles = 2131362127;

  public static final int exo_text = 2131362128;

  public static final int exo_time = 2131362129;

  public static final int exo_track_selection_view = 2131362130;

  /**
   * This field closes the exo_ run at 2131362131. expand_activities_button takes the very next
   * value, 2131362132.
   */
  public static final int exo_vr = 2131362131;

  public static final int expand_activities_button = 2131362132;

  public static final int expanded_menu = 2131362133;

  public static final int fade = 2131362138;

  public static final int fill = 2131362145;

  public static final int filled = 2131362148;

  public static final int fingerprint_description = 2131362149;

  public static final int fingerprint_error = 2131362150;

  public static final int fingerprint_icon = 2131362151;

  public static final int fingerprint_subtitle = 2131362152;

  public static final int fit = 2131362153;

  public static final int fixed = 2131362155;

  public static final int fixed_height = 2131362156;

  public static final int fixed_width = 2131362157;

  public static final int flip = 2131362162;

  public static final int floating = 2131362164;

  public static final int flow = 2131362165;

  public static final int forever = 2131362166;

  public static final int fragment_container_view_tag = 2131362169;

  public static final int freeTextView = 2131362170;

  /**
   * freeTextView is 2131362170 and this field is 2131362305. That skips 134 values, 2131362171
   * through 2131362304, which is the widest hole between neighbouring fields in the list.
   */
  public static final int frost = 2131362305;

  public static final int ghost_view = 2131362307;

  public static final int ghost_view_holder = 2131362308;

  public static final int gone = 2131362313;

  public static final int group_divider = 2131362316;

  public static final int guideline = 2131362319;

  public static final int hardware = 2131362320;

  public static final int header_title = 2131362322;

  public static final int home = 2131362324;

  public static final int honorRequest = 2131362326;

  public static final int horizontal_only = 2131362328;

  public static final int icon = 2131362329;

  public static final int icon_group = 2131362330;

  public static final int ignore = 2131362333;

  public static final int ignoreRequest = 2131362334;

  public static final int image = 2131362335;

  public static final int immediateStop = 2131362343;

  public static final int included = 2131362344;

  /**
   * indicator1 to indicator3 hold 2131362345 to 2131362347, so each suffix matches its offset from
   * indicator1 plus one.
   */
  public static final int indicator1 = 2131362345;

  public static final int indicator2 = 2131362346;

  public static final int indicator3 = 2131362347;

  public static final int info = 2131362348;

  public static final int infoButton = 2131362349;

  public static final int input = 2131362350;

  public static final int invisible = 2131362353;

  public static final int inward = 2131362354;

  public static final int italic = 2131362355;

  public static final int itemIndicator = 2131362356;

  public static final int itemSubtitle = 2131362357;

  public static final int itemTitle = 2131362358;

  public static final int item_touch_helper_previous_elevation = 2131362359;

  public static final int jumpToEnd = 2131362364;

  public static final int jumpToStart = 2131362365;

  public static final int labeled = 2131362366;

  public static final int layout = 2131362367;

  public static final int left = 2131362376;

  public static final int leftToRight = 2131362377;

  public static final int line1 = 2131362380;

  /**
   * line1 is 2131362380 and line3 is 2131362381. The suffixes differ by two but the values by one,
   * so the suffix cannot be turned into a value by arithmetic.
   */
  public static final int line3 = 2131362381;

  public static final int linear = 2131362382;

  public static final int listMode = 2131362385;

  public static final int list_item = 2131362386;

  public static final int lottie_layer_name = 2131362394;

  public static final int masked = 2131362399;

  public static final int match_constraint = 2131362400;

  public static final int match_parent = 2131362401;

  /**
   * The 19 material_ fields hold the consecutive values 2131362402 through 2131362420, ending at
   * material_value_index.
   */
  public static final int material_clock_display = 2131362402;

  public static final int material_clock_face = 2131362403;

  public static final int material_clock_hand = 2131362404;

  public static final int material_clock_period_am_button = 2131362405;

  public static final int material_clock_period_pm_button = 2131362406;

  public static final int material_clock_period_toggle = 2131362407;

  public static final int material_hour_text_input = 2131362408;

  public static final int material_hour_tv = 2131362409;

  public static final int material_label = 2131362410;

  public static final int material_minute_text_input = 2131362411;

  public static final int material_minute_tv = 2131362412;

  public static final int material_textinput_timepicker = 2131362413;

  public static final int material_timepicker_cancel_button = 2131362414;

  public static final int material_timepicker_container = 2131362415;

  public static final int material_timepicker_edit_text = 2131362416;

  public static final int material_timepicker_mode_button = 2131362417;

  public static final int material_timepicker_ok_button = 2131362418;

  public static final int material_timepicker_view = 2131362419;

  public static final int material_value_index = 2131362420;

  public static final int media_actions = 2131362421;

  public static final int media_controller_compat_view_tag = 2131362422;

  public static final int message = 2131362426;

  public static final int middle = 2131362427;

  public static final int mini = 2131362428;

  public static final int month_grid = 2131362429;

  public static final int month_navigation_bar = 2131362430;

  public static final int month_navigation_fragment_toggle = 2131362431;

  public static final int month_navigation_next = 2131362432;

  public static final int month_navigation_previous = 2131362433;

  public static final int month_title = 2131362434;

  public static final int motion_base = 2131362435;

  /**
   * The 23 mtrl_ fields hold the consecutive values 2131362436 through 2131362458. motion_base
   * sits just before them at 2131362435, and multiButton1 just after at 2131362459.
   */
  public static final int mtrl_anchor_parent = 2131362436;

  public static final int mtrl_calendar_day_selector_frame = 2131362437;

  public static final int mtrl_calendar_days_of_week = 2131362438;

  public static final int mtrl_calendar_frame = 2131362439;

  public static final int mtrl_calendar_main_pane = 2131362440;

  public static final int mtrl_calendar_months = 2131362441;

  public static final int mtrl_calendar_selection_frame = 2131362442;

  public static final int mtrl_calendar_text_input_frame = 2131362443;

  public static final int mtrl_calendar_year_selector_frame = 2131362444;

  public static final int mtrl_card_checked_layer_id = 2131362445;

  public static final int mtrl_child_content_container = 2131362446;

  public static final int mtrl_internal_children_alpha_tag = 2131362447;

  public static final int mtrl_motion_snapshot_view = 2131362448;

  public static final int mtrl_picker_fullscreen = 2131362449;

  public static final int mtrl_picker_header = 2131362450;

  public static final int mtrl_picker_header_selection_text = 2131362451;

  public static final int mtrl_picker_header_title_and_selection = 2131362452;

  public static final int mtrl_picker_header_toggle = 2131362453;

  public static final int mtrl_picker_text_input_date = 2131362454;

  public static final int mtrl_picker_text_input_range_end = 2131362455;

  public static final int mtrl_picker_text_input_range_start = 2131362456;

  public static final int mtrl_picker_title_text = 2131362457;

  public static final int mtrl_view_tag_bottom_padding = 2131362458;

  /**
   * multiButton1, multiButton2 and multiButtonContainer hold 2131362459 through 2131362461. The
   * digits sort before capital C.
   */
  public static final int multiButton1 = 2131362459;

  public static final int multiButton2 = 2131362460;

  public static final int multiButtonContainer = 2131362461;

  public static final int multiply = 2131362462;

  public static final int navigation_bar_item_icon_view = 2131362463;

  public static final int navigation_bar_item_labels_group = 2131362464;

  public static final int navigation_bar_item_large_label_view = 2131362465;

  public static final int navigation_bar_item_small_label_view = 2131362466;

  public static final int navigation_header_container = 2131362467;

  public static final int never = 2131362468;

  public static final int neverCompleteToEnd = 2131362469;

  public static final int neverCompleteToStart = 2131362470;

  /**
   * neverCompleteToStart is 2131362470 and this field is 2131362473. That leaves 2131362471 and
   * 2131362472 without a field.
   */
  public static final int noState = 2131362473;

  public static final int none = 2131362474;

  public static final int normal = 2131362475;

  public static final int north = 2131362476;

  public static final int notification_background = 2131362477;

  public static final int notification_main_column = 2131362478;

  public static final int notification_main_column_container = 2131362479;

  /**
   * off (2131362480) sorts before on (2131362481), because "of" comes before "on" in character
   * order.
   */
  public static final int off = 2131362480;

  public static final int on = 2131362481;

  public static final int outline = 2131362485;

  public static final int outward = 2131362486;

  public static final int overshoot = 2131362488;

  public static final int packed = 2131362489;

  public static final int parallax = 2131362491;

  public static final int parent = 2131362492;

  public static final int parentPanel = 2131362493;

  public static final int parentRelative = 2131362494;

  public static final int parent_matrix = 2131362495;

  public static final int password_toggle = 2131362497;

  public static final int path = 2131362498;

  public static final int pathRelative = 2131362499;

  public static final int percent = 2131362501;

  public static final int pin = 2131362509;

  public static final int playerView = 2131362511;

  public static final int position = 2131362512;

  public static final int postLayout = 2131362513;

  public static final int progressLottie = 2131362516;

  public static final int progress_circular = 2131362517;

  public static final int progress_horizontal = 2131362518;

  public static final int radio = 2131362528;

  public static final int rangedResultView = 2131362532;

  public static final int rectangles = 2131362534;

  public static final int recyclerView = 2131362537;

  public static final int replay = 2131362542;

  public static final int restart = 2131362543;

  /**
   * restart is 2131362543 and this field is 2131362567. The 23 values 2131362544 through
   * 2131362566 have no field.
   */
  public static final int revealingFrameLayout = 2131362567;

  public static final int reverse = 2131362568;

  public static final int reverseSawtooth = 2131362569;

  public static final int right = 2131362570;

  public static final int rightToLeft = 2131362571;

  public static final int right_icon = 2131362572;

  public static final int right_side = 2131362573;

  public static final int rounded = 2131362574;

  public static final int row_index_key = 2131362575;

  public static final int save_non_transition_alpha = 2131362578;

  public static final int save_overlay_view = 2131362579;

  public static final int sawtooth = 2131362580;

  public static final int scale = 2131362581;

  public static final int screen = 2131362582;

  public static final int scrollIndicatorDown = 2131362584;

  public static final int scrollIndicatorUp = 2131362585;

  /**
   * scrollView (2131362586) precedes scrollable (2131362588) because capital V sorts before
   * lowercase a. 2131362587 sits between them with no field.
   */
  public static final int scrollView = 2131362586;

  public static final int scrollable = 2131362588;

  public static final int search_badge = 2131362589;

  public static final int search_bar = 2131362590;

  public static final int search_button = 2131362591;

  public static final int search_close_btn = 2131362592;

  public static final int search_edit_frame = 2131362595;

  public static final int search_go_btn = 2131362597;

  public static final int search_mag_icon = 2131362598;

  public static final int search_plate = 2131362599;

  public static final int search_src_text = 2131362600;

  public static final int search_voice_btn = 2131362601;

  public static final int select_dialog_listview = 2131362607;

  public static final int selected = 2131362613;

  public static final int selection_type = 2131362614;

  public static final int sharedValueSet = 2131362615;

  public static final int sharedValueUnset = 2131362616;

  public static final int shortcut = 2131362617;

  public static final int sin = 2131362621;

  public static final int singleButton = 2131362622;

  public static final int singleButtonIcon = 2131362623;

  public static final int singleButtonText = 2131362624;

  public static final int skipped = 2131362626;

  public static final int slide = 2131362627;

  public static final int snackbar_action = 2131362628;

  public static final int snackbar_text = 2131362629;

  public static final int software = 2131362632;

  public static final int south = 2131362633;

  public static final int spacer = 2131362636;

  public static final int special_effects_controller_view_tag = 2131362637;

  public static final int spherical_gl_surface_view = 2131362638;

  /**
   * From spline here at 2131362641 through stop at 2131362658, 18 fields take consecutive values
   * with no hole.
   */
  public static final int spline = 2131362641;

  public static final int split_action_bar = 2131362642;

  public static final int spread = 2131362643;

  public static final int spread_inside = 2131362644;

  public static final int spring = 2131362645;

  public static final int square = 2131362646;

  public static final int src_atop = 2131362647;

  public static final int src_in = 2131362648;

  public static final int src_over = 2131362649;

  public static final int standard = 2131362650;

  public static final int start = 2131362651;

  public static final int startHorizontal = 2131362652;

  public static final int startToEnd = 2131362653;

  public static final int startVertical = 2131362654;

  public static final int staticLayout = 2131362655;

  public static final int staticPostLayout = 2131362656;

  public static final int status_bar_latest_event_content = 2131362657;

  public static final int stop = 2131362658;

  public static final int stretch = 2131362662;

  public static final int submenuarrow = 2131362663;

  public static final int submitButton = 2131362664;

  public static final int submit_area = 2131362665;

  public static final int subtitle = 2131362666;

  public static final int surface_view = 2131362674;

  /**
   * The values run without a hole from tabMode (2131362677) through text2 (2131362696). That run
   * covers the 13 tag_ fields at 2131362678 to 2131362690 and the 4 test_ fields at 2131362691 to
   * 2131362694.
   */
  public static final int tabMode = 2131362677;

  public static final int tag_accessibility_actions = 2131362678;

  public static final int tag_accessibility_clickable_spans = 2131362679;

  public static final int tag_accessibility_heading = 2131362680;

  public static final int tag_accessibility_pane_title = 2131362681;

  public static final int tag_on_apply_window_listener = 2131362682;

  public static final int tag_on_receive_content_listener = 2131362683;

  public static final int tag_on_receive_content_mime_types = 2131362684;

  public static final int tag_screen_reader_focusable = 2131362685;

  public static final int tag_state_description = 2131362686;

  public static final int tag_transition_group = 2131362687;

  public static final int tag_unhandled_key_event_manager = 2131362688;

  public static final int tag_unhandled_key_listeners = 2131362689;

  public static final int tag_window_insets_animation_callback = 2131362690;

  public static final int test_checkbox_android_button_tint = 2131362691;

  public static final int test_checkbox_app_button_tint = 2131362692;

  public static final int test_radiobutton_android_button_tint = 2131362693;

  public static final int test_radiobutton_app_button_tint = 2131362694;

  public static final int text = 2131362695;

  /**
   * text is 2131362695 and text2 is 2131362696. The next field, textSpacerNoButtons, jumps to
   * 2131362699.
   */
  public static final int text2 = 2131362696;

  public static final int textSpacerNoButtons = 2131362699;

  public static final int textSpacerNoTitle = 2131362700;

  public static final int text_input_end_icon = 2131362705;

  public static final int text_input_error_icon = 2131362706;

  public static final int text_input_start_icon = 2131362707;

  public static final int textinput_counter = 2131362711;

  public static final int textinput_error = 2131362712;

  public static final int textinput_helper_text = 2131362713;

  public static final int textinput_placeholder = 2131362714;

  public static final int textinput_prefix_text = 2131362715;

  public static final int textinput_suffix_text = 2131362716;

  public static final int texture_view = 2131362717;

  public static final int time = 2131362724;

  public static final int timerButtonView = 2131362725;

  public static final int timerText = 2131362726;

  public static final int title = 2131362728;

  public static final int titleDividerNoCustom = 2131362729;

  public static final int title_template = 2131362731;

  public static final int toolbar = 2131362734;

  public static final int toolbarTitle = 2131362735;

  public static final int top = 2131362739;

  public static final int topPanel = 2131362741;

  public static final int touch_outside = 2131362743;

  public static final int transition_current_scene = 2131362746;

  public static final int transition_layout_save = 2131362747;

  public static final int transition_position = 2131362748;

  public static final int transition_scene_layoutid_cache = 2131362749;

  public static final int transition_transform = 2131362750;

  public static final int triangle = 2131362751;

  /**
   * triangle is 2131362751 and this field is 2131362795. That skips 43 values, 2131362752 through
   * 2131362794.
   */
  public static final int unchecked = 2131362795;

  public static final int uniform = 2131362796;

  public static final int unlabeled = 2131362797;

  public static final int up = 2131362798;

  public static final int vertical_only = 2131362802;

  public static final int video_decoder_gl_surface_view = 2131362803;

  public static final int view_divider = 2131362809;

  public static final int view_offset_helper = 2131362813;

  public static final int view_transition = 2131362814;

  public static final int view_tree_lifecycle_owner = 2131362815;

  public static final int view_tree_saved_state_registry_owner = 2131362816;

  public static final int view_tree_view_model_store_owner = 2131362817;

  public static final int visible = 2131362820;

  public static final int visible_removing_fragment_view_tag = 2131362821;

  public static final int west = 2131362823;

  public static final int when_playing = 2131362824;

  public static final int withinBounds = 2131362827;

  public static final int wrap = 2131362828;

  public static final int wrap_content = 2131362829;

  public static final int wrap_content_constrained = 2131362830;

  /**
   * x_left (2131362831) sorts before x_right (2131362832) because l comes before r.
   */
  public static final int x_left = 2131362831;

  public static final int x_right = 2131362832;

  public static final int zero_corner_chip = 2131362833;

  /**
   * This is the largest value in the list. 2131362834 − 2131361793 = 1041, so the 520 fields
   * occupy 520 of the 1042 numbers from first to last. Any int outside 2131361793 to 2131362834,
   * including 0 and every negative number, matches no field.
   */
  public static final int zoom = 2131362834;
}
