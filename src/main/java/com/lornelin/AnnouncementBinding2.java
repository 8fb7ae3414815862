/*
 * Holds typed references to the announcement screen's views and the AnnouncementViewModel bound to
 * them. getViewModel reads back the protected mViewModel field, which subclasses can write;
 * setViewModel is left to a subclass.
 */
package com.lornelin;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.lornelin.feature.home.chat.announcement.AnnouncementViewModel;
import com.lornelin.feature.shared.chat.UserFilterSummary;

/**
 * Exposes the announcement text field, ViewSwitcher, toolbar and UserFilterSummary of the announcement
 * screen. Subclasses implement setViewModel to bind an AnnouncementViewModel.
 */
public abstract class AnnouncementBinding2 extends ViewDataBinding {

    public final EditText announcementText;
    public final ViewSwitcher switcher;
    public final Toolbar toolbar;
    public final UserFilterSummary summary;
    /**
     * Protected so a subclass can store the model it binds; it stays null until one is stored, and
     * getViewModel then returns null.
     */
    protected AnnouncementViewModel mViewModel;

    protected AnnouncementBinding2(Object bindingComponent, View root, int localFieldCount
        , EditText announcementText
        , View announcementParametersHeaderSpacer
        , TextView announcementParametersLabel
        , View inputDivider
        , ViewSwitcher switcher
        , Toolbar toolbar
        , UserFilterSummary summary
            ) {
        // The parent receives the binding component, the root view and the number of observable
        // slots before any view field is assigned.
        super(bindingComponent, root, localFieldCount);
        this.announcementText = announcementText;
        this.switcher = switcher;
        this.toolbar = toolbar;
        this.summary = summary;
    }

    /**
     * The base class only holds the field; how the model reaches the views is decided by the
     * implementation.
     */
    public abstract void setViewModel(AnnouncementViewModel viewModel);

    public AnnouncementViewModel getViewModel() {
        return mViewModel;
    }
}
