/*
 * Forwards long clicks to LongClickCallback with the fixed position given at construction and
 * returns the callback's result, which tells Android whether the long click was consumed.
 */
package com.lornelin.be.listener;

import android.view.View;

public final class LongClickListener implements View.OnLongClickListener {
    // callback
    final LongClickCallback listener;
    // index
    final int position;

    public LongClickListener(LongClickCallback clickCallback, int pos) {
        listener = clickCallback;
        position = pos;
    }

    @Override
    public boolean onLongClick(View view) {
        return listener.handleLongClick(position, view);
    }

    public interface LongClickCallback {
        boolean handleLongClick(int position, View view);
    }

}
