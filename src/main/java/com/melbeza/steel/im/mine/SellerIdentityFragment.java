/*
 * Shows the seller's identity card. After the view is built, setIdentityInfo takes an IdentityInfo
 * and picks one of five display states from the auth model's current level, filling the title, the
 * expiry line and the guide banner. It then hands the same info to the identity table and toggles
 * the digital-leader header. Each banner state also records a status code and a tracking label in
 * package fields, which describe what the guide button stands for at that moment. Click listeners
 * for the guide button, the rights explanation, customer service and the back button are attached
 * once, while the views are bound.
 */
package com.melbeza.steel.im.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melbeza.steel.R;
import com.melbeza.steel.im.mine.IdentityTableView.IdentityTableView;
import com.melbeza.steel.im.model.IdentityInfo;
import com.melbeza.steel.im.model.SteelPartnerConstants;
import com.melbeza.steel.libutils.BaseFragment;
import com.melbeza.steel.libutils.utils.SystemUtils;
import com.melbeza.steel.view.SupplierMarksView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SellerIdentityFragment extends BaseFragment {

    private View backButton;
    private View digitalLeaderTop;
    private TextView identityText;
    private View guideLayout;
    private TextView guideHeadText;
    private TextView expireDateText;
    private TextView guideButton;
    private IdentityTableView identityTable;
    /**
     * Set only by the register, auth-seller and steel-partner states (1, 2, 11, 12, 15, 21 or 22);
     * the brand-partner and leader states keep whatever value an earlier state wrote.
     */
    int statusCode;
    String trackPoint;

    /**
     * Starts as an empty object so it is never null; setIdentityInfo replaces it and ignores null
     * input.
     */
    IdentityInfo identityInfo = new IdentityInfo();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine_identity_seller, container, false);
        bindViews(view);
        return view;
    }

    private void bindViews(View view) {
        digitalLeaderTop = view.findViewById(R.id.digital_leader_top);
        // The back button is looked up inside the digital-leader header rather than the root, so
        // the header must be found first.
        backButton = digitalLeaderTop.findViewById(R.id.header_back_btn);
        identityText = view.findViewById(R.id.tv_identity);
        expireDateText = view.findViewById(R.id.expire_data_partner);

        guideLayout = view.findViewById(R.id.rl_identity_status_guide);
        guideHeadText = view.findViewById(R.id.tv_identity_status_head_guide);
        identityTable = view.findViewById(R.id.identity_table);
        guideButton = view.findViewById(R.id.tv_identity_status_btn_guide);
        guideButton.setOnClickListener(new GuideButtonClickListener(this));

        view.findViewById(R.id.equity_explain).setOnClickListener(new SellerRightsClickListener(this));

        view.findViewById(R.id.conn_service).setOnClickListener(new CustomerServiceClickListener(this));

        backButton.setOnClickListener(new FinishActivityClickListener(this));
    }

    /**
     * Adds the partner year to the leader title when it is non-zero; for example, year 3 gives the
     * title, then 3, then the localized year suffix. A positive steel level renders the title
     * through buildCreditText with the brand star drawable.
     */
    private void showLeaderIdentity() {
        identityText.setText("钢铁领军");
        String certText = "钢铁领军";
        if (identityInfo.getPartnerYear() != 0) {
            certText = "钢铁领军" + identityInfo.getPartnerYear() + getString(R.string.year);
        }
        int level = identityInfo.getSteelLevel();
        if (level <= 0) {
            identityText.setText(certText);
        } else {
            CharSequence text = SupplierMarksView.buildCreditText(level, certText, R.drawable.brand_partner_star_big, getResources());
            identityText.setText(text);
        }
        guideLayout.setVisibility(View.GONE);
    }

    private void showBrandPartnerIdentity() {
        identityText.setText(getString(R.string.identity_brand_partner));
        long timeMillis = identityInfo.getGmtVoucherReceive();
        // A zero receive time means no date, so the expiry line stays hidden, as
        // updateIdentityView left it.
        if (timeMillis != 0) {
            expireDateText.setVisibility(View.VISIBLE);
            String certDate = formatDate(timeMillis);
            String info = String.format("%s %s", "品牌拍档服务有效期至", certDate);
            expireDateText.setText(info);
        }
        int level = identityInfo.getSteelLevel();
        String certText = identityInfo.getPartnerYear() == 0 ? getString(R.string.identity_brand_partner)
                : "品牌拍档-" + identityInfo.getPartnerYear() + getString(R.string.year);
        if (level <= 0) {
            identityText.setText(certText);
        } else {
            CharSequence text = SupplierMarksView.buildCreditText(level, certText, R.drawable.brand_partner_star_big, getResources());
            identityText.setText(text);
        }
        guideLayout.setVisibility(View.GONE);
    }

    /**
     * Steel partners always see the guide banner. It offers renewal while the partner business
     * status is renew_order or paymentRenew; otherwise it shows the expiry line and an offer to
     * buy the brand-partner upgrade.
     */
    private void showSteelPartnerIdentity() {
        int level = identityInfo.getSteelLevel();
        String certText = identityInfo.getPartnerYear() == 0 ? getString(R.string.identity_steel_partner)
                : "钢铁拍档-" + identityInfo.getPartnerYear() + getString(R.string.year);
        if (level <= 0) {
            identityText.setText(certText);
        } else {
            CharSequence text = SupplierMarksView.buildCreditText(level, certText, R.drawable.steel_partner_star_big, getResources());
            identityText.setText(text);
        }
        guideLayout.setVisibility(View.VISIBLE);
        long timeMillis = identityInfo.getGmtVoucherReceive();
        String status = identityInfo.getPartnerBizStatus();
        // The status is compared with the enum constants' toString values; an empty or other
        // status falls to the buy-upgrade branch, which also shows the expiry date when the
        // receive time is non-zero.
        if (!TextUtils.isEmpty(status) && (SteelPartnerConstants.SteelPartnerStatus.renew_order.toString().equals(status)
                || SteelPartnerConstants.SteelPartnerStatus.paymentRenew.toString().equals(status))) {
            String certDate = formatDate(timeMillis);
            guideHeadText.setText(String.format("%s%s%s", "预计", certDate, "到期，"));
            if (SteelPartnerConstants.SteelPartnerStatus.renew_order.toString().equals(status)
                    || SteelPartnerConstants.SteelPartnerStatus.paymentRenew.toString().equals(status)) {
                guideButton.setText("去续费");
                statusCode = 15;
                trackPoint = "点币购买钢铁拍档-我的身份-去续费";
            }
        } else {
            if (timeMillis != 0) {
                expireDateText.setVisibility(View.VISIBLE);
                String certDate = formatDate(timeMillis);
                String info = String.format("%s %s", "钢铁拍档服务有效期至", certDate);
                expireDateText.setText(info);
            }
            guideHeadText.setText("成为品牌拍档，专享品牌推广，");
            guideButton.setText("去购买");
            statusCode = 21;
            trackPoint = "我的身份-卖家-购买品牌拍档-顶部文字-点击";
        }
    }

    /**
     * Brand-partner progress is checked before steel-partner progress, so a pending brand order
     * wins even when a steel order is also open. A status that is empty, "cancel" or "closed"
     * counts as no order, which leads to the buy offer with code 11.
     */
    private void showAuthSellerState(IdentityInfo.AuthResultModelBean authResultModel) {
        identityText.setText(getString(R.string.identity_auth_seller));
        guideLayout.setVisibility(View.VISIBLE);

        String brandStatus = authResultModel.getBrandPartnerStatus();
        if (!TextUtils.isEmpty(brandStatus) && !TextUtils.equals("cancel", brandStatus) && !TextUtils.equals("closed", brandStatus)) {
            guideHeadText.setText("您已提交品牌拍档服务，");
            guideButton.setText("查看进度");
            statusCode = 22;
            trackPoint = "我的身份-卖家-查看进度品牌拍档-顶部文字-点击";
        } else {

            String steelPartnerStatus = authResultModel.getSteelPartnerStatus();

            if (!TextUtils.isEmpty(steelPartnerStatus)
                    && !TextUtils.equals("cancel", steelPartnerStatus)
                    && !TextUtils.equals("closed", steelPartnerStatus)) {
                guideHeadText.setText("您已提交钢铁拍档订单，待审核，");
                guideButton.setText("查看进度");
                statusCode = 12;
                trackPoint = "我的身份-卖家-查看进度钢铁拍档-顶部文字-点击";
            } else {
                guideHeadText.setText("成为钢铁拍档，接更多生意，");
                guideButton.setText("去购买");
                statusCode = 11;
                trackPoint = "我的身份-卖家-购买钢铁拍档-顶部文字-点击";
            }
        }
    }

    private void showRegisterSellerState(IdentityInfo.AuthResultModelBean authResultModel) {
        identityText.setText("注册卖家");
        guideLayout.setVisibility(View.VISIBLE);
        // An empty auth-seller status means nothing has been submitted, so the banner asks for
        // certification (code 1); any non-empty value is treated as under review (code 2).
        if (TextUtils.isEmpty(authResultModel.getAuthSellerStatus())) {
            guideHeadText.setText("完成企业认证，成为认证卖家，");
            guideButton.setText("去认证");
            statusCode = 1;
            trackPoint = "我的身份-卖家-企业认证-顶部文字-点击";
        } else {
            guideHeadText.setText("您已提交企业认证资料，待审核，");
            guideButton.setText("查看进度");
            statusCode = 2;
            trackPoint = "我的身份-卖家-查看进度企业认证中-顶部文字-点击";
        }
    }

    private void updateIdentityView() {
        // Hides the expiry line first so that a date from a previous identity does not linger;
        // only the two partner states turn it back on.
        expireDateText.setVisibility(View.GONE);
        IdentityInfo.AuthResultModelBean authResultModel = identityInfo.getAuthResultModel();
        // Without an auth model nothing else is touched, so the title and banner keep what an
        // earlier call showed.
        if (authResultModel == null) {
            return;
        }
        int level = authResultModel.getCurrentLevel();
        // Level 1 is a registered seller, 2 an authenticated seller, 3 a steel partner, 4 a brand
        // partner and 7 a leader; any other level changes nothing beyond hiding the expiry line.
        switch (level) {
            // 注册卖家
            case 1:
                showRegisterSellerState(authResultModel);
                break;
            case 2:
                showAuthSellerState(authResultModel);
                break;
            case 3:
                showSteelPartnerIdentity();
                break;
            case 4:
                showBrandPartnerIdentity();
                break;
            case 7:
                showLeaderIdentity();
                break;
            default:
                break;
        }
    }

    /**
     * Builds a new formatter on each call with the default locale and time zone, printing year,
     * month and day followed by Chinese unit characters.
     */
    private String formatDate(long timeMillis) {
        Date date = new Date(timeMillis);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        return simpleDateFormat.format(date);
    }

    /**
     * Must run after onCreateView, since it writes to views bound there; the identity table
     * receives the same info with its second argument fixed at 1.
     */
    public void setIdentityInfo(IdentityInfo info) {
        if (info == null) {
            return;
        }
        identityInfo = info;
        updateIdentityView();
        identityTable.setIdentity(info, 1);
        // A digital leader shows the header and pulls the title up with a negative top margin; all
        // others hide the header and get a positive margin, set on the existing layout params
        // object.
        if (identityInfo.getAuthResultModel() != null && identityInfo.getAuthResultModel().isDigitalLeader()) {
            digitalLeaderTop.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) identityText.getLayoutParams();
            params.topMargin = SystemUtils.pxToDp(-20);
        } else {
            digitalLeaderTop.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) identityText.getLayoutParams();
            params.topMargin = SystemUtils.pxToDp(12);
        }
    }
}
