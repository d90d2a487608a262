/*
 * Single-method callback that a page fires to ask its host to advance, as StartNextListener does
 * on click.
 */
package com.eldevan.glauncher.setupwizard;

/**
 * 点击“下一步”按钮的时机。
 */
public interface ClickNextListener {
    void onClickNextListener();
}
