package com.melbeza.steel.home.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melbeza.steel.R;
import com.melbeza.steel.home.model.HotInquireModel;

/**
 * One page of the hot inquiry pager: the inquiry's product, its buyer and how many quotes it has.
 * A tap opens the inquiry.
 */
class HotInquireView extends LinearLayout {
    private final TextView titleView;
    private final TextView specView;
    private final TextView companyView;
    private final TextView countView;

    HotInquireView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.home_hot_inquire_item, this, true);
        titleView = findViewById(R.id.title);
        specView = findViewById(R.id.specification);
        companyView = findViewById(R.id.company_name);
        countView = findViewById(R.id.enquiry_count);
    }

    void bind(HotInquireModel model) {
        titleView.setText(model.getTitle());
        specView.setText(String.format("%s %s %s", nonNull(model.getSpec()), nonNull(model.getMaterial()), nonNull(model.getManufactor())).trim());
        companyView.setText(model.getCompanyName());
        countView.setText(getContext().getString(R.string.hot_inquire_quote_count, model.getEnquiryCount()));
        setOnClickListener(new HotInquireClickListener(this, model));
    }

    private static String nonNull(String text) {
        return text == null ? "" : text;
    }
}
