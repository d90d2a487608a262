/*
 * Background step that initializes the application's launcher provider with argument 0, if the
 * provider exists, and then starts the lock-screen service when the app-lock setting is enabled.
 * The two steps are independent: a missing provider does not stop the lock-screen check.
 */
package com.eldevan.glauncher.service;

import android.content.Intent;

import com.eldevan.glauncher.LauncherApplication;
import com.eldevan.glauncher.LockScreen.MyLockScreenService;
import com.eldevan.glauncher.database.LauncherProvider;
import com.eldevan.glauncher.settings.SettingsPrefs;

class StartLockScreenTask implements Runnable
{
  final InitializeService service;

  StartLockScreenTask(InitializeService service)
  {
    this.service = service;
  }

  @Override
  public void run()
  {
    LauncherProvider provider = ((LauncherApplication)service.getApplication()).getLauncherProvider();
    // getLauncherProvider can return null; in that case initialization is skipped rather than
    // failing the task.
    if (provider != null)
      provider.initialize(0);
    if (SettingsPrefs.getInstance(service).isAppLockEnabled())
    {
      Intent intent = new Intent(service, MyLockScreenService.class);
      service.startService(intent);
    }
  }
}
