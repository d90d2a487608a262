/*
 * Acts as a timeout for phone binding: it does nothing on each tick and, on finishing, sends
 * message 7 so the handler hides the waiting dialog and shows a network error.
 */
package com.eldevan.account;

import android.os.CountDownTimer;

class CallCountDownTimer extends CountDownTimer
{
    final MemberCenter center;

    public CallCountDownTimer(MemberCenter center, long millisInFuture, long countDownInterval)
    {
      super(millisInFuture, countDownInterval);
      this.center = center;
    }

    public void onFinish() {
      if (this.center.mHandler != null)
        this.center.mHandler.sendEmptyMessage(7);
    }

    public void onTick(long millisUntilFinished)
    {
    }
}
