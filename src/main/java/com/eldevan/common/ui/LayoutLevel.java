package com.eldevan.common.ui;

/**
 * Layout mode of a screen: Children is the normal layout, Parent the larger one for older users.
 */
public enum LayoutLevel {
	/**
	 * FontManager and LayoutSizer treat every value other than Parent as Children.
	 */
	Children, Parent
}
