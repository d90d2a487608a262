/*
 * Re-evaluates one PagedViewIcon's drawable state each time it runs.
 */
package com.eldevan.glauncher;

class IconRefreshTask implements Runnable {

        final PagedViewIcon icon;

        IconRefreshTask(PagedViewIcon icon) {
            this.icon = icon;
        }

        @Override
        public void run() {
            icon.refreshDrawableState();
        }
    }
