/*
 * Implements ViewBinding around one QMUIWindowInsetLayout root view, which the private constructor
 * sets once and getRoot returns unchanged, so only this class can create an instance.
 */
package tool.local.player.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;

public final class ActivityLocalVideoPlayerBinding implements ViewBinding {

    @NonNull
    private final QMUIWindowInsetLayout rootView;

    private ActivityLocalVideoPlayerBinding(@NonNull QMUIWindowInsetLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public QMUIWindowInsetLayout getRoot() {
        return rootView;
    }

}
