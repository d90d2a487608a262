/*
 * Dismisses the menuDialog of the MessageView it was constructed with whenever the clicked view
 * fires.
 */
package com.eldevan.glauncher.mms;

import android.view.View;

class MessageViewCloseListener implements View.OnClickListener{
    final MessageView messageView;
    
    MessageViewCloseListener(MessageView messageview){
        messageView=messageview;
    }

    @Override
    public void onClick(View view)
    {
        messageView.menuDialog.dismiss();
    }
}
