/*
 * Abstract binding for a profile update input layout, with two non-null IconInputLayout fields and
 * a nullable ProfileForm variable. Subclasses implement setProfile to receive the form. The
 * protected profile field is available to hold it between calls.
 */
package com.lornelin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lornelin.feature.shared.input.ProfileForm;
import com.lornelin.feature.shared.profile.update.input.IconInputLayout;

public abstract class ProfileUpdateInputBinding extends ViewDataBinding {
    @NonNull
    public final IconInputLayout firstInputLayout;
    @NonNull
    public final IconInputLayout secondInputLayout;

    protected ProfileUpdateInputBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , IconInputLayout firstInputLayout
        , IconInputLayout secondInputLayout
    ) {
        // The two input layouts are stored after the base constructor and are never reassigned.
        super(bindingComponent, root, localFieldCount);
        this.firstInputLayout = firstInputLayout;
        this.secondInputLayout = secondInputLayout;
    }
    @Nullable
    protected ProfileForm profile;
    public abstract void setProfile(@Nullable ProfileForm profile);
}
