package com.melbeza.steel.im.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melbeza.steel.R;

/**
 * 聊天输入栏下方的扩展面板：相册和拍照两个入口。相册经 onHidePanel、拍照经 onShowPanel
 * 交给输入菜单，再由聊天页打开相册或相机。
 */
public class ChatExtentMenu extends LinearLayout implements View.OnClickListener {
    private ChatMenuCallback inputMenu;
    private TextView albumView;
    private TextView cameraView;

    public ChatExtentMenu(Context context) {
        super(context);
        init(context);
    }

    public ChatExtentMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        albumView = addItem(context, R.string.album, R.drawable.add_image_small);
        cameraView = addItem(context, R.string.camera, R.drawable.chat_camera);
    }

    private TextView addItem(Context context, int textRes, int iconRes) {
        TextView item = new TextView(context);
        item.setText(textRes);
        item.setGravity(Gravity.CENTER);
        item.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        item.setPadding(padding, padding, padding, padding);
        item.setOnClickListener(this);
        addView(item, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return item;
    }

    public void setChatBottomInputModel(ChatMenuCallback model) {
        this.inputMenu = model;
    }

    @Override
    public void onClick(View v) {
        if (inputMenu == null) {
            return;
        }
        if (v == albumView) {
            inputMenu.onHidePanel();
        } else if (v == cameraView) {
            inputMenu.onShowPanel();
        }
    }
}
