/*
 * Turns a found plugin into a loaded one. After the signature check, it opens the plugin's code
 * and resources through a package context and parses assets/plugin.xml into a new PluginInfo. The
 * input's package info and label are copied onto the result, along with the context.
 */
package com.eldevan.plugin;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParserException;

import com.eldevan.plugin.model.PluginInfo;
import com.eldevan.plugin.core.xml.PluginXmlParser;

public class PluginLoader {
	
	private Context hostContext;
	/**
	 * Holds the context of the most recent loadPlugin call; each load overwrites it.
	 */
	private Context pluginContext;

	public PluginLoader(Context context){
		this.hostContext = context;
	}
	
	private static void checkPluginSignature(Context hostContext, String packageName) {
		PackageManager pm = hostContext.getPackageManager();
		if (pm.checkSignatures(hostContext.getPackageName(), packageName) != PackageManager.SIGNATURE_MATCH) {
			throw new SecurityException("Plugin package " + packageName + " is not signed with the host certificate");
		}
	}
	
	/**
	 * The input must carry package info and a label, which PluginFinder.findPluginInfo sets. A
	 * missing plugin.xml throws IOException.
	 */
	private PluginInfo loadPlugin(PluginInfo pluginInfo) throws PackageManager.NameNotFoundException, IOException, XmlPullParserException{
		checkPluginSignature(hostContext, pluginInfo.getPackageInfo().packageName);
		pluginContext = hostContext.createPackageContext(pluginInfo.getPackageInfo().packageName, Context.CONTEXT_INCLUDE_CODE|Context.CONTEXT_IGNORE_SECURITY);
		InputStream pluginInputStream = pluginContext.getAssets().open("plugin.xml");
		PluginXmlParser pluginXmlParser = new PluginXmlParser();
		PluginInfo pi = pluginXmlParser.parse(pluginInputStream);
		pi.setPackageInfo(pluginInfo.getPackageInfo());
		pi.setLabel(pluginInfo.getLabel());
		pi.setContext(pluginContext);
		return pi;
	}
	
	public PluginInfo load(PluginInfo pluginInfo) throws PackageManager.NameNotFoundException, IOException, XmlPullParserException{
		return loadPlugin(pluginInfo);
	}
	
}
