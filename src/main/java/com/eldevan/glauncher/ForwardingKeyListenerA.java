/*
 * Key listener that passes every key event to KeyEventHandler.handleKeyEvent and returns its
 * consumed flag.
 */
package com.eldevan.glauncher;

import android.view.KeyEvent;
import android.view.View;

class ForwardingKeyListenerA implements View.OnKeyListener {
   @Override
   public boolean onKey(View v, int keyCode, KeyEvent event) {
      return KeyEventHandler.handleKeyEvent(v, keyCode, event);
   }
}
