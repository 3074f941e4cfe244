/*
 * Settings page with a slide-up feedback panel, entries that open PrivacyActivity in modes 0 and 1
 * and IcpActivity, and a toggle for personalised ads. Every click goes through viewClick, which
 * switches on the view id. The toggle flips AdSdkHelper's personalised-ad flag and swaps the icon,
 * and initView sets the icon from that flag so both agree on entry.
 */
package com.talvivio.talvivio.kbdwry.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.util.QMUIDirection;
import com.qmuiteam.qmui.util.QMUIViewHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.talvivio.talvivio.kbdwry.activity.IcpActivity;
import com.talvivio.talvivio.kbdwry.activity.PrivacyActivity;
import com.talvivio.talvivio.kbdwry.ad.AdFragment;
import com.talvivio.talvivio.kbdwry.ad.AdSdkHelper;

import lxyybfq.com.ewoiun.R;

public class MineFragment extends AdFragment {

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.clAdvice)
    ConstraintLayout clAdvice;
    @BindView(R.id.etDes)
    EditText etDes;
    @BindView(R.id.qib_user_notice)
    ImageView qib_user_notice;

    @OnClick({R.id.qib_advice, R.id.qib_close, R.id.qib_submit, R.id.qib_private, R.id.qib_user, R.id.tv_icp, R.id.qib_user_notice})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.qib_advice:
                showAdvicePanel(clAdvice);
                break;
            case R.id.qib_close:
                // Clears the draft before sliding the panel out, so it reopens empty.
                etDes.setText("");
                hideAdvicePanel(clAdvice);
                break;
            case R.id.qib_submit:
                // Whitespace-only text counts as empty and only shows a prompt; the panel stays
                // open.
                if (etDes.getText().toString().trim().isEmpty()) {
                    QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(activity);
                    builder.setMessage("请多写几个字呗~");
                    builder.addAction("确定", (dialog, index) -> {
                        dialog.dismiss();
                    });
                    builder.show();
                } else {
                    QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(activity);
                    builder.setMessage("您的反馈已经提交，我们会尽快查看，谢谢您的反馈！");
                    // Confirming the success dialog also hides the panel and clears the text,
                    // through onAdviceSubmitConfirmed.
                    builder.addAction("确定", (dialog, index) -> onAdviceSubmitConfirmed(dialog, index));
                    builder.show();
                }
                break;
            case R.id.qib_private:
                // Mode 0 belongs to the qib_private entry and 1 to qib_user.
                PrivacyActivity.start(activity, 0);
                break;
            case R.id.qib_user:
                PrivacyActivity.start(activity, 1);
                break;
            case R.id.qib_user_notice:
                // Reads the current flag, then shows the icon for the new state, stores the
                // inverse and confirms with a toast.
                if (AdSdkHelper.isPersonalAdEnabled()) {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
                    AdSdkHelper.setPersonalAdEnabled(false);
                    Toast.makeText(activity, "个性化广告已关闭", Toast.LENGTH_SHORT).show();
                } else {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
                    AdSdkHelper.setPersonalAdEnabled(true);
                    Toast.makeText(activity, "个性化广告已开启", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_icp:
                startActivity(new Intent(context, IcpActivity.class));
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }


    /**
     * Slides the panel up from the bottom over 500 ms and sets it visible when the animation ends.
     */
    private void showAdvicePanel(View view) {
        QMUIViewHelper.slideIn(view, 500, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        }, true, QMUIDirection.BOTTOM_TO_TOP);
    }

    /**
     * Slides the panel down over 200 ms; the listener does nothing on any callback.
     */
    private void hideAdvicePanel(View view) {
        QMUIViewHelper.slideOut(view, 200, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

        }, true, QMUIDirection.TOP_TO_BOTTOM);
    }

    /**
     * Hides the panel, clears the text, then dismisses the dialog.
     */
    private void onAdviceSubmitConfirmed(QMUIDialog dialog, int index) {
        hideAdvicePanel(clAdvice);
        etDes.setText("");
        dialog.dismiss();
    }

    @Override
    protected void initView() {
        topBar.setTitle("我的").setTextColor(Color.BLACK);
        // Open icon when personalised ads are enabled and closed icon otherwise, matching what
        // viewClick sets on toggle.
        if (AdSdkHelper.isPersonalAdEnabled()){
            qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
        }else{
            qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
        }
    }
}
