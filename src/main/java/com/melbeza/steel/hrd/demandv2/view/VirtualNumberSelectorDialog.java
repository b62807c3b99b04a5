/*
 * Bottom-anchored dialog that lets the user choose how their phone number is shown: through a
 * virtual number, visible after a quote, or hidden. Tapping an option only updates the pending
 * choice and moves the single check mark. Complete reports the pending choice to the listener and
 * dismisses, while Cancel dismisses without reporting anything. setDisplayType preselects a value,
 * and the choice is the virtual number until changed.
 */
package com.melbeza.steel.hrd.demandv2.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.melbeza.steel.R;
import com.melbeza.steel.hrd.demand.model.DemandOrderFieldTypes;

public class VirtualNumberSelectorDialog extends Dialog implements View.OnClickListener {
    private SelectListener listener;

    /**
     * Receives the chosen display type when Complete is tapped; the listener is optional and
     * skipped when null.
     */
    public interface SelectListener {
        void onDisplayTypeSelected(DemandOrderFieldTypes.EPhoneDisplayTypeV2 type);
    }

    private TextView virtualNumberView;
    private TextView showNumberView;
    private TextView hidePhoneView;
    private TextView completeView;
    private TextView cancelView;
    /**
     * Pending choice, reported only when Complete is tapped.
     */
    private DemandOrderFieldTypes.EPhoneDisplayTypeV2 displayType = DemandOrderFieldTypes.EPhoneDisplayTypeV2.USE_VIRTUAL_NUM;

    public VirtualNumberSelectorDialog(@NonNull Context context) {
        super(context, R.style.demandorder_bottom_dialog);
        // Makes the window full width with content height, pins it to the bottom edge and sets its
        // window animations, all before the content is set and the views are looked up.
        Window window = VirtualNumberSelectorDialog.this.getWindow();
        WindowManager m = window.getWindowManager();
        WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        p.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(p); // 设置生效
        getWindow().setWindowAnimations(R.style.bottom_in_exit_down_style);
        setContentView(R.layout.dialog_virtual_number_selector);
        initViews();
    }

    /**
     * Exactly one of the three rows shows the check mark. The default branch covers
     * USE_VIRTUAL_NUM and any other constant, though the field keeps the value passed in.
     */
    private void applyDisplayType(DemandOrderFieldTypes.EPhoneDisplayTypeV2 type) {
        this.displayType = type;
        switch (type) {
            case NO_DISPLAY:
                setCheckMarkVisible(virtualNumberView, false);
                setCheckMarkVisible(showNumberView, false);
                setCheckMarkVisible(hidePhoneView, true);
                break;
            case CAN_SEE_PHONENUM_AFTERQUOTE:
                setCheckMarkVisible(virtualNumberView, false);
                setCheckMarkVisible(showNumberView, true);
                setCheckMarkVisible(hidePhoneView, false);
                break;
            case USE_VIRTUAL_NUM:
            default:
                setCheckMarkVisible(virtualNumberView, true);
                setCheckMarkVisible(showNumberView, false);
                setCheckMarkVisible(hidePhoneView, false);
                break;
        }
    }

    public void setListener(SelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.show_virtualnumber) {
            applyDisplayType(DemandOrderFieldTypes.EPhoneDisplayTypeV2.USE_VIRTUAL_NUM);
        } else if (v.getId() == R.id.show_number) {
            applyDisplayType(DemandOrderFieldTypes.EPhoneDisplayTypeV2.CAN_SEE_PHONENUM_AFTERQUOTE);
        } else if (v.getId() == R.id.hide_phone) {
            applyDisplayType(DemandOrderFieldTypes.EPhoneDisplayTypeV2.NO_DISPLAY);
        } else if (v.getId() == R.id.complete) {
            // With no listener set, Complete still dismisses and the choice is discarded.
            if (listener != null) {
                listener.onDisplayTypeSelected(displayType);
            }
            dismiss();
        } else if (v.getId() == R.id.cancel) {
            dismiss();
        }
    }

    /**
     * Any value other than the two named cases becomes USE_VIRTUAL_NUM, overwriting the field just
     * set; a null type throws on the switch.
     */
    public void setDisplayType(DemandOrderFieldTypes.EPhoneDisplayTypeV2 type) {
        this.displayType = type;
        switch (type) {
            case NO_DISPLAY:
                applyDisplayType(DemandOrderFieldTypes.EPhoneDisplayTypeV2.NO_DISPLAY);
                break;
            case CAN_SEE_PHONENUM_AFTERQUOTE:
                applyDisplayType(DemandOrderFieldTypes.EPhoneDisplayTypeV2.CAN_SEE_PHONENUM_AFTERQUOTE);
                break;
            default:
                applyDisplayType(DemandOrderFieldTypes.EPhoneDisplayTypeV2.USE_VIRTUAL_NUM);
                break;
        }
    }

    private void setCheckMarkVisible(TextView view, boolean visible) {
        if (visible) {
            // Puts the blue mark in the end (right) position; hiding it clears all four compound
            // drawables, including any set in the layout.
            view.setCompoundDrawablesWithIntrinsicBounds(null, null, getContext().getResources().getDrawable(R.drawable.icon_blue_mark), null);
        } else {
            view.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    /**
     * The dialog itself handles clicks on all five views and tells them apart by view id in
     * onClick.
     */
    private void initViews() {
        virtualNumberView = ((TextView) findViewById(R.id.show_virtualnumber));
        showNumberView = ((TextView) findViewById(R.id.show_number));
        hidePhoneView = ((TextView) findViewById(R.id.hide_phone));
        completeView = ((TextView) findViewById(R.id.complete));
        cancelView = ((TextView) findViewById(R.id.cancel));
        completeView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        virtualNumberView.setOnClickListener(this);
        showNumberView.setOnClickListener(this);
        hidePhoneView.setOnClickListener(this);
    }
}
