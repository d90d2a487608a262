/*
 * Applies results from MemberCenter's background work on the thread that created it: phone binding
 * (0, 1, 2, 6, 7, 8), unbinding (4, 5) and profile saving (9). It holds MemberCenter through a
 * WeakReference, so messages arriving after the activity has been collected are dropped.
 */
package com.eldevan.account;

import android.os.Handler;
import android.os.Message;

import com.eldevan.common.account.AccountColumns;
import com.eldevan.common.widget.ToastUtil;

import java.lang.ref.WeakReference;

class MemberCenterHandler extends Handler {
    private WeakReference<MemberCenter> centerRef = null;

    public MemberCenterHandler(MemberCenter center) {
      this.centerRef = new WeakReference<MemberCenter>(center);
    }

    public void handleMessage(Message msg) {
      MemberCenter center = this.centerRef.get();
      if (center != null) {
        switch (msg.what) {
        default:
          return;
        case 0:
          center.showWaitingDialog(center.getString(R.string.wait));
          return;
        case 1:
          // Each binding result (1, 2, 6, 8) cancels the call timer so its message 7 cannot arrive
          // after the outcome is shown.
          if (center.mCallTimer != null) {
            center.mCallTimer.cancel();
          }

          center.updateMobile();
          center.hideWaitingDialog();
          return;
        case 2:
          if (center.mCallTimer != null) {
            center.mCallTimer.cancel();
          }
          center.hideWaitingDialog();
          // arg1 -4 selects the bind_fail_exist text; any other value shows the generic failure
          // text.
          if (msg.arg1 == -4)
            ToastUtil.showToast(center, R.string.bind_fail_exist);
          else
            ToastUtil.showToast(center, R.string.bind_fail);
          return;
        case 7:
          center.hideWaitingDialog();
          ToastUtil.showToast(center, R.string.net_exception);
          return;
        case 8:
          if (center.mCallTimer != null) {
            center.mCallTimer.cancel();
          }
          center.hideWaitingDialog();
          ToastUtil.showToast(center, R.string.bind_phone_refuse);
          return;
        case 6:
          if (center.mCallTimer != null) {
            center.mCallTimer.cancel();
          }
          center.hideWaitingDialog();
          ToastUtil.showToast(center, R.string.bind_phone_fail);
          return;

          case 4:
          ToastUtil.showToast(center, R.string.unbind_success);
          // Clears the stored id card and saves the empty value under the mobile key before
          // redrawing the number; unlike binding results, cases 4 and 5 leave the waiting dialog
          // as it is.
          center.accountModel.idCard = "";
          center.mAccountCtrl.saveLoginCredentials(center, center.accountModel.idCard, AccountColumns.mobileKey);

          center.updateMobile();
          return;
        case 5:
          ToastUtil.showToast(center, R.string.unbind_fail);
          return;
          
        case 9:
          // arg1 is the status from SaveAccountInfoRunnable: -1 success, -2 failure, -8 session
          // timeout, which reopens login and closes this screen; any other value leaves the
          // waiting dialog showing.
          if (msg.arg1 == -2)
          {
            center.hideWaitingDialog();
            ToastUtil.showToast(center, R.string.updata_info_fail);
          }
          else if (msg.arg1 == -8)
          {
            center.hideWaitingDialog();
            ToastUtil.showToast(center, R.string.session_timeout);
            center.mAccountCtrl.launchLoginActivity();
            center.finish();
          }
          else if (msg.arg1 == -1)
          {
            center.hideWaitingDialog();
            ToastUtil.showToast(center, R.string.updata_info_success);
          }
        }
      }
    }
}
