/*
 * Content observer that clears the recipient cache and the contact-name cache, both obtained with
 * the owning service as context, on every change notification. Entries cached before the change
 * are dropped.
 */
package com.eldevan.glauncher.service;

import android.database.ContentObserver;
import android.os.Handler;

import com.eldevan.glauncher.mms.ContactNameCache;
import com.eldevan.glauncher.mms.RecipientCache;

public class MmsContentObserver extends ContentObserver
{
  final InitializeService service;

  public MmsContentObserver(InitializeService service, Handler handler)
  {
    super(handler);
    this.service = service;
  }

  @Override
  public void onChange(boolean selfChange)
  {
    super.onChange(selfChange);
    RecipientCache.getInstance(this.service).clear();
    ContactNameCache.getInstance(this.service).clear();
  }
}
