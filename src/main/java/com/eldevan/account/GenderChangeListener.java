/*
 * Handles a gender pick from the dialog: it may update the label and save, and it always closes
 * the dialog 300 ms later.
 */
package com.eldevan.account;

import com.eldevan.common.network.NetworkUtils;
import com.eldevan.common.widget.GenderSelectListener;

class GenderChangeListener
    implements GenderSelectListener
{
    final MemberCenter center;

    GenderChangeListener(MemberCenter center)
    {
      this.center = center;
    }

    public void onItemSelected(int gender) {
      // Saving runs only with a network and when the pick equals the stored gender; the saved
      // value is the other one, so 0 saves 1 and anything else saves 0.
      if ((NetworkUtils.isNetworkAvailable(this.center.getApplicationContext())) && (this.center.accountModel.gender == gender)) {
        int trueOrFalse = gender != 0 ? 0 : 1;
        if (gender == 0) {
          this.center.mGender.setText(R.string.man);
        } else {
          this.center.mGender.setText(R.string.woman);
        }
        this.center.saveAccountInfo(-1, trueOrFalse, "", null, null);
      }
      this.center.mHandler.postDelayed(new GenderDialogDismissRunnable(this), 300L);
    }
}
