package com.eldevan.common.widget;

/**
 * Listener type of the top bar's avatar menu; the bar keeps it in a field and calls nothing on it.
 */
public interface HappyTopBarMenuListener {
}
