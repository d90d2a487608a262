/*
 * Callback HappyTopBarView uses for its back tap and its search tap.
 */
package com.eldevan.common.widget;

public interface HappyTopBarBackListener {
    public void onHappyTopBarBack();
}
