/*
 * Dismisses MemberCenter's gender dialog, reached through the listener that posted this runnable
 * with a 300 ms delay.
 */
package com.eldevan.account;

class GenderDialogDismissRunnable
    implements Runnable
{
    final GenderChangeListener parent;

    GenderDialogDismissRunnable(GenderChangeListener genderChangeListener)
    {
      this.parent = genderChangeListener;
    }

    public void run() {
      this.parent.center.mGenderDialog.dismiss();
    }
}
