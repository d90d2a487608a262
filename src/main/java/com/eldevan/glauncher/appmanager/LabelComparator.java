/*
 * Orders apps by label with a Chinese-locale Collator, for the uninstall and choose modes.
 */
package com.eldevan.glauncher.appmanager;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

class LabelComparator implements Comparator<AppInfo> {
    final AppListAdapter adapter;

    LabelComparator(AppListAdapter adapter) {
        this.adapter = adapter;
    }

    public int compareItems(AppInfo a, AppInfo b) {
        Collator collator = Collator.getInstance(Locale.CHINESE);
        // The collator result is clamped to -1, 0 or 1, and a Collator is fetched on each
        // comparison.
        return collator.compare(a.label, b.label) < 0 ? -1 : (collator.compare(a.label, b.label) > 0 ? 1 : 0);
    }

    @Override
    public int compare(AppInfo lhs, AppInfo rhs) {
        return compareItems(lhs, rhs);
    }
}
