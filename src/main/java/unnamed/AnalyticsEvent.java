/*
 * Defines the analytics event catalogue: each constant pairs an event name string with an ordered
 * list of property key strings. The constructor takes the name plus a varargs list of keys and
 * stores both in public final fields, so callers read eventName and eventProperties straight off a
 * constant. Constants are grouped by screen or flow, and values() returns them in declaration
 * order. Names are not unique across constants, so looking a constant up by its name string can
 * find more than one match.
 */
package unnamed;

public enum AnalyticsEvent {
	/**
	 * One key, so eventProperties is a one-element array holding Device Locale.
	 */
	LOCALIZATION("Localization", "Device Locale"),
	SOUND("Sound Click","Sound State"),
	VIDEO_REPLAY("Replay Video Click", "Video Type"),
	/**
	 * With nothing after the name, the varargs array is empty (length 0) rather than null, so a
	 * loop over eventProperties runs zero times.
	 */
	ORDER_SENDING_ENDED("Sending Ended"),
	CANCEL("Cancel" , "Timing"),
	ACTIVE_CANCELLATION("Active Cancellation", "Cancellation Type"),
	NEW_ORDER("New Order ID"),

	/**
	 * The ACTIVITY_ constants from here through ACTIVITY_SYMPTOMS_QUESTIONNAIRE carry only a name
	 * ending in Time and no property keys.
	 */
	ACTIVITY_IDLE_RESET("Return From Background Reset"),
	ACTIVITY_INSTRUCTION("Instruction Time"),
	ACTIVITY_CAMERA("Camera Time"),
	ACTIVITY_ANALYSIS("Analysis Time"),
	ACTIVITY_RESULTS("Results Time"),
	ACTIVITY_CONSENT("Consent Time"),
	ACTIVITY_TROUBLESHOOTING("Troubleshooting Time"),
	ACTIVITY_SUPPORT("Support Time"),
	ACTIVITY_RESULT_HISTORY("Result History Time"),
	ACTIVITY_SYMPTOMS_INTRO_CHAT("Symptoms Intro Chat Time"),
	ACTIVITY_ELIGIBILITY_CHAT("Eligibility Chat Time"),
	ACTIVITY_ELIGIBILITY_QUESTIONNAIRE("Eligibility Questionnaire Time"),
	ACTIVITY_SYMPTOMS_CHAT("Symptoms Chat Time"),
	ACTIVITY_SYMPTOMS_QUESTIONNAIRE("Symptoms Questionnaire Time"),

	FRAGMENT_ONBOARDING("OnBoarding Time"),

	FRAGMENT_LOBBY_1("Lobby 1 Time"),
	FRAGMENT_LOBBY_2("Lobby 2 Time"),
	FRAGMENT_LOBBY_3("Lobby 3 Time"),
	FRAGMENT_LOBBY_4("Lobby 4 Time"),

	/**
	 * BOUNDARY through ALERT_CLICK each declare exactly one key; for example, ERROR carries Error
	 * Type.
	 */
	BOUNDARY("Boundary", "Boundary Type"),
	ERROR("Error", "Error Type"),
	ALERT("Alert", "Alert Type"),
	ALERT_CLICK("Alert Click", "Alert Click Type"),

	NAVIGATION_DRAWER_OPEN("Nav Drawer Open"),
	FAQ_CLICKED("FAQ Click"),

	TERMS_CLICKED("TMS Click", "TMS Type"),
	PRIVACY_CLICKED("Privacy Click", "Privacy Type"),
	CONSENT_CLICKED("Consent Click","Consent Type"),

	/**
	 * The name Support Click is also the name of INVITE_CODE_TROUBLE_SUPPORT_CLICK. Only this
	 * constant has the CS Type key, so the two differ by constant and by key list, not by name.
	 */
	SUPPORT_CLICKED("Support Click", "CS Type"),
	SIGNOUT_CLICK("Signout Click", "Signout Click Type"),
	FEEDBACK("Feedback Click"),

	CALL_SUPPORT("Call CS", "Type"),

	WELCOME_BUTTON_START("Start Click", "Short Flow Suggested"),

	INSTRUCTION_BUTTON_PREPARATIONS("Preparations Click"),

	INSTRUCTION_BUTTON_OPENING("Opening Click"),

	INSTRUCTION_BUTTON_KIT("Kit Click"),
	INSTRUCTION_BUTTON_CUP("Cup Click"),
	INSTRUCTION_BUTTON_URINE("Urine Click"),
	INSTRUCTION_BUTTON_STICK("Stick Click"),
	INSTRUCTION_BUTTON_DIP("Dip Click"),
	/**
	 * This constant and SCAN_TIMER_TIME share the key Timer Time but have different event names.
	 */
	INSTRUCTION_BUTTON_SCAN("Scan Click","Timer Time"),
	SCAN_TIMER_TIME("Timer Time On Scan Click", "Timer Time"),
	INSTRUCTION_TIME_DIP("From Dip Video To Dip Click"),


	ANALYSIS_BUTTON_KIT_ID("Identifier Click", "Kit ID"),
	ANALYSIS_BUTTON_RESULTS("Results Click"),

