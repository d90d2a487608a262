/*
 * Orders widget providers and activity entries alphabetically by their visible label, using a
 * locale-aware Collator. Each object's label is computed once and kept in a per-comparator cache,
 * so repeated comparisons during a sort do not reload it.
 */
package com.eldevan.glauncher;

import android.content.pm.PackageManager;

import java.text.Collator;
import java.util.Comparator;
import java.util.HashMap;

public class AppNameComparator implements Comparator<Object> {
        private final Collator collator;
        private PackageManager packageManager;
        /**
         * Keyed by the compared object itself; entries are never removed, so the cache lives as
         * long as the comparator.
         */
        private HashMap<Object, String> labelCache;

        AppNameComparator(PackageManager packageManager) {

            labelCache = new HashMap<Object, String>();
            collator = Collator.getInstance();

            this.packageManager = packageManager;
        }

        @Override
        public final int compare(Object a, Object b) {
            String labelA, labelB;
            if (labelCache.containsKey(a))
                labelA = labelCache.get(a);
            else {
                if (a instanceof android.appwidget.AppWidgetProviderInfo)
                    labelA = ((android.appwidget.AppWidgetProviderInfo) a).label;
                else
                    labelA = ((android.content.pm.ResolveInfo) a).loadLabel(packageManager).toString();
                labelCache.put(a, labelA);
            }

            if (labelCache.containsKey(b))
                labelB = labelCache.get(b);
            else {
                if (b instanceof android.appwidget.AppWidgetProviderInfo)
                    labelB = ((android.appwidget.AppWidgetProviderInfo) b).label;
                else
                    labelB = ((android.content.pm.ResolveInfo) b).loadLabel(packageManager).toString();
                labelCache.put(b, labelB);
            }
            return collator.compare(labelA, labelB);
        }
    }
