/*
 * Key listener that sends every key event to KeyEventHandler.handleSecondaryKeyEvent and returns
 * whether it was consumed.
 */
package com.eldevan.glauncher;

import android.view.KeyEvent;
import android.view.View;

class ForwardingKeyListenerB implements View.OnKeyListener {
   @Override
   public boolean onKey(View v, int keyCode, KeyEvent event) {
      return KeyEventHandler.handleSecondaryKeyEvent(v, keyCode, event);
   }
}
