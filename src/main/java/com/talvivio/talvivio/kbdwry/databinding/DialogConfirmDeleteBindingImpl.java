/*
 * Passes component and root to the shared base and adds nothing of its own.
 */
package com.talvivio.talvivio.kbdwry.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class DialogConfirmDeleteBindingImpl extends DataLayoutBinding {
    public DialogConfirmDeleteBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
