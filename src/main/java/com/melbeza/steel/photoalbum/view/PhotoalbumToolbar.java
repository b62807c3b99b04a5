package com.melbeza.steel.photoalbum.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melbeza.steel.photoalbum.R;

/**
 * 相册页的工具栏：左、中、右三个按钮，中间位置可换成自定义 View
 */
public class PhotoalbumToolbar extends FrameLayout {

    public enum ToolbarButton {
        LEFT, MIDDLE, RIGHT
    }

    public interface ToolbarClickCallback {
        void onToolbarClick(ToolbarButton button);
    }

    private final TextView leftButton;
    private final TextView middleButton;
    private final TextView rightButton;
    private ToolbarClickCallback callback;

    public PhotoalbumToolbar(Context context) {
        this(context, null);
    }

    public PhotoalbumToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        leftButton = createButton(context, ToolbarButton.LEFT, Gravity.START | Gravity.CENTER_VERTICAL);
        middleButton = createButton(context, ToolbarButton.MIDDLE, Gravity.CENTER);
        rightButton = createButton(context, ToolbarButton.RIGHT, Gravity.END | Gravity.CENTER_VERTICAL);
        // 左键关闭页面（裁剪页不另设文字）
        leftButton.setText(R.string.cancel);
    }

    private TextView createButton(Context context, final ToolbarButton button, int gravity) {
        TextView view = new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setTextColor(getResources().getColorStateList(R.color.navigationbar_common_text_color));
        view.setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        view.setPadding(padding, 0, padding, 0);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onToolbarClick(button);
                }
            }
        });
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity));
        return view;
    }

    private TextView buttonOf(ToolbarButton button) {
        switch (button) {
            case LEFT:
                return leftButton;
            case MIDDLE:
                return middleButton;
            default:
                return rightButton;
        }
    }

    public void setButtonText(String text, ToolbarButton button) {
        buttonOf(button).setText(text);
    }

    public void setButtonEnabled(boolean enabled, ToolbarButton button) {
        buttonOf(button).setEnabled(enabled);
    }

    public void setButtonVisibility(int visibility, ToolbarButton button) {
        buttonOf(button).setVisibility(visibility);
    }

    /** 用自定义 View 替换该位置的按钮 */
    public void setCustomView(View view, ToolbarButton button) {
        TextView old = buttonOf(button);
        old.setVisibility(View.GONE);
        if (view.getParent() == null) {
            LayoutParams params = (LayoutParams) old.getLayoutParams();
            addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, params.gravity));
        }
    }

    public void setOnToolbarClickListener(ToolbarClickCallback callback) {
        this.callback = callback;
    }
}
