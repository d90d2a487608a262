/*
 * Callback that reports a mode value plus a flag telling whether the mode changed.
 */
package com.eldevan.glauncher.setupwizard;

/**
 * 模式改变的监听器。
 * 
 */
public interface ModeChangedListener {
    void onModeChangedListener(int mode, boolean changed);
}
