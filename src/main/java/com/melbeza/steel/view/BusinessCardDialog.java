/*
 * Shows a centered card for one BusinessCardModel: company name, identity badges, three counters
 * and an optional list of name/value descriptions. The model must be set through setCardModel
 * before the fragment is shown. It is saved to and restored from the instance state under the key
 * "data", so it survives recreation. onCreateDialog inflates the layout and binds every view.
 * onCreateView then runs fillData against those views and returns null, so the dialog keeps the
 * content it already has. Without a model the dialog dismisses itself.
 */
package com.melbeza.steel.view;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melbeza.steel.R;
import com.melbeza.steel.libutils.utils.SystemUtils;
import com.melbeza.steel.view.model.BusinessCardModel;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

public class BusinessCardDialog extends DialogFragment {

    private TextView query_price_count;
    private TextView view_probability;
    private TextView deal_count;
    private LinearLayout buyer_card_desc_container;
    private ImageView close;
    private View contentView;
    private BusinessCardModel cardModel;
    private TextView company_name;
    private SpecSizeScrollView scrollView;
    private LinearLayout identity_logo_container;


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // After recreation the model comes from the bundle written in onSaveInstanceState; on
        // first creation the one given to setCardModel is kept.
        if (savedInstanceState != null) {
            cardModel = (BusinessCardModel) savedInstanceState.get("data");
        }
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_business_card, null);
        bindViews(contentView);
        Dialog dialog = new Dialog(getActivity(), R.style.fullscreenCustomDialogStyle);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(false);
        // Sizes the window to its content and centers it on screen.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Runs after onCreateDialog has bound the views, so every field fillData writes to is
        // already set.
        fillData();
        return null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same key that onCreateDialog reads, so a recreated dialog gets the same model
        // back.
        outState.putSerializable("data", cardModel);
    }

    private void fillData() {
        if (cardModel == null) {
            dismiss();
            return;
        }
        company_name.setText(TextUtils.isEmpty(cardModel.getCompanyName()) ? "-" : cardModel.getCompanyName());
        List<Drawable> logos = new ArrayList<>();
        // Badges are chosen by priority. Credit adds two drawables. Otherwise an authed buyer adds
        // one, or else an authed seller adds one. If none of these holds, no badge is added.
        if (cardModel.isCredit()) {
            logos.add(getResources().getDrawable(R.drawable.authed_seller));
            logos.add(getResources().getDrawable(R.drawable.she_zhi));
        } else if (cardModel.isAuthedBuyer()) {
            logos.add(getResources().getDrawable(R.drawable.authed_buyer));
        } else if (cardModel.isAuthedSeller()) {
            logos.add(getResources().getDrawable(R.drawable.authed_seller));
        }
        for (Drawable drawable : logos) {
            identity_logo_container.addView(createLogoView(drawable));
        }
        // Each counter gets a one-character unit appended before formatCount, which shrinks that
        // last character; for example, a publish total of 15 gives a three-character text with the
        // unit at index 2.
        query_price_count.setText(formatCount(cardModel.getPublishTotal() + "次"));
        view_probability.setText(formatCount(cardModel.getReadRate() + "%"));
        deal_count.setText(formatCount(cardModel.getPayCount() + "次"));
        // Null or empty descriptions hide the container; otherwise one item view is added per
        // entry, in list order.
        if (cardModel.getDescriptions() == null || (cardModel.getDescriptions() != null && cardModel.getDescriptions().size() == 0)) {
            buyer_card_desc_container.setVisibility(View.GONE);
        } else {
            for (BusinessCardModel.DescriptionsBean descriptionsBean : cardModel.getDescriptions()) {
                BuyerDescItemView itemView = createDescItemView();
                itemView.setData(descriptionsBean.getName(), descriptionsBean.getValue());
                buyer_card_desc_container.addView(itemView);
            }
        }
    }

    /*
   初始化item View
    */
    private BuyerDescItemView createDescItemView() {

        // Each description row fills the width, with side and top margins from SystemUtils.pxToDp,
        // so consecutive rows are separated by the top margin.
        LinearLayout.LayoutParams params;
        BuyerDescItemView itemView = new BuyerDescItemView(getContext());
        params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = SystemUtils.pxToDp(20);
        params.rightMargin = SystemUtils.pxToDp(20);
        params.topMargin = SystemUtils.pxToDp(6);

        itemView.setLayoutParams(params);
        return itemView;
    }

    /**
     * Badge views keep their drawable's own size and are spaced apart by a right margin.
     */
    private ImageView createLogoView(Drawable drawable) {
        LinearLayout.LayoutParams params;
        ImageView iv = new ImageView(getContext());
        params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.rightMargin = SystemUtils.pxToDp(4);
        iv.setLayoutParams(params);

        iv.setImageDrawable(drawable);
        return iv;
    }

    /*
        所有字符串格式化都在此处
         */
    public SpannableStringBuilder formatCount(String count) {
        // Applies an AbsoluteSizeSpan to the last character only, from length-1 to length; for
        // "15%" that is index 2 to 3. The callers here always append a unit, so the string has at
        // least one character.
        SpannableStringBuilder sp = new SpannableStringBuilder(count);
        sp.setSpan(new AbsoluteSizeSpan(SystemUtils.pxToDp(12)), count.length() - 1, count.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return sp;
    }


    private void bindViews(View rootView) {
        company_name = (TextView) rootView.findViewById(R.id.company_name);
        scrollView = (SpecSizeScrollView) rootView.findViewById(R.id.scroll_v);
        scrollView.setMaxSize(true);
        scrollView.setHeight(SystemUtils.pxToDp(220));
        identity_logo_container = (LinearLayout) rootView.findViewById(R.id.identity_logo_container);
        query_price_count = (TextView) rootView.findViewById(R.id.query_price_count);
        view_probability = (TextView) rootView.findViewById(R.id.view_probability);
        deal_count = (TextView) rootView.findViewById(R.id.deal_count);
        buyer_card_desc_container = (LinearLayout) rootView.findViewById(R.id.buyer_card_desc_container);

        close = (ImageView) rootView.findViewById(R.id.close);
        // The close button dismisses the whole fragment through BusinessCardCloseListener.
        close.setOnClickListener(new BusinessCardCloseListener(this));
    }

    /**
     * Must be called before the dialog is shown; fillData reads this field once and does not run
     * again on later calls.
     */
    public void setCardModel(BusinessCardModel cardModel) {
        this.cardModel = cardModel;
    }
}
