/*
 * Holds the views of one consumption list row, with a back reference to the bill.
 * ChoiceItemClickListener reads the holder from the row's tag to toggle checkToggle.
 */
package com.eldevan.account;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

/**
 * 消费记录列表布局对象
 * @category com.eldevan.account.ConsumeViewHolder
 *
 */
class ConsumeViewHolder {  
    
    ConsumeViewHolder(ConsumeBill consumeBill) {
        this.consumeBill = consumeBill;
    }

    final ConsumeBill consumeBill;
    LinearLayout itemLayout;//消费记录项布局
    LinearLayout actionLayout;//点击操作按钮
    TextView timeText;//显示时间  
    TextView titleText;//显示消费项目
    TextView moneyText;//显示具体费用
    ImageView typeIcon;//显示类型图标
    ImageView statusIcon;//显示状态图标
    ToggleButton checkToggle;//选中状态
}
