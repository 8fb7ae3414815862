/*
 * Static entry points that call Glide.with for a Context, Activity, FragmentActivity, Fragment or
 * View and cast the returned manager to AppRequestManager, so callers get its typed builders
 * directly.
 */
package com.lornelin.component.integration.glide;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

/**
 * Wraps Glide.with factory methods in order to return
 * our {@link AppRequestManager}.
 */
public final class GlideRequestFactory {

    /**
     * The cast holds only when the Glide instance is set up to create AppRequestManager objects;
     * otherwise it throws ClassCastException.
     */
    public static AppRequestManager with(Context context) {
        return (AppRequestManager) Glide.with(context);
    }

    public static AppRequestManager with(Activity activity) {
        return (AppRequestManager) Glide.with(activity);
    }

    public static AppRequestManager with(FragmentActivity activity) {
        return (AppRequestManager) Glide.with(activity);
    }

    public static AppRequestManager with(Fragment fragment) {
        return (AppRequestManager) Glide.with(fragment);
    }

    public static AppRequestManager with(View view) {
        return (AppRequestManager) Glide.with(view);
    }
}
