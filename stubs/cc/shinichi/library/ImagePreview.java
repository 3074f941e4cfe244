// Stand-in for the ImagePreview library (not served): start() opens ImagePreviewActivity on the image.
package cc.shinichi.library;

import android.content.Context;
import android.content.Intent;

public class ImagePreview {
    private static final ImagePreview INSTANCE = new ImagePreview();
    private Context context;
    private String image;
    private boolean showCloseButton;
    private boolean showDownButton = true;

    public static ImagePreview getInstance() {
        return INSTANCE;
    }

    public ImagePreview setContext(Context context) {
        this.context = context;
        return this;
    }

    public ImagePreview setImage(String image) {
        this.image = image;
        return this;
    }

    public ImagePreview setShowCloseButton(boolean show) {
        showCloseButton = show;
        return this;
    }

    public ImagePreview setShowDownButton(boolean show) {
        showDownButton = show;
        return this;
    }

    public void start() {
        // A missing context ends here in a NullPointerException; the library's start checks that
        // setContext was called and throws its own error.
        context.startActivity(new Intent(context, ImagePreviewActivity.class)
                .putExtra("image", image)
                .putExtra("close", showCloseButton)
                .putExtra("down", showDownButton));
    }
}
