/*
 * Watches the factory search field. It first strips characters rejected by stripInvalidChars and
 * caps input at 15 characters; both corrections rewrite the text, which re-enters this watcher.
 * Valid text filters the list through filterByKeyword, and empty text restores the full list. It
 * then smooth-scrolls with the host's scroller, to the top or to the first match.
 */
package com.melbeza.steel.order.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melbeza.steel.libutils.utils.ToastUtils;

class SearchInputWatcher implements TextWatcher {

    final SteelFactoryFragment host;
    final EditText editText;

    SearchInputWatcher(SteelFactoryFragment steelFactoryFragment, EditText edittext) {
        host = steelFactoryFragment;
        editText = edittext;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String validStr = s.toString();
        String checkStr = SteelFactoryFragment.stripInvalidChars(validStr);
        // setText fires afterTextChanged again with the cleaned text, so this pass returns and the
        // filtering runs once, on the cleaned value.
        if (!TextUtils.equals(validStr, checkStr)) {
            editText.setText(checkStr);
            return;
        }

        // 至多15个字符
        if (validStr.length() <= 15) {
            boolean scrollToFirst = true;
            // Keeps the cursor at the end after any rewrite.
            editText.setSelection(s.length());
            if (!TextUtils.isEmpty(validStr)) {
                // 筛选工厂列表
                scrollToFirst = false;
                String keyword = s.toString().trim();
                host.filterByKeyword(keyword);
            } else {
                // Empty input rebuilds the full list: the no-limit row first, then every factory
                // in sorted order.
                host.adapter.clear();
                host.displayInfos.add(host.noLimitInfo);
                host.displayInfos.addAll(host.allWorkInfos);
                host.adapter.notifyDataSetChanged();
                scrollToFirst = true;
            }
            if (host.recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                // Index 0 of the list is the "no limit" row, so with a keyword the scroll goes to
                // index 1, the first match, below the selection header.
                int position = scrollToFirst ? 0 : 1 + host.adapter.getHeaderCount();
                host.scroller.setTargetPosition(position);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) host.recyclerView.getLayoutManager();
                linearLayoutManager.startSmoothScroll(host.scroller);
            }
        } else {
            ToastUtils.showToastOnce(host.getContext(), "最多输入15个字");
            // Truncating to 15 characters re-enters this watcher, and that pass performs the
            // filtering.
            editText.setText(s.subSequence(0, 15));
        }
    }
}
