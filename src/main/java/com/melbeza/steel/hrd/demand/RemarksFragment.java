/*
 * Bottom dialog for editing a demand order's remarks, backed by the form held in
 * DemandDataManager. setupContent fetches the form, and createContentView builds the input and
 * registers a layout listener that resizes the scroll view whenever the visible window height
 * changes. onViewStateRestored fills the input from the form and opens the keyboard. onConfirm
 * writes trimmed, non-empty text back into the form, while onCancel asks before throwing away
 * typed text.
 */
package com.melbeza.steel.hrd.demand;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melbeza.steel.R;
import com.melbeza.steel.hrd.demand.data.DemandDataManager;
import com.melbeza.steel.hrd.demand.model.DemandOrderForm;
import com.melbeza.steel.hrd.demand.view.DemandOrderQuickInputFBView;
import com.melbeza.steel.libutils.utils.CommonDialog;
import com.melbeza.steel.libutils.utils.StringUtils;
import com.melbeza.steel.libutils.utils.SystemUtils;
import com.melbeza.steel.libutils.utils.ToastUtils;
import com.melbeza.steel.view.SpecSizeScrollView;

import java.util.Map;

/**
 * 备注
 */

public class RemarksFragment extends BaseBottomDialogFragment {
    /**
     * 备注输入框
     */
    EditText remarksInput;

    /**
     * 倒计时提醒
     */
    TextView countdownReminder;

    /**
     * 快捷区域
     */
    DemandOrderQuickInputFBView quickInputView;

    /**
     * Form object obtained from the store; onConfirm writes the remarks into it directly.
     */
    private DemandOrderForm orderForm;
    /**
     * Last measured height of the window's visible frame; 0 means nothing has been measured yet,
     * and onDestroyView sets it back to 0.
     */
    int keyboardHeight;
    private SpecSizeScrollView contentScrollView;
    private LinearLayout remarksContent;

    Map<String, String> textMap = new DemandRequirementLabels(this);

    /**
     * Kept in a field so onDestroyView can remove this same instance.
     */
    ViewTreeObserver.OnGlobalLayoutListener layoutListener = new GlobalLayoutListener(this);

    /**
     * Resizes the scroll view by the change in visible frame height since the last call. Example:
     * 1800 followed by 1100 when the keyboard opens shrinks the scroll view by 700, and going back
     * to 1800 adds 700 again. The first call only records the height, because the two values are
     * then equal.
     */
    final void adjustScrollForKeyboard() {
        Rect newLayout = new Rect();
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(newLayout);
        if (keyboardHeight == 0) {
            keyboardHeight = newLayout.height();
        }
        int newKeyboardHeight = newLayout.height();
        if (newKeyboardHeight != keyboardHeight) {
            contentScrollView.setAccurateSize(true);
            if (newKeyboardHeight > keyboardHeight) {
                contentScrollView.setHeight(contentScrollView.getHeight() +
                        Math.abs(newKeyboardHeight - keyboardHeight));
            } else {
                contentScrollView.setHeight(contentScrollView.getHeight() -
                        Math.abs(newKeyboardHeight - keyboardHeight));
            }
            // requestLayout makes the new height take effect in the next layout pass.
            contentScrollView.requestLayout();
            contentScrollView.invalidate();
            contentScrollView.getHeight();
            // Stored so the next call measures only any further change.
            keyboardHeight = newKeyboardHeight;
        }
    }

    private void registerLayoutListener() {
        contentScrollView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }


    @Override
    public void onDestroyView() {
        // Hides the keyboard opened by onViewStateRestored.
        SystemUtils.hideSoftInput(getContext(), this.remarksInput);
        // Removed so the listener is not called against a destroyed view. Removed from the window's
        // observer, which holds it once the view was attached; the view may be detached by now.
        getActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        // Reset so a recreated view records its first height afresh instead of comparing against
        // the old one.
        keyboardHeight = 0;
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * 在OnViewStateRestored中恢复数据
     */
    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        remarksInput.requestFocus();
        // Runs after super has restored the view state, so this setText replaces any restored text
        // with the form's remarks; the cursor is then moved to the end.
        remarksInput.setText(orderForm.getRemarks());
        remarksInput.setSelection(remarksInput.getText().length());
        SystemUtils.showSoftInputDelayed(getContext(), remarksInput, 0L);
    }

    @Override
    public void setupContent() {
        store = DemandDataManager.getInstance(getContext());
        orderForm = store.getData();
    }

    @Override
    public void onCancel() {
        // Input made only of whitespace counts as empty and closes the dialog without asking.
        String contentText = StringUtils.trimWhitespace(this.remarksInput.getText().toString());
        if (!TextUtils.isEmpty(contentText)) {
            CommonDialog exitDialog = new CommonDialog.DialogBuilder(this.getContext())
                    .setMessage("内容尚未提交，是否要离开")
                    .setCallback(new RemarksExitCallback(this))
                    .create(CommonDialog.class);
            exitDialog.show();
        } else {
            this.dismissFragment();
        }
    }

    @Override
    public void onConfirm() {
        // Empty or whitespace-only remarks are refused with a toast and the dialog stays open;
        // otherwise the trimmed text is stored in the form, showRemarks is called on the store and
        // the dialog closes.
        String remarks = StringUtils.trimWhitespace(this.remarksInput.getText().toString());
        if (TextUtils.isEmpty(remarks)) {
            ToastUtils.showToastOnce(getContext(), getText(com.melbeza.steel.R.string.alert_cannot_be_empty).toString());
            return;
        }
        this.orderForm.setRemarks(remarks);
        this.store.showRemarks();
        dismissFragment();
    }

    @Override
    public View createContentView(ViewGroup container) {
        // With attachToRoot true, inflate returns container itself, so the scroll view can be
        // looked up through container.
        View view = LayoutInflater.from(this.getContext()).inflate(R.layout.view_demandorder_remarks, container, true);

        countdownReminder = view.findViewById(R.id.countdown_reminder);
        remarksContent = view.findViewById(R.id.remarks_content_ll);
        contentScrollView = container.findViewById(R.id.remark_content_sv);
        registerLayoutListener();

        remarksInput = view.findViewById(R.id.input_remarkcontent);
        remarksInput.addTextChangedListener(new WordLimitTextWatcher(this));

        // Limits the line count so the box is about 200 px tall; e.g. a 48 px line height gives
        // 200 / 48 + 1 = 5 lines.
        remarksInput.setMaxLines(200 / remarksInput.getLineHeight() + 1);
        remarksInput.setOnEditorActionListener(new DemandEditorActionListener(this));

        quickInputView = view.findViewById(R.id.quick_input_fbview);
        // Posted, so it runs on the UI thread after the work already queued there.
        view.post(new TagLayoutRunnable(this));

        // Giving the view a click listener makes it clickable, so taps on empty parts of the
        // content are taken by it rather than passed to its parents.
        view.setOnClickListener(new NoOpClickListener(this));
        return view;

    }
}
