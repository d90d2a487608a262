/*
 * Handles the bill screen's back control. In multi-select mode it clears the selection state,
 * resets the title, restores the full list adapter and rebuilds the choice list. Otherwise it
 * opens RuyidouActivity and finishes.
 */
package com.eldevan.account;

import android.content.Intent;
import android.view.View;

import com.eldevan.common.widget.FinishCallback;

class TitleBackListener implements FinishCallback {
	TitleBackListener(final ConsumeBill enclosing) {
		super();
		this.bill = enclosing;
	}

	@Override
	public void onClose() {
		if (this.bill.isChoice) {
			this.bill.ChoiceAll = 1;// 改变列表选择项状态
			this.bill.checkNum = 0;
			this.bill.isChoice = false;
			this.bill.choice_list = null;
			this.bill.choice_delete_perform.setVisibility(View.GONE);
			this.bill.mTitleLayoutView.setRightVisible(false);
			this.bill.mTitleLayoutView.setSubtitle("");
			this.bill.mTitleLayoutView.setTitle(R.string.account_billrecord);
			this.bill.mAdapter.setData(this.bill.mList);
			this.bill.mListView.setAdapter(this.bill.mAdapter);
			this.bill.initChoiceList();
		} else {
			Intent intent = new Intent(this.bill, RuyidouActivity.class);
			this.bill.startActivity(intent);
			this.bill.finish();
		}
	}

	final ConsumeBill bill;
}