	CAMERA_BUTTON_EXIT("Exit Camera Click"),
	/**
	 * Two keys, kept in order: index 0 is Camera Width and index 1 is Camera Height.
	 */
	CAMERA_INFO("Camera Info", "Camera Width", "Camera Height"),
	QCR_ISSUES("QCR Issues" , "QCR Type", "QCR Frames Statistics"),
	LOCAL_ALGO_DONE("Local algo Run Ended"),

	RESULTS_BUTTON_CONTINUE("Results Continue Click"),
	RESULT_LEARN_MORE("Results Cell Learn More","Result Type"),
	RESULTS_PORTAL_LEARN_MORE_CLICK("Results Portal Learn More Click"),
	RESULTS_PORTAL_VIEW_LETTER_CLICK("Results Portal View Letter Click"),

	CONCLUSION_BUTTON_DISPOSAL_LEARN("Disposal Click"),
	CONCLUSION_BUTTON_DISPOSAL_SKIP("Skip Disposal Click"),
	/**
	 * Back Click is also a key on TIPS_BUTTON_CLICK, both recent-test guide constants and
	 * CONSENT_BUTTON_EXIT, so key strings repeat across events.
	 */
	CONCLUSION_BUTTON_FINISH("Finish Click", "Back Click"),

	TROUBLESHOOTING_STICK_WAS_USED("Stick was used"),
	TROUBLESHOOTING_STICK_WAS_NOT_USED("Stick was not used"),
	TROUBLESHOOTING_HAS_ANOTHER_KIT("Has another kit"),
	TROUBLESHOOTING_NO_MORE_KITS("No other kit"),
	TROUBLESHOOTING_FLOW_MISMATCH("TroubleShooting Flow Mismatch"),

	TIPS_BUTTON_CLICK("Restart Finish Click", "Back Click"),

	GUIDES_RECENT_TEST_BUTTON_RESULTS("Recent Test Results Click", "Back Click"),
	GUIDE_RECENT_TEST_BUTTON_NEW("Recent Test New Test Click", "Back Click"),
	SHORT_FLOW_START("Short Flow Click"),
	SHORT_FLOW_REGULAR("Regular Flow Click"),
	SKIP_BACKDOOR_CLICKED("Skip Backdoor Click", "From Screen"),

	CONSENT_BUTTON_AGREE("Consent Agree Click"),
	CONSENT_BUTTON_EXIT("Consent Exit Click","Back Click"),

	/**
	 * Two keys, so eventProperties here is {Test Results status, Clicked From}.
	 */
	BUTTON_RESULT_HISTORY("Last Test Results", "Test Results status", "Clicked From"),
	STORE_LOCATOR_CLICK("Store Locator Click"),
	STORE_LOCATOR_URL("Store Locator URL","URL"),
	RESULTS_READ_MORE_CLICK("Results Read More Click"),
	RESULTS_SHOW_DIRECTION_CLICK("Results Show Direction Click"),

	ONBOARDING_GOT_IT_CLICKED("OnBoarding Got It Click"),
	ONBOARDING_HOME_WEB_CLICK("OnBoarding Home Web Click"),

	PHONE_VERIFICATION_TIME("Phone Verification Time"),
	PHONE_VERIFICATION_INTRO_CLICK("Phone Verification Intro Click"),
	PHONE_VERIFICATION_LINK_CLICK("Phone Verification Link Click", "URL String"),
	PHONE_VERIFICATION_SEND_NUMBER_CLICK("Phone Verification Number Send Click"),


	PHONE_VERIFICATION_COUNTRY_CODE_CLICKED("Phone Verification Country Code Click"),
	PHONE_VERIFICATION_BACK_CLICKED("Phone Verification Back Click"),
	PHONE_VERIFICATION_NUMBER_FIELD_CLICKED("Phone Verification Number Field Click"),
	PHONE_VERIFICATION_PIN_CODE_RESEND_CLICKED("PinCode Resend Code Click"),
	PHONE_VERIFICATION_PIN_CODE_INCORRECT_CODE("PinCode Incorrect Code"),
	PHONE_VERIFICATION_PIN_CODE_WRONG_NUMBER_CLICKED("PinCode Wrong Number Click"),
	PHONE_VERIFICATION_PIN_CODE_CODE_SUBMITTED("PinCode Code Submitted"),
	PHONE_VERIFICATION_PHONE_VERIFICATION_INCORRECT_NUMBER("Phone Verification Incorrect Number"),


	DOB_VERIFICATION_TIME("DateOfBirth Time"),
	DOB_CHAT_TIME("DateOfBirth Chat Time"),
	DOB_INCORRECT_DATE("DateOfBirth Incorrect Date"),
	DOB_SUBMIT_CLICK("DateOfBirth Submit Click"),
	DOB_CHAT_CONTINUE_CLICK("DateOfBirth Chat Continue Click"),
	DOB_DATE_CHANGED("DateOfBirth Date Was Changed"),

