/*
 * Keypad delete-key handler that drops the last character of the dial number field; an empty field
 * is left unchanged.
 */
package com.eldevan.glauncher.phone;

import android.view.View;

import com.eldevan.glauncher.widget.ItemSelectListener;

/** 拨号盘删除键响应，删除号码的最后一位. */
public class KeypadDeleteListener implements ItemSelectListener {

  final PhoneDailActivity activity;

  public KeypadDeleteListener(PhoneDailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemSelected(View view, long id, int position) {
    String num = activity.numberField.getText().toString();
    if (num != null && num.length() != 0)
      activity.numberField.setText(num.substring(0, num.length() - 1));
  }


}
