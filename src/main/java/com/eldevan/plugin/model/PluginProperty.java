/*
 * A plugin attribute's key, value and type; only the value can be read back, through getValue.
 */
package com.eldevan.plugin.model;

public class PluginProperty {

	private String key;
	private String value;
	private String type;
	
	public String getValue() {
		return value;
	}
	
	public void setKey(String key) {
		this.key = key;
	}
	public void setValue(String value) {
		this.value = value;
	}
	public void setType(String type) {
		this.type = type;
	}
	
}
