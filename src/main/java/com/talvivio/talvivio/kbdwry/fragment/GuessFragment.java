/*
 * Shows a feed ad and a start button; a click records pendingAction 2 and hands off to the
 * inherited openPendingAction. GuessSingerActivity is started only from onResumeAfterAd, through
 * launchPendingActivity, which then clears the pending state.
 */
package com.talvivio.talvivio.kbdwry.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talvivio.talvivio.kbdwry.activity.GuessSingerActivity;
import com.talvivio.talvivio.kbdwry.ad.AdFragment;

import lxyybfq.com.ewoiun.R;

public class GuessFragment extends AdFragment {
    @BindView(R.id.guess_start)
    TextView guess_start;
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;

    /** 待执行的操作类型：2=打开猜歌页，-1=无操作 */
    private int pendingAction = -1;

    @Override
    protected void initView() {
        loadFeedAd(flFeed);

        guess_start.setOnClickListener(this::onStartClicked);
    }

    private void onStartClicked(View view) {
        pendingAction = 2;
        openPendingAction();
    }

    @Override
    protected void onResumeAfterAd() {
        // Posted so the launch runs after the current resume callback has returned.
        flFeed.post(this::launchPendingActivity);
    }

    private void launchPendingActivity() {
        if (pendingAction != -1) {
            if (pendingAction == 2) startActivity(new Intent(context, GuessSingerActivity.class));
        }
        // Cleared in every case, so a later resume without a new click starts nothing.
        pendingAction = -1;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_guess;
    }
}
