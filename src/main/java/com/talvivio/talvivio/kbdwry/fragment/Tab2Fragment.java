/*
 * Builds the ranking tab: a typed search and a numbered list of preset keywords from resources,
 * both of which open SearchActivity with a single keyword string.
 */
package com.talvivio.talvivio.kbdwry.fragment;

import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.talvivio.talvivio.kbdwry.activity.SearchActivity;
import com.talvivio.talvivio.kbdwry.ad.AdFragment;

import java.util.ArrayList;
import java.util.Arrays;

import lxyybfq.com.ewoiun.R;

/**
 * 铃声排行：搜索框和热门关键词，都打开搜索结果页
 */
public class Tab2Fragment extends AdFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab2;
    }

    @Override
    protected void initView() {
        QMUITopBarLayout topBar = requireView().findViewById(R.id.topBar);
        topBar.setTitle("铃声排行");
        EditText search = requireView().findViewById(R.id.et_search);
        requireView().findViewById(R.id.tv_search).setOnClickListener(v -> {
            // Surrounding spaces are trimmed, so input of only spaces counts as empty and shows a
            // prompt instead of searching.
            String keyword = search.getText().toString().trim();
            if (keyword.isEmpty()) {
                showToast("请输入要搜索的铃声");
            } else {
                SearchActivity.start(context, keyword);
            }
        });
        // The resource array is copied into a growable ArrayList; the list from Arrays.asList is
        // fixed-size and only wraps the array.
        BaseQuickAdapter<String, BaseViewHolder> ranking = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_check,
                new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.ranking_keywords)))) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, String item) {
                // The binding position is zero-based, so the first keyword is shown as 1. followed
                // by the keyword.
                helper.setText(R.id.title, (helper.getBindingAdapterPosition() + 1) + ". " + item);
            }
        };
        // getItem returns the raw keyword, so the search gets the text without the rank prefix.
        ranking.setOnItemClickListener((adapter, view, position) -> SearchActivity.start(context, ranking.getItem(position)));
        RecyclerView list = requireView().findViewById(R.id.rv_rank);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(ranking);
    }
}
