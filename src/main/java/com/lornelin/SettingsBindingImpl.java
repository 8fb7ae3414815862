/*
 * Binds a settings screen and forwards its SettingsViewModel to an included content binding.
 * mapBindings fills five slots: the root LinearLayout, the ScrollView, the included binding, the
 * app bar and the toolbar. setSettings marks a dirty bit and requests a rebind, and
 * executeBindings then hands the model to the child and runs the child's pending work.
 * Invalidation, pending checks and the lifecycle owner are all passed on to the child as well.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.lornelin.databinding.SettingsBindingBase;
import com.lornelin.feature.home.settings.SettingsViewModel;
import com.lornelin.rightnurse.R;

public class SettingsBindingImpl extends SettingsBinding {
  private static final IncludedLayouts sIncludes = new IncludedLayouts(5);

  static {
    // Declares that the view in slot 1 holds an included view_settings_content layout whose
    // binding goes into slot 2.
    sIncludes
        .setIncludes(1, new String[] {"view_settings_content"}, new int[] {2}, new int[] {R.layout.view_settings_content});
  }

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.app_bar, 3);
    sViewsWithIds.put(R.id.toolbar, 4);
  }

  private final LinearLayout rootLayout;

  private final SettingsBindingBase settingsContentBinding;

  // 0x1: settings changed, 0x2: full rebind requested
  private long mDirtyFlags = -1L;

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  public SettingsBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private SettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[3]
        , (android.widget.ScrollView) bindings[1]
        , (androidx.appcompat.widget.Toolbar) bindings[4]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.settingsContentBinding = (SettingsBindingBase) bindings[2];
    setContainedBinding(this.settingsContentBinding);
    this.scrollView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    // The child is invalidated too, so a full refresh also redraws the included content and not
    // only this binding.
    settingsContentBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (settingsContentBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only variable id 15, the same id setSettings reports, is accepted; any other id returns
    // false with nothing stored.
    if (15 == variableId) {
      setSettings((SettingsViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setSettings(SettingsViewModel Settings) {
    this.settings = Settings;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(15);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    SettingsViewModel settings = this.settings;
    // Masking with 0x3 passes the model on after either setSettings or a full invalidation. For
    // example, 0x1 & 0x3 = 0x1, which is non-zero, and the initial -1 also passes.
    if ((dirtyFlags & 0x3L) != 0) {
      settingsContentBinding.setViewModel(settings);
    }
    // Runs every time, so changes pending inside the child alone are applied even when this
    // binding had nothing dirty.
    ViewDataBinding.executeBindingsOn(settingsContentBinding);
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    settingsContentBinding.setLifecycleOwner(lifecycleOwner);
  }
}
