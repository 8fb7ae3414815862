/*
 * Forwards RecyclerView scroll deltas to ScrollCallback along with the fixed position given at
 * construction, so one callback can serve several lists wherever a RecyclerScrolledListener is
 * accepted.
 */
package com.lornelin.be.listener;

import androidx.recyclerview.widget.RecyclerView;

import com.lornelin.feature.shared.binding.RecyclerScrolledListener;

public final class ScrollListener implements RecyclerScrolledListener {
    // callback
    final ScrollCallback listener;
    // index
    final int position;

    public ScrollListener(ScrollCallback clickCallback, int pos) {
        listener = clickCallback;
        position = pos;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        listener.handleScrolled(position, recyclerView, dx, dy);
    }

    public interface ScrollCallback {
        void handleScrolled(int position, RecyclerView recyclerView, int dx, int dy);
    }

}
