package com.eldevan.common;

import android.content.ContentUris;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Table, selection and arguments of a provider call taken from its uri: the first path segment
 * names the table, a second segment is a row id that narrows the selection to that row.
 */
public class UriQuery {
	public final String table;
	public final String selection;
	public final String[] selectionArgs;

	public UriQuery(Uri uri, String where, String[] args) {
		// With one segment, the caller's selection and arguments pass through unchanged, null
		// included.
		if (uri.getPathSegments().size() == 1) {
			table = uri.getPathSegments().get(0);
			selection = where;
			selectionArgs = args;
		} else if (uri.getPathSegments().size() != 2) {
			throw new IllegalArgumentException("Invalid URI: " + uri);
		} else if (!TextUtils.isEmpty(where)) {
			throw new UnsupportedOperationException("WHERE clause not supported: " + uri);
		} else {
			table = uri.getPathSegments().get(0);
			selection = "_id=?";
			// parseId reads the last segment as a long, so /notes/42 gives "42". A segment that is
			// not a number throws NumberFormatException.
			selectionArgs = new String[] { String.valueOf(ContentUris.parseId(uri)) };
		}
	}

	/**
	 * For calls on a whole table; any row uri throws here.
	 */
	public UriQuery(Uri uri) {
		if (uri.getPathSegments().size() == 1) {
			table = uri.getPathSegments().get(0);
			selection = null;
			selectionArgs = null;
		} else {
			throw new IllegalArgumentException("Invalid URI: " + uri);
		}
	}
}
