/*
 * Enters delete choice mode when an entry in the item list dialog is chosen. It resets
 * choice_list, sets isChoice and sets ChoiceAll to 2, and switches the title bar to the
 * choice-delete title with the select-all subtitle. It then shows the delete bar wired to
 * ChoiceDeleteClickListener, swaps in the choice adapter and closes the dialog. Row clicks that
 * follow go to ChoiceItemClickListener, which depends on this state.
 */
package com.eldevan.account;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldevan.common.widget.ItemListDialog;

/**
 * 选择删除模式单击事件
 * @category com.eldevan.account.ChoiceModeClickListener
 *
 */
class ChoiceModeClickListener implements AdapterView.OnItemClickListener{
	
	private final ItemListDialog dialog;
	final ConsumeBill consumeBill;
	ChoiceModeClickListener(ConsumeBill consumeBill, ItemListDialog dialog) {
	    this.consumeBill = consumeBill;
	    this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        //选中删除，则将所有的choicd_flag初始
        consumeBill.initChoiceList();
        Log.d("AccountConsumeList", "choice_list="+consumeBill.choice_list);
        
        // The clicked position is not checked, so every entry in the dialog enters choice mode in
        // the same way.
        consumeBill.isChoice = true;
        consumeBill.ChoiceAll = 2;
        consumeBill.mTitleLayoutView.setRightVisible(true);
        consumeBill.mTitleLayoutView.setTitle(R.string.choice_delete);
        consumeBill.mTitleLayoutView.setLeftVisible(false);
        consumeBill.mTitleLayoutView.setSubtitle(consumeBill.getString(R.string.select_all));
        
        // These views are stored on the bill so that ChoiceItemClickListener and
        // ConsumeBillHandler update the same bar and text later.
        consumeBill.choice_delete_perform = (LinearLayout) consumeBill.findViewById(R.id.choice_delete_perform);
        consumeBill.choice_delete_perform.setVisibility(View.VISIBLE);
        consumeBill.choice_delete_perform_text = (TextView)consumeBill.findViewById(R.id.choice_delete_perform_text);
        consumeBill.choice_delete_perform_text.setText(R.string.no_choice);
        //删除按钮
        consumeBill.choice_delete_perform_text.setOnClickListener(new ChoiceDeleteClickListener(this));
        consumeBill.chooseDeleteAdapter();
        dialog.dismiss();       
    }

}
