/*
 * A named group of plugin items. addItem appends in order, keeping duplicates, to a list that
 * starts empty.
 */
package com.eldevan.plugin.model;

import java.util.ArrayList;
import java.util.List;

public class PluginCategory {

	private String name;
	private List<PluginItem> items = new ArrayList<PluginItem>();
	
	public void addItem(PluginItem pluginItem){
		items.add(pluginItem);
	}

	public void setName(String name) {
		this.name = name;
	}
	
}
