/*
 * Static helpers that read and change Android's contacts, call-log and SMS providers for a
 * launcher's contact screens. Lookups move between raw contact ids, aggregate contact ids, phone
 * numbers and display names through ContentResolver queries, closing each cursor in a finally
 * block and returning -1, null or an empty value when nothing matches or a query throws. Avatar
 * methods try a contact's stored photo first, then a photo found through the phone filter URI, or
 * a letter icon picked from the contact's sort key. Deletes remove SIM phonebook entries before
 * raw contacts, then broadcast ACTION_CONTACT_UPDATE with the affected launcher shortcuts;
 * getRecentContacts merges SMS and call history into one number-to-latest-date map before
 * resolving names.
 */
package com.eldevan.glauncher.contact;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.CallLog.Calls;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.PhoneLookup;
import android.provider.ContactsContract.RawContacts;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import com.eldevan.account.tool.ImageUtil;
import com.eldevan.glauncher.LauncherModel;
import com.eldevan.glauncher.R;
import com.eldevan.glauncher.ShortcutIconCache;
import com.eldevan.glauncher.database.LauncherColumns;
import com.eldevan.glauncher.database.LauncherProvider;
import com.eldevan.glauncher.mms.SmsMessageDbHelper;
import com.eldevan.glauncher.model.ShortcutInfo;
import com.eldevan.glauncher.sos.SosManager;
import com.eldevan.glauncher.subactivity.DialogHelper;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds no instance state; every member is static, so the cached dimension fields below are shared
 * by all callers in the process.
 */
public class ContactManager {
	public static String TAG = "ContactManager";
	/**
	 * Broadcast sent after a delete; EXTRA_INDEX carries the ArrayList of ShortcutInfo that
	 * pointed at the deleted contact.
	 */
	public static String ACTION_CONTACT_UPDATE = "contact_update";
	public static String EXTRA_INDEX = "index";
	public static String EXTRA_PREFER = "prefer";

	public static String COLUMN_CONTACT_ID = "contact_id";
	public static String COLUMN_CONTACT_RAW_ID = "contact_raw_id";
	public static String COLUMN_CONTACT_SOS = "contact_sos";
	public static String COLUMN_CONTACT_KEY = "contact_key";
	public static String COLUMN_MODE = "mode";
	public static String COLUMN_NAME = "name";
	public static String COLUMN_NUMBER = "number";
	public static String COLUMN_NUMBER2 = "number2";

	/**
	 * Queried by getDisplayNameByThreadId, which matches a row by _id and reads its "address"
	 * column.
	 */
	public static Uri CANONICAL_ADDRESSES_URI = Uri
			.parse("content://mms-sms/canonical-addresses");

	/**
	 * -1 marks a value not yet computed; getItemHeight and getHalfScreenWidth fill these on first
	 * use and return the stored value afterwards.
	 */
	public static int cachedItemHeight = -1;
	public static int cachedSize = -1;
	public static int cachedHalfWidth = -1;

	/**
	 * Maps a character to one of six band icons; only digits and uppercase A to U are matched, so
	 * lowercase letters, V to Z and any other character fall through to ic_double_r, e.g. 'H'
	 * gives ic_gk but 'h' gives ic_double_r.
	 */
	public static int getLetterIconId(char c) {
		int iconId = R.drawable.ic_double_r;
		if (c >= '0' && c <= '4') {
			iconId = R.drawable.ic_15;
		} else if (c >= '5' && c <= '9') {
			iconId = R.drawable.ic_59;
		} else if (c >= 'A' && c <= 'F') {
			iconId = R.drawable.ic_af;
		} else if (c >= 'G' && c <= 'K') {
			iconId = R.drawable.ic_gk;
		} else if (c >= 'L' && c <= 'P') {
			iconId = R.drawable.ic_lp;
		} else if (c >= 'Q' && c <= 'U') {
			iconId = R.drawable.ic_qu;
		}
		return iconId;
	}

