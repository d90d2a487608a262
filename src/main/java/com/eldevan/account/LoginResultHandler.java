/*
 * Turns one-key login progress into UI: message 2 shows the loading layout, and message 3 ends the
 * attempt. A message without a jid counts as failure and re-enables clicks; one with a jid saves
 * it, opens the next screen, starts the service named in the intent with the jid as user name, and
 * finishes the login screen.
 */
package com.eldevan.account;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.eldevan.account.tool.LocalSharedPreference;
import com.eldevan.common.widget.ToastUtil;

class LoginResultHandler extends Handler
{
    final MainSelectLogin login;

    public LoginResultHandler(MainSelectLogin paramMainSelectLogin, Looper paramLooper)
    {
      super(paramLooper);
      this.login = paramMainSelectLogin;
    }

    public void handleMessage(Message msg)
    {
      switch (msg.what)
      {
      default:
        return;
      case 2:
        this.login.mLoadingLayout.setVisibility(0);
        this.login.mLoadingLayout.setMessage(R.string.ing_onekey_login);
        this.login.mLoadingLayout.setFocusable(true);
        return;
      case 3:
        this.login.mBtnClick = false;
        this.login.mLoadingLayout.setVisibility(8);
        String userJid = (String)msg.obj;
	      // OneKeyLoginRunnable sets obj only on its filled-message path, so its bare messages
	      // land here as failures.
	      if ((userJid == null) || (userJid.length() <= 0)) {
	        this.login.setWhetherClick(true);
	        ToastUtil.showToast(this.login, this.login.getString(R.string.login_fail));
	        return;
	      }
	      //保存用户jid
        new LocalSharedPreference(this.login).saveRuyiId(userJid);
	      Log.d(login.TAG, "AccountSelectLogin:user_jid=" + userJid);
        
      	//状态为10且有赠送的豆时显示欢迎页，否则进入会员中心
      	Intent free_times = new Intent();
      	// Status 10 with a positive count opens the welcome page with that count as dou, e.g. arg1
      	// 10 and arg2 30 pass dou 30; status 10 with count 0, or any other status, goes to the
      	// member center.
      	if (msg.arg1 == 10 && msg.arg2 > 0) {
      		free_times.putExtra("dou", msg.arg2);
      		free_times.setClass(login, WelcomeMember.class);
      		login.startActivity(free_times);
      	} else {
	          WelcomeMember.startMemberCenter(this.login);
          }
	        //登录成功，启动Gotye服务
      Intent localIntent = new Intent();
	localIntent.setClassName(this.login.getPackageName(), "com.eldevan.lele.qinjia.GotyeService");
	localIntent.setAction("com.gotye.action_login");
	localIntent.putExtra("extra_username", userJid);
	// The jid is the only non-empty credential in this intent.
	localIntent.putExtra("extra_userpsd", "");
	localIntent.putExtra("extra_need_pwd", "");
	this.login.startService(localIntent);
	
	this.login.finish();
        ToastUtil.showToast(this.login, this.login.getString(R.string.login_success));
        Log.d(this.login.TAG, "欢迎，登陆成功！");
        // -1 is Activity.RESULT_OK.
        this.login.setResult(-1);
        return;
      }
    }
}
