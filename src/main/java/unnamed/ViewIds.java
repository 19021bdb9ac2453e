/*
 * Maps names to int values through public static final fields, with no methods and no other state.
 * Most fields have a literal initializer, so they are compile-time constants, and code in other
 * classes that reads them gets the number copied in when it is compiled. The rest are blank finals
 * given their numbers by the static initializer at the bottom, so readers fetch them from this
 * class at run time, after it has been initialized. Across the declarations the values rise by one
 * in sorted-name order, and the blank finals fill the slots left open between their literal
 * neighbours.
 */
package unnamed;

//@formatter:off
public final class ViewIds {

    /**
     * Declared first, but its value 2131361801 sits between SHIFT (2131361800) and SHOW_PATH
     * (2131361802), which is where sorting by name would place it. Moving this declaration changes
     * no value because the number is a literal. Changing the literal would clash with whichever
     * field already holds the new number.
     */
    public static final int SHOW_ALL = 2131361801;
    /**
     * Lowest value in the class. Sorting compares character codes, and upper-case letters have
     * lower codes than lower-case ones, so the fifteen names from ALT to TOP_START take 2131361792
     * through 2131361806 before any lower-case name.
     */
    public static final int ALT = 2131361792;
    /**
     * A literal initializer makes this a constant variable, so a class that reads it is compiled
     * with 2131361793 built in. If the literal is changed, that class keeps the old number until
     * it is recompiled too.
     */
    public static final int BOTTOM_END = 2131361793;
    public static final int BOTTOM_START = 2131361794;
    public static final int CTRL = 2131361795;
    public static final int FUNCTION = 2131361796;
    public static final int META = 2131361797;
    public static final int NO_DEBUG = 2131361798;
    /**
     * Placed by character code rather than by word: 'R' comes after the 'N' of NO_DEBUG and before
     * the 'S' of SHIFT, which gives it 2131361799, between 2131361798 and 2131361800.
     */
    public static final int RelativeLayout = 2131361799;
    public static final int SHIFT = 2131361800;
    public static final int SHOW_PATH = 2131361802;
    public static final int SHOW_PROGRESS = 2131361803;
    public static final int SYM = 2131361804;
    public static final int TOP_END = 2131361805;
    public static final int TOP_START = 2131361806;
    /**
     * First lower-case name. Its value, 2131361807, is one past TOP_START's 2131361806, so the
     * lower-case names continue the same run with no gap between the two case groups.
     */
    public static final int accelerate = 2131361807;
    public static final int accessibility_action_clickable_span = 2131361808;
    /**
     * The numeric suffixes in this group sort as text, not as numbers. _0 is 2131361809 and _1 is
     * 2131361810, but the next values go to _10 through _19 (2131361811 to 2131361820). The suffix
     * therefore cannot be used as an offset from _0 to reach a field.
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
     * Because of the text ordering, _2 is 2131361821, right after _19's 2131361820, not
     * 2131361811. Code that needs _2 should name this field rather than add 2 to the value of _0.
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
    /**
     * Same effect as for _2: _3 holds 2131361832, after _29 (2131361831) and before _30
     * (2131361833). _4 through _9 follow at 2131361835 to 2131361840.
     */
    public static final int accessibility_custom_action_3 = 2131361832;
    public static final int accessibility_custom_action_30 = 2131361833;
    public static final int accessibility_custom_action_31 = 2131361834;
    public static final int accessibility_custom_action_4 = 2131361835;
    public static final int accessibility_custom_action_5 = 2131361836;
    public static final int accessibility_custom_action_6 = 2131361837;
    public static final int accessibility_custom_action_7 = 2131361838;
    public static final int accessibility_custom_action_8 = 2131361839;
    public static final int accessibility_custom_action_9 = 2131361840;
    /**
     * The action-named fields start here at 2131361841 and run through the action_ prefix group.
     * Each one has its own literal, so adding a name in the middle of this run would take a value
     * already held by a neighbour.
     */
    public static final int action0 = 2131361841;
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
    public static final int action_result_history = 2131361861;
    public static final int action_share = 2131361862;
    public static final int action_sound = 2131361863;
    public static final int action_text = 2131361864;
    public static final int actions = 2131361865;
    public static final int activity_chooser_view_content = 2131361866;
    public static final int add = 2131361867;
    /**
     * Blank final. With no initializer, the compiler requires the static block to assign it
     * exactly once, and the field is not a constant expression. Its value, 2131361868, fills the
     * slot between add (2131361867) and adjust_height (2131361869).
     */
    public static final int addendum;
    public static final int adjust_height = 2131361869;
    public static final int adjust_width = 2131361870;
    public static final int alertTitle = 2131361871;
    public static final int align = 2131361872;
    public static final int aligned = 2131361873;
    public static final int all = 2131361874;
    public static final int allStates = 2131361875;
    public static final int always = 2131361876;
    public static final int animateToEnd = 2131361877;
    public static final int animateToStart = 2131361878;
    /**
     * Gets 2131361879 in the static block, between animateToStart (2131361878) and antiClockwise
     * (2131361880). Because it is not a constant expression it cannot be used as a case label in a
     * switch, which its literal neighbours can.
     */
    public static final int animationLayout;
    public static final int antiClockwise = 2131361880;
    public static final int anticipate = 2131361881;
    public static final int app = 2131361882;
    /**
     * Holds 2131361883 as a literal and is a different field from app_bar, declared next. Names
     * that differ only by an underscore and letter case still get their own values.
     */
    public static final int appBar = 2131361883;
    /**
     * Assigned 2131361884 in the static block, one past appBar's 2131361883. 'B' sorts before '_',
     * so appBar comes first.
     */
    public static final int app_bar;
    public static final int app_bar_measurements = 2131361885;
    public static final int app_version = 2131361886;
    public static final int appbar_debug = 2131361887;
    public static final int appbar_network_debug = 2131361888;
    public static final int arc = 2131361889;
    public static final int asConfigured = 2131361890;
    public static final int async = 2131361891;
    public static final int auto = 2131361892;
    public static final int autoComplete = 2131361893;
    public static final int autoCompleteToEnd = 2131361894;
    public static final int autoCompleteToStart = 2131361895;
    public static final int automatic = 2131361896;
    public static final int avatar = 2131361897;
    public static final int background = 2131361898;
    /**
     * When another class reads this field, this class is initialized first, which runs the static
     * block. Reading a literal neighbour such as background (2131361898) does not require that,
     * because its number is built into the reader. This field's value is 2131361899.
     */
    public static final int backgroundView;
    public static final int barrier = 2131361900;
    public static final int baseline = 2131361901;
    public static final int beginOnFirstDraw = 2131361902;
    public static final int beginning = 2131361903;
    public static final int bestChoice = 2131361904;
    public static final int blocking = 2131361905;
    /**
     * Blank final set to 2131361906, between blocking (2131361905) and bottom (2131361907). Until
     * the static block has run, no code outside this class can observe it.
     */
    public static final int body;
    public static final int bottom = 2131361907;
    public static final int bounce = 2131361908;
    public static final int bounceBoth = 2131361909;
    public static final int bounceEnd = 2131361910;
    public static final int bounceStart = 2131361911;
    public static final int boundary_container = 2131361912;
    public static final int boundary_subtitle = 2131361913;
    public static final int boundary_title = 2131361914;
    public static final int browser_actions_header_text = 2131361915;
    public static final int browser_actions_menu_item_icon = 2131361916;
    public static final int browser_actions_menu_item_text = 2131361917;
    public static final int browser_actions_menu_items = 2131361918;
    public static final int browser_actions_menu_view = 2131361919;
    /**
     * btnLeftOption (2131361920) and btnRightOption (2131361921) are consecutive blank finals.
     * They come before the btn_ names because 'L' and 'R' have lower character codes than '_'.
     */
    public static final int btnLeftOption;
    public static final int btnRightOption;
    /**
     * The btn_ literals take 2131361922 through 2131361935 in name order. A new btn_ name would
     * fall inside this run and overlap an existing number unless the values after it move as well.
     */
    public static final int btn_dob_validation_save = 2131361922;
    public static final int btn_invite_code_trouble_found_code = 2131361923;
    public static final int btn_invite_code_trouble_support = 2131361924;
    public static final int btn_invite_validation_trouble = 2131361925;
    public static final int btn_learn_more_results_card = 2131361926;
    public static final int btn_link_info_card = 2131361927;
    public static final int btn_network_select_request = 2131361928;
    public static final int btn_network_send_request = 2131361929;
    public static final int btn_onboarding_next = 2131361930;
    public static final int btn_pincode_resend_code = 2131361931;
    public static final int btn_pincode_wrong_number = 2131361932;
    public static final int btn_share_results_whats_next_card = 2131361933;
    public static final int btn_view_results_bottom_button_text = 2131361934;
    public static final int btn_view_results_whats_next_card = 2131361935;
    public static final int bubble_container = 2131361936;
    /**
     * Blank final assigned 2131361937, between bubble_container (2131361936) and bullet_view
     * (2131361938).
     */
    public static final int bullet_text;
    public static final int bullet_view = 2131361938;
    public static final int button = 2131361939;
    public static final int buttonPanel = 2131361940;
    /**
     * Set to 2131361941 in the static block. It sorts after buttonPanel (2131361940) and before
     * buttonText (2131361942) because 'S' falls between 'P' and 'T'.
     */
    public static final int buttonSend;
    public static final int buttonText = 2131361942;
    public static final int buttonView = 2131361943;
    /**
     * button_another_test (2131361944) and button_complete_symptoms (2131361945) are blank finals.
     * They follow buttonView (2131361943) because every camel-case button name here sorts before
     * the underscore forms.
     */
    public static final int button_another_test;
    public static final int button_complete_symptoms;
    public static final int button_dismiss = 2131361946;
    public static final int button_done = 2131361947;
    public static final int button_negative = 2131361948;
    /**
     * button_positive, button_show_results and button_start_test take 2131361949, 2131361950 and
     * 2131361951 from the static block. They sit between the literals button_negative (2131361948)
     * and button_submit_measurements (2131361952).
     */
    public static final int button_positive;
    public static final int button_show_results;
    public static final int button_start_test;
    public static final int button_submit_measurements = 2131361952;
    public static final int button_wait = 2131361953;
    public static final int buttons_container = 2131361954;
    public static final int cache_measures = 2131361955;
    public static final int calibrator_view = 2131361956;
    public static final int camera_container = 2131361957;
    public static final int cancel_action = 2131361958;
    public static final int cancel_button = 2131361959;
    public static final int carryVelocity = 2131361960;
    public static final int center = 2131361961;
    public static final int center_horizontal = 2131361962;
    public static final int center_vertical = 2131361963;
    public static final int chain = 2131361964;
    public static final int chains = 2131361965;
    /**
     * Blank final set to 2131361966, between chains (2131361965) and checkbox (2131361967).
     */
    public static final int chatContainer;
    public static final int checkbox = 2131361967;
    public static final int checked = 2131361968;
    public static final int chip = 2131361969;
    public static final int chip1 = 2131361970;
    public static final int chip2 = 2131361971;
    public static final int chip3 = 2131361972;
    public static final int chip_group = 2131361973;
    public static final int chronometer = 2131361974;
    public static final int circle_center = 2131361975;
    /**
     * Assigned 2131361976 in the static block, after circle_center (2131361975) and before
     * clear_text (2131361977). The underscore after "cl" sorts after 'i' and before 'e' in "clear"
     * is reached, because the comparison stops at the second character pair ('_' against 'e' fails
     * first; "cl_" versus "cle": '_' is 95, 'e' is 101).
     */
    public static final int cl_onboarding_item;
    public static final int clear_text = 2131361977;
    public static final int click = 2131361978;
    public static final int clip_horizontal = 2131361979;
    public static final int clip_vertical = 2131361980;
    public static final int clockwise = 2131361981;
    public static final int close_button = 2131361982;
    public static final int closest = 2131361983;
    public static final int code_input_view_pincode = 2131361984;
    public static final int collapseActionView = 2131361985;
    /**
     * The com_mixpanel_android_ prefix group uses nine consecutive literals, 2131361986 through
     * 2131361994. No blank final falls inside it.
     */
    public static final int com_mixpanel_android_button_exit_wrapper = 2131361986;
    public static final int com_mixpanel_android_image_close = 2131361987;
    public static final int com_mixpanel_android_notification_bottom_wrapper = 2131361988;
    public static final int com_mixpanel_android_notification_button = 2131361989;
    public static final int com_mixpanel_android_notification_gradient = 2131361990;
    public static final int com_mixpanel_android_notification_image = 2131361991;
    public static final int com_mixpanel_android_notification_second_button = 2131361992;
    public static final int com_mixpanel_android_notification_subtext = 2131361993;
    public static final int com_mixpanel_android_notification_title = 2131361994;
    public static final int confirm_button = 2131361995;
    public static final int constraint = 2131361996;
    /**
     * Blank final 2131361997, between constraint (2131361996) and container_pcp (2131361998). The
     * shorter name sorts before the longer one because it is a prefix of it.
     */
    public static final int container;
    public static final int container_pcp = 2131361998;
    public static final int content = 2131361999;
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
    public static final int dark = 2131362012;
    public static final int dataBinding = 2131362013;
    /**
     * dateEt (2131362014) and dateInput (2131362015) are consecutive blank finals. They come
     * before date_picker_actions (2131362016) because upper-case letters have lower codes than
     * '_'.
     */
    public static final int dateEt;
    public static final int dateInput;
    public static final int date_picker_actions = 2131362016;
    /**
     * dealBreakerBackButton (2131362017) and dealBreakerOkButton (2131362020) are blank finals.
     * The literals dealBreakerDescription and dealBreakerImageView sit between them at 2131362018
     * and 2131362019, so in this prefix group the two kinds of field interleave.
     */
    public static final int dealBreakerBackButton;
    public static final int dealBreakerDescription = 2131362018;
    public static final int dealBreakerImageView = 2131362019;
    public static final int dealBreakerOkButton;
    public static final int decelerate = 2131362021;
    public static final int decelerateAndComplete = 2131362022;
    public static final int decor_content_parent = 2131362023;
    public static final int default_activity_button = 2131362024;
    public static final int deltaRelative = 2131362025;
    public static final int dependency_ordering = 2131362026;
    public static final int design_bottom_sheet = 2131362027;
    public static final int design_menu_item_action_area = 2131362028;
    public static final int design_menu_item_action_area_stub = 2131362029;
    public static final int design_menu_item_text = 2131362030;
    public static final int design_navigation_view = 2131362031;
    /**
     * Set to 2131362032 by the static block, between design_navigation_view (2131362031) and
     * dialog_button (2131362033).
     */
    public static final int diagnosis_text;
    public static final int dialog_button = 2131362033;
    public static final int dimensions = 2131362034;
    public static final int direct = 2131362035;
    public static final int disableHome = 2131362036;
    public static final int disableIntraAutoTransition = 2131362037;
    public static final int disablePostScroll = 2131362038;
    public static final int disableScroll = 2131362039;
    public static final int disjoint = 2131362040;
    /**
     * Blank final 2131362041, after disjoint (2131362040) and before dividerEnd (2131362042).
     */
    public static final int dismissButton;
    public static final int dividerEnd = 2131362042;
    public static final int dividerStart = 2131362043;
    /**
     * Assigned 2131362044, between dividerStart (2131362043) and dragAnticlockwise (2131362045).
     */
    public static final int dobContainer;
    public static final int dragAnticlockwise = 2131362045;
    public static final int dragClockwise = 2131362046;
    public static final int dragDown = 2131362047;
    public static final int dragEnd = 2131362048;
    public static final int dragLeft = 2131362049;
    public static final int dragRight = 2131362050;
    public static final int dragStart = 2131362051;
    public static final int dragUp = 2131362052;
    public static final int drawer_consent = 2131362053;
    public static final int drawer_faq = 2131362054;
    /**
     * The drawer_ group mixes literals with one blank final: drawer_faq is 2131362054, this field
     * gets 2131362055 from the static block, and drawer_privacy continues at 2131362056.
     */
    public static final int drawer_layout;
    public static final int drawer_privacy = 2131362056;
    public static final int drawer_sign_out = 2131362057;
    public static final int drawer_support = 2131362058;
    public static final int drawer_terms = 2131362059;
    public static final int drop_down_list_item_text = 2131362060;
    public static final int dropdown_menu = 2131362061;
    public static final int easeIn = 2131362062;
    public static final int easeInOut = 2131362063;
    public static final int easeOut = 2131362064;
    public static final int east = 2131362065;
    public static final int edit_query = 2131362066;
    public static final int edittext_diastole = 2131362067;
    public static final int edittext_pulse = 2131362068;
    public static final int edittext_systole = 2131362069;
    public static final int elastic = 2131362070;
    public static final int empty = 2131362071;
    public static final int end = 2131362072;
    public static final int endToStart = 2131362073;
    public static final int end_padder = 2131362074;
    public static final int enterAlways = 2131362075;
    public static final int enterAlwaysCollapsed = 2131362076;
    public static final int environment_dialog_list = 2131362077;
    /**
     * errorMessageTv (2131362078) and errorTextView (2131362079) are blank finals. The literal
     * error_console follows at 2131362080 because the camel-case forms sort first.
     */
    public static final int errorMessageTv;
    public static final int errorTextView;
    public static final int error_console = 2131362080;
    /**
     * Blank final 2131362081, placed between error_console (2131362080) and exitUntilCollapsed
     * (2131362082) since "et" sorts after "er" and before "ex".
     */
    public static final int et_code_input;
    public static final int exitUntilCollapsed = 2131362082;
    /**
     * The exo_ prefix group runs as literals from 2131362083 to 2131362131, forty-nine values in
     * name order with no blank final among them.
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
    public static final int exo_vr = 2131362131;
    public static final int expand_activities_button = 2131362132;
    public static final int expanded_menu = 2131362133;
    public static final int explanation_button = 2131362134;
    public static final int explanation_text_title = 2131362135;
    /**
     * extraSupportLink (2131362136) and extraSupportView (2131362137) are blank finals that close
     * the gap between explanation_text_title (2131362135) and fade (2131362138).
     */
    public static final int extraSupportLink;
    public static final int extraSupportView;
    public static final int fade = 2131362138;
    public static final int faq_empty = 2131362139;
    public static final int faq_empty_description = 2131362140;
    public static final int faq_error = 2131362141;
    public static final int faq_loading = 2131362142;
    public static final int faq_no_internet = 2131362143;
    public static final int faq_retry = 2131362144;
    public static final int fill = 2131362145;
    public static final int fill_horizontal = 2131362146;
    public static final int fill_vertical = 2131362147;
    public static final int filled = 2131362148;
    public static final int fingerprint_description = 2131362149;
    public static final int fingerprint_error = 2131362150;
    public static final int fingerprint_icon = 2131362151;
    public static final int fingerprint_subtitle = 2131362152;
    public static final int fit = 2131362153;
    public static final int fitToContents = 2131362154;
    public static final int fixed = 2131362155;
    public static final int fixed_height = 2131362156;
    public static final int fixed_width = 2131362157;
    public static final int fl_chat_container = 2131362158;
    public static final int fl_fragment_container = 2131362159;
    /**
     * Blank final 2131362160, between fl_fragment_container (2131362159) and
     * fl_validation_container (2131362161).
     */
    public static final int fl_result_history_container;
    public static final int fl_validation_container = 2131362161;
    public static final int flip = 2131362162;
    public static final int flipper_submit = 2131362163;
    public static final int floating = 2131362164;
    public static final int flow = 2131362165;
    public static final int forever = 2131362166;
    /**
     * formEditText (2131362167) and formWrapper (2131362168) are set in the static block.
     * fragment_container_view_tag follows at 2131362169.
     */
    public static final int formEditText;
    public static final int formWrapper;
    public static final int fragment_container_view_tag = 2131362169;
    public static final int freeTextView = 2131362170;
    /**
     * This name starts "fresc", which sorts before "fresh" because 'c' comes before 'h'. It
     * therefore takes 2131362171, ahead of the freshchat_ group, even though one
     * "freschat_calendar" name comes after the other.
     */
    public static final int freschat_calendar_no_timeslots_found_view = 2131362171;
    public static final int freschat_calendar_something_went_wrong_label = 2131362172;
    /**
     * The freshchat_ prefix group runs as literals from 2131362173 to 2131362304. Its order
     * follows text comparison, so, for example, freshchat_calendar_ names come before
     * freshchat_carousel_ names.
     */
    public static final int freshchat_activity_category_list_progressbar = 2131362173;
    public static final int freshchat_activity_category_list_recycler_view = 2131362174;
    public static final int freshchat_activity_channel_list_empty_view = 2131362175;
    public static final int freshchat_activity_channel_list_listview = 2131362176;
    public static final int freshchat_activity_channel_list_progressbar = 2131362177;
    public static final int freshchat_activity_conversation_detail_content = 2131362178;
    public static final int freshchat_activity_conversation_detail_progressbar = 2131362179;
    public static final int freshchat_all_timeslots_recycler_view = 2131362180;
    public static final int freshchat_article_list_cl_progressbar = 2131362181;
    public static final int freshchat_article_listitem_title = 2131362182;
    public static final int freshchat_button = 2131362183;
    public static final int freshchat_calendar_agent_avatar = 2131362184;
    public static final int freshchat_calendar_avatars_container = 2131362185;
    public static final int freshchat_calendar_bottomsheet_title_layout = 2131362186;
    public static final int freshchat_calendar_cancel_invite_button = 2131362187;
    public static final int freshchat_calendar_cancel_invite_imageview = 2131362188;
    public static final int freshchat_calendar_change_slot_button = 2131362189;
    public static final int freshchat_calendar_child_fragment_container = 2131362190;
    public static final int freshchat_calendar_confirm_button = 2131362191;
    public static final int freshchat_calendar_day_header = 2131362192;
    public static final int freshchat_calendar_day_label = 2131362193;
    public static final int freshchat_calendar_dialog_duration_textview = 2131362194;
    public static final int freshchat_calendar_dialog_title_textview = 2131362195;
    public static final int freshchat_calendar_email_edittext = 2131362196;
    public static final int freshchat_calendar_event = 2131362197;
    public static final int freshchat_calendar_event_card_confirmation = 2131362198;
    public static final int freshchat_calendar_event_card_duration = 2131362199;
    public static final int freshchat_calendar_find_slot_button = 2131362200;
    public static final int freshchat_calendar_next_button = 2131362201;
    public static final int freshchat_calendar_no_timeslots_layout = 2131362202;
    public static final int freshchat_calendar_not_interested_textview = 2131362203;
    public static final int freshchat_calendar_part_of_day_header = 2131362204;
    public static final int freshchat_calendar_retry_button = 2131362205;
    public static final int freshchat_calendar_retry_option_layout = 2131362206;
    public static final int freshchat_calendar_show_more_time_slots_button = 2131362207;
    public static final int freshchat_calendar_timeslot_button = 2131362208;
    public static final int freshchat_calendar_timeslot_confirmation_scrollbar = 2131362209;
    public static final int freshchat_calendar_timeslot_view = 2131362210;
    public static final int freshchat_calendar_timeslots_data_layout = 2131362211;
    public static final int freshchat_calendar_timeslots_grid_view = 2131362212;
    public static final int freshchat_calendar_title_bar_icon = 2131362213;
    public static final int freshchat_calendar_user_avatar = 2131362214;
    public static final int freshchat_carousel_card = 2131362215;
    public static final int freshchat_carousel_card_button_container = 2131362216;
    public static final int freshchat_carousel_card_callback_btn = 2131362217;
    public static final int freshchat_carousel_card_description = 2131362218;
    public static final int freshchat_carousel_card_hero_image = 2131362219;
    public static final int freshchat_carousel_card_message_upload_status = 2131362220;
    public static final int freshchat_carousel_card_selection_indication_container = 2131362221;
    public static final int freshchat_carousel_card_title = 2131362222;
    public static final int freshchat_carousel_card_view_btn = 2131362223;
    public static final int freshchat_categories_menu_item_contact_us = 2131362224;
    public static final int freshchat_categories_menu_item_search_solutions = 2131362225;
    public static final int freshchat_category_desc = 2131362226;
    public static final int freshchat_category_icon = 2131362227;
    public static final int freshchat_category_icon_alt_text = 2131362228;
    public static final int freshchat_category_name = 2131362229;
    public static final int freshchat_channel_desc = 2131362230;
    public static final int freshchat_channel_icon = 2131362231;
    public static final int freshchat_channel_icon_alt_text = 2131362232;
    public static final int freshchat_channel_last_updated = 2131362233;
    public static final int freshchat_channel_name = 2131362234;
    public static final int freshchat_channel_unread_count = 2131362235;
    public static final int freshchat_chat_resolution_confirmation_layout = 2131362236;
    public static final int freshchat_chat_resolution_negative_btn = 2131362237;
    public static final int freshchat_chat_resolution_positive_btn = 2131362238;
    public static final int freshchat_chat_resolution_prompt_divider = 2131362239;
    public static final int freshchat_chat_resolution_prompt_tv = 2131362240;
    public static final int freshchat_contact_us_btn = 2131362241;
    public static final int freshchat_contact_us_group = 2131362242;
    public static final int freshchat_contact_us_stub = 2131362243;
    public static final int freshchat_conv_detail_attach_image = 2131362244;
    public static final int freshchat_conv_detail_divider = 2131362245;
    public static final int freshchat_conv_detail_list = 2131362246;
    public static final int freshchat_conv_detail_record_voice_reply_button = 2131362247;
    public static final int freshchat_conv_detail_reply_text = 2131362248;
    public static final int freshchat_conv_detail_send_reply_button = 2131362249;
    public static final int freshchat_conv_detail_text_reply_layout = 2131362250;
    public static final int freshchat_conv_detail_voice_reply_layout = 2131362251;
    public static final int freshchat_conv_detail_voice_reply_progressbar = 2131362252;
    public static final int freshchat_conv_detail_voice_reply_send_button = 2131362253;
    public static final int freshchat_conv_detail_voice_reply_time_elapsed_text = 2131362254;
    public static final int freshchat_conversation_banner_message_text = 2131362255;
    public static final int freshchat_conversation_meeting_banner = 2131362256;
    public static final int freshchat_custsurvey_question_text = 2131362257;
    public static final int freshchat_custsurvey_rating_bar = 2131362258;
    public static final int freshchat_custsurvey_user_comment = 2131362259;
    public static final int freshchat_downvote = 2131362260;
    public static final int freshchat_drop_down_input_frame = 2131362261;
    public static final int freshchat_drop_down_recycler_view = 2131362262;
    public static final int freshchat_drop_down_recycler_view_container = 2131362263;
    public static final int freshchat_empty_image = 2131362264;
    public static final int freshchat_error_image = 2131362265;
    public static final int freshchat_fragment_calendar_limited_time_slots_progressbar = 2131362266;
    public static final int freshchat_image = 2131362267;
    public static final int freshchat_limited_time_slots_view_content = 2131362268;
    public static final int freshchat_material_toolbar = 2131362269;
    public static final int freshchat_meeting_banner_date_text = 2131362270;
    public static final int freshchat_menu_item_contact_us = 2131362271;
    public static final int freshchat_menu_item_search_faq = 2131362272;
    public static final int freshchat_menu_item_search_solutions = 2131362273;
    public static final int freshchat_menu_item_toggle_speakerphone = 2131362274;
    public static final int freshchat_message_avatar = 2131362275;
    public static final int freshchat_message_carousel_recycler_view = 2131362276;
    public static final int freshchat_message_container = 2131362277;
    public static final int freshchat_message_content_wrapper = 2131362278;
    public static final int freshchat_message_duration = 2131362279;
    public static final int freshchat_message_fragment_wrapper = 2131362280;
    public static final int freshchat_message_image = 2131362281;
    public static final int freshchat_message_play = 2131362282;
    public static final int freshchat_message_root = 2131362283;
    public static final int freshchat_message_seekbar = 2131362284;
    public static final int freshchat_message_time = 2131362285;
    public static final int freshchat_message_upload_status = 2131362286;
    public static final int freshchat_message_user_name = 2131362287;
    public static final int freshchat_message_voice_container = 2131362288;
    public static final int freshchat_no_internet_image = 2131362289;
    public static final int freshchat_original_message_container = 2131362290;
    public static final int freshchat_picture_attachment_divider = 2131362291;
    public static final int freshchat_picture_attachment_imageview = 2131362292;
    public static final int freshchat_picture_attachment_progress_bar = 2131362293;
    public static final int freshchat_quick_reply_container = 2131362294;
    public static final int freshchat_quick_reply_flowlayout = 2131362295;
    public static final int freshchat_show_original_content_btn = 2131362296;
    public static final int freshchat_solution_article_root_layout = 2131362297;
    public static final int freshchat_solution_progress_bar = 2131362298;
    public static final int freshchat_text = 2131362299;
    public static final int freshchat_unknown_fragment_text = 2131362300;
    public static final int freshchat_upvote = 2131362301;
    public static final int freshchat_voting_prompt = 2131362302;
    public static final int freshchat_voting_view = 2131362303;
    public static final int freshchat_voting_view_divider = 2131362304;
    public static final int frost = 2131362305;
    public static final int fullscreen_custom_content = 2131362306;
    public static final int ghost_view = 2131362307;
    public static final int ghost_view_holder = 2131362308;
    public static final int give_us_a_review_landmine_button = 2131362309;
    public static final int give_us_a_review_landmine_main_layout = 2131362310;
    public static final int give_us_a_review_landmine_text_1 = 2131362311;
    public static final int give_us_a_review_landmine_text_2 = 2131362312;
    public static final int gone = 2131362313;
    public static final int graph = 2131362314;
    public static final int graph_wrap = 2131362315;
    public static final int group_divider = 2131362316;
    public static final int grouping = 2131362317;
    public static final int groups = 2131362318;
    public static final int guideline = 2131362319;
    public static final int hardware = 2131362320;
    public static final int header = 2131362321;
    public static final int header_title = 2131362322;
    public static final int hideable = 2131362323;
    public static final int home = 2131362324;
    public static final int homeAsUp = 2131362325;
    public static final int honorRequest = 2131362326;
    public static final int horizontal_divider = 2131362327;
    public static final int horizontal_only = 2131362328;
    public static final int icon = 2131362329;
    public static final int icon_group = 2131362330;
    public static final int icon_only = 2131362331;
    public static final int ifRoom = 2131362332;
    public static final int ignore = 2131362333;
    public static final int ignoreRequest = 2131362334;
    public static final int image = 2131362335;
    public static final int image_top = 2131362336;
    public static final int imageview_dismiss = 2131362337;
    public static final int imageview_msg_pic = 2131362338;
    public static final int img_learn_more_arrow_results_card = 2131362339;
    public static final int img_multi_debug_arrow = 2131362340;
    public static final int img_onboarding_background = 2131362341;
    public static final int img_onboarding_bottom = 2131362342;
    public static final int immediateStop = 2131362343;
    public static final int included = 2131362344;
    public static final int indicator1 = 2131362345;
    public static final int indicator2 = 2131362346;
    public static final int indicator3 = 2131362347;
    public static final int info = 2131362348;
    public static final int infoButton = 2131362349;
    public static final int input = 2131362350;
    public static final int input_dob_validation = 2131362351;
    public static final int input_view_invite_validation = 2131362352;
    public static final int invisible = 2131362353;
    public static final int inward = 2131362354;
    public static final int italic = 2131362355;
    public static final int itemIndicator = 2131362356;
    public static final int itemSubtitle = 2131362357;
    public static final int itemTitle = 2131362358;
    public static final int item_touch_helper_previous_elevation = 2131362359;
    public static final int iv_dob_validation_close = 2131362360;
    public static final int iv_phone_validation_close = 2131362361;
    public static final int iv_phone_validation_icon = 2131362362;
    public static final int iv_phone_validation_logo = 2131362363;
    public static final int jumpToEnd = 2131362364;
    public static final int jumpToStart = 2131362365;
    public static final int labeled = 2131362366;
    public static final int layout = 2131362367;
    public static final int layoutBtnWrapper = 2131362368;
    public static final int layout_curr_lobby = 2131362369;
    /**
     * layout_no_uti_blood (2131362370) and layout_simple_uti, four slots later at 2131362374, are
     * blank finals. The literals layout_onboarding, layout_phone_validation_otp and
     * layout_section_container take the values in between.
     */
    public static final int layout_no_uti_blood;
    public static final int layout_onboarding = 2131362371;
    public static final int layout_phone_validation_otp = 2131362372;
    public static final int layout_section_container = 2131362373;
    public static final int layout_simple_uti;
    public static final int layout_start_container = 2131362375;
    public static final int left = 2131362376;
    public static final int leftToRight = 2131362377;
    public static final int legacy = 2131362378;
    public static final int light = 2131362379;
    public static final int line1 = 2131362380;
    public static final int line3 = 2131362381;
    public static final int linear = 2131362382;
    public static final int linear_layout_measurements = 2131362383;
    public static final int list = 2131362384;
    public static final int listMode = 2131362385;
    public static final int list_item = 2131362386;
    public static final int ll_form = 2131362387;
    public static final int ll_multi_debug_items = 2131362388;
    public static final int ll_network_current_request = 2131362389;
    public static final int ll_whats_next_card = 2131362390;
    /**
     * loader (2131362391) and loaderLottie (2131362392) are blank finals, after ll_whats_next_card
     * (2131362390) and before logo (2131362393).
     */
    public static final int loader;
    public static final int loaderLottie;
    public static final int logo = 2131362393;
    public static final int lottie_layer_name = 2131362394;
    public static final int lottie_onboarding = 2131362395;
    public static final int lottie_sending = 2131362396;
    public static final int lottie_sent = 2131362397;
    public static final int main_content = 2131362398;
    public static final int masked = 2131362399;
    public static final int match_constraint = 2131362400;
    public static final int match_parent = 2131362401;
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
    public static final int medic_spot_image_view = 2131362423;
    public static final int medic_spot_view_divider_end = 2131362424;
    public static final int medic_spot_view_divider_start = 2131362425;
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
     * Blank final 2131362471, between neverCompleteToStart (2131362470) and noScroll (2131362472).
     */
    public static final int nextButton;
    public static final int noScroll = 2131362472;
    public static final int noState = 2131362473;
    public static final int none = 2131362474;
    public static final int normal = 2131362475;
    public static final int north = 2131362476;
    public static final int notification_background = 2131362477;
    public static final int notification_main_column = 2131362478;
    public static final int notification_main_column_container = 2131362479;
    public static final int off = 2131362480;
    public static final int on = 2131362481;
    public static final int onAttachStateChangeListener = 2131362482;
    public static final int onDateChanged = 2131362483;
    public static final int one = 2131362484;
    public static final int outline = 2131362485;
    public static final int outward = 2131362486;
    public static final int overlay = 2131362487;
    public static final int overshoot = 2131362488;
    public static final int packed = 2131362489;
    public static final int paginationWithRetry = 2131362490;
    public static final int parallax = 2131362491;
    public static final int parent = 2131362492;
    public static final int parentPanel = 2131362493;
    public static final int parentRelative = 2131362494;
    public static final int parent_matrix = 2131362495;
    public static final int paris_tag_view_style = 2131362496;
    public static final int password_toggle = 2131362497;
    public static final int path = 2131362498;
    public static final int pathRelative = 2131362499;
    public static final int peekHeight = 2131362500;
    public static final int percent = 2131362501;
    /**
     * phoneNumberErrorTv (2131362502) and phoneNumberPrefixDivider (2131362503) come from the
     * static block. The next field, phoneNumberPrefixEt, is a literal at 2131362504, so the same
     * name prefix mixes both kinds.
     */
    public static final int phoneNumberErrorTv;
    public static final int phoneNumberPrefixDivider;
    public static final int phoneNumberPrefixEt = 2131362504;
    public static final int phoneNumberSuffixEt = 2131362505;
    public static final int phoneValidationView = 2131362506;
    public static final int phone_input_view_phone_validation = 2131362507;
    public static final int phone_validation_bubble_container = 2131362508;
    public static final int pin = 2131362509;
    public static final int pincode_validation_bubble_container = 2131362510;
    public static final int playerView = 2131362511;
    public static final int position = 2131362512;
    public static final int postLayout = 2131362513;
    public static final int preview = 2131362514;
    public static final int primaryHeader = 2131362515;
    public static final int progressLottie = 2131362516;
    public static final int progress_circular = 2131362517;
    public static final int progress_horizontal = 2131362518;
    public static final int progress_indicator = 2131362519;
    /**
     * Eight consecutive blank finals, questionExplanation through questionsTopBar, hold 2131362520
     * to 2131362527. The literal radio resumes the run at 2131362528.
     */
    public static final int questionExplanation;
    public static final int questionIcon;
    public static final int questionSubtitle;
    public static final int questionTitle;
    public static final int questionnaireContainer;
    public static final int questionnaireFrame;
    public static final int questionnaireFrameAlt;
    public static final int questionsTopBar;
    public static final int radio = 2131362528;
    public static final int radio_network_server_backend = 2131362529;
    public static final int radio_network_server_simulator = 2131362530;
    public static final int radiog_network_server = 2131362531;
    public static final int rangedResultView = 2131362532;
    public static final int ratio = 2131362533;
    public static final int rectangles = 2131362534;
    /**
     * recyclerBullets (2131362535) and recyclerSelectables (2131362536) are blank finals, while
     * recyclerView right after them is a literal at 2131362537.
     */
    public static final int recyclerBullets;
    public static final int recyclerSelectables;
    public static final int recyclerView = 2131362537;
    public static final int recycler_debug = 2131362538;
    public static final int recycler_environments = 2131362539;
    public static final int recycler_network_requests = 2131362540;
    /**
     * Blank final 2131362541, between recycler_network_requests (2131362540) and replay
     * (2131362542).
     */
    public static final int recycler_results;
    public static final int replay = 2131362542;
    public static final int restart = 2131362543;
    public static final int results = 2131362544;
    public static final int results_app_bar = 2131362545;
    /**
     * Most results_ names from here to results_toolbar are blank finals covering 2131362546 to
     * 2131362566. The exceptions are the literals results_empty_background (2131362547),
     * results_empty_imageview_msg_pic (2131362549) and results_map_layout (2131362562).
     */
    public static final int results_body_title;
    public static final int results_empty_background = 2131362547;
    public static final int results_empty_body;
    public static final int results_empty_imageview_msg_pic = 2131362549;
    public static final int results_empty_title;
    public static final int results_expandable_body;
    public static final int results_expandable_footer;
    public static final int results_expandable_title;
    public static final int results_expiration;
    public static final int results_header_subtitle;
    public static final int results_header_title;
    public static final int results_item_layout;
    public static final int results_map_address;
    public static final int results_map_button;
    public static final int results_map_footer;
    public static final int results_map_image_view;
    /**
     * A literal inside the blank-final run: results_map_image_view gets 2131362561 in the static
     * block, this field holds 2131362562, and results_map_notice resumes at 2131362563.
     */
    public static final int results_map_layout = 2131362562;
    public static final int results_map_notice;
    public static final int results_map_subtitle;
    public static final int results_map_title;
    public static final int results_toolbar;
    public static final int revealingFrameLayout = 2131362567;
    public static final int reverse = 2131362568;
    public static final int reverseSawtooth = 2131362569;
    public static final int right = 2131362570;
    public static final int rightToLeft = 2131362571;
    public static final int right_icon = 2131362572;
    public static final int right_side = 2131362573;
    public static final int rounded = 2131362574;
    public static final int row_index_key = 2131362575;
    public static final int rv_urine_results_results_portal = 2131362576;
    /**
     * Blank final 2131362577, between rv_urine_results_results_portal (2131362576) and
     * save_non_transition_alpha (2131362578). 'B' sorts before '_'.
     */
    public static final int saveButton;
    public static final int save_non_transition_alpha = 2131362578;
    public static final int save_overlay_view = 2131362579;
    public static final int sawtooth = 2131362580;
    public static final int scale = 2131362581;
    public static final int screen = 2131362582;
    public static final int scroll = 2131362583;
    public static final int scrollIndicatorDown = 2131362584;
    public static final int scrollIndicatorUp = 2131362585;
    public static final int scrollView = 2131362586;
    public static final int scroll_view = 2131362587;
    public static final int scrollable = 2131362588;
    public static final int search_badge = 2131362589;
    public static final int search_bar = 2131362590;
    public static final int search_button = 2131362591;
    public static final int search_close_btn = 2131362592;
    public static final int search_description = 2131362593;
    public static final int search_description_view = 2131362594;
    public static final int search_edit_frame = 2131362595;
    public static final int search_faq_recycler_view = 2131362596;
    public static final int search_go_btn = 2131362597;
    public static final int search_mag_icon = 2131362598;
    public static final int search_plate = 2131362599;
    public static final int search_src_text = 2131362600;
    public static final int search_voice_btn = 2131362601;
    /**
     * Set to 2131362602 by the static block, after search_voice_btn (2131362601) and before
     * section_body1 (2131362603).
     */
    public static final int second_button;
    public static final int section_body1 = 2131362603;
    public static final int section_body2 = 2131362604;
    public static final int section_title1 = 2131362605;
    public static final int section_title2 = 2131362606;
    public static final int select_dialog_listview = 2131362607;
    /**
     * Five blank finals, selectableButtonRow through selectableRowText, fill 2131362608 to
     * 2131362612. The literal selected follows at 2131362613.
     */
    public static final int selectableButtonRow;
    public static final int selectableRowBullet;
    public static final int selectableRowDivider;
    public static final int selectableRowLayout;
    public static final int selectableRowText;
    public static final int selected = 2131362613;
    public static final int selection_type = 2131362614;
    public static final int sharedValueSet = 2131362615;
    public static final int sharedValueUnset = 2131362616;
    public static final int shortcut = 2131362617;
    public static final int showCustom = 2131362618;
    public static final int showHome = 2131362619;
    public static final int showTitle = 2131362620;
    public static final int sin = 2131362621;
    public static final int singleButton = 2131362622;
    public static final int singleButtonIcon = 2131362623;
    public static final int singleButtonText = 2131362624;
    public static final int skipCollapsed = 2131362625;
    public static final int skipped = 2131362626;
    public static final int slide = 2131362627;
    public static final int snackbar_action = 2131362628;
    public static final int snackbar_text = 2131362629;
    public static final int snap = 2131362630;
    public static final int snapMargins = 2131362631;
    public static final int software = 2131362632;
    public static final int south = 2131362633;
    public static final int space_invite_code_trouble = 2131362634;
    public static final int space_pincode_buttons = 2131362635;
    public static final int spacer = 2131362636;
    public static final int special_effects_controller_view_tag = 2131362637;
    public static final int spherical_gl_surface_view = 2131362638;
    /**
     * Blank final 2131362639, after spherical_gl_surface_view (2131362638) and before
     * splash_bottom_guide (2131362640).
     */
    public static final int splash_animation;
    public static final int splash_bottom_guide = 2131362640;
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
    /**
     * The three store_locator_ fields are blank finals with 2131362659, 2131362660 and 2131362661.
     * They sit between stop (2131362658) and stretch (2131362662).
     */
    public static final int store_locator_button_container;
    public static final int store_locator_expired_view;
    public static final int store_locator_view;
    public static final int stretch = 2131362662;
    public static final int submenuarrow = 2131362663;
    public static final int submitButton = 2131362664;
    public static final int submit_area = 2131362665;
    public static final int subtitle = 2131362666;
    public static final int success_container = 2131362667;
    public static final int success_icon = 2131362668;
    public static final int supportAvatar = 2131362669;
    /**
     * supportIcon (2131362670) and supportLink (2131362671) are blank finals. The literal
     * supportPhoneIcon follows at 2131362672.
     */
    public static final int supportIcon;
    public static final int supportLink;
    public static final int supportPhoneIcon = 2131362672;
    public static final int supportScrollUp = 2131362673;
    public static final int surface_view = 2131362674;
    public static final int sv_network_debug = 2131362675;
    /**
     * Assigned 2131362676 in the static block, between sv_network_debug (2131362675) and tabMode
     * (2131362677).
     */
    public static final int symptoms_text;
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
    public static final int text2 = 2131362696;
    public static final int textEnd = 2131362697;
    public static final int textInputHeader = 2131362698;
    public static final int textSpacerNoButtons = 2131362699;
    public static final int textSpacerNoTitle = 2131362700;
    public static final int textStart = 2131362701;
    public static final int textTop = 2131362702;
    public static final int textWatcher = 2131362703;
    public static final int text_description = 2131362704;
    public static final int text_input_end_icon = 2131362705;
    public static final int text_input_error_icon = 2131362706;
    public static final int text_input_start_icon = 2131362707;
    public static final int text_switcher = 2131362708;
    public static final int text_title = 2131362709;
    public static final int text_top_guide = 2131362710;
    public static final int textinput_counter = 2131362711;
    public static final int textinput_error = 2131362712;
    public static final int textinput_helper_text = 2131362713;
    public static final int textinput_placeholder = 2131362714;
    public static final int textinput_prefix_text = 2131362715;
    public static final int textinput_suffix_text = 2131362716;
    public static final int texture_view = 2131362717;
    public static final int textview_body = 2131362718;
    public static final int textview_description = 2131362719;
    public static final int textview_diastole_error = 2131362720;
    public static final int textview_pulse_error = 2131362721;
    public static final int textview_section_text = 2131362722;
    public static final int textview_systole_error = 2131362723;
    public static final int time = 2131362724;
    public static final int timerButtonView = 2131362725;
    public static final int timerText = 2131362726;
    public static final int tips_divider = 2131362727;
    public static final int title = 2131362728;
    public static final int titleDividerNoCustom = 2131362729;
    /**
     * Blank final 2131362730, between titleDividerNoCustom (2131362729) and title_template
     * (2131362731).
     */
    public static final int titleText;
    public static final int title_template = 2131362731;
    public static final int tl_onboarding_pages = 2131362732;
    public static final int toggle = 2131362733;
    /**
     * toolbar gets 2131362734 from the static block, and the longer toolbarTitle is a literal at
     * 2131362735. As with container, the shorter name sorts first.
     */
    public static final int toolbar;
    public static final int toolbarTitle = 2131362735;
    public static final int toolbar_debug = 2131362736;
    public static final int toolbar_measurements = 2131362737;
    public static final int toolbar_network_debug = 2131362738;
    public static final int top = 2131362739;
    /**
     * topBackBtn (2131362740) and topProgressBar (2131362742) are blank finals with the literal
     * topPanel (2131362741) between them.
     */
    public static final int topBackBtn;
    public static final int topPanel = 2131362741;
    public static final int topProgressBar;
    public static final int touch_outside = 2131362743;
    public static final int transitionToEnd = 2131362744;
    public static final int transitionToStart = 2131362745;
    public static final int transition_current_scene = 2131362746;
    public static final int transition_layout_save = 2131362747;
    public static final int transition_position = 2131362748;
    public static final int transition_scene_layoutid_cache = 2131362749;
    public static final int transition_transform = 2131362750;
    public static final int triangle = 2131362751;
    public static final int tv_body_info_card = 2131362752;
    public static final int tv_dob_validation_body = 2131362753;
    public static final int tv_environments_dialog = 2131362754;
    /**
     * Blank final 2131362755, between tv_dob_validation_body... no: between tv_environments_dialog
     * (2131362754) and tv_first_body_whats_next_card (2131362756).
     */
    public static final int tv_error;
    public static final int tv_first_body_whats_next_card = 2131362756;
    public static final int tv_first_number_whats_next_card = 2131362757;
    public static final int tv_header_info_card = 2131362758;
    public static final int tv_header_test_results_card = 2131362759;
    public static final int tv_header_whats_next_card = 2131362760;
    public static final int tv_input_prefix = 2131362761;
    public static final int tv_invite_code_trouble_body = 2131362762;
    public static final int tv_invite_validation_text = 2131362763;
    public static final int tv_learn_more_text_results_card = 2131362764;
    public static final int tv_multi_debug_icon = 2131362765;
    public static final int tv_multi_debug_title = 2131362766;
    public static final int tv_network_current_request = 2131362767;
    public static final int tv_network_current_request_end_of_params_sign = 2131362768;
    public static final int tv_network_request_title = 2131362769;
    public static final int tv_network_response_body = 2131362770;
    public static final int tv_network_response_title = 2131362771;
    public static final int tv_network_server_title = 2131362772;
    /**
     * tv_onboarding_item_body, _link and _title are consecutive blank finals at 2131362773,
     * 2131362774 and 2131362775. They are ordered by their last word, so body comes first.
     */
    public static final int tv_onboarding_item_body;
    public static final int tv_onboarding_item_link;
    public static final int tv_onboarding_item_title;
    public static final int tv_phone_validation_body = 2131362776;
    public static final int tv_phone_validation_info_description = 2131362777;
    public static final int tv_phone_validation_info_title = 2131362778;
    public static final int tv_phone_validation_link_description = 2131362779;
    public static final int tv_phone_validation_subtitle = 2131362780;
    public static final int tv_phone_validation_title = 2131362781;
    public static final int tv_pincode_verify_sms_phone_number = 2131362782;
    public static final int tv_pincode_verify_sms_subtitle = 2131362783;
    public static final int tv_pincode_verify_sms_title = 2131362784;
    public static final int tv_results_history_footer = 2131362785;
    public static final int tv_results_portal_date = 2131362786;
    public static final int tv_results_portal_disclaimer = 2131362787;
    public static final int tv_results_portal_info_text = 2131362788;
    public static final int tv_second_body_whats_next_card = 2131362789;
    public static final int tv_second_number_whats_next_card = 2131362790;
    public static final int tv_single_debug_icon = 2131362791;
    public static final int tv_single_debug_title = 2131362792;
    /**
     * Blank final 2131362793, followed by the literal tv_welcome_title at 2131362794.
     */
    public static final int tv_welcome_text;
    public static final int tv_welcome_title = 2131362794;
    public static final int unchecked = 2131362795;
    public static final int uniform = 2131362796;
    public static final int unlabeled = 2131362797;
    public static final int up = 2131362798;
    public static final int useLogo = 2131362799;
    public static final int verifyLayout = 2131362800;
    public static final int vertical_divider = 2131362801;
    public static final int vertical_only = 2131362802;
    public static final int video_decoder_gl_surface_view = 2131362803;
    public static final int video_view_dob_validation = 2131362804;
    public static final int video_view_invite_code_trouble = 2131362805;
    public static final int video_view_invite_validation = 2131362806;
    public static final int video_view_phone_validation = 2131362807;
    /**
     * viewFlipper (2131362808, a blank final) and view_flipper (2131362812, a literal) are
     * separate fields with different numbers. The underscore form sorts later, after
     * view_divider_start (2131362811).
     */
    public static final int viewFlipper;
    public static final int view_divider = 2131362809;
    public static final int view_divider_end = 2131362810;
    public static final int view_divider_start = 2131362811;
    public static final int view_flipper = 2131362812;
    public static final int view_offset_helper = 2131362813;
    public static final int view_transition = 2131362814;
    public static final int view_tree_lifecycle_owner = 2131362815;
    public static final int view_tree_saved_state_registry_owner = 2131362816;
    public static final int view_tree_view_model_store_owner = 2131362817;
    public static final int viewpager_guideline = 2131362818;
    public static final int viewpager_onboarding = 2131362819;
    public static final int visible = 2131362820;
    public static final int visible_removing_fragment_view_tag = 2131362821;
    /**
     * Last blank final, assigned 2131362822, between visible_removing_fragment_view_tag
     * (2131362821) and west (2131362823).
     */
    public static final int webview;
    public static final int west = 2131362823;
    public static final int when_playing = 2131362824;
    public static final int wide = 2131362825;
    public static final int withText = 2131362826;
    public static final int withinBounds = 2131362827;
    public static final int wrap = 2131362828;
    public static final int wrap_content = 2131362829;
    public static final int wrap_content_constrained = 2131362830;
    public static final int x_left = 2131362831;
    public static final int x_right = 2131362832;
    public static final int zero_corner_chip = 2131362833;
    /**
     * Highest value in the class, 2131362834. A name sorting after "zoom" would take the next
     * number up. Any other new name shifts the values of the fields that come after it in name
     * order.
     */
    public static final int zoom = 2131362834;

