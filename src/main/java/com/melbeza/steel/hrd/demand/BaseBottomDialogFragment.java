/*
 * Base for full-screen bottom dialogs shown as fragments. onAttach fetches the shared
 * DemandDataManager and computes dialogWidth. onCreateView then inflates a common container with
 * cancel and confirm controls and backs it with a tinted, blurred capture of the screen. It also
 * calls the subclass hooks setupContent and createContentView. Cancel removes the fragment through
 * dismissFragment, and confirm is left to the subclass's onConfirm.
 */
package com.melbeza.steel.hrd.demand;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melbeza.steel.R;
import com.melbeza.steel.hrd.demand.data.DemandDataManager;
import com.melbeza.steel.libutils.BaseFragment;
import com.melbeza.steel.libutils.utils.BlurUtils;
import com.melbeza.steel.libutils.utils.DeviceInfo;
import com.melbeza.steel.libutils.utils.SystemUtils;

public abstract class BaseBottomDialogFragment extends BaseFragment
        implements View.OnClickListener {
    /**
     * Screen width in pixels minus twice SystemUtils.pxToDp(16). It is assigned in onAttach, so it
     * holds a usable value only after the fragment is attached.
     */
    protected int dialogWidth;
    private ImageView cancelView;
    private TextView confirmView;
    protected DemandDataManager store;

    public abstract void setupContent();

    private void bindViews(View container) {
        cancelView = (ImageView) container.findViewById(R.id.cancel);
        confirmView = (TextView) container.findViewById(R.id.confirm);

        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
    }

    /**
     * Dispatches by view id, so only the cancel and confirm controls wired in bindViews trigger
     * anything here.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cancel) {
            onCancel();
        } else if (v.getId() == R.id.confirm) {
            onConfirm();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.fragment_demandordercinfo_container, null);
        if (captureBackground() != null) {
            // When a blurred capture is available it becomes the container background; otherwise
            // the layout keeps its own background.
            layout.setBackground(new BitmapDrawable(captureBackground()));
        }
        // setupContent runs before the controls are bound and before createContentView, so
        // subclasses can prepare state that createContentView relies on.
        setupContent();
        bindViews(layout);
        createContentView(layout);
        return layout;
    }

    /**
     * The default cancel only removes the fragment; subclasses override it to do more.
     */
    public void onCancel() {
        dismissFragment();
    }

    public abstract void onConfirm();

    public abstract View createContentView( ViewGroup container);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        store = DemandDataManager.getInstance(getContext());
        // Example: on a 1080-pixel-wide screen, if pxToDp(16) returned 48, dialogWidth would be
        // 1080 − 96 = 984.
        dialogWidth = SystemUtils.pxToDp(16) * 2;
        dialogWidth = getResources().getDisplayMetrics().widthPixels - dialogWidth;
    }

    /**
     * Captures the decor view at full screen width, from just below the status bar to the bottom
     * of the screen. Returns null when BlurUtils yields nothing; otherwise it paints a fixed
     * overlay color over the bitmap in place.
     */
    private Bitmap captureBackground() {
        int top = SystemUtils.getStatusBarHeight(getContext());
        Bitmap bitmap = BlurUtils.captureBlurredRegion(getActivity().getWindow().getDecorView(),
                0,
                top,
                DeviceInfo.getScreenWidth((Activity) getContext()),
                DeviceInfo.getScreenHeight((Activity) getContext()) - top);
        if (bitmap == null) return null;
        new Canvas(bitmap).drawColor(Color.parseColor("#CC282D3B"));
        return bitmap;
    }

    public void dismissFragment() {
        // The removal runs through a committed fragment transaction, so the fragment goes away
        // when the manager executes it rather than during this call.
        getFragmentManager().beginTransaction().remove(this).commit();
    }
}
