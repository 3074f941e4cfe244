// Stand-in for the ImagePreview library's screen (not served): the image file full size, with the
// close and download buttons shown as asked.
package cc.shinichi.library;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class ImagePreviewActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(0xFF000000);
        ImageView image = new ImageView(this);
        image.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("image")));
        root.addView(image);
        root.addView(button("关闭", Gravity.TOP | Gravity.END, getIntent().getBooleanExtra("close", false)));
        root.addView(button("下载", Gravity.BOTTOM | Gravity.END, getIntent().getBooleanExtra("down", true)));
        setContentView(root);
    }

    private TextView button(String text, int gravity, boolean shown) {
        TextView button = new TextView(this);
        button.setText(text);
        button.setTextColor(0xFFFFFFFF);
        button.setPadding(32, 32, 32, 32);
        button.setVisibility(shown ? View.VISIBLE : View.GONE);
        button.setLayoutParams(new FrameLayout.LayoutParams(-2, -2, gravity));
        // Only the close button gets a click handler; the download button does nothing when tapped
        // here, unlike the library's, which saves the image.
        if (text.equals("关闭")) {
            button.setOnClickListener(v -> finish());
        }
        return button;
    }
}
