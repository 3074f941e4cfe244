/*
 * Only forwards component and root to the shared base binding.
 */
package com.talvivio.talvivio.kbdwry.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class DialogGridViewBindingImpl extends DataLayoutBinding {
    public DialogGridViewBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
