/*
 * Item-click handler for the call screen's menu: position 0 opens SetupWizard, position 1 switches
 * the screen into edit mode, and every click then dismisses the menu.
 */
package com.eldevan.glauncher.phone;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.eldevan.glauncher.R;
import com.eldevan.glauncher.setupwizard.SetupWizard;
import com.eldevan.glauncher.setupwizard.SetupWizardExtras;

/** 通话界面右侧主菜单点击监听事件. */
class MainMenuItemClickListener implements AdapterView.OnItemClickListener {
  final PhoneMain activity;

  MainMenuItemClickListener(PhoneMain activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    switch (position) {
      case 0:
        Intent intent=new Intent();
        intent.setClass(activity, SetupWizard.class);
        // The wizard starts with both start and end index 1 and its setup-wizard flag false, under
        // request code 0.
        intent.putExtra(SetupWizardExtras.EXTRA_START_INDEX, 1);
        intent.putExtra(SetupWizardExtras.EXTRA_END_INDEX, 1);
        intent.putExtra(SetupWizardExtras.EXTRA_SETUP_WIZARD, false);
        activity.startActivityForResult(intent,0);
        break;
      case 1:
        //编辑拨号记录准备
        activity.editMode = true;
        // Edit mode sets the flag that back handling and select-all read, puts the adapter into
        // selection mode, swaps the title and left icon, shows the selected count and hides the
        // empty view.
        activity.adapter.setSelectionMode(true);
        activity.topBar.setLeftIcon(R.drawable.contact_back_btn_normal);
        activity.topBar.setTitle(activity.getString(R.string.dial_list_edit));
        activity.selectedCountText.setVisibility(View.VISIBLE);
        activity.emptyView.setVisibility(View.GONE);
        activity.updateSelectionState();
        break;
    }
    activity.menuDialog.dismiss();

  }

}
