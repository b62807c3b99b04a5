package com.melbeza.steel.libutils.view;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melbeza.steel.libutils.R;

/**
 * 点击下拉按钮时在其下方弹出选项列表，选中后更新文字并回调
 */
class PullDownButtonClickListener implements View.OnClickListener {

    final PullDownMenuView menuView;

    PullDownButtonClickListener(PullDownMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void onClick(View v) {
        if (menuView.popupWindow == null) {
            RecyclerView list = new RecyclerView(v.getContext());
            list.setLayoutManager(new LinearLayoutManager(v.getContext()));
            list.setAdapter(new MenuAdapter());
            menuView.recyclerView = list;
            menuView.popupWindow = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            menuView.popupWindow.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
            menuView.popupWindow.setOutsideTouchable(true);
        } else {
            menuView.recyclerView.getAdapter().notifyDataSetChanged();
        }
        menuView.popupWindow.showAsDropDown(v);
    }

    class MenuAdapter extends RecyclerView.Adapter<PullDownMenuView.MenuItemHolder> {
        @Override
        public PullDownMenuView.MenuItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.pulldownmenu_item, parent, false);
            return menuView.new MenuItemHolder(itemView);
        }

        @Override
        public void onBindViewHolder(PullDownMenuView.MenuItemHolder holder, int position) {
            final String item = menuView.items.get(position);
            holder.nameView.setText(item);
            holder.divider.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    menuView.popupWindow.dismiss();
                    menuView.setData(item);
                    if (menuView.callback != null) {
                        menuView.callback.onSelected(item);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return menuView.items.size();
        }
    }
}
