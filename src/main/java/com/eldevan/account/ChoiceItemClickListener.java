/*
 * Toggles one row's selection while the bill is in delete choice mode and records the choice in
 * choice_list at the same position. It keeps checkNum, the delete button text, the title subtitle
 * and ChoiceAll in step.
 */
package com.eldevan.account;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.eldevan.common.account.ProductInfo;

/**
 * 删除模式点条目单击事件
 * 
 * @category com.eldevan.account.ChoiceItemClickListener
 * 
 */
class ChoiceItemClickListener implements AdapterView.OnItemClickListener {

    ChoiceItemClickListener(ConsumeBill consumeBill) {
        this.consumeBill = consumeBill;
    }

    final ConsumeBill consumeBill;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // ChoiceAll is 2 when no row is checked and 3 when every row is, so any other value, such
        // as the 1 the handler sets after a delete, makes the click do nothing.
        if (consumeBill.ChoiceAll == 3 || consumeBill.ChoiceAll == 2) {
            ConsumeViewHolder holder = (ConsumeViewHolder) view.getTag();
            final ProductInfo item = (ProductInfo) consumeBill.mListView
                    .getAdapter().getItem(position);
            Log.d("AccountConsumeList", "item.serverpk=" + item.timestamp);
            // 切换该条目的选中状态
            holder.checkToggle.toggle();
            // 并且把状态存入list集合里面去
            if (holder.checkToggle.isChecked()) {
                // choice_list needs an entry at every list position. A checked row stores its
                // timestamp as consume_id, an unchecked row clears it, and "flag" mirrors the
                // toggle.
                consumeBill.choice_list.get(position).put("consume_id",
                        item.timestamp + "");
                consumeBill.choice_list.get(position).put("flag", "true");
                consumeBill.checkNum++;
            } else {
                consumeBill.choice_list.get(position).put("consume_id", null);
                consumeBill.choice_list.get(position).put("flag", "false");
                consumeBill.checkNum--;
            }
            // Example with 5 rows: checking a third row gives checkNum 3, which is neither 0 nor
            // 5, so only the button text changes, showing 3. Checking the last two reaches 5,
            // which switches the subtitle to select_all_no and sets ChoiceAll to 3.
            if (consumeBill.checkNum == 0) {
                consumeBill.choice_delete_perform_text
                        .setText(R.string.no_choice);
                consumeBill.mTitleLayoutView.setSubtitle(consumeBill
                        .getString(R.string.select_all));
                consumeBill.ChoiceAll = 2;
            } else if (consumeBill.checkNum == consumeBill.mList.size()) {
                consumeBill.mTitleLayoutView.setSubtitle(consumeBill
                        .getString(R.string.select_all_no));
                consumeBill.choice_delete_perform_text
                        .setText(consumeBill.getString(R.string.delete_consume,
                                consumeBill.checkNum));
                consumeBill.ChoiceAll = 3;
            } else {
                consumeBill.choice_delete_perform_text
                        .setText(consumeBill.getString(R.string.delete_consume,
                                consumeBill.checkNum));
            }
        }
    }

}
