/*
 * Orders ContactGroup objects by title with a Chinese-locale Collator, so titles follow that
 * locale's collation rules instead of raw char values.
 */
package com.eldevan.glauncher.contact;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public class ChineseNameComparator implements Comparator {
    /**
     * 抬头按名字比较
     */
    public int compareByName(ContactGroup o1, ContactGroup o2) {
        Collator instance = Collator.getInstance(Locale.CHINESE);
        // The collator result is clamped to -1, 0 or 1, and the comparison runs a second time when
        // the first is not negative.
        return instance.compare(o1.title, o2.title) < 0 ? -1 : (instance
                .compare(o1.title, o2.title) > 0 ? 1 : 0);
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareByName((ContactGroup)lhs, (ContactGroup)rhs);
    }
}
