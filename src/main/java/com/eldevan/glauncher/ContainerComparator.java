/*
 * Orders items by container id in ascending order, so hotseat items (-101) sort before desktop
 * items (-100); positions within a container are ignored.
 */
package com.eldevan.glauncher;

import com.eldevan.glauncher.model.ItemInfo;

import java.util.Comparator;

class ContainerComparator implements Comparator<ItemInfo> {

        final Loader loader;

        ContainerComparator(Loader loader) {
            this.loader = loader;
        }

        @Override
        public final int compare(ItemInfo a, ItemInfo b) {
            return (int) (a.container - b.container);
        }

    }
