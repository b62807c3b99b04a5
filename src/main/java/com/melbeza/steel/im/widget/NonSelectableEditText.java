package com.melbeza.steel.im.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * EditText with long press and text selection turned off. Its selection action mode goes through
 * SelectionActionCallback.
 */
public class NonSelectableEditText extends EditText {
public NonSelectableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLongClickable(false);
        setTextIsSelectable(false);
        setCustomSelectionActionModeCallback(new SelectionActionCallback(this));
    }

    /**
     * 是否显示剪切菜单选项.
     */
    boolean canCut() {
        return false;
    }

    /**
     * 是否显示拷贝菜单选项.
     */
    boolean canCopy() {
        return false;
    }

    /**
     * 是否显示粘贴菜单选项
     */
    public boolean canPaste() {
        return false;
    }

    /**
     * 是否显示全选菜单选项
     */
    boolean canSelectAll() {
        return false;
    }

    /**
     * 是否显示回退选项
     */
    boolean canUndo() {
        return false;
    }

    /**
     * 是否显示重做选项
     */
    boolean canRedo() {
        return false;
    }

    /**
     * 点击菜单选项时触发回调
     *
     * @param id {@link android.R.id#cut}
     *           {@link android.R.id#copy}
     *           {@link android.R.id#paste}
     *           {@link android.R.id#selectAll}
     *           {@link android.R.id#undo}
     *           {@link android.R.id#redo}
     * @return true - 自行处理对应操作, 不做默认处理;
     * false - 使用默认操作
     */
    @Override
    public boolean onTextContextMenuItem(int id) {
        // Returning true for every id reports each menu item as handled. As a result, no cut,
        // copy, paste, select-all, undo or redo action is performed.
        return true;
    }

}
