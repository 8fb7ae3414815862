/*
 * Maps layout tags and layout ids to binding classes for one layout, item_loading. getLayoutId
 * turns a view's tag into a layout id. getDataBinder turns that id into a local index, checks the
 * view's tag again and builds an ItemLoadingBinding. The base-adapters mapper is declared as a
 * dependency so its bindings are consulted too.
 */
package com.nortaza.typedrecyclerviewadapter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * SparseIntArray.get returns 0 for missing keys, so local indices start at 1 and 0 means the
     * layout is not listed here.
     */
    private static final SparseIntArray VIEW_LAYOUT_IDS = new SparseIntArray(1);

    static {
        VIEW_LAYOUT_IDS.put(LayoutIds.ITEM_LOADING, 1);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
                                         int layoutId) {
        int localizedLayoutId = VIEW_LAYOUT_IDS.get(layoutId);
        // Layouts not listed here fall through and return null.
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case 1: {
                    // The tag must equal the item_loading tag exactly. Any other non-null tag on a
                    // view for this layout throws.
                    if ("layout/item_loading_0".equals(tag)) {
                        return new ItemLoadingBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_loading is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
                                         int layoutId) {
        // For listed layouts this overload only checks that the first view has a tag and never
        // builds a binding, so it returns null either way.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = VIEW_LAYOUT_IDS.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIdHolder.LAYOUT_IDS_BY_TAG.get(tag);
        // An unknown tag yields 0, the same value returned for a null tag.
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // No layout here declares a variable: only the "_all" id (0) has a name.
        return localId == 0 ? "_all" : null;
    }

    /**
     * Nesting the map in a holder class means it is built only when getLayoutId first reads it,
     * through normal JVM class initialisation.
     */
    private static class LayoutIdHolder {
        static final HashMap<String, Integer> LAYOUT_IDS_BY_TAG =
                new HashMap<String, Integer>(1);

        static {
            LAYOUT_IDS_BY_TAG.put("layout/item_loading_0", LayoutIds.ITEM_LOADING);
        }
    }
}
