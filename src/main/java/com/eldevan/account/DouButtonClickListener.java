/*
 * Handles a tap on one row button of the free-dou list. It checks connectivity, locks the button
 * with a progress label, then hands the work to the adapter's background task; for the share row
 * it opens a share chooser first.
 */
package com.eldevan.account;

import android.content.Intent;
import android.view.View;

import com.eldevan.common.network.NetworkUtils;
import com.eldevan.common.widget.ToastUtil;

class DouButtonClickListener implements android.view.View.OnClickListener {
    final DouListAdapter adapter;

    private final int position;

    private final DouItem item;

    private final DouItemViewHolder holder;

    DouButtonClickListener(DouListAdapter mAdapter,
            DouItemViewHolder douitemviewholder, int j, DouItem douitem1) {
        super();

        adapter = mAdapter;
        holder = douitemviewholder;
        position = j;
        item = douitem1;
    }

    @Override
    public void onClick(View v) {
        // Without a network nothing is started and the button keeps its current state; only a
        // toast is shown.
        if (!NetworkUtils.isNetworkAvailable(adapter.activity)) {
            ToastUtil.showToast(adapter.activity, adapter.activity.getString(R.string.no_network));
            return;
        } else {
            // The button is disabled before the task runs so a second tap cannot start a second
            // task; the later list refresh through the adapter sets the button state again.
            holder.button.setEnabled(false);
            if (position == 0) {
                holder.button.setText(R.string.signing);
            } else if (position == 1) {
                holder.button.setText(R.string.sharing);
            }

            if (position == 0) {
                adapter.startTask(position, 2, item.amount, item);

            } else if (position == 1) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                String string = adapter.activity.getString(R.string.share_content);
                intent.putExtra(Intent.EXTRA_TEXT, string);
                adapter.activity.startActivity(Intent.createChooser(intent,
                        adapter.activity.getString(R.string.share)));

                // Row 1 passes action 3 right after the chooser opens, so the award request does
                // not wait for the user to finish sharing.
                adapter.startTask(position, 3, item.amount, item);
            }
        }
    }

}
