package com.eldevan.glauncher.setupwizard;

/**
 * The extras that start the setup wizard, and the modes of its setting rows.
 */
public final class SetupWizardExtras {

    private SetupWizardExtras() {
    }

    /** First step to show (int, 1 to 9). */
    public static final String EXTRA_START_INDEX = "start_index";
    /** Last step to show (int, 1 to 9). */
    public static final String EXTRA_END_INDEX = "end_index";
    /** Whether the wizard runs as the first-run setup (boolean). */
    public static final String EXTRA_SETUP_WIZARD = "setup_wizard";

    /** Setting rows (SettingSubItemView), each an index into its titles. */
    public static final int MODE_APP_LOCK = 0;
    public static final int MODE_SMS_ANSWER = 1;
    public static final int MODE_THEFT_LOCK = 2;
    public static final int MODE_PHONE_COVER = 3;

    /** The rows of the wizard's settings step. */
    public static final int MODE_SOS_CALL = MODE_THEFT_LOCK;
    /**
     * MODE_SOS_CALL equals MODE_THEFT_LOCK (2) and MODE_SOS_TEXT equals MODE_SMS_ANSWER (1). A
     * value alone cannot tell the two names of a pair apart, and one switch cannot list both as
     * cases.
     */
    public static final int MODE_SOS_TEXT = MODE_SMS_ANSWER;
}
