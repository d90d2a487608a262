/*
 * Once the upgrade screen's widget closes, opens MemberDetails and then finishes MemberUpgrade so
 * back does not return to it.
 */
package com.eldevan.account;

import android.content.Intent;

import com.eldevan.common.widget.FinishCallback;

class UpgradeConfirmListener
    implements FinishCallback
{
    final MemberUpgrade upgrade;

    UpgradeConfirmListener(MemberUpgrade stUpgrade)
    {
      this.upgrade = stUpgrade;
    }

    public void onClose() {
      Intent viewDetails = new Intent(this.upgrade, MemberDetails.class);
      this.upgrade.startActivity(viewDetails);
      this.upgrade.finish();
    }
}
