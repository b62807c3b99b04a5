/*
 * A LinearLayout that inflates pulldownmenu_layout as its single child and hooks the pull_down_btn
 * text view to a click listener built with this view. It keeps a menu list that starts with two
 * entries and can be added to or replaced, plus a selection callback and popup fields that are
 * package-visible. setData and getSelectText write and read the button's text.
 */
package com.melbeza.steel.libutils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.melbeza.steel.libutils.R;

import java.util.ArrayList;
import java.util.List;

public class PullDownMenuView extends LinearLayout {

    public PullDownMenuView(Context context) {
        super(context);

        initView();
    }

    View rootView;
    List<String> items;
    PopupWindow popupWindow;

    SelectionListener callback;
    TextView selectText;
    RecyclerView recyclerView;

    public interface SelectionListener {
        void onSelected(String select);
    }

    private void initView() {
        // A null root drops the layout's own root params, so explicit MATCH_PARENT params are
        // supplied when adding it.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.pulldownmenu_layout, null);
        addView(rootView, new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));

        // 下拉菜单添加项的List
        items = new ArrayList<>();
        // These two default entries are present before any addItem or setDataAndItems call.
        items.add("商品");
        items.add("商家");


        // Found through this view because the inflated layout was just added as a child.
        selectText = (TextView) findViewById(R.id.pull_down_btn);
        selectText.setOnClickListener(new PullDownButtonClickListener(this));

    }

    public PullDownMenuView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PullDownMenuView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Appends to whichever list is current, including a list handed in through setDataAndItems.
     */
    public void addItem(String item) {
        items.add(item);
    }

    public void setCallBack(SelectionListener callback) {
        this.callback = callback;
    }

    public void setData(String name) {
        selectText.setText(name);
    }

    public String getSelectText() {
        return selectText.getText().toString();
    }


    public void setDataAndItems(String name, List<String> list) {
        selectText.setText(name);

        // A null or empty list keeps the previous entries while the text still updates.
        if (list == null || list.size() <= 0 ) {
            return;
        }
        // The caller's list is held as the same object, so later changes on either side show in
        // both.
        items = list;
    }

    /**
     * An inner holder that finds each menu row's divider and name views by id once, when the
     * holder is created.
     */
    class MenuItemHolder extends RecyclerView.ViewHolder {
        TextView nameView;

        View divider;

        public MenuItemHolder(View itemView) {
            super(itemView);

            divider = itemView.findViewById(R.id.menu_item_divider);
            nameView = (TextView) itemView.findViewById(R.id.menu_item_name);
        }
    }
}
