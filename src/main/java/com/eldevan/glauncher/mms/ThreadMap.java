package com.eldevan.glauncher.mms;

import java.util.HashMap;

/**
 * Process-wide cache of conversations by thread id, so one thread id maps to one Conversation.
 */
public class ThreadMap {
	/**
	 * Every access locks this map. Nothing removes entries, so they last as long as the process.
	 */
	private static final HashMap<Long, Conversation> conversations = new HashMap<Long, Conversation>();

	/**
	 * Returns null when the thread id is not cached.
	 */
	public static Conversation get(long threadId) {
		synchronized (conversations) {
			return conversations.get(threadId);
		}
	}

	/**
	 * Throws IllegalStateException when the thread id is already cached.
	 */
	public static void put(Conversation conv) {
		synchronized (conversations) {
			// Refusing a second Conversation keeps one object per thread id; replace is the way to
			// swap it.
			if (conversations.containsKey(conv.getThreadId())) {
				throw new IllegalStateException("thread id " + conv.getThreadId() + " already cached");
			}
			conversations.put(conv.getThreadId(), conv);
		}
	}

	public static void replace(Conversation conv) {
		synchronized (conversations) {
			conversations.put(conv.getThreadId(), conv);
		}
	}
}
