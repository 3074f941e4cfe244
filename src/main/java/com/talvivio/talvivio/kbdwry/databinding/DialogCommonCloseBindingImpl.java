/*
 * Passes component and root to the shared base and adds nothing else.
 */
package com.talvivio.talvivio.kbdwry.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class DialogCommonCloseBindingImpl extends DataLayoutBinding {
    public DialogCommonCloseBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
