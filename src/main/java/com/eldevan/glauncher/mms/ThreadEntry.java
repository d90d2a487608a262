/*
 * Pairs a conversation's thread id with the name shown for it; both fields are public and can be
 * changed after construction.
 */
package com.eldevan.glauncher.mms;

public class ThreadEntry {
    public String displayName;
    public long threadId;

    public ThreadEntry(long threadId, String displayName) {
        super();
        this.threadId = threadId;
        this.displayName = displayName;
    }

}
