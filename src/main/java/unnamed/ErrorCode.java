/*
 * Catalogs every dialog or error condition the app can show. Each constant records its text as
 * Android resource ids, optional format arguments, a dismissible flag, a Category and a plain-text
 * label. Constants are built through four chained constructors that all end in the nine-argument
 * one. The shorter forms fill the fields they omit with 0 or null. Callers read the public final
 * fields directly, so changing a constant's arguments changes what every dialog using it shows.
 */
package unnamed;

import android.os.Build;

import io.healthy.dip.R;
import io.healthy.dip.utils.StringUtils;

public enum ErrorCode {
    // Network
    SETTINGS_NO_NETWORK(R.string.error_network, R.string.error_settings_network_message, R.string.error_settings_network_cancel, 0, true, Category.ERROR, "Settings Network"),
    /**
     * Like the other seven-argument entries, this goes through the constructor that takes no
     * title. titleRes ends up 0, the first resource becomes messageRes and the fourth int lands in
     * iconRes.
     */
    SETTINGS_NO_RESPONSE(R.string.error_settings_body, R.string.error_settings_response_message, R.string.error_settings_response_cancel, 0, true, Category.ERROR, "Settings Server"),
    INVALID_DEVICE(R.string.error_kit_device_invalid, R.string.error_kit_device_invalid_message, R.string.error_kit_device_invalid_cancel, 0, true, Category.ERROR, "Invalid Device"),
    /**
     * Build.VERSION.RELEASE is read once, when the enum class initializes, and is stored in
     * formatArgs. The eight-argument call with an array chooses the constructor that sets titleRes
     * to 0. So error_kit_os_title becomes messageRes and error_kit_os_cancel becomes actionRes.
     */
    INVALID_OS_VERSION(R.string.error_kit_os_title, R.string.error_kit_os_message, new StringUtils.StringArg[]{new StringUtils.StringArg(Build.VERSION.RELEASE)}, R.string.error_kit_os_cancel, 0, true, Category.ERROR, "Invalid OS"),
    INVALID_APP_VERSION(R.string.error_kit_app_version_title, R.string.error_kit_app_version_message, R.string.error_kit_app_version_cancel, 0, true, Category.ERROR, "Invalid App"),
    LOW_BATTERY(R.string.low_battery_title, R.string.low_battery_message, R.string.low_battery_cancel, 0, true, Category.ERROR, "Battery"),
    LOW_SPACE(R.string.low_space_title, R.string.low_space_message, R.string.low_space_cancel, 0, true, Category.ERROR, "Storage"),
    PERMISSION_APPROVE(R.string.permission_reject_title, R.string.permission_reject_message, R.string.permission_reject_approve, 0, false, Category.ERROR, "Permission Approve"),
    PERMISSION_SETTINGS(R.string.permission_reject_settings_title, R.string.permission_reject_settings_message, R.string.permission_reject_settings, 0, false, Category.ERROR, "Permission Settings"),
    /**
     * CANCEL and CANCEL_CRITICAL are the only constants with a null category and a null label. Any
     * code that switches on category or logs the label must allow for null here.
     */
    CANCEL(R.string.dialog_cancel_title, R.string.dialog_cancel_message, R.string.dialog_cancel_cancel, R.string.dialog_cancel_yes, true, null, null),
    CANCEL_CRITICAL(R.string.dialog_critical_cancel_title, R.string.dialog_critical_cancel_message, R.string.dialog_critical_cancel_cancel, R.string.dialog_critical_cancel_yes, true, null, null),
    TIMEOUT(R.string.dialog_timeout_title, R.string.dialog_timeout_message, R.string.dialog_timeout_cancel, 0, false, Category.ERROR, "2 Minutes"),
    CAMERA_ERROR(R.string.camera_error_title, R.string.camera_error_message, R.string.camera_error_cancel, 0, false, Category.ERROR, "Camera"),

    // Boundary
    BOUNDARY_COLOR(R.drawable.boundary_color, R.string.boundary_color_title, R.string.boundary_color_message, R.string.boundary_color_cancel, 0, false, Category.BOUNDARY, "Color"),
    /**
     * Shares every resource with BOUNDARY_COLOR. The two constants differ only in their label,
     * "Normalizer" versus "Color".
     */
    BOUNDARY_NORMALIZER(R.drawable.boundary_color, R.string.boundary_color_title, R.string.boundary_color_message, R.string.boundary_color_cancel, 0, false, Category.BOUNDARY, "Normalizer"),
    BOUNDARY_STICK(R.drawable.boundary_stick, R.string.boundary_stick_title, R.string.boundary_stick_message, R.string.boundary_stick_cancel, 0, false, Category.BOUNDARY, "Stick Extraction"),
    BOUNDARY_SHADOW(R.drawable.boundary_shadow, R.string.boundary_shadow_title, R.string.boundary_shadow_message, R.string.boundary_shadow_cancel, 0, false, Category.BOUNDARY, "Shadow"),
    /**
     * FOCUS, REFLECTION and UNKNOWN all use the same general resources. They can be told apart
     * only by the constant itself or its label.
     */
    BOUNDARY_FOCUS(R.drawable.boundary_general, R.string.boundary_general_title, R.string.boundary_general_message, R.string.boundary_general_cancel, 0, false, Category.BOUNDARY, "Focus"),
    BOUNDARY_REFLECTION(R.drawable.boundary_general, R.string.boundary_general_title, R.string.boundary_general_message, R.string.boundary_general_cancel, 0, false, Category.BOUNDARY, "Reflections"),
    BOUNDARY_UNKNOWN(R.drawable.boundary_general, R.string.boundary_general_title, R.string.boundary_general_message, R.string.boundary_general_cancel, 0, false, Category.BOUNDARY, "Other"),

