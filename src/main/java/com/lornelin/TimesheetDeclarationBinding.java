/*
 * Exposes the accept button and declaration text of the timesheet declaration layout. It also
 * offers static bind methods that attach a binding to an already inflated view of that layout.
 */
package com.lornelin;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornelin.rightnurse.R;

public abstract class TimesheetDeclarationBinding extends ViewDataBinding {
  public final Button acceptButton;

  public final TextView declarationText;

  protected TimesheetDeclarationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button acceptButton, TextView content, TextView declarationText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptButton = acceptButton;
    this.declarationText = declarationText;
  }

  public static TimesheetDeclarationBinding bind(View view) {
    // Falls back to DataBindingUtil's default component when none is given.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TimesheetDeclarationBinding bind(View view, Object component) {
    // Resolves the binding for R.layout.view_timesheet_declaration on the given view and casts it
    // to this type.
    return (TimesheetDeclarationBinding) ViewDataBinding.bind(component, view, R.layout.view_timesheet_declaration);
  }
}
