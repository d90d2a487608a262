/*
 * Callback TopBarCustomClickListener forwards the custom button tap to.
 */
package com.eldevan.common.widget;

public interface CustomActionListener {
    public void onCustomClick();
}
