/*
 * Minimal data binding base: it tags the root view and keeps one untyped data variable, ignoring
 * any other id. It binds nothing to views and reports no pending work.
 */
package com.talvivio.talvivio.kbdwry.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The part the five dialog/item bindings share: one layout root and the "data" variable (BR id 1).
 */
public abstract class DataLayoutBinding extends ViewDataBinding {
    public static final int BR_DATA = 1;
    private Object data;

    protected DataLayoutBinding(DataBindingComponent component, View root) {
        // 0 is the number of observed local fields; there are none here.
        super(component, root, 0);
        setRootTag(root);
    }

    public Object getData() {
        return data;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // An unknown id returns false, which tells the caller the variable was not set.
        if (variableId != BR_DATA) {
            return false;
        }
        data = value;
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
