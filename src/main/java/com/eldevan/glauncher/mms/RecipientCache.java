package com.eldevan.glauncher.mms;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Process-wide cache resolving canonical-address ids (a thread's space-separated recipient_ids) to
 * their addresses.
 */
public class RecipientCache {
	private static RecipientCache sInstance = null;
	private final Context context;
	private final Map<Long, String> idToAddress = new HashMap<Long, String>();

	private RecipientCache(Context context) {
		// The application context is kept so this process-wide object holds no activity.
		this.context = context.getApplicationContext();
	}

	/**
	 * Only the first caller's context is used; later ones are ignored.
	 */
	public static synchronized RecipientCache getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new RecipientCache(context);
		}
		return sInstance;
	}

	/**
	 * Returns one entry per id, its displayName holding the address, or null when there are no ids.
	 * An id whose address cannot be found is left out.
	 */
	public synchronized List<ThreadEntry> getRecipients(String recipientIds) {
		// Only null or "" returns null. A blank string yields an empty list.
		if (TextUtils.isEmpty(recipientIds)) {
			return null;
		}
		List<ThreadEntry> result = new ArrayList<ThreadEntry>();
		// Runs of spaces separate ids, e.g. " 12  7 " gives 12 and 7. A part that is not a number
		// is skipped.
		for (String part : recipientIds.trim().split(" +")) {
			long id;
			try {
				id = Long.parseLong(part);
			} catch (NumberFormatException e) {
				continue;
			}
			String address = idToAddress.get(id);
			if (address == null) {
				// The lookup gets the text as written ("007"), the cache gets its parsed value
				// (7). A miss is not cached, so an unknown id is queried again on every call.
				address = SmsMessageDbHelper.getAddressById(context, part);
				if (address == null) {
					continue;
				}
				idToAddress.put(id, address);
			}
			// A repeated id yields a repeated entry.
			result.add(new ThreadEntry(id, address));
		}
		return result;
	}

	public synchronized void clear() {
		idToAddress.clear();
	}
}
