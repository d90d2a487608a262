/*
 * Callback fired when a page's skip control is used.
 */
package com.eldevan.glauncher.setupwizard;

/**
 * “跳过”按钮的时机。
 * 
 */
public interface SkippedListener {
    void onSkippedListener();
}
