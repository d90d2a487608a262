/*
 * Builds Conversation objects from rows of a conversation-thread cursor and resolves a display
 * name and an unread count for each. fromCursor first asks ThreadMap for an object with the row's
 * thread id and rebinds it in place; otherwise it builds a new one and registers it. Both paths
 * end in bindFromCursor, which fills the fields while holding the object's lock. Column positions
 * are read once into static fields, so later cursors must share the first cursor's column layout.
 */
package com.eldevan.glauncher.mms;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.util.Log;

import java.util.List;

import com.eldevan.glauncher.contact.ContactManager;

@SuppressLint({"InlinedApi"})
@TargetApi(19)
public class Conversation {
    // Column list whose order matches the default index values below.
    public static final String[] PROJECTION;
    private static String READ_SELECTION = "(read=1)";
    public static String TAG = "Conversation";
    private static int dateIndex = 1;
    public static boolean debug = false;
    private static int errorIndex = 7;
    private static int hasAttachmentIndex = 8;
    // -1 marks the index cache as unfilled; initColumnIndices replaces every index on the first
    // call that sees it.
    private static int idIndex = -1;
    private static int messageCountIndex = 2;
    private static int readIndex = 6;
    private static int recipientIdsIndex = 3;
    private static int snippetCsIndex = 5;
    private static int snippetIndex = 4;
    private static int spareIndex = 10;
    private static int typeIndex = 9;
    private final Context context;
    public long date;
    public int messageCount;
    public String name;
    public boolean read;
    public String recipientIds;
    int snippetCs;
    public long threadId;
    // Set when the name came from the fallback lookup (SDK 17 and above) or ended up null (older
    // SDKs).
    public boolean unresolvedName = false;

    static {
        PROJECTION = new String[]{"_id", "date", "message_count", "recipient_ids", "snippet", "snippet_cs", "read", "error", "has_attachment", "type"};
    }

    private Conversation(Context context, Cursor cursor, boolean allowQuery) {
        this.context = context.getApplicationContext();
        initColumnIndices(cursor);
        bindFromCursor(context, this, cursor, allowQuery);
    }

    public static Conversation fromCursor(Context context, Cursor cursor) {
        initColumnIndices(cursor);
        // A thread id of 0 or less never consults ThreadMap and always yields a new object.
        long threadId = cursor.getLong(idIndex);
        Conversation conv;
        if (threadId > 0) {
            conv = ThreadMap.get(threadId);
            if (conv != null) {
                bindFromCursor(context, conv, cursor, false);
                return conv;
            }
        }
        conv = new Conversation(context, cursor, false);
        // If registering throws IllegalStateException, replace is used instead; either way the new
        // object is returned.
        try {
            ThreadMap.put(conv);
            return conv;
        } catch (IllegalStateException e) {
            ThreadMap.replace(conv);
            return conv;
        }
    }

    private static void bindFromCursor(Context context, Conversation conv, Cursor cursor, boolean allowSpareQuery) {
        // Locking the object stops two rebinds of a shared ThreadMap entry from interleaving their
        // field writes.
        synchronized (conv) {
            conv.threadId = cursor.getLong(idIndex);
            conv.date = cursor.getLong(dateIndex);
            conv.snippetCs = cursor.getInt(snippetCsIndex);
            // setRead receives true for rows whose read column is 0, and only a true argument runs
            // the unread-count query.
            conv.setRead(cursor.getInt(readIndex) == 0);
            String recipientIds = cursor.getString(recipientIdsIndex);
            conv.recipientIds = recipientIds;
            Log.i(TAG, "VERSION.SDK_INT=" + Build.VERSION.SDK_INT + ",mthreadid=" + conv.threadId);
            // On SDK 17 and above the name comes from ThreadIdCache by thread id, with a fallback
            // to a lookup by recipient ids.
            if (Build.VERSION.SDK_INT >= 17) {
                conv.name = ThreadIdCache.getInstance(context).getAddress(context, conv.threadId);
                if (conv.name == null) {
                    conv.name = ContactManager.getDisplayNameByThreadId(context, recipientIds);
                    conv.unresolvedName = true;
                }
            } else {
                Log.d(TAG, "*mThreadId" + conv.threadId + ",recipientIds=" + recipientIds);
                // Older SDKs resolve each recipient, map each display name through
                // ContactNameCache and join the results with commas.
                List<ThreadEntry> result = RecipientCache.getInstance(context).getRecipients(recipientIds);
                if (result != null) {
                    int N = result.size();
                    if (debug) {
                        Log.d(TAG, "&&&&list size is =" + N);
                    }
                    StringBuffer mNickNamesBuffer = new StringBuffer();
                    for (int i = 0; i < N && N >= 1; i++) {
                        String name = result.get(i).displayName;
                        String nick = ContactNameCache.getInstance(context).getName(name);
                        if (debug) {
                            Log.d(TAG, "&&&& list[" + i + "]=" + nick);
                        }
                        if (i != 0) {
                            mNickNamesBuffer.append(",");
                        }
                        mNickNamesBuffer.append(nick);
                    }
                    // With several recipients a count is appended, so three names give
                    // "A,B,C(3人)".
                    if (N > 1) {
                        mNickNamesBuffer.append("(" + N + "人)");
                    }
                    // The joined string passes through ContactNameCache once more before it
                    // becomes the name.
                    conv.name = ContactNameCache.getInstance(context).getName(mNickNamesBuffer.toString());
                } else {
                    conv.name = ContactManager.getDisplayNameByThreadId(context, recipientIds);
                }
                if (debug) {
                    Log.i(TAG, "&&&&conv.mName=" + conv.name);
                }
                if (conv.name == null) {
                    conv.unresolvedName = true;
                }
            }
        }
    }

    private static void initColumnIndices(Cursor cursor) {
        // Runs only while idIndex is -1; a cursor without an _id column leaves it at -1, so the
        // lookup repeats on the next call.
        if (idIndex == -1) {
            idIndex = cursor.getColumnIndex("_id");
            dateIndex = cursor.getColumnIndex("date");
            messageCountIndex = cursor.getColumnIndex("message_count");
            recipientIdsIndex = cursor.getColumnIndex("recipient_ids");
            snippetIndex = cursor.getColumnIndex("snippet");
            snippetCsIndex = cursor.getColumnIndex("snippet_cs");
            readIndex = cursor.getColumnIndex("read");
            errorIndex = cursor.getColumnIndex("error");
            hasAttachmentIndex = cursor.getColumnIndex("has_attachment");
            typeIndex = cursor.getColumnIndex("type");
        }
    }

    public long getThreadId() {
        return this.threadId;
    }


    // The unread count is stored in messageCount; when read is false, messageCount keeps its
    // previous value.
    public void setRead(boolean read) {
        this.read = read;
        if (read) {
            // A snippetCs of 106 selects the MMS unread count and any other value selects the SMS
            // count; the thread id is passed as a decimal string.
            if (this.snippetCs == 106) {
                this.messageCount = SmsMessageDbHelper.getUnreadMmsCountInThread(this.context, new StringBuilder(String.valueOf(this.threadId)).toString());
                return;
            }
            this.messageCount = SmsMessageDbHelper.getUnreadSmsCountInThread(this.context, new StringBuilder(String.valueOf(this.threadId)).toString());
        }
    }
}
