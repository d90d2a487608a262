/*
 * Default-mode ordering: selected apps come first, then each group is ordered by label with a
 * Chinese-locale Collator.
 */
package com.eldevan.glauncher.appmanager;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

class SelectedFirstComparator implements Comparator<AppInfo> {
    final AppListAdapter adapter;

    SelectedFirstComparator(AppListAdapter adapter) {
        this.adapter = adapter;
    }

    public int compareItems(AppInfo a, AppInfo b) {
        Collator collator = Collator.getInstance(Locale.CHINESE);
        boolean aSelected = adapter.isSelected(a.component);
        boolean bSelected = adapter.isSelected(b.component);
        // Example: a selected "Zoo" sorts before an unselected "Apple"; two selected apps compare
        // by label alone. Selection is read from the adapter, so sorting must follow loading.
        if (aSelected == bSelected) {
            return collator.compare(a.label, b.label) < 0 ? -1 : (collator.compare(a.label, b.label) > 0 ? 1 : 0);
        } else {
            return aSelected ? -1 : 1;
        }
    }

    @Override
    public int compare(AppInfo lhs, AppInfo rhs) {
        return compareItems(lhs, rhs);
    }
}
