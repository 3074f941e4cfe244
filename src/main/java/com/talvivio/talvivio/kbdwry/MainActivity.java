/*
 * Main screen with five bottom tabs over a pager whose swiping is turned off, plus a banner ad
 * slot. init builds the tabs first, then fills the pager with five fragments and ties the tab
 * segment to it, then sets up the banner. Tabs and fragments are paired by position, so tab i
 * (added in initTabs) shows fragment i (added in initFragments). Reordering one list without the
 * other mismatches labels and pages.
 */
package com.talvivio.talvivio.kbdwry;

import android.graphics.Typeface;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.qmuiteam.qmui.widget.tab.QMUITab;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.talvivio.talvivio.kbdwry.ad.AdActivity;
import com.talvivio.talvivio.kbdwry.ad.AdConfig;
import com.talvivio.talvivio.kbdwry.ad.AdManager;
import com.talvivio.talvivio.kbdwry.base.BaseFragment;
import com.talvivio.talvivio.kbdwry.fragment.GuessFragment;
import com.talvivio.talvivio.kbdwry.fragment.HomeFragment;
import com.talvivio.talvivio.kbdwry.fragment.MediaAddFragment;
import com.talvivio.talvivio.kbdwry.fragment.MineFragment;
import com.talvivio.talvivio.kbdwry.fragment.Tab2Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lxyybfq.com.ewoiun.R;

public class MainActivity extends AdActivity {

    @BindView(R.id.pager)
    QMUIViewPager          viewPager;
    @BindView(R.id.tabs)
    QMUITabSegment         tabSegment;
    @BindView(R.id.bannerView)
    FrameLayout            bannerView;

    /**
     * Order must match the tab order in initTabs; PageAdapter reads this same list instance.
     */
    private   ArrayList<BaseFragment>       fragments = new ArrayList<>();
    protected HashMap<String, BaseFragment> childFragment = new HashMap<>();

    private void initFragments() {
        fragments.add(new HomeFragment());
        fragments.add(new Tab2Fragment());
        fragments.add(new MediaAddFragment());
        fragments.add(new GuessFragment());
        fragments.add(new MineFragment());

        viewPager.setAdapter(new PageAdapter(getSupportFragmentManager(), fragments));
        // With swiping off, pages change only through the tab segment.
        viewPager.setSwipeable(false);
        // Passing false leaves the tabs added in initTabs in place instead of building them from
        // adapter page titles, which PageAdapter does not supply.
        tabSegment.setupWithViewPager(viewPager, false);
    }

    private void initTabs() {
        // The single builder is reused, so typeface, icon scale and text size set once carry over
        // to every tab; only the drawables and the label change per tab.
        QMUITabBuilder builder = tabSegment.tabBuilder();
        builder.setTypeface(null, Typeface.DEFAULT_BOLD);
        builder.setSelectedIconScale(1f);
        // Normal and selected text are both 10sp, converted to pixels for this context.
        builder.setTextSize(QMUIDisplayHelper.sp2px(this, 10), QMUIDisplayHelper.sp2px(this, 10));
        builder.setDynamicChangeIconColor(false);
        builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab1_nor));
        builder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab1_sel));
        builder.setText("首页");
        builder.setDynamicChangeIconColor(false);
        builder.skinChangeWithTintColor(false);
        QMUITab tab1 = builder.build(this);

        builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab2_nor));
        builder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab2_sel));
        builder.setText("铃声排行");
        builder.setDynamicChangeIconColor(false);
        builder.skinChangeWithTintColor(false);
        QMUITab tab2 = builder.build(this);

        builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab3_nor));
        builder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab3_sel));
        builder.setText("本地播放");
        builder.setDynamicChangeIconColor(false);
        builder.skinChangeWithTintColor(false);
        QMUITab tab3 = builder.build(this);

        builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab4_nor));
        builder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab4_sel));
        builder.setText("猜歌");
        builder.setDynamicChangeIconColor(false);
        builder.skinChangeWithTintColor(false);
        QMUITab tab4 = builder.build(this);

        builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab5_nor));
        builder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab5_sel));
        builder.setText("我的");
        builder.setDynamicChangeIconColor(false);
        builder.skinChangeWithTintColor(false);
        QMUITab tab5 = builder.build(this);

        tabSegment.addTab(tab1);
        tabSegment.addTab(tab2);
        tabSegment.addTab(tab3);
        tabSegment.addTab(tab4);
        tabSegment.addTab(tab5);
        // Needed for the tabs added above to be laid out and shown.
        tabSegment.notifyDataChanged();
    }

    private void initBanner() {

        // When ads are disabled, the banner container is left untouched.
        if (AdConfig.adDisable) {
            return;
        }

        // Only ad type 2 first hands this activity to AdManager and loads an ad; every type that
        // gets past the disable check then calls showBanner.
        if (AdConfig.adType == 2) {
            AdManager adManager = AdManager.getInstance();
            adManager.setActivity(this);
            adManager.loadAd(false);
        }
        showBanner(bannerView);
    }

    @Override
    protected void init() {
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

        // Tabs are created before initFragments calls setupWithViewPager, so the pager is linked
        // to the five tabs that already exist.
        initTabs();
        initFragments();
        initBanner();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Serves fragments straight from the list it was given, so the page count is the list size
     * (five here), and position n returns the same instance every time.
     */
    private class PageAdapter extends FragmentPagerAdapter {

        private List<BaseFragment> fragments;

        public PageAdapter(@NonNull FragmentManager fm, List<BaseFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
