/*
 * Shows a full-screen dialog that the user can't cancel, in which they complete a recommended
 * remark. The text box is prefilled with a prefix built from the model, and a hint view shows that
 * prefix plus a suggested ending. Callers must call setPresenter and setModel before the dialog is
 * created, because onCreateDialog reads the order form from the presenter and builds the title and
 * prefix from the model. SupplementTextWatcher caps the input at 300 characters and shows or hides
 * the hint, SupplementEditorActionListener maps the keyboard's Done key onto the Complete button,
 * and onClick writes the combined remark back through the presenter.
 */
package com.melbeza.steel.hrd.demandv2.view;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.melbeza.steel.R;
import com.melbeza.steel.hrd.demand.model.DemandOrderForm;
import com.melbeza.steel.hrd.demandv2.DemandOrderContract;
import com.melbeza.steel.hrd.demandv2.model.SupplementRecommendModel;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.utils.SystemUtils;
import com.melbeza.steel.libutils.utils.ToastUtils;

import java.util.List;

public class AiRecommendDialogFragment extends DialogFragment implements View.OnClickListener {
    private View dialogView;
    /**
     * Package-visible, like contentEt, contentHintView and initialText, so the listener classes in
     * this package can read and trigger them.
     */
    TextView completeButton;
    private TextView titleView;
    EditText contentEt;
    TextView contentHintView;
    private TextView completeLaterView;
    private SupplementRecommendModel model;

    private DemandOrderContract.DemandOrderPresenterContract presenter;

    private DemandOrderForm orderForm;
    /**
     * Prefix filled in by bindContent; the hint, the Complete check and the watcher all compare
     * the current text against it.
     */
    String initialText;

    public AiRecommendDialogFragment() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.complete_later) {
            UmengTracker.trackEvent("智能推荐备注字段-稍后完善-点击");
            SystemUtils.hideSoftInput(getDialog().getContext(), contentEt);
            getDialog().dismiss();
        } else if (v.getId() == R.id.complete_btn) {
            UmengTracker.trackEvent("智能推荐备注字段-完成-点击");
            // Complete only goes ahead when the user has changed the prefilled prefix and the box
            // isn't empty; otherwise a toast asks for input and the dialog stays open.
            if (!TextUtils.equals(initialText, contentEt.getText()) && !TextUtils.isEmpty(contentEt.getText().toString())) {
                // The watcher hides the hint whenever the text differs from initialText, so this
                // normally holds once the check above has passed.
                if (contentHintView.getVisibility() == View.GONE) {
                    String initContent = contentEt.getText().toString();
                    String supplementRemark = orderForm.getSupplementExplain();
                    // The new text comes first, then a line break, then the form's existing
                    // supplement explanation. For example, 250 new characters plus the break plus
                    // 100 existing ones gives 351, which is cut to 300 and drops the end of the
                    // old explanation.
                    String remark = initContent+"\n";
                    // Without an existing explanation, the remark is the text plus a trailing line
                    // break and isn't cut here; the watcher already limits the text to 300.
                    if (!TextUtils.isEmpty(supplementRemark)) {
                        remark = remark + orderForm.getSupplementExplain();
                        if (remark.length() > 300) {
                            remark = remark.substring(0, 300);
                            ToastUtils.showToastOnce(getDialog().getContext(),"补充描述最多输入300字");
                        }
                    }
                    // The combined remark is handed to setImages together with a null list.
                    presenter.setImages(remark, (List) null);
                }
                SystemUtils.hideSoftInput(getDialog().getContext(), contentEt);
                getDialog().dismiss();

            } else {
                ToastUtils.showToastOnce(contentEt.getContext(), "您还未填写信息");
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Order matters here: loadOrderForm and bindContent dereference presenter and model, and
        // initViews must run before bindContent fills the views.
        dialogView = View.inflate(getActivity(), R.layout.dialog_ai_recommand, null);
        loadOrderForm();
        initViews();
        bindContent();
        Dialog dialog = new Dialog(getActivity(), R.style.fullscreenCustomDialogStyle);
        dialog.setOnShowListener(new FocusOnShowListener(this));
        dialog.setContentView(dialogView);
        // Neither the back key nor an outside tap closes the dialog; only the two buttons in
        // onClick dismiss it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // Resizes the window when the keyboard appears, so the text box and buttons stay
        // reachable.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    private void loadOrderForm() {
        this.orderForm = presenter.getForm();
    }

    private void initViews() {
        completeButton = ((TextView) dialogView.findViewById(R.id.complete_btn));
        completeButton.setOnClickListener(this);
        completeLaterView = ((TextView) dialogView.findViewById(R.id.complete_later));
        completeLaterView.setOnClickListener(this);
        titleView = ((TextView) dialogView.findViewById(R.id.title));
        contentEt = ((EditText) dialogView.findViewById(R.id.content));
        contentHintView = ((TextView) dialogView.findViewById(R.id.content_hint));
        contentEt.setOnEditorActionListener(new SupplementEditorActionListener(this));
        // Together with unlimited max lines, this makes the box wrap text onto new lines instead
        // of scrolling sideways.
        contentEt.setHorizontallyScrolling(false);
        contentEt.setMaxLines(Integer.MAX_VALUE);
        contentEt.addTextChangedListener(new SupplementTextWatcher(this));
    }

    public void setPresenter(DemandOrderContract.DemandOrderPresenterContract presenter) {
        this.presenter = presenter;

    }

    private void bindContent() {
        String title = String.format(getString(R.string.recommend_input_s_surface_requirement), model.getProName(), model.getProRemarkOne());
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(title);
        // Colors the product name on the assumption that the formatted title places it at
        // character 5; a name of length 2 colors characters 5 up to 7.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_orange_textcolor)),
                5, model.getProName().length() + 5,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        titleView.setText(spannableStringBuilder);
        // For example, names "A" and "B" give the prefix "AB: ", and the cursor goes after it at
        // position 4.
        initialText = model.getProName()+model.getProRemarkOne() + ": ";
        contentEt.setText(initialText);
        contentEt.setSelection(initialText.length());
        // The hint extends the same prefix with the second remark, so it reads as a suggested
        // continuation of what is already typed.
        String hint = initialText + model.getProRemarkTwo();
        contentHintView.setHint(hint);

    }

    public void setModel(SupplementRecommendModel model) {
        this.model = model;
    }
}
