/*
 * Logs out once the confirm dialog is dismissed, opens AccountLogin, and closes MemberCenter.
 */
package com.eldevan.account;

import android.content.Intent;

import com.eldevan.common.widget.ConfirmListener;

class LogoutListener
    implements ConfirmListener
{
    final MemberCenter center;

    LogoutListener(MemberCenter center)
    {
      this.center = center;
    }

    public void onDismiss() {
      this.center.mAccountCtrl.logout(this.center);
      // If starting AccountLogin throws, the login selection screen is opened by class name
      // instead; MemberCenter finishes in either case.
      try {
    	  //退出到AccountLogin
	    Intent login = new Intent();
	    login.setClass(center ,  com.eldevan.account.AccountLogin.class);
	    center.startActivity(login);
      }catch(Exception e){
    	  //退出到登录选择界面
    	  Intent home = new Intent();
    	  home.setClassName(center.getPackageName(), "com.eldevan.account.MainSelectLogin");
    	  center.startActivity(home);    	  
      }
      this.center.finish();
    }
}
