/*
 * Single-method callback that receives one MessageDialog object.
 */
package com.eldevan.glauncher;

import com.igexin.getuiext.ui.MessageDialog;

interface ItemConsumer {
        void accept(final MessageDialog shortcutInfo);
    }
