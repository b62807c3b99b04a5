package com.melbeza.steel.libview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉筛选菜单：一排标签，点击标签在指定容器中展开对应的菜单视图，再点或点遮罩收起
 */
public class DropDownMenu extends LinearLayout {

    public interface OnMenuStateListener {
        void onItemSelected(int position, String title);

        void onMenuClosed();

        void onMenuOpened(int childPosition);
    }

    private final List<View> tabs = new ArrayList<>();
    private final List<View> menus = new ArrayList<>();
    private FrameLayout menuContainer;
    private View mask;
    private int openedPosition = -1;
    private OnMenuStateListener listener;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * containerId 是展开菜单所在的 FrameLayout，contentId 是被菜单盖住的内容
     */
    public void init(Activity activity, int containerId, int contentId) {
        View container = activity.findViewById(containerId);
        if (container instanceof FrameLayout) {
            menuContainer = (FrameLayout) container;
        }
        if (menuContainer == null) {
            return;
        }
        mask = new View(activity);
        mask.setBackgroundColor(0x88000000);
        mask.setVisibility(GONE);
        mask.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
        menuContainer.addView(mask, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void addTab(View tab, View menu) {
        final int position = tabs.size();
        tabs.add(tab);
        menus.add(menu);
        addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (openedPosition == position) {
                    closeMenu();
                } else {
                    openMenu(position);
                }
            }
        });
        if (menuContainer != null) {
            menu.setVisibility(GONE);
            if (menu.getParent() == null) {
                menuContainer.addView(menu);
            }
        }
    }

    private void openMenu(int position) {
        if (menuContainer == null) {
            return;
        }
        for (int i = 0; i < menus.size(); i++) {
            menus.get(i).setVisibility(i == position ? VISIBLE : GONE);
            tabs.get(i).setSelected(i == position);
        }
        mask.setVisibility(VISIBLE);
        openedPosition = position;
        if (listener != null) {
            listener.onMenuOpened(position);
        }
    }

    public void closeMenu() {
        if (openedPosition < 0) {
            return;
        }
        for (int i = 0; i < menus.size(); i++) {
            menus.get(i).setVisibility(GONE);
            tabs.get(i).setSelected(false);
        }
        if (mask != null) {
            mask.setVisibility(GONE);
        }
        openedPosition = -1;
        if (listener != null) {
            listener.onMenuClosed();
        }
    }

    public boolean isShowing() {
        return openedPosition >= 0;
    }

    /** 收起菜单 */
    public void reset() {
        closeMenu();
    }

    /** 第 position 个标签选中了 text：由监听者更新标签文字 */
    public void setTabText(int position, String text) {
        if (position < 0 || position >= tabs.size()) {
            return;
        }
        if (listener != null) {
            listener.onItemSelected(position, text);
        }
    }

    public void setMenutabChangeListener(OnMenuStateListener listener) {
        this.listener = listener;
    }
}
