/*
 * Adapts Android editor actions to EditorActionCallback, adding the fixed position given at
 * construction so one callback can serve many text views; the callback's boolean result is
 * returned unchanged as the handled flag.
 */
package com.lornelin.be.listener;

import android.view.KeyEvent;
import android.widget.TextView;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    // callback
    final EditorActionCallback listener;
    // index
    final int position;

    public EditorActionListener(EditorActionCallback clickCallback, int pos) {
        listener = clickCallback;
        position = pos;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        return listener.handleEditorAction(position, view, actionId, event);
    }

    public interface EditorActionCallback {
        boolean handleEditorAction(int position, TextView view, int actionId, KeyEvent event);
    }

}
