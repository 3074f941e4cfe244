/*
 * Implements ViewBinding around one ConstraintLayout root view, which the private constructor sets
 * once and getRoot returns unchanged, so only this class can create an instance.
 */
package tool.local.player.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemVideoGetBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    private ItemVideoGetBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
