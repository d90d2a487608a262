/*
 * Receives the phases of a Launcher transition: prepare, start, stepped progress and end. Every
 * phase except the step also gets the animated and toWorkspace flags.
 */
package com.eldevan.glauncher;

public
interface LauncherTransitionListener {
    public void onLauncherTransitionPrepare(Launcher l, boolean animated,
    										boolean toWorkspace);
    public void onLauncherTransitionStart(Launcher l, boolean animated,
    									  boolean toWorkspace);
    public void onLauncherTransitionStep(Launcher l, float t);
    public void onLauncherTransitionEnd(Launcher l, boolean animated,
    									boolean toWorkspace);
}
