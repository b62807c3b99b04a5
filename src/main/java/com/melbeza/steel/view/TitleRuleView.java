/*
 * Shows a rule view with an animated title bar that has back and share buttons. initViews inflates
 * the layout, sizes the bar to the display width, wires the click listeners and posts an auto-hide
 * task to run 3000 ms later. showTitleBar and hideTitleBar slide the bar vertically, and neither
 * starts while the other's animation runs. The share button path opens a bottom sheet of share
 * targets, and shareRuler passes fixed texts to shareHelper.
 */
package com.melbeza.steel.view;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.melbeza.steel.R;
import com.melbeza.steel.im.adapter.ShareMenuAdapter;
import com.melbeza.steel.im.tracking.ShareHelper;

public class TitleRuleView extends FrameLayout {
    private TextView titleText;
    View titleBar;
    private TextView ruleText;

    /**
     * shareRuler dereferences this field, so it has to be assigned before shareRuler runs.
     */
    ShareHelper shareHelper;


    boolean isShareEnabled = true;
    private ObjectAnimator showAnimator;
    private ObjectAnimator hideAnimator;

    public void setTitle(String string){
        titleText.setText(string);
    }

    private Handler handler;
    public TitleRuleView(@NonNull Context context) {
        super(context);
        initViews();
    }

    /**
     * The Handler binds to the constructing thread's Looper, so the view must be created on a
     * thread that has one. The width step casts the context to Activity, so the view needs an
     * Activity context; the width it sets is the display width in pixels.
     */
    private void initViews() {
        handler = new Handler();
        LayoutInflater.from(getContext()).inflate(R.layout.title_rule_view_layout,this,true);
        titleBar = findViewById(R.id.titlebar);
        titleText = (TextView) findViewById(R.id.rule_title_tv);
        ruleText = (TextView)findViewById(R.id.text);
        findViewById(R.id.share_btn).setOnClickListener(new TitleRuleShareClickListener(this));

        if(getContext()!=null){
            LayoutParams layoutParams = (LayoutParams) titleBar.getLayoutParams();
            layoutParams.width = ((Activity)getContext()).getWindowManager().getDefaultDisplay().getWidth();

        }
        findViewById(R.id.back_iv).setOnClickListener(new TitleRuleCloseClickListener(this));
        getChildAt(0).setOnClickListener(new TitleRuleToggleClickListener(this));
        getChildAt(0).setOnLongClickListener(new TitleRuleLongClickListener(this));
        handler.postDelayed(new TitleRuleAutoHideTask(this),3000);
    }

    public TitleRuleView(@NonNull Context context,
                         @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public TitleRuleView(@NonNull Context context,
                         @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Fills the sheet with a three-column grid of targets from the adapter. The dialog is handed
     * to both the adapter listener and the cancel button listener.
     */
    final void showShareMenu() {

        final BottomSheetDialog sheetDialog = new BottomSheetDialog(getContext());
        sheetDialog.setContentView(R.layout.umeng_share_options_menu);

        TextView tvHint = (TextView) sheetDialog.findViewById(R.id.tv_hint);


        tvHint.setText("分享工具到");
        RecyclerView recyclerView = (RecyclerView) sheetDialog.findViewById(R.id.share_recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),3));
        final ShareMenuAdapter shareMenuAdapter = new ShareMenuAdapter(getContext(),false);
        recyclerView.setAdapter(shareMenuAdapter);
        shareMenuAdapter.setListener(new RuleMessageListener(this,sheetDialog));
        sheetDialog.findViewById(R.id.cancel).setOnClickListener(new DismissClickListener(this,sheetDialog));
        sheetDialog.show();

    }

    final void shareRuler(ShareMenuAdapter.ShareType shareType) {
        shareHelper.share(shareType,
                "分享给你一个屏幕格尺",
                "采钢宝App，钢铁圈内都在用的神器",
                "https://img.example/157853875219280tool_ruler.png",
                "https://check.example/hrd?link=example://hrd/openRuler", false);
    }

    /**
     * The bar is made visible before it slides. The start and end offsets are read once, when the
     * animator is first built: a bar measured 120 pixels tall slides from -120 to 0 over 550 ms,
     * and later calls reuse -120 even if the height changes.
     */
    final void showTitleBar() {
        titleBar.setVisibility(VISIBLE);
        if(showAnimator==null){
            showAnimator = ObjectAnimator.ofFloat(titleBar, "translationY", -titleBar.getMeasuredHeight(), 0);
            showAnimator.addListener(new ShowAnimatorListener(this));
        }

        if(showAnimator.isRunning())
            return;
        if(hideAnimator!=null&&hideAnimator.isRunning())
            return;
        showAnimator.setDuration(550);
        showAnimator.start();
    }


    /**
     * Mirrors showTitleBar, using the laid-out height to slide from 0 up to minus that height,
     * also fixed at first use. This method does not change the bar's visibility.
     */
    final void hideTitleBar() {
        if(hideAnimator==null){
            hideAnimator = ObjectAnimator.ofFloat(titleBar, "translationY", 0, -titleBar.getHeight());
            hideAnimator.addListener(new HideAnimatorListener(this));
        }

        if(hideAnimator.isRunning())
            return;
        if(showAnimator!=null&&showAnimator.isRunning())
            return;
        hideAnimator.setDuration(550);
        hideAnimator.start();
    }
}
