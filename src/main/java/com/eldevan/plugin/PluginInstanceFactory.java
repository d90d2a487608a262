/*
 * Creates a T and fills it from a plugin package's main class. The plugin must carry the host's
 * signature. Its code is loaded through a package context and its main class is instantiated. Each
 * field declared in T's superclass then receives the value of the same-named field declared in the
 * main class's superclass.
 */
package com.eldevan.plugin;

import android.content.Context;
import android.content.pm.PackageManager;

import java.lang.reflect.Field;

import com.eldevan.plugin.model.PluginInfo;

public class PluginInstanceFactory<T> {

	private Class<T> clazz;

	public PluginInstanceFactory(Class<T> clazz){
		this.clazz = clazz;
	}
	
	private static void checkPluginSignature(Context hostContext, String packageName) {
		PackageManager pm = hostContext.getPackageManager();
		// This check runs before createPackageContext loads any plugin code, and a mismatch throws
		// SecurityException.
		if (pm.checkSignatures(hostContext.getPackageName(), packageName) != PackageManager.SIGNATURE_MATCH) {
			throw new SecurityException("Plugin package " + packageName + " is not signed with the host certificate");
		}
	}
	
	public T createInstance(Context hostContext, PluginInfo pluginInfo) throws PackageManager.NameNotFoundException, ClassNotFoundException, IllegalAccessException, InstantiationException{
		checkPluginSignature(hostContext, pluginInfo.getPackageInfo().packageName);
		Context pluginContext = hostContext.createPackageContext(pluginInfo.getPackageInfo().packageName, Context.CONTEXT_INCLUDE_CODE|Context.CONTEXT_IGNORE_SECURITY);
		ClassLoader cl = pluginContext.getClassLoader();
		Class<?> mainActivity = cl.loadClass(pluginInfo.getMainClassName());

		Object hostClassObj = mainActivity.newInstance();
		
		// Both classes need accessible no-argument constructors for newInstance.
		T pluginClassInstance = clazz.newInstance();
		
		//属性拷贝：将插件类父类的字段值复制到新实例的同名字段
		Field[] mFields = this.clazz.getSuperclass().getDeclaredFields();
		for (Field fd : mFields) {
			try {
				fd.setAccessible(true);
				Field hostField = mainActivity.getSuperclass().getDeclaredField(fd.getName());
				hostField.setAccessible(true);
				fd.set(pluginClassInstance, hostField.get(hostClassObj));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return pluginClassInstance;
	}
	
}
