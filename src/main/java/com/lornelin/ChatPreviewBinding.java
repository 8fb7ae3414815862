/*
 * Holds typed references to a progress bar, a recycler list and a state layout, plus the
 * ContactPreviewViewModel they display. The constructor runs the base ViewDataBinding setup first
 * and then stores the three views; subclasses decide how setPreview applies the model.
 */
package com.lornelin;

import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelin.feature.home.chat.shared.preview.ContactPreviewViewModel;
import com.lornelin.feature.shared.StateLayout;

public abstract class ChatPreviewBinding extends ViewDataBinding {
  public final ContentLoadingProgressBar progressBar;

  public final RecyclerView recycler;

  public final StateLayout stateLayout;

  protected ContactPreviewViewModel preview;

  protected ChatPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ContentLoadingProgressBar progressBar, RecyclerView recycler, StateLayout stateLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.recycler = recycler;
    this.stateLayout = stateLayout;
  }

  public abstract void setPreview(ContactPreviewViewModel preview);

  /**
   * Returns the preview field, which stays null until a subclass assigns it.
   */
  public ContactPreviewViewModel getPreview() {
    return preview;
  }
}
