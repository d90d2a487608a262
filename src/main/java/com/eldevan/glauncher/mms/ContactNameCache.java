/*
 * Process-wide cache that maps phone numbers to contact display names. It fills itself lazily
 * through ContactManager and guards the map with the singleton's monitor. It is obtained through
 * getInstance, which keeps only the application context.
 */
package com.eldevan.glauncher.mms;

import android.content.Context;

import com.eldevan.glauncher.contact.ContactManager;

import java.util.HashMap;
import java.util.Map;

public class ContactNameCache {
	private static ContactNameCache instance;
	private final Context appContext;
	private final Map<String, String> nameMap = new HashMap<String, String>();
	private boolean enabled = true;

	private ContactNameCache(Context context) {
		this.appContext = context.getApplicationContext();
	}

	public static synchronized ContactNameCache getInstance(Context context) {
		if (instance == null) {
			instance = new ContactNameCache(context);
		}
		return instance;
	}

	/**
	 * A miss queries ContactManager once. When no name is found, the number itself is cached and
	 * returned, so an unknown 555 yields 555 and is not looked up again until the map is cleared.
	 */
	public String getName(String number) {
		synchronized (instance) {
			String tmp = instance.nameMap.get(number);
			if (tmp == null) {
				tmp = ContactManager.getDisplayNameByNumber(instance.appContext, number);
				if (tmp == null) {
					instance.nameMap.put(number, number);
				} else {
					instance.nameMap.put(number, tmp);
				}
				return instance.nameMap.get(number);
			} else {
				return tmp;
			}
		}
	}

	public void clear() {
		synchronized (instance) {
			if (instance.nameMap != null) {
				instance.nameMap.clear();
			}
		}
	}

	public void clearIfCreated() {
		if (instance != null) {
			synchronized (instance) {
				if (instance.nameMap != null) {
					instance.nameMap.clear();
				}
			}
		}
	}
}
