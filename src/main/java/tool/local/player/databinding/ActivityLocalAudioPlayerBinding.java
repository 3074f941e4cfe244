/*
 * Implements ViewBinding around one QMUIWindowInsetLayout2 root view, which the private
 * constructor sets once and getRoot returns unchanged, so only this class can create an instance.
 */
package tool.local.player.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;

public final class ActivityLocalAudioPlayerBinding implements ViewBinding {

    @NonNull
    private final QMUIWindowInsetLayout2 rootView;

    private ActivityLocalAudioPlayerBinding(@NonNull QMUIWindowInsetLayout2 rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public QMUIWindowInsetLayout2 getRoot() {
        return rootView;
    }

}
