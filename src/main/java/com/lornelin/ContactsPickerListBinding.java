/*
 * Abstract binding for a contacts picker list layout. It keeps the recycler and state layout views
 * handed in by a generated subclass, and holds a ContactsListViewModel that is set through the
 * abstract setViewModel and read back with getViewModel.
 */
package com.lornelin;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelin.feature.home.chat.contacts.picker.list.ContactsListViewModel;
import com.lornelin.feature.shared.StateLayout;

public abstract class ContactsPickerListBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    public final StateLayout stateLayout;

    /**
     * Returned by getViewModel; it stays null until a model is stored in it.
     */
    protected ContactsListViewModel mViewModel;

    protected ContactsPickerListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , com.lornelin.feature.shared.StateLayout stateLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.stateLayout = stateLayout;
    }

    public abstract void setViewModel(ContactsListViewModel viewModel);

    public ContactsListViewModel getViewModel() {
        return mViewModel;
    }

}
