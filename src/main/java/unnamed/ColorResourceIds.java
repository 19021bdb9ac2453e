/*
 * Declares integer IDs for color resources as static final constants. Because they are
 * compile-time constants, Java copies their values into each class that reads them, so a changed
 * value reaches only code recompiled against this class. Entries are in alphabetical order of
 * name, and values rise in that same order.
 */
package unnamed;

/**
 * Resource IDs of color resources.
 */
public final class ColorResourceIds {
	/**
	 * A dark entry and its light partner sit on adjacent values, dark first, as 2131099648 and
	 * 2131099649 show here.
	 */
	public static final int abc_background_cache_hint_selector_material_dark = 2131099648;

	public static final int abc_background_cache_hint_selector_material_light = 2131099649;

	/**
	 * Values in this block run from 2131099650 to 2131099672 with no gaps, one per entry.
	 */
	public static final int abc_btn_colored_borderless_text_material = 2131099650;

	public static final int abc_btn_colored_text_material = 2131099651;

	public static final int abc_color_highlight_material = 2131099652;

	public static final int abc_decor_view_status_guard = 2131099653;

	public static final int abc_decor_view_status_guard_light = 2131099654;

	public static final int abc_hint_foreground_material_dark = 2131099655;

	public static final int abc_hint_foreground_material_light = 2131099656;

	public static final int abc_primary_text_disable_only_material_dark = 2131099657;

	public static final int abc_primary_text_disable_only_material_light = 2131099658;

	public static final int abc_primary_text_material_dark = 2131099659;

	public static final int abc_primary_text_material_light = 2131099660;

	public static final int abc_search_url_text = 2131099661;

	public static final int abc_search_url_text_normal = 2131099662;

	public static final int abc_search_url_text_pressed = 2131099663;

	public static final int abc_search_url_text_selected = 2131099664;

	public static final int abc_secondary_text_material_dark = 2131099665;

	public static final int abc_secondary_text_material_light = 2131099666;

	public static final int abc_tint_btn_checkable = 2131099667;

	public static final int abc_tint_default = 2131099668;

	public static final int abc_tint_edittext = 2131099669;

	public static final int abc_tint_seek_thumb = 2131099670;

	public static final int abc_tint_spinner = 2131099671;

	public static final int abc_tint_switch_track = 2131099672;

	/**
	 * From here the sequence skips values (2131099673 is not declared), so an ID cannot be worked
	 * out from an entry's position; use the named constant.
	 */
	public static final int accent_material_dark = 2131099674;

	public static final int accent_material_light = 2131099675;

	public static final int androidx_core_ripple_material_light = 2131099679;

	public static final int androidx_core_secondary_text_default_material_light = 2131099680;

	public static final int background_floating_material_dark = 2131099684;

	public static final int background_floating_material_light = 2131099685;

	public static final int background_material_dark = 2131099687;

	public static final int background_material_light = 2131099688;

	public static final int bright_foreground_disabled_material_dark = 2131099691;

	public static final int bright_foreground_disabled_material_light = 2131099692;

	public static final int bright_foreground_inverse_material_dark = 2131099693;

	public static final int bright_foreground_inverse_material_light = 2131099694;

	public static final int bright_foreground_material_dark = 2131099695;

	public static final int bright_foreground_material_light = 2131099696;

	public static final int button_material_dark = 2131099703;

	public static final int button_material_light = 2131099704;

	/**
	 * The jump from 2131099704 to 2131099781 means the values in between are not declared in this
	 * class.
	 */
	public static final int dim_foreground_disabled_material_dark = 2131099781;

	public static final int dim_foreground_disabled_material_light = 2131099782;

	public static final int dim_foreground_material_dark = 2131099783;

	public static final int dim_foreground_material_light = 2131099784;

	public static final int error_color_material_dark = 2131099791;

	public static final int error_color_material_light = 2131099792;

	public static final int foreground_material_dark = 2131099801;

	public static final int foreground_material_light = 2131099802;

	public static final int highlighted_text_material_dark = 2131099897;

	public static final int highlighted_text_material_light = 2131099898;

	public static final int material_blue_grey_800 = 2131099900;

	public static final int material_blue_grey_900 = 2131099901;

	public static final int material_blue_grey_950 = 2131099902;

	public static final int material_deep_teal_200 = 2131099904;

	public static final int material_deep_teal_500 = 2131099905;

	public static final int material_grey_100 = 2131099906;

	public static final int material_grey_300 = 2131099907;

	/**
	 * material_grey_50 sorts after material_grey_300 because ordering is by character rather than
	 * by numeric value, and its ID follows that order.
	 */
	public static final int material_grey_50 = 2131099908;

	public static final int material_grey_600 = 2131099909;

	public static final int material_grey_800 = 2131099910;

	public static final int material_grey_850 = 2131099911;

	public static final int material_grey_900 = 2131099912;

	/**
	 * The pair is consecutive, but it follows a jump from 2131099912 to 2131099988.
	 */
	public static final int notification_action_color_filter = 2131099988;

	public static final int notification_icon_bg_color = 2131099989;

	/**
	 * The primary_ entries fill eight consecutive values, 2131100006 through 2131100013, in
	 * dark/light pairs.
	 */
	public static final int primary_dark_material_dark = 2131100006;

	public static final int primary_dark_material_light = 2131100007;

	public static final int primary_material_dark = 2131100008;

	public static final int primary_material_light = 2131100009;

	public static final int primary_text_default_material_dark = 2131100010;

	public static final int primary_text_default_material_light = 2131100011;

	public static final int primary_text_disabled_material_dark = 2131100012;

	public static final int primary_text_disabled_material_light = 2131100013;

	public static final int ripple_material_dark = 2131100030;

	public static final int ripple_material_light = 2131100031;

	public static final int secondary_text_default_material_dark = 2131100035;

	public static final int secondary_text_default_material_light = 2131100036;

	public static final int secondary_text_disabled_material_dark = 2131100037;

	public static final int secondary_text_disabled_material_light = 2131100038;

	/**
	 * Three dark/light pairs occupy six consecutive values, 2131100040 through 2131100045.
	 */
	public static final int switch_thumb_disabled_material_dark = 2131100040;

	public static final int switch_thumb_disabled_material_light = 2131100041;

	public static final int switch_thumb_material_dark = 2131100042;

	public static final int switch_thumb_material_light = 2131100043;

	public static final int switch_thumb_normal_material_dark = 2131100044;

	public static final int switch_thumb_normal_material_light = 2131100045;

	/**
	 * Holds the highest value in the class, just below tooltip_background_light at 2131100056.
	 */
	public static final int tooltip_background_dark = 2131100055;

	public static final int tooltip_background_light = 2131100056;
}
