/*
 * Forwards each click to ItemClickCallback with the fixed position given at construction, so one
 * callback object can serve many views and branch on that position.
 */
package com.lornelin.be.listener;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    // callback
    final ItemClickCallback listener;
    // index
    final int position;

    public ItemClickListener(ItemClickCallback clickCallback, int pos) {
        listener = clickCallback;
        position = pos;
    }

    @Override
    public void onClick(View view) {
        listener.onItemClick(position, view);
    }

    public interface ItemClickCallback {
        void onItemClick(int position, View view);
    }

}
