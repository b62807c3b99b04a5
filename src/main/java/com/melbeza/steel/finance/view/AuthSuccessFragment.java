/*
 * Shows the buyer authentication success screen: the company name with a badge, a
 * create-demand-order button, and a quick-open credit panel that slides in once the deposit check
 * passes. The presenter must be set before onAttach, which reads the process model from it.
 * onCreateView then builds the views and fills in the company name. onActivityCreated starts the
 * verification, whose callback calls showQuickOpen.
 */
package com.melbeza.steel.finance.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melbeza.steel.R;
import com.melbeza.steel.cache.PrefKeys;
import com.melbeza.steel.cache.PresenterAware;
import com.melbeza.steel.finance.model.BuyerAuthProcessModel;
import com.melbeza.steel.finance.presenter.BuyerAuthContract;
import com.melbeza.steel.hrd.demandv2.DemandOrderCreateV2Activity;
import com.melbeza.steel.libutils.BaseFragment;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.utils.AccountHelper;

/**
 * 认证成功
 */
public class AuthSuccessFragment extends BaseFragment implements PresenterAware<BuyerAuthContract.BuyerAuthPresenter>, View.OnClickListener {

    private BuyerAuthContract.BuyerAuthPresenter presenter;
    private BuyerAuthProcessModel buyerAuthModel;
    private QuickOpenCreditBuyView quickOpenView;
    private TextView companyName;
    private View createOrderButton;

    /**
     * Appends " [" to the company name and covers the bracket with a centered badge image. For the
     * name "Acme" the text is "Acme [" and the span runs from index 5 to 6.
     */
    private void bindCompanyName() {
        SpannableStringBuilder builder = new SpannableStringBuilder(buyerAuthModel.getCompanyName() + " [");
        builder.setSpan(new com.melbeza.steel.cache.CenteredImageSpan(getContext(), R.drawable.authed), buyerAuthModel.getCompanyName().length() + 1, buyerAuthModel.getCompanyName().length() + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        companyName.setText(builder);
    }

    /**
     * Package-private so AuthSuccessCallback can reveal the panel with the enter-from-bottom
     * animation.
     */
    final void showQuickOpen() {
        quickOpenView.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.enter_bottom);
        quickOpenView.startAnimation(animation);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        presenter.verifyAuthDeposit(new AuthSuccessCallback(this));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Needs the presenter already set through setPresenter, and buyerAuthModel must be filled
        // here before bindCompanyName runs in onCreateView.
        buyerAuthModel = presenter.getProcessModel();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.create_demand_order:
                startActivity(new Intent(getContext(), DemandOrderCreateV2Activity.class));
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_auth_success, container, false);

        initViews(view);
        bindCompanyName();
        return view;
    }

    private void initViews(View view) {
        companyName = (TextView) view.findViewById(R.id.companyname);
        createOrderButton = view.findViewById(R.id.create_demand_order);
        quickOpenView = (QuickOpenCreditBuyView) view.findViewById(R.id.quick_open_creditbuy);

        createOrderButton.setOnClickListener(this);
        String userId = AccountHelper.getInstance(getActivity().getApplicationContext()).getUserId();
        PreferenceStore store = PreferenceStore.getInstance(getActivity());
        // Reads the stored home page role for the current user, defaulting to "buyer" when nothing
        // is saved.
        String homePageStatus = store.getString(PrefKeys.localHomePageStatusKey(userId), "buyer");

        // The "seller" role hides both the company name and the order button; any other value
        // shows them.
        if (homePageStatus.equals("seller")) {
            companyName.setVisibility(View.GONE);
            createOrderButton.setVisibility(View.GONE);
        } else {
            companyName.setVisibility(View.VISIBLE);
            createOrderButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setPresenter(BuyerAuthContract.BuyerAuthPresenter presenter) {
        this.presenter = presenter;
    }
}
