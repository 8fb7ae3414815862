/*
 * Forwards focus changes to FocusChangeCallback together with the fixed position given at
 * construction, letting one callback handle many views and tell them apart by that position.
 */
package com.lornelin.be.listener;

import android.view.View;

public final class FocusChangeListener implements View.OnFocusChangeListener {
    // callback
    final FocusChangeCallback listener;
    // index
    final int position;

    public FocusChangeListener(FocusChangeCallback clickCallback, int pos) {
        listener = clickCallback;
        position = pos;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        listener.handleFocusChange(position, view, hasFocus);
    }

    public interface FocusChangeCallback {
        void handleFocusChange(int position, View view, boolean hasFocus);
    }

}
