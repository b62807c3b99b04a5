/*
 * Confirmation screen shown after an order succeeds, listing the buyer's company, contact, phone
 * and address from a serialized HrdOrderSuccessInfo in the intent, together with an order link.
 * readIntentExtras must run before initViews, because initViews reads successInfo. Leaving through
 * the title bar back button or system back, or tapping the see button, opens
 * GrabOrderDetailActivity with the link as the url extra and finishes this screen. The back button
 * only finishes. Clicks on the buttons and the phone reach onClick with this activity as the
 * listener.
 */
package com.melbeza.steel.im.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.melbeza.steel.R;
import com.melbeza.steel.im.model.HrdOrderSuccessInfo;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.util.PhoneCallHelper;
import com.melbeza.steel.libutils.view.Titlebar;

public class OrderSuccessActivity extends BaseActivity {
    TextView tvBuyersCompany;
    TextView tvBuyersName;
    TextView tvBuyersPhone;
    TextView tvAddressDetail;
    Titlebar titleBar;
    Button btnBack;
    Button btnSee;

    HrdOrderSuccessInfo successInfo;
    String orderLink;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_success);
        readIntentExtras();
        initViews();

    }

    private void readIntentExtras() {
        // Both extras may be absent; a null successInfo leaves the buyer fields unfilled.
        successInfo = (HrdOrderSuccessInfo) getIntent().getSerializableExtra("success_info");
        orderLink = getIntent().getStringExtra("order_link");
    }

    private void initViews() {
        titleBar = (Titlebar) findViewById(R.id.title_bar);
        titleBar.setTitle(getResources().getString(R.string.order_pager));
        titleBar.setTilteTextSize(18);
        titleBar.setTitleTextColor(R.color.title_text);
        titleBar.setRightButtonVisibility(View.GONE);
        tvBuyersName = (TextView) findViewById(R.id.tv_buyers_name);

        titleBar.setBackClickListener(new Titlebar.OnBackClickListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });

        tvBuyersCompany = (TextView) findViewById(R.id.tv_buyers_company);
        tvBuyersPhone = (TextView) findViewById(R.id.tv_buyers_phone);
        tvAddressDetail = (TextView) findViewById(R.id.tv_address_detail);

        if (successInfo != null) {
            // An empty company name hides the whole row, meaning the text view's parent, not just
            // the text.
            if (TextUtils.isEmpty(successInfo.companyName)) {
                ((View) tvBuyersCompany.getParent()).setVisibility(View.GONE);
            } else {
                ((View) tvBuyersCompany.getParent()).setVisibility(View.VISIBLE);
                tvBuyersCompany.setText(successInfo.companyName);
            }
            final String phone = successInfo.contactTel;
            String contacter = successInfo.contacter;
            if (TextUtils.isEmpty(contacter)) {
                //隐藏联系人
                tvBuyersName.setVisibility(View.GONE);
            } else {
                tvBuyersName.setText(contacter);
            }

            tvBuyersPhone.setText(phone);

            // With contactDisplay 0 the contact name is hidden and the phone text is replaced by
            // the secret string. The phone becomes clickable and blue only otherwise, so a number
            // can be dialed only when it is shown.
            if (successInfo.contactDisplay == 0) {
                tvBuyersName.setVisibility(View.GONE);
                tvBuyersPhone.setText(R.string.secret);
            } else {
                tvBuyersPhone.setOnClickListener(this);
                tvBuyersPhone.setTextColor(getResources().getColor(R.color.normal_blue_text_color));
            }
            tvAddressDetail.setText(successInfo.province + successInfo.city + successInfo.area + successInfo.detailAddress);
        }

        btnBack = (Button) findViewById(R.id.btn_back);
        // The back button only closes the screen, unlike onBackPressed below, which first opens
        // the order detail.
        btnBack.setOnClickListener(this);
        btnSee = (Button) findViewById(R.id.btn_see);
        btnSee.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;

            case R.id.btn_see:
                Intent intent = new Intent(this, GrabOrderDetailActivity.class);
                intent.putExtra("url", orderLink);
                startActivity(intent);
                finish();
                break;
            case R.id.tv_buyers_phone:
                // Reached only when contactDisplay is non-zero, since only then is the phone view
                // registered for clicks.
                new PhoneCallHelper(this).showCallDialog(successInfo.contactTel, getResources().getString(R.string.text_cancel), null);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour, so leaving this screen lands on the order detail
        // rather than the previous screen. The title bar back button calls this too.
        Intent intent = new Intent(this, GrabOrderDetailActivity.class);
        intent.putExtra("url", orderLink);
        startActivity(intent);
        finish();
    }


    @Override
    protected void onCountChanged(int count) {

    }
}
