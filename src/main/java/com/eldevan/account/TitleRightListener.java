/*
 * Handles the bill screen's title right control as a state machine on ChoiceAll. State 2 marks
 * every row selected and moves to 3, state 3 clears every row and moves back to 2, and state 1
 * opens the delete confirmation. The select and clear passes rewrite each row's "flag" and
 * "consume_id", update checkNum, call dataChanged and swap the subtitle.
 */
package com.eldevan.account;

import android.util.Log;

import com.eldevan.common.widget.ComposeConfirmListener;

class TitleRightListener implements ComposeConfirmListener {
    TitleRightListener(final ConsumeBill enclosing) {
        super();
        this.bill = enclosing;
    }

    @Override
    public void onReloadRequested() {
        switch (this.bill.ChoiceAll) {
            case 2: {
                // Row i of choice_list takes its consume_id from row i of mList, so mList must be
                // at least as long as choice_list; with 5 rows, checkNum becomes 5.
                for (int i = 0; i < this.bill.choice_list.size(); ++i) {
                    this.bill.choice_list.get(i).put("flag", "true");
                    this.bill.choice_list.get(i)
                            .put("consume_id",
                                    ("" + this.bill.mList
                                            .get(i).timestamp));
                }
                Log.d("AccountConsumeList",
                        "choice_list=" + String.valueOf(this.bill.choice_list));
                this.bill.checkNum = this.bill.choice_list.size();
                this.bill.dataChanged();
                this.bill.ChoiceAll = 3;
                this.bill.mTitleLayoutView.setSubtitle(this.bill
                        .getString(R.string.select_all_no));
                break;
            }
            // TitleBackListener sets ChoiceAll to 1 when it leaves multi-select, so a press
            // outside selection lands in this case.
            case 1: {
                this.bill.choiceDeleteDialog();
                break;
            }
            case 3: {
                for (int i = 0; i < this.bill.choice_list.size(); ++i) {
                    this.bill.choice_list.get(i)
                            .put("flag", "false");
                    this.bill.choice_list.get(i)
                            .put("consume_id",
                                    ("" + this.bill.mList
                                            .get(i).timestamp));
                }
                Log.d("AccountConsumeList",
                        "choice_list=" + String.valueOf(this.bill.choice_list));
                this.bill.checkNum = 0;
                this.bill.dataChanged();
                this.bill.ChoiceAll = 2;
                this.bill.mTitleLayoutView.setSubtitle(this.bill
                        .getString(R.string.select_all));
                break;
            }
        }
    }

    final ConsumeBill bill;
}
