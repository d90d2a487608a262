/*
 * Opens the detail screen by calling openDetail on the stored MessageView for each click.
 */
package com.eldevan.glauncher.mms;

import android.view.View;

class MessageViewTapListener implements View.OnClickListener{
    final MessageView messageView;
    
    MessageViewTapListener(MessageView messageview){
        messageView=messageview;
    }

    @Override
    public void onClick(View view)
    {
        messageView.openDetail();
    }
}
