/*
 * Shows the account's membership level as a colour and icon, plus its total consumption figure,
 * with two tappable areas that open the recharge and upgrade screens. onCreate binds the views
 * once. onResume reloads the account each time and applies it through changeMemberState, so
 * changes made on the recharge screen appear on return. onClick dispatches on ids that initView
 * overwrites with 0 and 1.
 */
package com.eldevan.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldevan.common.account.AccountController;
import com.eldevan.common.account.AccountInfo;
import com.eldevan.common.ui.BaseActivity;
import com.eldevan.common.widget.TopBarView;

/**
 *如意会员对顶类
 */
public class MemberDetails extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "MemberDetails";

    private int memberShipLev;

    /**
     * Replacement view ids assigned in initView so onClick can switch on constants; the XML ids no
     * longer match those views afterwards.
     */
    private static final int TOTAL_RECHANGE = 0;

    private static final int MEMBER_UPGRADE_FRAM = 1;

    private TextView total_rechange_money;
    private FrameLayout member_upgrade_fram;

    private ImageView member_icon;
    private LinearLayout member_details_bg, total_rechange;

    private TopBarView mTitleLayoutView;
    private AccountInfo accountModel;

    /**
     * Formats points into consume_unit, then picks the background colour and icon by level. A
     * level outside 0 to 3 leaves the previous look.
     */
    private void changeMemberState() {
        total_rechange_money.setText(getString(R.string.consume_unit,
                String.valueOf(accountModel.points)));
        memberShipLev = accountModel.level;
        /**
         * 判断等级 0-普通，1-铂金，2-金，3-钻石;对应显示界面
         */
        switch (memberShipLev) {
            case 0:
                member_details_bg.setBackgroundResource(R.color.common_member);

                member_icon.setBackgroundResource(R.drawable.member_common);
                break;
            case 1:
                member_details_bg.setBackgroundResource(R.color.platinum_member);
                member_icon.setBackgroundResource(R.drawable.member_platinum);
                break;
            case 2:
                member_details_bg.setBackgroundResource(R.color.gold_member);
                member_icon.setBackgroundResource(R.drawable.member_gold);
                break;
            case 3:
                member_details_bg.setBackgroundResource(R.color.diamond_member);
                member_icon.setBackgroundResource(R.drawable.member_diamond);
                break;
        }
    }

    /**
     * The left button is hidden; the right icon closes the screen through
     * MemberDetailsCloseListener.
     */
    private void initTitle() {
        mTitleLayoutView = (TopBarView)findViewById(R.id.member_details_title);
        mTitleLayoutView.setLeftVisible(false);
        mTitleLayoutView.setTitle(R.string.ruyi_member);
        mTitleLayoutView.setRightVisible(true);
      //右侧返回按钮
        mTitleLayoutView
                .setFinishCallback(new MemberDetailsCloseListener(this));
        mTitleLayoutView
                .setRightIcon(R.drawable.cover_pressed);
    }

    /**
     * The money text and icon are looked up through their parent views, so they are still found
     * after the parents' ids are replaced.
     */
    private void initView() {
        // 描述
        member_upgrade_fram = (FrameLayout)findViewById(R.id.member_upgrade_fram);
        member_upgrade_fram.setId(MEMBER_UPGRADE_FRAM);
        member_upgrade_fram.setOnClickListener(this);
      //已冲值总额
        total_rechange = (LinearLayout)findViewById(R.id.total_rechange);
        total_rechange.setId(TOTAL_RECHANGE);
        total_rechange.setOnClickListener(this);
        total_rechange_money = (TextView)total_rechange
                .findViewById(R.id.total_rechange_money);
        member_details_bg = (LinearLayout)findViewById(R.id.member_details_bg);
        member_icon = (ImageView)member_details_bg.findViewById(R.id.member_icon);
    }

    /**
     * Recharge opens on top and keeps this screen for the return to onResume; upgrade finishes
     * this screen after starting.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case TOTAL_RECHANGE:
                Intent intent = new Intent(this, MemberRecharge.class);
                Bundle bundle = new Bundle();
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case MEMBER_UPGRADE_FRAM://成长轨迹
                Intent intent2 = new Intent(this, MemberUpgrade.class);
                startActivity(intent2);
                finish();// 将当前activity从内存中退出
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ruyi_member_detalis);

        initTitle();
        initView();
    }

    /**
     * Reloading here rather than in onCreate keeps the points and level current after any child
     * screen closes.
     */
    @Override
    protected void onResume() {
        super.onResume();

        accountModel = AccountController.getInstance(this).getAccountModel(this,true);

        changeMemberState();
    }
}
