/*
 * Callback whose implementer replaces the top bar's default more menu.
 */
package com.eldevan.common.widget;

public interface MoreActionListener {
    public void onMoreClick();
}
