package com.eldevan.glauncher.contact;

import java.util.Comparator;

/**
 * Orders rows by the numeric value of their number field, largest first.
 */
public class ContactRecordComparator implements Comparator {

    /**
     * parseLong throws on any number field that is not numeric, including one containing + or
     * spaces.
     */
    public int compareRecords(ContactRow c1, ContactRow c2) {
        // Subtracting can overflow for values far apart in sign and flip the order. For example,
        // Long.MAX_VALUE minus -1 wraps to a negative result.
        if (Long.parseLong(c1.number) - Long.parseLong(c2.number) > 0) {
            return -1;
        } else if (Long.parseLong(c1.number) - Long.parseLong(c2.number) < 0) {
            return 1;
        }
        return 0;
    }

    @Override public int compare(Object a, Object b) {
        return compareRecords((ContactRow) a, (ContactRow) b);
    }
}
