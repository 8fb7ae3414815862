/*
 * Binds a discover-result screen to a DiscoverResultViewModel. setResult stores the model and
 * marks a dirty bit. executeBindings then reads the model's eight observables, registers each in
 * its own slot so later changes come back through onFieldChange, and writes text, visibility and
 * state to the views. Each observable sets one bit of dirtyFlags, and executeBindings recomputes
 * only the views whose bits are set. Scroll events from the recycler pass through ScrollListener
 * to handleScrolled, which forwards them to the model.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelin.be.listener.ScrollListener;
import com.lornelin.feature.home.discover.DiscoverRecycler;
import com.lornelin.feature.home.discover.shared.result.DiscoverResultViewModel;
import com.lornelin.feature.shared.StateLayout;
import com.lornelin.feature.shared.binding.RecyclerScrolledListener;
import com.lornelin.feature.shared.binding.RecyclerViewKt;
import com.lornelin.feature.shared.binding.ViewKt;
import com.lornelin.rightnurse.R;

public class DiscoverResultBinding2 extends DiscoverResultBinding implements
    ScrollListener.ScrollCallback {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Only the toolbar is looked up by id, and it lands in slot 7 of the eight-entry bindings
    // array.
    sViewsWithIds.put(R.id.toolbar, 7);
  }

  private final CoordinatorLayout coordinator;

  /**
   * Built with source id 1 in the constructor and attached to the recycler in executeBindings; its
   * scroll callbacks arrive at handleScrolled.
   */
  private final RecyclerScrolledListener clickListener;

  /**
   * Bit layout: 0x1 to 0x80 are the eight observables in onFieldChange order, 0x100 is a new
   * result and 0x200 is a full invalidation. The initial -1 is replaced when the constructor calls
   * invalidateAll.
   */
  private long dirtyFlags = -1L;

  public DiscoverResultBinding2(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private DiscoverResultBinding2(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 8 is the number of observable slots, matching the registration ids 0 to 7 used in
    // executeBindings.
    super(bindingComponent, root, 8
        , (DiscoverRecycler) bindings[6]
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        , (TextView) bindings[4]
        , (TextView) bindings[1]
        , (StateLayout) bindings[5]
        , (Toolbar) bindings[7]
    );
    this.discoverRecycler.setTag(null);
    this.coordinator = (CoordinatorLayout) bindings[0];
    this.coordinator.setTag(null);
    this.titleView.setTag(null);
    this.subtitleView.setTag(null);
    this.dateView.setTag(null);
    this.countView.setTag(null);
    this.stateLayout.setTag(null);
    setRootTag(root);
    this.clickListener = new ScrollListener(this, 1);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot passed to updateRegistration, so each case must match the slot that
    // the same observable gets in executeBindings; unknown slots return false.
    switch (localFieldId) {
      case 0 :
        return onTitleChanged((ObservableField<String>) object, fieldId);
      case 1 :
        return onStateChanged((ObservableField<StateLayout.State>) object, fieldId);
      case 2 :
        return onSubtitleChanged((ObservableField<String>) object, fieldId);
      case 3 :
        return onLabelChanged((ObservableField<String>) object, fieldId);
      case 4 :
        return onCountChanged((ObservableInt) object, fieldId);
      case 5 :
        return onTotalChanged((ObservableInt) object, fieldId);
      case 6 :
        return onSelectedChanged((ObservableBoolean) object, fieldId);
      case 7 :
        return onLoadingChanged((ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onTitleChanged(ObservableField<String> Result_title, int fieldId) {
    // Only fieldId 0, which these observables report when their value is set, marks the bit and
    // returns true so a rebind is scheduled. Any other id leaves the flags unchanged.
    if (fieldId == 0) {
      synchronized (this) {
          this.dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onStateChanged(ObservableField<StateLayout.State> Result_stateLayoutState, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
          this.dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onSubtitleChanged(ObservableField<String> Result_searchSubtitle, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
          this.dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onLabelChanged(ObservableField<String> Result_searchTitle, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
          this.dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onCountChanged(ObservableInt Result_page, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
          this.dirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onTotalChanged(ObservableInt Result_resultTotalCount, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
          this.dirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  private boolean onSelectedChanged(ObservableBoolean Result_hasResults, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
          this.dirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  private boolean onLoadingChanged(ObservableBoolean Result_preferenceFiltered, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
          this.dirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Snapshot and clear under the lock, so a change arriving while the views are being written
      // sets a fresh bit for another pass instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    final DiscoverResultViewModel result = this.result;
    String resultTitle;
    boolean resultPreferenceFiltered;
    int resultStateLayoutStateValue;
    String resultSearchSubtitle;
    boolean resultHasResults;
    String resultPageOfTotal;
    String resultSearchTitle;

    // 0x3ff covers all ten bits, and each inner mask includes 0x300, so a new result or a full
    // invalidation refreshes every value. Example: setResult leaves 0x100, and 0x100 & 0x301 is
    // nonzero, so the title is read again.
    if ((dirtyFlags & 0x3ffL) != 0) {
        if ((dirtyFlags & 0x301L) != 0) {
            ObservableField<String> title = result != null ? result.getTitleObservable() : null;
            // Registering again moves the listener to the current model's observable; when result
            // is null the observable is null and the slot no longer listens to the old one.
            updateRegistration(0, title);
            resultTitle = title != null ? title.get() : null;
        } else {
            resultTitle = null;
        }
        if ((dirtyFlags & 0x302L) != 0) {
            ObservableField<StateLayout.State> stateLayoutState =
                result != null ? result.getStateLayoutState() : null;
            updateRegistration(1, stateLayoutState);
            StateLayout.State state = stateLayoutState != null ? stateLayoutState.get() : null;
            // A missing model, observable or state falls back to 0, which is what setState
            // receives below.
            resultStateLayoutStateValue = state != null ? state.getValue() : 0;
        } else {
            resultStateLayoutStateValue = 0;
        }
        if ((dirtyFlags & 0x304L) != 0) {
            ObservableField<String> searchSubtitle = result != null ? result.getSearchSubtitle() : null;
            updateRegistration(2, searchSubtitle);
            resultSearchSubtitle = searchSubtitle != null ? searchSubtitle.get() : null;
        } else {
            resultSearchSubtitle = null;
        }
        if ((dirtyFlags & 0x308L) != 0) {
            ObservableField<String> searchTitle = result != null ? result.getSearchTitle() : null;
            updateRegistration(3, searchTitle);
            resultSearchTitle = searchTitle != null ? searchTitle.get() : null;
        } else {
            resultSearchTitle = null;
        }
        // Page and total share one branch and one mask because both feed a single combined string.
        if ((dirtyFlags & 0x330L) != 0) {
            ObservableInt page;
            ObservableInt resultTotalCount;
            if (result != null) {
                page = result.getPage();
                resultTotalCount = result.getResultTotalCount();
            } else {
                page = null;
                resultTotalCount = null;
            }
            updateRegistration(4, page);
            updateRegistration(5, resultTotalCount);
            int pageValue = page != null ? page.get() : 0;
            // With page 2 and total 10 the subtitle reads "2 / 10"; with no model both default to
            // 0, giving "0 / 0".
            int totalValue = resultTotalCount != null ? resultTotalCount.get() : 0;
            // shown as "page / total"
            resultPageOfTotal = pageValue + " / " + totalValue;
        } else {
            resultPageOfTotal = null;
        }
        if ((dirtyFlags & 0x340L) != 0) {
            ObservableBoolean hasResults = result != null ? result.getHasResults() : null;
            updateRegistration(6, hasResults);
            resultHasResults = hasResults != null ? hasResults.get() : false;
        } else {
            resultHasResults = false;
        }
        if ((dirtyFlags & 0x380L) != 0) {
            ObservableBoolean preferenceFiltered = result != null ? result.getPreferenceFiltered() : null;
            updateRegistration(7, preferenceFiltered);
            resultPreferenceFiltered = preferenceFiltered != null ? preferenceFiltered.get() : false;
        } else {
            resultPreferenceFiltered = false;
        }
    } else {
        resultTitle = null;
        resultSearchSubtitle = null;
        resultSearchTitle = null;
        resultPageOfTotal = null;
        resultPreferenceFiltered = false;
        resultHasResults = false;
        resultStateLayoutStateValue = 0;
    }
    // The scroll listener is installed only on a full invalidation, since it depends on no model
    // value.
    if ((dirtyFlags & 0x200L) != 0) {
        RecyclerViewKt.setScrollListeners(this.discoverRecycler, this.clickListener, null);
    }
    if ((dirtyFlags & 0x308L) != 0) {
        // Each view write is guarded by the same mask that computed its value, so the null or
        // false defaults from the else branches are never written to a view.
        TextViewBindingAdapter.setText(this.titleView, resultSearchTitle);
    }
    if ((dirtyFlags & 0x330L) != 0) {
        TextViewBindingAdapter.setText(this.subtitleView, resultPageOfTotal);
    }
    if ((dirtyFlags & 0x340L) != 0) {
        // Subtitle and count views are shown or hidden together by hasResults.
        ViewKt.setIsVisible(this.subtitleView, resultHasResults);
        ViewKt.setIsVisible(this.countView, resultHasResults);
    }
    if ((dirtyFlags & 0x380L) != 0) {
        // dateView's visibility follows preferenceFiltered, while its text comes from the title
        // observable further down.
        ViewKt.setIsVisible(this.dateView, resultPreferenceFiltered);
    }
    if ((dirtyFlags & 0x301L) != 0) {
        TextViewBindingAdapter.setText(this.dateView, resultTitle);
    }
    if ((dirtyFlags & 0x304L) != 0) {
        TextViewBindingAdapter.setText(this.countView, resultSearchSubtitle);
    }
    if ((dirtyFlags & 0x302L) != 0) {
        this.stateLayout.setState(resultStateLayoutStateValue);
    }
  }

  @Override
  public final void handleScrolled(int sourceId , RecyclerView recyclerView, int androidxDatabindingViewDataBindingSafeUnboxCallbackArg, int callbackArg1) {
    DiscoverResultViewModel result1 = result;
    boolean resultJavaLangObjectNull = (result1) != (null);
    if (resultJavaLangObjectNull) {
        result1.onListScrolled(recyclerView, androidxDatabindingViewDataBindingSafeUnboxCallbackArg);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // 15 is the variable id for result, the same id setResult passes to notifyPropertyChanged; any
    // other id returns false.
    if (15 == variableId) {
      setResult((DiscoverResultViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setResult(DiscoverResultViewModel Result) {
    // The model is stored before the rebind request, and bit 0x100 makes executeBindings reread
    // and re-register all eight observables of the new model.
    this.result = Result;
    synchronized(this) {
        dirtyFlags |= 0x100L;
    }
    notifyPropertyChanged(15);
    super.requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs: 0x200 on its own still matches every mask in executeBindings
        // and also attaches the scroll listener.
        dirtyFlags = 0x200L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
}
