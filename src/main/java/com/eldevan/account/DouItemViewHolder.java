/*
 * Caches the four views of one inflated list row so a recycled row can be rebound without looking
 * them up again.
 */
package com.eldevan.account;

import android.widget.Button;
import android.widget.TextView;

class DouItemViewHolder
{
    
    public TextView amount;
    
    public TextView content;
    
    public Button button;
    
    public TextView title;

    final DouListAdapter adapter;

    DouItemViewHolder(DouListAdapter doulistadapter)
    {
        adapter = doulistadapter;
    }
}
