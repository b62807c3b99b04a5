/*
 * Wraps an inflated alert layout with cancel and OK buttons. When XML inflation finishes, it
 * inflates the alert content into itself and gives both buttons one shared click listener, which
 * is built with a reference to this view. The OK callback is held in a package-private field, so
 * other classes in this package can reach it.
 */
package com.melbeza.steel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.melbeza.steel.R;

public class AppleAlertView extends RelativeLayout {
    private View                  cancelButton;

    private View                  okButton;

    OnOkListener                  okListener;

    public interface OnOkListener {
        void onOk();
    }

    /**
     * The listener is created once per instance during field initialization and is shared by both
     * buttons.
     */
    private View.OnClickListener  clickListener = new AppleAlertClickListener(this);

    public AppleAlertView(Context context) {
        super(context);
    }

    public AppleAlertView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppleAlertView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The alert content is built only here, so a view created in code through the constructors
        // never inflates it and both button fields stay null.
        initViews();
    }

    public void setOkListener(OnOkListener listener) {
        this.okListener = listener;
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.apple_alert_layout, this);
        cancelButton = findViewById(R.id.apple_alert_cancel);
        okButton = findViewById(R.id.apple_alert_ok);

        cancelButton.setOnClickListener(clickListener);
        okButton.setOnClickListener(clickListener);
    }

}
