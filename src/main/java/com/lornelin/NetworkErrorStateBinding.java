/*
 * Abstract binding for the network-error state layout, exposing its icon and retry button. bind
 * attaches it to an existing view using the default binding component.
 */
package com.lornelin;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornelin.rightnurse.R;

public abstract class NetworkErrorStateBinding extends ViewDataBinding {

  public final ImageView icon;

  public final Button retryButton;

  protected NetworkErrorStateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView subtitle, TextView title, Button retryButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.retryButton = retryButton;
  }

  public static NetworkErrorStateBinding bind(View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NetworkErrorStateBinding bindWithComponent(View view,
      Object bindingComponent) {
    // The cast relies on view_network_error_state being the layout id passed, since that id
    // chooses which binding class is created.
    return (NetworkErrorStateBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.view_network_error_state);
  }
}
