/*
 * Shows the filing information screen, with a back button that closes it. It fills the icp_info
 * string template with the app_name and companyname string resources.
 */
package com.talvivio.talvivio.kbdwry.activity;

import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.talvivio.talvivio.kbdwry.base.BaseActivity;

import lxyybfq.com.ewoiun.R;

/**
 * ICP 备案信息
 */
public class IcpActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_icp;
    }

    @Override
    protected void init() {
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle("备案信息");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        TextView info = findViewById(R.id.tv_icp);
        // icp_info must take two format arguments, in this order.
        info.setText(getString(R.string.icp_info, getString(R.string.app_name), getString(R.string.companyname)));
    }
}
