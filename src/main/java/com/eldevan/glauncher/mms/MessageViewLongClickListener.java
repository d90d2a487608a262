/*
 * Long-pressing calls showMenu on the MessageView given at construction.
 */
package com.eldevan.glauncher.mms;

import android.view.View;

class MessageViewLongClickListener implements View.OnLongClickListener{
    final MessageView messageView;
    
    MessageViewLongClickListener(MessageView messageview){
        messageView=messageview;
    }

    @Override
    public boolean onLongClick(View view)
    {
        messageView.showMenu();
        // Returns false, so the long press is reported as not consumed.
        return false;
    }
}
