/*
 * Holds one plugin's package info, label, context, main class name, categories and attributes.
 * PluginFinder sets the package info and label, and PluginLoader sets the context.
 */
package com.eldevan.plugin.model;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PluginInfo {

	private PackageInfo packageInfo;
	private List<PluginCategory> categories = new ArrayList<PluginCategory>();
	/**
	 * Unlike categories, this starts null, so setAttributes must supply a map before any
	 * putAttribute call or that call throws NullPointerException.
	 */
	private Map<String, PluginProperty> attributes;
	
	private String label;
	private Context context;
	private String mainClassName;
	
	public PackageInfo getPackageInfo() {
		return packageInfo;
	}
	public void setPackageInfo(PackageInfo packageInfo) {
		this.packageInfo = packageInfo;
	}
	public String getLabel() {
		return label;
	}
	public void setLabel(String label) {
		this.label = label;
	}
	public Context getContext() {
		return context;
	}
	public void setContext(Context context) {
		this.context = context;
	}
	public void setMainClassName(String mainClassName) {
		this.mainClassName = mainClassName;
	}
	
	public String getMainClassName() {
		return mainClassName;
	}
	/**
	 * Replaces the list reference rather than adding to the current list.
	 */
	public void setCategories(List<PluginCategory> categories) {
		this.categories = categories;
	}
	public void setAttributes(Map<String, PluginProperty> attributes) {
		this.attributes = attributes;
	}
	public void putAttribute(String key, PluginProperty pluginProperty){
		this.attributes.put(key, pluginProperty);
	}
	
}
