package com.eldevan.glauncher;

interface ItemConsumer {
        /**
         * The argument is a MessageDialog, whatever the parameter name suggests.
         */
        void accept(final MessageDialog shortcutInfo);
    }
