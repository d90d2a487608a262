/*
 * Callback interface whose implementer reacts to a back click.
 */
package com.eldevan.common.widget;

public interface BackActionListener {
    public void onBackClick();
}
