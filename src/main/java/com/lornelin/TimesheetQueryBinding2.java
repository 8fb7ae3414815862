/*
 * Binds a QueryViewModel to a timesheet query screen in both directions. executeBindings pushes
 * the view model's query text into the search input and its text color into the label.
 * textCallback writes each edit in the search input back into queryText. Slots 0 and 1 watch
 * queryText and textColor, and their changes, a new query or a full invalidation set bits in
 * dirtyFlags; requestRebind turns these into a pass over only the flagged groups. The input's
 * length limit and text watcher are installed only on a full invalidation.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lornelin.feature.home.offer.timesheet.query.QueryViewModel;
import com.lornelin.feature.shared.binding.TextViewKt;
import com.lornelin.rightnurse.R;

public class TimesheetQueryBinding2 extends TimesheetQueryBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // The toolbar is found by its view id rather than by tag and lands at index 3 of the
        // bindings array.
        viewsWithIds.put(R.id.toolbar, 3);
    }

    private final CoordinatorLayout coordinatorLayout;

    // Writes the edited text back into the view model's query text
    private InverseBindingListener textCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs on text changes of searchInput once setTextWatcher installs it. The edit is
            // dropped when query or its queryText is null.
            String newValue = TextViewBindingAdapter.getTextString(searchInput);

            QueryViewModel $viewModel = query;
            boolean viewModelJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = $viewModel != null;
            if (viewModelJavaLangObjectNull) {
                ObservableField<String> queryText = $viewModel.getQueryText();
                if((queryText)!= null) {
                    // Setting queryText fires slot 0, which marks 0x1 and queues a rebind of
                    // searchInput with the new value.
                    queryText.set(newValue);
                }
            }
        }
    };
    private long dirtyFlags = -1L;

    public TimesheetQueryBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns four entries: 0 the coordinator layout root, 1 the label, 2 the
        // search input and 3 the toolbar.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    private TimesheetQueryBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: queryText in 0 and textColor in 1.
        super(bindingComponent, root, 2
            , (TextView) bindings[1]
            , (EditText) bindings[2]
            , (Toolbar) bindings[3]
            );
        this.labelText.setTag(null);
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.searchInput.setTag(null);
        setRootTag(root);
        // Queues a first full bind, which also installs the length limit and the text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in both group masks and is the only bit that installs the length limit
                // and watcher.
                dirtyFlags = 0x8L;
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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 15 is accepted, and any other id returns false.
        if (15 == variableId) {
            setQuery((QueryViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setQuery(QueryViewModel Query) {
        this.query = Query;
        synchronized(this) {
            // 0x4 is in both group masks but is not 0x8, so a new query refreshes the text and
            // color without reinstalling the watcher.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 holds queryText and slot 1 holds textColor, as registered in executeBindings. Any
        // other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeText((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeCount((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeText(ObservableField<String> Text, int fieldId) {
        // Only fieldId 0, a change of the whole value, marks the slot dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCount(ObservableInt Count, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot and clears it under the lock, so changes during the pass set new
            // bits for another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String queryTextGet = null;
        int countGet = 0;
        QueryViewModel queryValue = query;
        ObservableInt count = null;
        ObservableField<String> text = null;

        // 0xf covers every bit. 0xd = 0x8 | 0x4 | 0x1 selects the queryText group, and 0xe = 0x8 |
        // 0x4 | 0x2 selects the textColor group.
        if ((dirtyFlags & 0xfL) != 0) {


                if ((dirtyFlags & 0xdL) != 0) {
                        if (queryValue != null) {
                            // read query.queryText
                            text = queryValue.getQueryText();
                        }
                        // Registers the current queryText in slot 0, or clears the slot when query
                        // is null, which leaves queryTextGet null.
                        updateRegistration(0, text);


                        if (text != null) {
                            // read query.queryText.get()
                            queryTextGet = text.get();
                        }
                }
                if ((dirtyFlags & 0xeL) != 0) {
                        if (queryValue != null) {
                            // read query.textColor
                            count = queryValue.getTextColor();
                        }
                        updateRegistration(1, count);


                        // textColor is read as an int, which is 0 when query or the field is null.
                        if (count != null) {
                            // read query.textColor.get()
                            countGet = count.get();
                        }
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // The int is passed to TextViewKt.setTextColorResource as labelText's color resource.
            TextViewKt.setTextColorResource(this.labelText, countGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Caps input at 125 characters and hooks textCallback as the listener for text
            // changes. The three other watcher callbacks are null.
            TextViewBindingAdapter.setMaxLength(this.searchInput, 125);
            TextViewBindingAdapter.setTextWatcher(this.searchInput, null, null, null, textCallback);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Writes queryText into the input. This also runs after textCallback has updated
            // queryText, so the user's own edit is pushed back into the view.
            TextViewBindingAdapter.setText(this.searchInput, queryTextGet);
        }
    }
}
