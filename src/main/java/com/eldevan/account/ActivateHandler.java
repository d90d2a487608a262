/*
 * Applies activation results on the handler's looper, using the codes ActivateThread sends after
 * storing the server result and account model on MemberActivate: 0 fail, 1 success, 2 refused, and
 * 4 shows the loading layout. On success it updates the texts, writes the new amounts to the
 * account rows whose jid matches, and starts AccountRefreshThread to reload the consume list.
 */
package com.eldevan.account;

import android.content.ContentValues;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.eldevan.common.account.AccountColumns;
import com.eldevan.common.widget.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class ActivateHandler extends Handler
{
    final MemberActivate activity;

    public ActivateHandler(MemberActivate memberActivate, Looper paramLooper)
    {
      super(paramLooper);
      this.activity = memberActivate;
    }

    public void handleMessage(Message msg)
    {
      switch (msg.what)
      {
      // Message 3 and any unknown code are ignored.
      case 3:
      default:
        return;
      case 0:
        // 8 is View.GONE and 0 is View.VISIBLE.
        this.activity.mLoadingLayout.setVisibility(8);
        ToastUtil.showToast(this.activity, this.activity.getString(R.string.activate_fail));
        return;
      case 1:
          this.activity.mLoadingLayout.setVisibility(8);
          ToastUtil.showToast(this.activity, this.activity.getString(R.string.activate_success));
          this.activity.member_activate.setVisibility(8);
          this.activity.member_activate_success.setVisibility(0);
          try
          {
            // The result body is read as JSON; a missing or non-integer dou key throws here, so
            // the texts, the database row and the refresh are skipped, while the toast and view
            // switch above have already happened.
            int ruyiDouCount = ((JSONObject)this.activity.activate_result.body).getInt("dou");

            // Dou are converted at 100 per point with integer division, e.g. points 50 and dou
            // 2550 give 50 + 25 = 75.
            int total_dou = this.activity.accountModel.points + ruyiDouCount / 100;

            int grade = this.activity.accountModel.updateLevel(total_dou);

            this.activity.activate_success_text.setText(this.activity.getString(R.string.activate_success_text, new Object[] { Integer.valueOf(ruyiDouCount), Integer.valueOf(total_dou) }));
	  	      this.activity.current_total_recharge.setText(activity.getString(R.string.current_total_recharge, new Object[] { Integer.valueOf(total_dou) }));
            
           	// Grades other than 1, 2 and 3 leave the level label unchanged.
           	if(grade == 1){
      	      this.activity.current_member_level.setText(R.string.platinum_member);
      	    }
    	    else if(grade == 2){
    	    	 this.activity.current_member_level.setText(R.string.gold_member);
    	    }
    	    else if(grade == 3){
    	    	 this.activity.current_member_level.setText(R.string.diamond_member);
    	    }
            ContentValues localContentValues = new ContentValues();
            // The stored dou amount adds the new dou to the model's count, while the spent amount
            // is set to the new total.
            localContentValues.put(AccountColumns.douAmountKey, Integer.valueOf(ruyiDouCount + this.activity.accountModel.count));
            localContentValues.put(AccountColumns.memberShipLevKey, Integer.valueOf(grade));
            localContentValues.put(AccountColumns.expendAmountKey, Integer.valueOf(total_dou));

            // The jid is passed as a selection argument.
            this.activity.getContentResolver().update(this.activity.accountUri, localContentValues, AccountColumns.userJidKey + " = ?", new String[] { String.valueOf(this.activity.accountModel.jid) });
            new AccountRefreshThread(this).start();
          }
          catch (JSONException localJSONException)
          {
            localJSONException.printStackTrace();
          }
          return;
        
      case 2:
        this.activity.mLoadingLayout.setVisibility(8);
        ToastUtil.showToast(this.activity, this.activity.getString(R.string.activate_refuse));
        return;
      case 4:
        this.activity.mLoadingLayout.setVisibility(0);
      }
    }
}
