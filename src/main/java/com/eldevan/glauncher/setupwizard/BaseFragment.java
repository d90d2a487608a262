package com.eldevan.glauncher.setupwizard;

import android.support.v4.app.Fragment;

/**
 * Common base of the setup wizard's steps: holds the listeners SetupWizard hands over and
 * whether the step runs inside the wizard or was opened from settings.
 */
public class BaseFragment extends Fragment {
    /**
     * A new step counts as inside the wizard until setSetupWizard says otherwise.
     */
    boolean setupWizard = true;
    boolean isSettingsMode = false;
    boolean hasCancelListener = false;
    ModeChangedListener modeListener;
    TopbarCancelListener cancelListener;
    SkippedListener skippedListener;
    ClickNextListener nextListener;

    public void setModeChangedListener(ModeChangedListener listener) {
        modeListener = listener;
    }

    /** In the wizard a step stays open as a setting; opened on its own it returns its choice. */
    public void setSetupWizard(boolean setupWizard) {
        this.setupWizard = setupWizard;
        // This setter gives both flags the same value.
        isSettingsMode = setupWizard;
    }

    public void setSelectedMode(int mode) {
        // This forwards to setSelection, which does nothing unless a subclass overrides it.
        setSelection(mode);
    }

    public void setSelection(int selection) {
    }

    public void setTopbarCancelListener(TopbarCancelListener listener) {
        cancelListener = listener;
        // hasCancelListener follows whether a listener is set; passing null clears both.
        hasCancelListener = listener != null;
    }

    public void setClickNextListener(ClickNextListener listener) {
        nextListener = listener;
    }

    public void setSkippedListener(SkippedListener listener) {
        skippedListener = listener;
    }

    /**
     * Does nothing unless overridden.
     */
    public void refreshStep() {
    }
}
