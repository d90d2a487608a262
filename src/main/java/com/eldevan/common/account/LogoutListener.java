/*
 * Callback that AccountController.logout runs after clearing stored account data.
 */
package com.eldevan.common.account;

public abstract interface LogoutListener
{
  public abstract void onLogout();
}