    // These ids are set at class initialization rather than as compile-time constants
    static {
        // The assignments follow the same name order as the declarations. The order has no effect
        // on the result, because each statement stores a literal and none reads another field.
        // Keeping it aligned lets each value be checked against the gap between the neighbouring
        // declarations: here 2131361868 against add and adjust_height.
        addendum = 2131361868;
        animationLayout = 2131361879;
        app_bar = 2131361884;
        backgroundView = 2131361899;
        body = 2131361906;
        btnLeftOption = 2131361920;
        btnRightOption = 2131361921;
        bullet_text = 2131361937;
        buttonSend = 2131361941;
        button_another_test = 2131361944;
        button_complete_symptoms = 2131361945;
        button_positive = 2131361949;
        button_show_results = 2131361950;
        button_start_test = 2131361951;
        chatContainer = 2131361966;
        cl_onboarding_item = 2131361976;
        container = 2131361997;
        dateEt = 2131362014;
        dateInput = 2131362015;
        dealBreakerBackButton = 2131362017;
        dealBreakerOkButton = 2131362020;
        diagnosis_text = 2131362032;
        dismissButton = 2131362041;
        dobContainer = 2131362044;
        drawer_layout = 2131362055;
        errorMessageTv = 2131362078;
        errorTextView = 2131362079;
        et_code_input = 2131362081;
        extraSupportLink = 2131362136;
        extraSupportView = 2131362137;
        fl_result_history_container = 2131362160;
        formEditText = 2131362167;
        formWrapper = 2131362168;
        layout_no_uti_blood = 2131362370;
        layout_simple_uti = 2131362374;
        // loader and loaderLottie get adjacent numbers here, matching their adjacent declarations.
        // Swapping the two literals would compile without error, so the pairing is kept only by
        // checking each name against its slot.
        loader = 2131362391;
        loaderLottie = 2131362392;
        nextButton = 2131362471;
        phoneNumberErrorTv = 2131362502;
        phoneNumberPrefixDivider = 2131362503;
        questionExplanation = 2131362520;
        questionIcon = 2131362521;
        questionSubtitle = 2131362522;
        questionTitle = 2131362523;
        questionnaireContainer = 2131362524;
        questionnaireFrame = 2131362525;
        questionnaireFrameAlt = 2131362526;
        questionsTopBar = 2131362527;
        recyclerBullets = 2131362535;
        recyclerSelectables = 2131362536;
        recycler_results = 2131362541;
        // The results_ assignments skip 2131362547, 2131362549 and 2131362562. Those numbers
        // belong to the literal fields results_empty_background, results_empty_imageview_msg_pic
        // and results_map_layout declared among them.
        results_body_title = 2131362546;
        results_empty_body = 2131362548;
        results_empty_title = 2131362550;
        results_expandable_body = 2131362551;
        results_expandable_footer = 2131362552;
        results_expandable_title = 2131362553;
        results_expiration = 2131362554;
        results_header_subtitle = 2131362555;
        results_header_title = 2131362556;
        results_item_layout = 2131362557;
        results_map_address = 2131362558;
        results_map_button = 2131362559;
        results_map_footer = 2131362560;
        results_map_image_view = 2131362561;
        results_map_notice = 2131362563;
        results_map_subtitle = 2131362564;
        results_map_title = 2131362565;
        results_toolbar = 2131362566;
        saveButton = 2131362577;
        second_button = 2131362602;
        selectableButtonRow = 2131362608;
        selectableRowBullet = 2131362609;
        selectableRowDivider = 2131362610;
        selectableRowLayout = 2131362611;
        selectableRowText = 2131362612;
        splash_animation = 2131362639;
        store_locator_button_container = 2131362659;
        store_locator_expired_view = 2131362660;
        store_locator_view = 2131362661;
        supportIcon = 2131362670;
        supportLink = 2131362671;
        symptoms_text = 2131362676;
        titleText = 2131362730;
        toolbar = 2131362734;
        topBackBtn = 2131362740;
        topProgressBar = 2131362742;
        tv_error = 2131362755;
        tv_onboarding_item_body = 2131362773;
        tv_onboarding_item_link = 2131362774;
        tv_onboarding_item_title = 2131362775;
        tv_welcome_text = 2131362793;
        viewFlipper = 2131362808;
        // Final assignment in the block. If a blank final declared above were missing from this
        // block, or assigned twice, the class would not compile.
        webview = 2131362822;
    }

}