	INVITE_CODE_CONTINUE("Invite Code Continue Click"),
	INVITE_CODE_FIELD_CLICK("Invite Code Field Click"),
	INVITE_INCORRECT_CODE_MESSAGE("Invite Incorrect Code Message"),
	INVITE_INCORRECT_CODE_ERROR("Invite Code Incorrect Code"),
	INVITE_CODE_NEED_HELP("Invite Code Need Help Click"),
	INVITE_GOT_THE_CODE("Invite Got The Code Click"),
	INVITE_CODE_TIME("Invite Code Time"),
	INVITE_CODE_TROUBLE_TIME("Invite Code Trouble Time"),
	INVITE_CODE_TROUBLE_SUPPORT_CLICK("Support Click"),


	QUESTION_EXPLANATION_POP_UP_TIME("Explanation Pop Up Time"),
	NIGHT_OWL_POP_UP_TIME("Night Owl Pop Up Time"),
	DISCLAIMER_POP_UP_DISMISS("Disclaimer Pop Up Dismiss", "Disclaimer Pop Up Type"),
	DISCLAIMER_POP_UP_PRIMARY_BUTTON("Disclaimer Pop Up Primary Button", "Disclaimer Pop Up Type"),
	DISCLAIMER_POP_UP_SECONDARY_BUTTON("Disclaimer Pop Up Secondary Button", "Disclaimer Pop Up Type"),

	/**
	 * The name uses a typographic apostrophe (’), as does SYMPTOMS_I_AM_READY_CLICK. An exact
	 * string match needs that character, not the ASCII apostrophe used in
	 * PCP_CHAT_DONT_SHARE_INFO_CLICK.
	 */
	ELIGIBILITY_LETS_GO_CLICK("Eligibility Let’s Go Click", "From Chat"),

	SYMPTOMS_I_AM_READY_CLICK("Symptoms I’m Ready Click", "From Chat"),
	SEND_SYMPTOMS_WAITING("Send Symptoms Waiting"),
	SEND_SYMPTOMS_ENDED("Send Symptoms Ended"),
	LOBBY2_CLICK("Lobby 2 click"),
	TROUBLESHOOTING_EXPIRED_SYMPTOMS("TroubleShooting Expired Symptoms"),

	PCP_CHAT_SHARE_INFO_CLICK("PCP Chat Share Info Click"),
	PCP_CHAT_DONT_SHARE_INFO_CLICK("PCP Chat Don't Share Info Click"),
	PCP_QUESTIONNAIRE_TIME("PCP Questionnaire time"),
	PCP_UPDATED_CONFIRMATION_OK_CLICK("PCP Updated Confirmation OK Click"),

	DOCTORS_LETTER_SHARE_CLICK("Doctor's Letter Share Click"),

	/**
	 * The name ends with a space, and that space is part of eventName.
	 */
	QUESTION_TIME("Time of questions key "),
	QUESTION_EXPLANATION_CLICKED("Question Explanation Clicked"),

	REACHED_DEAL_BREAKER("Reached Deal Breaker", "From question"),
	DEAL_BREAKER_OK_CLICK("DealBreaker Ok Click"),
	DEAL_BREAKER_BACK_CLICK("DealBreaker Back Click"),

	QUESTIONNAIRE_PREVIOUS_CLICK("Questionnaire Previous Click"),
	QUESTIONNAIRE_CLOSE_CLICK("Questionnaire Close Click"),
	QUESTIONNAIRE_VALIDATION_ERROR("Questionnaire Validation Error", "Error String"),


	/**
	 * CAMERA_SUPPORT_LEVEL through CAMERA_FEATURES each carry exactly one key.
	 */
	CAMERA_SUPPORT_LEVEL("Camera Support Level", "Level"),
	CAMERA_RESOLUTIONS("Camera resolutions", "Resolutions"),
	CAMERA_FRONT_RESOLUTIONS("Camera front resolutions", "Front resolutions"),
	CAMERA_FORMATS("Camera formats", "Formats"),
	CAMERA_ORIENTATION("Camera device orientation", "Camera orientation"),
	CAMERA_COMPATIBLE("Camera backwards compatible", "Camera compatible"),
	CAMERA_STREAMS_NUM("Camera stream num", "Camera streams"),
	/**
	 * The event name and the key are the same string here.
	 */
	CAMERA_EXPOSURE("Camera exposure", "Camera exposure"),
	CAMERA_DEPTH("Camera depth support", "Camera depth"),

	/**
	 * The semicolon ends the constant list, so this is the last entry values() returns.
	 */
	CAMERA_FEATURES("Camera features", "features");

	/**
	 * Set once per constant by the constructor; the same string may appear on several constants.
	 */
	public final String eventName;
	/**
	 * Holds the varargs array passed to the constructor. It is non-null for every constant here
	 * and empty when no keys were given. It is assigned without copying, so writing into a slot
	 * changes what every later reader of that constant sees.
	 */
	public final String[] eventProperties;

	/**
	 * Java runs enum constructors once per constant, in declaration order, when the class
	 * initialises.
	 */
	AnalyticsEvent(String eventName, String... eventProperties) {
		this.eventName = eventName;
		this.eventProperties = eventProperties;
	}
}