	/**
	 * Splits the display height, minus the title bar dimension and the status bar, into six rows,
	 * e.g. (1280 - 96 - 50) / 6 = 189. The display and resource reads above run on every call, but
	 * only the first result is kept in cachedItemHeight.
	 */
	static public int getItemHeight(Context context) {
		int height = ((WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
				.getHeight();
		int title = (int) context.getResources().getDimension(
				R.dimen.contacts_title_height);
		if (cachedItemHeight != -1) {
			return cachedItemHeight;
		} else {
			int item_height = (height - title - getStatusBarHeight(context)) / 6;
			if (item_height != -1) {
				cachedItemHeight = item_height;
			}
			return cachedItemHeight;
		}
	}

	/**
	 * Returns the _ID of the first raw contact whose aggregate is cid, or -1 when there is none or
	 * the query throws; the id is concatenated into the selection, so no argument binding is
	 * needed.
	 */
	public static long getRawContactIdByContactId(Context context, long cid) {
		Cursor cursor = null;
		long id = -1;
		try {
			cursor = context.getContentResolver().query(
					RawContacts.CONTENT_URI,
					new String[] { RawContacts._ID },
					RawContacts.CONTACT_ID + " = " + cid, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				id = cursor.getLong(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return id;
	}

	/**
	 * Matches the stored NUMBER string exactly, so a number saved with spaces or a prefix will not
	 * match a bare one; the "" + concatenation turns a null phone into the text "null" rather than
	 * a null argument.
	 */
	public static long getRawContactIdByPhone(Context context, String phone) {
		Cursor cursor = null;
		long id = -1;
		try {
			String selection = Phone.NUMBER + " = ?";
			String selectArg[] = new String[] { "" + phone };
			cursor = context.getContentResolver().query(
					Phone.CONTENT_URI,
					new String[] { Phone.RAW_CONTACT_ID }, selection,
					selectArg, null);

			if (cursor != null && cursor.moveToFirst()) {
				id = cursor.getLong(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return id;
	}

	/**
	 * Exact, case-sensitive match on the display name column of raw contacts; returns the first
	 * hit or -1.
	 */
	public static long getRawContactIdByName(Context context, String name) {
		Cursor cursor = null;
		long id = -1;
		try {
			String selection = Contacts.DISPLAY_NAME + " = ?";
			String selectArg[] = new String[] { "" + name };
			cursor = context.getContentResolver().query(
					RawContacts.CONTENT_URI,
					new String[] { RawContacts._ID }, selection,
					selectArg, null);
			if (cursor != null && cursor.moveToFirst()) {
				id = cursor.getLong(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return id;
	}

	/**
	 * Decoded icons are cached in ShortcutIconCache under the resource id as text, so every
	 * character in the same band shares one bitmap and decoding happens only on a cache miss.
	 */
	public static Bitmap getLetterBitmap(Context context, char c) {
		int resId = getLetterIconId(c);
		String key = String.valueOf(resId);
		ShortcutIconCache cache = ShortcutIconCache.getInstance(context);
		Bitmap b = cache.getBitmap(key);
		if (b == null) {
			b = BitmapFactory.decodeResource(context.getResources(), resId);
			cache.putBitmap(key, b);
		}
		return b;
	}

	/**
	 * Reads the contact's own photo stream; when none exists, paramInt is treated as a raw contact
	 * id to look up a display name, and that name is sent through getPhotoByFilter. Any exception
	 * or OutOfMemoryError yields null.
	 */
	public static Bitmap getContactPhotoOrDefault(Context paramContext,
			int paramInt, long contactId) {
		Bitmap photo = null;
		try {
			Uri personUri = ContentUris.withAppendedId(Contacts.CONTENT_URI,
					contactId);
			InputStream in = ContactsContract.Contacts
					.openContactPhotoInputStream(paramContext
							.getContentResolver(), personUri);
			if (in != null) {
				photo = BitmapFactory.decodeStream(in);
				in.close();
			} else {
				String name = getDisplayNameById(paramContext, paramInt);
				photo = getPhotoByFilter(paramContext, name);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}

		return photo;
	}

	/**
	 * A photo is decoded only if the stream reports available bytes; otherwise, or on any error,
	 * the result comes from getPhotoByFilter with the given name, which itself may be null.
	 */
	public static Bitmap getContactPhotoOrLetter(Context context,
			long contactId, String name) {
		Bitmap photo = null;
		try {
			Uri uri = ContentUris.withAppendedId(Contacts.CONTENT_URI, contactId);
			InputStream in = ContactsContract.Contacts
					.openContactPhotoInputStream(context.getContentResolver(),
							uri);
			if (null != in && in.available() > 0) {
				photo = BitmapFactory.decodeStream(in);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
		return photo != null ? photo : getPhotoByFilter(context, name);
	}

	/**
	 * Takes the CONTACT_ID of the first row returned by the phone filter URI and decodes that
	 * contact's photo. A null cursor throws inside the try and is caught, giving null. With
	 * rounded set, the corner radius is half the height, which makes a square photo a circle.
	 */
	public static Bitmap getPhotoByNumber(Context paramContext, String phone,
			boolean rounded) {
		Cursor cursor = null;
		Bitmap bitmap = null;
		try {
			Uri u = Uri
					.parse("content://com.android.contacts/data/phones/filter/"
							+ phone);
			cursor = paramContext.getContentResolver().query(u, null, null,
					null, null);
			// getCount rather than moveToFirst guards the read, so an empty result leaves bitmap
			// null.
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				Long contactID = cursor.getLong(cursor
						.getColumnIndex(ContactsContract.Data.CONTACT_ID));
				Uri uri = ContentUris.withAppendedId(Contacts.CONTENT_URI,
						contactID);
				bitmap = BitmapFactory.decodeStream(ContactsContract.Contacts
						.openContactPhotoInputStream(paramContext
								.getContentResolver(), uri));
				if (null != bitmap && rounded) {
					bitmap = ImageUtil.toRoundCorner(bitmap, bitmap.getHeight() / 2);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return bitmap;
	}

	/**
	 * Two queries: the phone filter URI with the given text yields a PHOTO_ID, then the Data row
	 * with that _id yields the raw photo blob. Null or empty input returns null before any query
	 * runs.
	 */
	public static Bitmap getPhotoByFilter(Context paramContext, String paramString) {
		Bitmap bitmap = null;
		if (paramString == null || paramString.length() == 0)
			return bitmap;

		Uri u = Uri
				.parse("content://com.android.contacts/data/phones/filter/"
						+ paramString);
		String photoID = null;
		Cursor cursor = null;
		try {
			cursor = paramContext.getContentResolver().query(u,
					new String[] { Contacts.Photo.PHOTO_ID }, null, null, null);
			if (null != cursor && (cursor.moveToFirst())) {
				photoID = cursor.getString(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// cursor is reset so the second query's finally block cannot close the first cursor
			// again.
			if (null != cursor) {
				cursor.close();
				cursor = null;
			}
		}

		if (photoID != null) {
			try {
				cursor = paramContext
						.getContentResolver()
						.query(
								ContactsContract.Data.CONTENT_URI,
								new String[] { ContactsContract.CommonDataKinds.Photo.PHOTO },
								ContactsContract.Data._ID + "=" + photoID, null,
								null);
				if (cursor != null && cursor.moveToFirst()) {
					byte[] data = cursor.getBlob(0);
					bitmap = BitmapFactory
							.decodeStream(new ByteArrayInputStream(data));
					return bitmap;
				}
			} catch (Exception e) {
				e.printStackTrace();
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			} finally {
				if (cursor != null)
					cursor.close();
			}
		}
		return bitmap;
	}

	/**
	 * Strips "+86" and spaces, then keeps the last four characters of a numeric string or the last
	 * two of anything else, with numeric decided by DialogHelper.isNumeric. Example: "+86 123
	 * 4567" becomes "1234567", then "4567"; a numeric string of two or three characters, or any
	 * single character, is returned whole. Null gives "".
	 */
	public static String getNumberSuffix(String number) {
		String suffix = "";
		if (number != null) {
			number = number.replace("+86", "").trim();
			if (number == "" || number == null)
				return suffix;

			number = number.replace(" ", "").trim();
			suffix = number;
			if (number.length() >= 2) {
				if (DialogHelper.isNumeric(number)) {
					if (number.length() >= 4) {
						suffix = number.substring(number.length() - 4, number
								.length());
					}
				} else {
					suffix = number.substring(number.length() - 2, number
							.length());
				}
			}
		}
		return suffix;
	}

	/**
	 * Upserts the shortcut-to-contact row keyed by ITEM_ID. An existing row only has CONTACT_ID
	 * replaced; a new row gets explicit nulls for title, intent and icon. A cid of -1 leaves
	 * CONTACT_ID out of the values in both paths.
	 */
	public static void saveShortcutContact(Context context, int iid, int cid) {
		ContentResolver cr = context.getContentResolver();
		String selection = LauncherColumns.ITEM_ID + " = ?";
		String[] args = new String[] { String.valueOf(iid) };
		Cursor cursor = null;
		try {
			cursor = cr.query(LauncherProvider.SHORTCUT_CONTACT_URI, new String[] { "_id" },
					selection, args, null);
			if (cursor != null && cursor.moveToFirst()) {
				ContentValues v = new ContentValues();
				if (cid != -1)
					v.put(LauncherColumns.CONTACT_ID, cid);
				cr.update(LauncherProvider.SHORTCUT_CONTACT_URI, v, selection, args);
				cursor.close();
			} else {
				ContentValues v = new ContentValues();
				v.put(LauncherColumns.ITEM_ID, iid);
				if (cid != -1)
					v.put(LauncherColumns.CONTACT_ID, cid);

				v.putNull(LauncherColumns.TITLE);
				v.putNull(LauncherColumns.INTENT);
				v.putNull(LauncherColumns.ICON_RESOURCE);
				cr.insert(LauncherProvider.SHORTCUT_CONTACT_URI, v);
			}
		} catch (Exception e) {
			Log.e(TAG, "save shortcut contact fail.e=" + e.toString());
		} finally {
			if (cursor != null)
				cursor.close();
		}
	}

	/**
	 * Walks conversations newest first, turning each recipient_ids value into an address through
	 * SmsMessageDbHelper. Addresses of seven characters or fewer are ignored, and for a repeated
	 * number the later date, compared as a long, wins. Only accepted rows advance total, and the
	 * post-increment test means count 3 lets five rows in before the break.
	 */
	private static void collectRecentSmsContacts(Context context,
			HashMap<String, String> map, int count) {
		final String[] projection = new String[] { "recipient_ids", "date" };
		Cursor cursor = null;

		try {
			cursor = context.getContentResolver().query(
					SmsMessageDbHelper.CONVERSATIONS_SIMPLE_URI, null, null, null,
					"date DESC");
			if (cursor != null && cursor.moveToFirst()) {
				int total = 0;
				do {
					String date = cursor.getString(cursor
							.getColumnIndex("date"));
					String number = SmsMessageDbHelper.getAddressById(context,
							cursor.getString(cursor
									.getColumnIndex("recipient_ids")));
					if (number != null && number.length() > 7) {
						if (!map.containsKey(number)) {
							map.put(number, date);
						} else {
							if (Long.parseLong(map.get(number)) < Long
									.parseLong(date)) {
								map.remove(number);
								map.put(number, date);
							}
						}
						if (total++ > count)
							break;
					}
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
		}
	}

	/**
	 * Ids of zero or below are skipped, so only positive contact ids reach deleteSimContact.
	 */
	private static void deleteSimContacts(Context context, Integer[] id) {
		Log.d("Contact", "deleteBatchSimContact-->in");
		for (int i = 0; i < id.length; i++) {
			if (id[i] != -1 && id[i] > 0) {
				deleteSimContact(context, id[i]);
			}
		}
	}

	/**
	 * Two steps: the raw contact row gives its CONTACT_ID, then the Contacts table is checked for
	 * that aggregate. A missing raw row, a failed query or an absent aggregate all return false.
	 */
	public static boolean hasContact(Context context, int rawContactId) {
		boolean ret = false;
		Cursor cursor1 = null;
		int contactId = -1;
		String selection = RawContacts._ID + "=?";
		String args[] = new String[] { String.valueOf(rawContactId) };
		try {
			cursor1 = context.getContentResolver().query(
					RawContacts.CONTENT_URI,
					new String[] { RawContacts.CONTACT_ID }, selection, args,
					null);

			if (cursor1 != null) {
				if (cursor1 != null && cursor1.moveToFirst()) {
					contactId = cursor1.getInt(0);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor1 != null)
				cursor1.close();
		}
		if (-1 != contactId) {
			Cursor cursor2 = null;
			selection = Contacts._ID + "=?";
			args = new String[] { String.valueOf(contactId) };
			try {
				cursor2 = context.getContentResolver().query(
						Contacts.CONTENT_URI, null, selection, args, null);
				if (cursor2 != null) {
					if (cursor2.getCount() >= 1)
						ret = true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (cursor2 != null)
					cursor2.close();
			}
		}
		return ret;
	}

	/**
	 * Nothing happens when rawContactId is -1. Raw contact deletion runs only after the SIM step,
	 * because deleteSimContact reads the SIM index from the Contacts row. The shortcut broadcast
	 * and SOS cleanup run only if the provider reports deleted rows, and removeContact is called
	 * with both flag values so both SOS entry kinds are cleared.
	 */
	public static boolean deleteContact(Context context, long rawContactId,
			int contactId) {
		boolean ret = false;
		if (-1 == rawContactId) {
			Log.e(TAG, "**deleteFromContactId *id=" + rawContactId);
		} else {
			// 1.Delete sim contacts first.
			deleteSimContact(context, contactId);

			// 2.Delete raw contacts
			Uri uri = ContentUris.withAppendedId(RawContacts.CONTENT_URI,
					rawContactId);
			int rows = context.getContentResolver().delete(uri, null, null);
			if (rows > 0) {
				// 3.Notify the launcher about shortcuts of the deleted contact.
				ArrayList<ShortcutInfo> shortcutInfos = LauncherModel.getShortcutsByContactId(context, rawContactId);
				if (shortcutInfos != null && shortcutInfos.size() > 0) {
					Log.d(TAG, "send broadcast to Launcher for del shortcut *id=" + rawContactId);
					Intent showIntent = new Intent(ACTION_CONTACT_UPDATE);
					showIntent.putParcelableArrayListExtra(EXTRA_INDEX, shortcutInfos);
					context.sendBroadcast(showIntent);
				}

				// 4.Remove the contact from the SOS entries
				SosManager.getInstance(context).removeContact(rawContactId, true);
				SosManager.getInstance(context).removeContact(rawContactId, false);
				ret = true;
			}
		}
		return ret;
	}

	public static boolean checkNumberMatch(Context context,
			String phoneNumber1, String phoneNumber2) {
		return false;
	}

	// delete contacts whose ids are defined in the set
	public static boolean deleteContacts(Context context, Set<Integer> idSet) {
		boolean ret = false;
		Integer[] id = new Integer[idSet.size()];
		int totalValidCid = 0;
		idSet.toArray(id);
		StringBuffer arg = new StringBuffer();
		for (int i = 0; i < id.length; i++) {
			if (id[i] != -1) {
				if (totalValidCid == 0)
					arg.append("contact_id=" + id[i]);
				else
					arg.append(" or contact_id=" + id[i]);
				++totalValidCid;
			}
		}
		if (totalValidCid == 0) {
			Log.e(TAG, "DEL batch: no valid cid for del");
			return ret;
		}
		// Delete sim contacts if contact has sim
		deleteSimContacts(context, id);

		Log.d(TAG, "deleteBatchFromContactId=" + arg.toString());
		String selection = arg.toString();
		int rows = context.getContentResolver().delete(
				RawContacts.CONTENT_URI, selection, null);
		if (rows > 0) {
			ret = true;
		} else {
			return ret;
		}

		// Update the home screen since some shortcuts might have been deleted.
		Intent show_intent = null;
		// One broadcast is sent per contact that still has shortcuts, rather than a single
		// combined list.
		for (int i = 0; i < id.length; i++) {
			if (id[i] != -1) {
				// Delete shortcut for the deleted contact.
				ArrayList<ShortcutInfo> shortcutInfos = LauncherModel
						.getShortcutsByContactId(context, id[i]);
				if (null != shortcutInfos && shortcutInfos.size() > 0) {
					show_intent = new Intent(ACTION_CONTACT_UPDATE);
					show_intent.putParcelableArrayListExtra(EXTRA_INDEX,
							shortcutInfos);
					context.sendBroadcast(show_intent);
				}
			}
		}
		return ret;
	}

	/**
	 * Same formula as getItemHeight, recomputed on each call and not stored in the cache.
	 */
	public static int computeItemHeight(Context context) {
		int height = ((WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
				.getHeight();
		int title = (int) context.getResources().getDimension(
				R.dimen.contacts_title_height);
		int item_height = (height - title - getStatusBarHeight(context)) / 6;
		return item_height;
	}

	/**
	 * Reads the call log newest first and merges numbers into the shared map, keeping the larger
	 * date per number. Unlike the SMS pass there is no length filter, and the test k > total
	 * before the increment lets total + 1 rows through, e.g. four rows for total 3.
	 */
	private static void collectRecentCallContacts(Context context,
			HashMap<String, String> map, int total) {
		Cursor cursor = null;
		int k = 0;
		try {
			cursor = context.getContentResolver().query(
					Calls.CONTENT_URI, null, null, null,
					"date DESC");
			if (cursor != null && cursor.moveToFirst()) {
				do {
					if (k > total) {
						break;
					}
					++k;
					String number = cursor.getString(cursor
							.getColumnIndex(Calls.NUMBER));
					String date = cursor.getString(cursor
							.getColumnIndex(Calls.DATE));
					if (!map.containsKey(number)) {
						map.put(number, date);
					} else {
						if (Long.parseLong(map.get(number)) < Long
								.parseLong(date)) {
							map.remove(number);
							map.put(number, date);
						}
					}
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
		}
	}

	/**
	 * Reads the SIM slot index and phone-or-SIM indicator columns from the Contacts row; if the
	 * provider lacks them, getColumnIndexOrThrow throws IllegalArgumentException and the method
	 * returns false. A positive index returns true even when the indicator is neither 2 nor 3 and
	 * no row is deleted.
	 */
	public static boolean deleteSimContact(Context context, int cid) {
		String whereClause = Contacts._ID + " = ?";
		String[] whereArgs = new String[] { String.valueOf(cid) };
		ContentResolver cr = context.getContentResolver();
		Cursor cursor = null;
		try {
			cursor = cr
					.query(
							Contacts.CONTENT_URI,
							new String[] { "index_in_sim",
									"indicate_phone_or_sim_contact" },
							whereClause, whereArgs, null);
			if (cursor != null) {
				try {
					// An empty cursor makes the following getInt throw, which the outer catch
					// turns into false.
					cursor.moveToFirst();
					int indexInSim = cursor
							.getInt(cursor
									.getColumnIndexOrThrow("index_in_sim"));
					int simId = cursor
							.getInt(cursor
									.getColumnIndexOrThrow("indicate_phone_or_sim_contact"));
					Log.d("Contact", "simIndex=" + indexInSim + ".simId="
							+ simId);
					if (indexInSim > 0) {
						// indicator 3 maps to the second SIM phonebook, 2 to the first
						Uri simUri = null;
						if (simId == 3) {
							simUri = Uri.parse("content://icc/pbr2/");
						} else if (simId == 2) {
							simUri = Uri.parse("content://icc/pbr1/");
						}
						if (simUri != null) {
							int result = cr.delete(simUri,
									"index = " + String.valueOf(indexInSim),
									null);
							Log.d("Contact", "delete pbr: result=" + result);
						}
						return true;
					}
				} catch (IllegalArgumentException e) {
				}
			} else {
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return false;
	}

	/**
	 * Looks up the framework's internal status_bar_height resource id through reflection and
	 * converts it to pixels; any failure along the way leaves 0.
	 */
	public static int getStatusBarHeight(Context context) {
		int statusBarHeight = 0;
		try {
			Class<?> c = Class.forName("com.android.internal.R$dimen");
			Object obj = c.newInstance();
			java.lang.reflect.Field field = c.getField("status_bar_height");
			int x = Integer.parseInt(field.get(obj).toString());
			statusBarHeight = context.getResources().getDimensionPixelSize(x);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return statusBarHeight;
	}

	/**
	 * With one sort-key token the whole key is used, otherwise the second-to-last token's first
	 * character picks the icon, e.g. "LI LEI" splits into two tokens, index 0 "LI" gives 'L' and
	 * ic_lp. An empty sort key makes charAt throw, leaving ic_double_r.
	 */
	public static int getLetterIconIdByName(Context context, String name) {
		String sort = getSortKeyByName(context, name);
		String[] keyArray = sort.split(" ");
		int iconId = R.drawable.ic_double_r;
		try {
			String key = keyArray.length == 1 ? sort
					: keyArray[keyArray.length - 2];
			char firstLetter = key.charAt(0);
			iconId = getLetterIconId(firstLetter);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return iconId;
	}

	/**
	 * Returns the aggregate id for a raw contact id, or -1 when the row is missing or the query
	 * throws.
	 */
	public static int getContactIdByRawId(Context context, int id) {
		String args[] = new String[] { String.valueOf(id) };
		String selection = RawContacts._ID + " = ?";
		Cursor cursor = null;
		int contactId = -1;
		try {
			cursor = context.getContentResolver().query(
					RawContacts.CONTENT_URI,
					new String[] { RawContacts.CONTACT_ID }, selection,
					args, null);
			Log.d("test", "one rawid has many cid?. count=" + cursor.getCount());
			if (cursor != null && cursor.moveToFirst()) {
				contactId = cursor.getInt(0);
				cursor.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return contactId;
	}

	/**
	 * The raw id is passed as paramInt, so getContactPhotoOrDefault can use it for the name-based
	 * fallback.
	 */
	public static Bitmap getContactPhotoByRawId(Context context, int rawId) {
		int contactId = getContactIdByRawId(context, rawId);
		return getContactPhotoOrDefault(context, rawId, (long) contactId);
	}

	/**
	 * Integer form of getRawContactIdByContactId, with the id bound as a selection argument
	 * instead of concatenated.
	 */
	public static int getRawContactIdByContact(Context context, int cid) {
		int id = -1;
		Cursor cursor = null;
		String args[] = new String[] { String.valueOf(cid) };
		String where = RawContacts.CONTACT_ID + " = ?";
		try {
			cursor = context.getContentResolver().query(
					RawContacts.CONTENT_URI,
					new String[] { RawContacts._ID }, where, args, null);
			if (cursor != null && cursor.moveToFirst()) {
				id = cursor.getInt(0);
				cursor.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return id;
	}

	/**
	 * Queries the phone filter URI for the encoded number together with a NUMBER LIKE prefix
	 * selection. Results are flattened into pairs: name, number, name, number. An empty cursor
	 * makes the first read throw, and the silent catch returns the empty list.
	 */
	public static List<String> searchContactsByNumber(Context context, String number) {
		Cursor cursor = null;
		List<String> list = new ArrayList<String>();
		if (number != null && number.length() != 0) {
			Uri uri = Phone.CONTENT_URI;
			String selection;
			String[] args;
			if (!TextUtils.isEmpty(number)) {
				selection = Phone.NUMBER + " like ?";
				args = new String[] { number + "%" };
				uri = Uri.withAppendedPath(Phone.CONTENT_FILTER_URI, Uri.encode(number));
			} else {
				selection = null;
				args = null;
			}
			try {
				cursor = context.getContentResolver().query(
						uri,
						new String[] { Phone._ID, Phone.NUMBER,
								Phone.DISPLAY_NAME, "sort_key" }, selection,
						args, null);
				if (cursor != null) {
					cursor.moveToFirst();
					do {
						String phone = cursor.getString(cursor
								.getColumnIndex(Phone.NUMBER));
						if (phone.length() > 0) {
							list.add(cursor.getString(cursor
									.getColumnIndex(Phone.DISPLAY_NAME)));
							list.add(phone);
						}
					} while (cursor.moveToNext());
				}
			} catch (Exception e) {
			} finally {
				if (cursor != null)
					cursor.close();
			}
		}
		return list;
	}

	/**
	 * SMS history is merged first and call history second into the same map, so one number seen in
	 * both keeps its later date. The resolved rows are then sorted with ContactRecordComparator.
	 */
	public static ArrayList<ContactRow> getRecentContacts(Context context,
			int number) {
		ArrayList<ContactRow> contactList = null;
		HashMap<String, String> map = new HashMap<String, String>();
		collectRecentSmsContacts(context, map, number);
		collectRecentCallContacts(context, map, number);
		contactList = buildContactInfoList(context, map, number);
		Collections.sort(contactList, new ContactRecordComparator());
		return contactList;
	}

	/**
	 * HashMap order is unspecified, so the cap picks whichever known contacts the iterator reaches
	 * first, not the most recent. Numbers without a display name are skipped without counting.
	 * With maxShow 2 the third known contact hits i == 3 and breaks, leaving two rows.
	 */
	private static ArrayList<ContactRow> buildContactInfoList(
			Context context, HashMap<String, String> map, int maxShow) {
		ArrayList<ContactRow> datas = new ArrayList<ContactRow>();
		Set<Map.Entry<String, String>> set = map.entrySet();
		ContactRow info = null;
		Iterator<Map.Entry<String, String>> iter = set.iterator();
		int i = 1;
		while (iter.hasNext()) {
			try {
				Map.Entry<String, String> entry = iter.next();
				String phoneNumber = entry.getKey();
				String date = entry.getValue();
				info = findContactByNumber(context, phoneNumber);
				if (null != info && null != info.displayName) {
					// The date string from the map is passed to setNumber on the row.
					info.setNumber(date);
					// keep at most maxShow known contacts
					if (i++ == maxShow + 1)
						break;
					datas.add(info);
				}
			} catch (Exception e) {
			}
		}
		return datas;
	}

	/**
	 * Half of the display width, read once and cached in cachedHalfWidth.
	 */
	static public int getHalfScreenWidth(Context context) {
		if (cachedHalfWidth != -1) {
			return cachedHalfWidth;
		} else {
			cachedHalfWidth = ((WindowManager) context
					.getSystemService(Context.WINDOW_SERVICE))
					.getDefaultDisplay().getWidth() / 2;
			return cachedHalfWidth;
		}
	}

	/**
	 * Picks the token the same way as getLetterIconIdByName, but decodes the icon directly without
	 * the shared cache and rounds it into a circle. The square source is recycled only when
	 * rounding produced a new bitmap. An empty key or any exception gives null.
	 */
	public static Bitmap getLetterAvatarByName(Context context, String name) {
		String sort = getSortKeyByName(context, name);
		String[] keyArray = sort.split(" ");
		try {
			String key = keyArray.length == 1 ? sort
					: keyArray[keyArray.length - 2];
			int length = key.length();
			if (length == 0)
				return null;
			char firstLetter = key.charAt(0);
			int iconId = getLetterIconId(firstLetter);
			Bitmap letterBitmap = BitmapFactory.decodeResource(context
					.getResources(), iconId);
			if (null != letterBitmap) {
				Bitmap b = ImageUtil.toRoundCorner(letterBitmap, letterBitmap.getHeight()/2);
				if (null != b) {
					letterBitmap.recycle();
					return b;
				} else
					return letterBitmap;
			} else
				return null;
		} catch (Exception e) {
		}
		return null;
	}

	/**
	 * Returns the sort_key of the first contact whose display name matches exactly, or "" when
	 * none matches, so callers can split the result without a null check.
	 */
	public static String getSortKeyByName(Context paramContext, String paramString) {
		Cursor firstNameCursor = null;
		String fullName = "";
		String selection = Contacts.DISPLAY_NAME + " = ?";
		String[] args = new String[] { "" + paramString };
		try {
			firstNameCursor = paramContext.getContentResolver().query(
					Contacts.CONTENT_URI,
					new String[] { "sort_key" }, selection, args, null);
			if (null != firstNameCursor
					&& firstNameCursor.moveToFirst()) {
				fullName = firstNameCursor.getString(0);
				firstNameCursor.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (null != firstNameCursor)
				firstNameCursor.close();
		}
		return fullName;
	}

	/**
	 * For any non-null number this returns a row with number set, even when no contact matches;
	 * displayName then stays null, which is what buildContactInfoList checks. groupIndex receives
	 * the PhoneLookup _ID.
	 */
	public static ContactRow findContactByNumber(Context context, String number) {
		ContactRow info = null;
		Cursor cursor = null;
		if (null == number)
			return info;
		info = new ContactRow();
		info.number = number;
		Uri u = Uri.withAppendedPath(
				PhoneLookup.CONTENT_FILTER_URI, number);
		try {
			cursor = context.getContentResolver().query(
					u,
					new String[] { PhoneLookup._ID,
							PhoneLookup.DISPLAY_NAME }, null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				info.groupIndex = cursor.getInt(cursor
						.getColumnIndex(PhoneLookup._ID));
				info.displayName = cursor.getString(cursor
						.getColumnIndex(PhoneLookup.DISPLAY_NAME));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return info;
	}

	/**
	 * The number is appended to the lookup URI as given; an empty display name is reported as
	 * null, the same as no match.
	 */
	public static String getDisplayNameByNumber(Context paramContext,
			String paramString) {
		String name = null;
		if (paramString == null)
			return name;
		
		Uri u = Uri.withAppendedPath(
				PhoneLookup.CONTENT_FILTER_URI, paramString);
		Cursor nameCursor = null;
		try {
			nameCursor = paramContext.getContentResolver().query(
					u,
					new String[] { PhoneLookup.DISPLAY_NAME }, null, null, null);
			if (nameCursor != null) {
				if (nameCursor.moveToFirst()) {
					name = nameCursor
							.getString(nameCursor
									.getColumnIndex(Phone.DISPLAY_NAME));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (nameCursor != null)
				nameCursor.close();
		}
		if (name != null && name.length() != 0)
			return name;
		else
			return null;
	}

	/**
	 * id is a raw contact id: hasContact confirms that its aggregate exists before the name is
	 * read from the Contacts table.
	 */
	public static String getDisplayNameById(Context context, int id) {
		String name = null;
		Cursor cursor = null;
		if (hasContact(context, id)) {
			int contactId = getContactIdByRawId(context, id);
			if (-1 == contactId)
				return name;
			try {
				cursor = context.getContentResolver().query(
						Contacts.CONTENT_URI,
						new String[] { Contacts.DISPLAY_NAME },
						Contacts._ID + " = " + contactId, null, null);
				if (cursor != null && cursor.moveToFirst()) {
					name = cursor.getString(0);
					cursor.close();
				}
			} catch (Exception e) {
			} finally {
				if (cursor != null)
					cursor.close();
			}
		}
		return name;
	}

	/**
	 * Phone.DATA is the same column as Phone.NUMBER, so this returns the first stored number of
	 * the raw contact, in provider order, or null.
	 */
	public static String getFirstNumberByRawId(Context context, String rawId) {
		Cursor phoneCursor = null;
		String phoneNumber = null;
		try {
			phoneCursor = context.getContentResolver().query(
					Phone.CONTENT_URI,
					new String[] { Phone.DATA },
					Phone.RAW_CONTACT_ID + " = ?", new String[] { rawId }, null);

			phoneNumber = phoneCursor != null
					&& phoneCursor.moveToFirst() ? phoneCursor
					.getString(0)
					: null;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (phoneCursor != null)
				phoneCursor.close();
		}
		return phoneNumber;
	}

	/**
	 * Joins every number of the raw contact with commas and drops the trailing one, e.g. rows
	 * "111" and "222" give "111,222". With no rows the empty string is returned before the trim,
	 * which would otherwise fail.
	 */
	public static String getNumbersByRawId(Context context, String rawId) {
		Cursor cursor = null;
		StringBuilder number = new StringBuilder();
		try {
			cursor = context.getContentResolver().query(
					Phone.CONTENT_URI,
					new String[] { Phone.DATA },
					Phone.RAW_CONTACT_ID + " = ?", new String[] { rawId }, null);

			if (cursor != null && cursor.moveToFirst()) {
				do {
					number.append(cursor.getString(0));
					number.append(",");
				} while (cursor.moveToNext());
				cursor.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
		}
		String ret = number.toString();
		if (ret == null || ret.length() == 0) {
			return ret;
		}
		ret = ret.substring(0, ret.length() - 1);

		return ret;
	}

	/**
	 * id selects a canonical-addresses row by _id; its address is then looked up through
	 * PhoneLookup. If no contact matches, the raw address is returned, and null only if the
	 * address row is missing.
	 */
	public static String getDisplayNameByThreadId(Context context, String id) {
		String name = null;
		Cursor cursor = null;
		String selection = "_id = ?";
		String[] args = new String[] { "" + id };

		try {
			cursor = context.getContentResolver().query(
					CANONICAL_ADDRESSES_URI, null, selection, args, null);
			name = cursor != null && cursor.moveToFirst() ? cursor
					.getString(cursor.getColumnIndex("address")) : null;
		} catch (Exception e) {
			name = null;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		if (name == null)
			return name;

		// falls back to the address when no contact name is found
		Uri uri = Uri.withAppendedPath(
				PhoneLookup.CONTENT_FILTER_URI, name);
		try {
			cursor = context.getContentResolver().query(
					uri,
					new String[] { PhoneLookup.DISPLAY_NAME }, null, null, null);
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					name = cursor
							.getString(cursor
									.getColumnIndex(PhoneLookup.DISPLAY_NAME));
					cursor.close();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return name;
	}

}
