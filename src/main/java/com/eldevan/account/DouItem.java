/*
 * Holds the display resources, award amount and signed flag for one row of the free-dou list.
 */
package com.eldevan.account;

class DouItem
{
    final FreeGetDouUI ui;

    public int title;
    public int content;
    public int labelRes;
  
    int amount;
    boolean signed;

    DouItem(FreeGetDouUI ui)
    {
        this.ui = ui;
        signed = false;
    }
}
