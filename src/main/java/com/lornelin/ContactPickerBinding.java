/*
 * Abstract binding for a contact picker layout that exposes its app bar, search toolbar binding,
 * container, floating button and title, plus a ChatContactsViewModel. The constructor takes seven
 * view arguments but keeps five: content and contentData get no field, so nothing here refers to
 * them after construction.
 */
package com.lornelin;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lornelin.feature.home.chat.contacts.picker.ChatContactsViewModel;

public abstract class ContactPickerBinding extends ViewDataBinding {
    public final com.google.android.material.appbar.AppBarLayout appBar;
    public final FrameLayout container;
    public final com.google.android.material.floatingactionbutton.FloatingActionButton floatingButton;
    public final SearchToolbarBinding filterAndSearchToolbar;
    public final TextView title;
    protected ChatContactsViewModel mViewModel;
    protected ContactPickerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView title
        , com.google.android.material.appbar.AppBarLayout appBar
        , androidx.constraintlayout.widget.ConstraintLayout content
        , SearchToolbarBinding filterAndSearchToolbar
        , FrameLayout contentData
        , com.google.android.material.floatingactionbutton.FloatingActionButton floatingButton
        , FrameLayout container
    ) {
        super(_bindingComponent, _root, _localFieldCount);
                this.appBar = appBar;
                this.filterAndSearchToolbar = filterAndSearchToolbar;
                this.container = container;
                this.floatingButton = floatingButton;
                this.title = title;
    }
        /**
         * getContactPickerViewModel below returns mViewModel as it stands, which is null until an
         * implementation of this setter assigns it.
         */
        public abstract void setContactPickerViewModel(ChatContactsViewModel ViewModel);

        public ChatContactsViewModel getContactPickerViewModel() {
            return mViewModel;
        }
}
