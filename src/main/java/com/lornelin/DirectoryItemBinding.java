/*
 * Abstract binding base with no view fields that carries only a ResultCountViewModel. getViewModel
 * returns the protected field, which stays null until a subclass assigns it.
 */
package com.lornelin;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lornelin.feature.home.directory.resultcount.ResultCountViewModel;

public abstract class DirectoryItemBinding extends ViewDataBinding {
    protected ResultCountViewModel viewModel;
    protected DirectoryItemBinding(Object bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount
            );
    }
    public abstract void setViewModel(ResultCountViewModel ViewModel);
    public ResultCountViewModel getViewModel() {
        return viewModel;
    }
}
