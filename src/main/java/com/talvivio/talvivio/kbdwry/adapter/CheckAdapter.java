/*
 * Single-choice list adapter. It copies the given list and tracks one checked position, starting
 * at 0. The checked row is white on blue; the others are dark grey on light grey.
 */
package com.talvivio.talvivio.kbdwry.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import lxyybfq.com.ewoiun.R;

/**
 * 单选列表：选中项高亮
 */
public class CheckAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
    private int checkPosition = 0;

    public CheckAdapter(List<T> data) {
        // A copy, so edits through the adapter do not touch the caller's list.
        super(R.layout.item_check, new ArrayList<>(data));
    }

    /**
     * Returns whether the checked item changed.
     */
    public boolean updateCheckPosition(int position) {
        // Reselecting the checked row returns false and redraws nothing.
        if (position == checkPosition) {
            return false;
        }
        int old = checkPosition;
        checkPosition = position;
        // Both the old and the new row are redrawn, so only one shows as checked.
        notifyItemChanged(old);
        notifyItemChanged(position);
        return true;
    }

    public T checkData() {
        return getItem(checkPosition);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, T item) {
        boolean checked = helper.getBindingAdapterPosition() == checkPosition;
        helper.setText(R.id.title, item.toString());
        helper.setTextColor(R.id.title, checked ? 0xFFFFFFFF : 0xFF333333);
        helper.setBackgroundColor(R.id.title, checked ? 0xFF1E88E5 : 0xFFEEEEEE);
    }
}
