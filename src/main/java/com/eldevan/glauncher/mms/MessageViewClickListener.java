/*
 * Forwards each click to retrySend on the MessageView it was constructed with.
 */
package com.eldevan.glauncher.mms;

import android.view.View;

class MessageViewClickListener implements View.OnClickListener{
    final MessageView messageView;
    
    MessageViewClickListener(MessageView messageview){
        messageView=messageview;
    }

    @Override
    public void onClick(View view)
    {
        messageView.retrySend();
    }
}
