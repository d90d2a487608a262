/*
 * A plugin item's name, enabled flag and value; only setters are exposed.
 */
package com.eldevan.plugin.model;

public class PluginItem {

	private String name;
	private boolean enabled;
	private String value;
	
	public void setName(String name) {
		this.name = name;
	}
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	public void setValue(String value) {
		this.value = value;
	}
	
}
