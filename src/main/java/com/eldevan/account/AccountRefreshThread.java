/*
 * Refreshes the consume list for the current jid on its own thread; ActivateHandler starts it
 * after a successful activation has been written locally.
 */
package com.eldevan.account;

import com.eldevan.common.account.AccountController;

class AccountRefreshThread extends Thread
{

	  final ActivateHandler parent;
 AccountRefreshThread(ActivateHandler activateHandler)
	    {
	      this.parent = activateHandler;
	    }

	    public void run() {
	      AccountController.getInstance(this.parent.activity).fetchConsumeList(this.parent.activity, this.parent.activity.accountModel.jid);
	    }
}
