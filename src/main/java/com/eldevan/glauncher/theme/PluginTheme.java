/*
 * Concrete ThemePlugin subclass with no members of its own; ThemeManager instantiates it from a
 * loaded theme plugin.
 */
package com.eldevan.glauncher.theme;

public class PluginTheme extends ThemePlugin{

}