    // Upload
    ERROR_NETWORK(R.string.error_network, R.string.error_settings_network_message, R.string.error_settings_network_cancel, 0, false, Category.ERROR, "No Network"),
    ERROR_SERVER_WARNING(R.string.error_server_warning_title, R.string.error_server_warning_message, R.string.error_server_warning_exit, 0, false, Category.ERROR, "Upload Warning"),
    ERROR_SERVER_CANCEL(R.string.error_server_cancel_title, R.string.error_server_cancel_message, R.string.error_server_cancel_exit, R.string.error_server_cancel_support, false, Category.ERROR, "Upload Cancel"),

    // Results
    ERROR_RESULTS_DRY(R.string.error_stick_dry_title, R.string.error_stick_dry_message, R.string.error_stick_dry_exit, 0, false, Category.ERROR, "Dry Stick"),
    /**
     * Reuses the dry-stick resources of ERROR_RESULTS_DRY, so both show the same dialog and differ
     * only in their label.
     */
    ERROR_RESULTS_GENERAL(R.string.error_stick_dry_title, R.string.error_stick_dry_message, R.string.error_stick_dry_exit, 0, false, Category.ERROR, "Results Error"),
    ERROR_RESULTS_FLOW_MISMATCH(R.drawable.boundary_stick, R.string.results_flow_mismatch_title, R.string.results_flow_mismatch_message, R.string.results_flow_mismatch_continue, 0, false, Category.ERROR, "Flow Mismatch"),

    // Alert
    END_OF_LIFE(R.string.eol_title, R.string.eol_message, R.string.eol_cancel, 0, true, Category.ALERT, "End Of Life"),
    EXPIRED_KIT(R.string.expired_title, R.string.expired_message, R.string.expired_cancel, 0, true, Category.ALERT, "Kit Expiration"),
    /**
     * Although it sits with the alerts, its category is ERROR. Any check for Category.ALERT will
     * therefore not match it.
     */
    SUCCESSFUL_ORDER_PERFORMED_RECENTLY(R.string.successful_order_performed_recently_title,
            R.string.successful_order_performed_recently_message,
            R.string.successful_order_performed_recently_cancel,
            R.string.successful_order_performed_recently_continue, true,
            Category.ERROR, "Recent Results Block New Test"),
    FAILED_ORDER_PERFORMED_RECENTLY(R.string.failed_order_performed_recently_title,
            R.string.failed_order_performed_recently_message,
            R.string.failed_order_performed_recently_cancel,
            R.string.failed_order_performed_recently_continue, true,
            Category.ERROR, "Recent Failure Test")

    ;

    /**
     * Holds 0 whenever a constant is created through a constructor without a title argument.
     */
    public final int titleRes;
    public final int messageRes;
    public final int detailRes;
    /**
     * Holds null for every constant except INVALID_OS_VERSION.
     */
    public final StringUtils.StringArg[] formatArgs;
    public final int actionRes;
    public final int iconRes;
    public final boolean dismissible;
    public final Category category;
    /**
     * A fixed plain-text label rather than a resource id, so it does not change with the device
     * locale.
     */
    public final String message;

    /**
     * Passing a bare null works here because only the constructor taking a StringArg[] third
     * parameter accepts null at that position. With eight arguments, the all-int constructor
     * cannot take null in an int slot.
     */
    ErrorCode(int messageRes, int detailRes, int actionRes, int iconRes, boolean dismissible, Category category, String message) {
        this(messageRes, detailRes, null, actionRes, iconRes, dismissible, category, message);
    }

    /**
     * Keeps the given titleRes and only inserts a null formatArgs. Its nine-argument call can only
     * match the full constructor.
     */
    ErrorCode(int titleRes, int messageRes, int detailRes, int actionRes, int iconRes, boolean dismissible, Category category, String message) {
        this(titleRes, messageRes, detailRes, null, actionRes, iconRes, dismissible, category, message);
    }

    /**
     * Supplies titleRes as 0. For example, INVALID_OS_VERSION arrives here and leaves with
     * titleRes 0 and one format argument.
     */
    ErrorCode(int messageRes, int detailRes, StringUtils.StringArg[] formatArgs, int actionRes, int iconRes, boolean dismissible, Category category, String message) {
        this(0, messageRes, detailRes, formatArgs, actionRes, iconRes, dismissible, category, message);
    }

    /**
     * Stores every value unchanged and performs no validation. Zero ids and null arrays or labels
     * are all kept as given.
     */
    ErrorCode(int titleRes, int messageRes, int detailRes, StringUtils.StringArg[] formatArgs, int actionRes, int iconRes, boolean dismissible, Category category, String message) {
        this.titleRes = titleRes;
        this.messageRes = messageRes;
        this.detailRes = detailRes;
        this.formatArgs = formatArgs;
        this.actionRes = actionRes;
        this.iconRes = iconRes;
        this.dismissible = dismissible;
        this.category = category;
        this.message = message;
    }

    /**
     * Groups the constants into boundary, error and alert kinds. A constant may also have a null
     * category.
     */
    public enum Category {
        BOUNDARY, ERROR, ALERT
    }
}
