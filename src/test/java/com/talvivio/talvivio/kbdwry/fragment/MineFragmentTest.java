/*
 * Hosts MineFragment in a plain AppCompatActivity and drives its settings entries. It covers
 * feedback validation and the thank-you flow, the privacy, agreement and ICP screens, and the
 * personal-ad switch. click taps a view in the host window and then advances the main looper by a
 * second, so delayed work such as dialogs or hiding runs before any assertion. The switch test
 * calls setUp again to rebuild the fragment and show that the stored choice is read back.
 */
package com.talvivio.talvivio.kbdwry.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.talvivio.talvivio.kbdwry.Screens;
import com.talvivio.talvivio.kbdwry.activity.IcpActivity;
import com.talvivio.talvivio.kbdwry.activity.PrivacyActivity;
import com.talvivio.talvivio.kbdwry.ad.AdSdkHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import lxyybfq.com.ewoiun.R;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    private AppCompatActivity host;
    /**
     * The root of the host window, so click can reach any view the fragment placed in it.
     */
    private View root;

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.setTheme(R.style.AppTheme);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MineFragment()).commitNow();
        root = host.findViewById(R.id.topBar).getRootView();
    }

    private void click(int id) {
        root.findViewById(id).performClick();
        // Advancing a full second also runs work that was posted with a delay, not just work that
        // is due now.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
    }

    @Test
    public void feedbackBlankAsksForMoreAndFilledThanksThenHidesAndClears() {
        click(R.id.qib_advice);
        View panel = root.findViewById(R.id.clAdvice);
        assertEquals(View.VISIBLE, panel.getVisibility());

        // Submitting with no text must only ask for more words and leave the panel open.
        click(R.id.qib_submit);
        Screens.dialogSaying("请多写几个字呗").dismiss();

        EditText text = root.findViewById(R.id.etDes);
        text.setText("希望增加更多格式");
        click(R.id.qib_submit);
        Dialog thanks = Screens.dialogSaying("您的反馈已经提交");
        // Confirming the thank-you dialog must close it, clear the text and hide the panel again.
        Screens.tap(thanks, "确定");
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertFalse(thanks.isShowing());
        assertEquals("", text.getText().toString());
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void opensPrivacyAgreementAndIcp() {
        click(R.id.qib_private);
        Intent privacy = shadowOf(host).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), privacy.getComponent().getClassName());
        // The privacy entry sends type 0 and the agreement sends type 1, the values that
        // PrivacyActivityTest maps to the remote policy and the bundled agreement.
        assertEquals(0, privacy.getIntExtra("type", -1));
        click(R.id.qib_user);
        assertEquals(1, shadowOf(host).getNextStartedActivity().getIntExtra("type", -1));
        click(R.id.tv_icp);
        Intent icp = shadowOf(host).getNextStartedActivity();
        assertEquals(IcpActivity.class.getName(), icp.getComponent().getClassName());

        IcpActivity screen = Robolectric.buildActivity(IcpActivity.class, icp).setup().get();
        String info = ((TextView) screen.findViewById(R.id.tv_icp)).getText().toString();
        // The ICP text must contain both the app name and the company name string resources.
        assertTrue(info.contains(screen.getString(R.string.app_name)) && info.contains(screen.getString(R.string.companyname)));
        screen.findViewById(com.qmuiteam.qmui.R.id.qmui_topbar_item_left_back).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void personalAdSwitchFlipsIconFlagAndToastAndStartsStored() {
        ImageView icon = root.findViewById(R.id.qib_user_notice);
        // Icons are compared by the resource they were created from, since the drawables
        // themselves are not comparable.
        assertEquals(R.mipmap.icon_set_notice_open, shadowOf(icon.getDrawable()).getCreatedFromResId());
        click(R.id.qib_user_notice);
        assertFalse(AdSdkHelper.isPersonalAdEnabled());
        assertEquals("个性化广告已关闭", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.icon_set_notice_close, shadowOf(icon.getDrawable()).getCreatedFromResId());

        // Rebuilding the host and fragment must show the closed icon, because the flag stored by
        // the first click is read again on creation. A second click then turns the flag back on.
        setUp();
        icon = root.findViewById(R.id.qib_user_notice);
        assertEquals(R.mipmap.icon_set_notice_close, shadowOf(icon.getDrawable()).getCreatedFromResId());
        click(R.id.qib_user_notice);
        assertTrue(AdSdkHelper.isPersonalAdEnabled());
        assertEquals("个性化广告已开启", ShadowToast.getTextOfLatestToast());
    }
}
