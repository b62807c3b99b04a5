/*
 * Displays an order's purchase requirements as a label and value list built in code from a
 * Parcelable PurchaseRequirements passed in the intent. Callers open it through start, which
 * refuses a null object, and onCreate finishes at once if the extra is still missing. Seven fixed
 * rows pair a string resource label with a field of the object. Each row is inflated from the same
 * item layout, and indented dividers separate the rows.
 */
package com.melbeza.steel.im.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melbeza.steel.R;
import com.melbeza.steel.im.model.PurchaseRequirements;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.view.Titlebar;

public class PurchaseRequirementsActivity extends BaseActivity {
    public static final String TAG = "PurchaseRequirements";
    private static final String EXTRA_REQUIREMENTS = "requirements";

    /**
     * Logs and returns without starting anything when requirements is null, so the caller gets no
     * error back.
     */
    public static void start(Context context, PurchaseRequirements requirements) {
        if (requirements == null) {
            Log.e(TAG, "startActivity: requirements is null");
            return;
        }

        Intent intent = new Intent(context, PurchaseRequirementsActivity.class);
        intent.putExtra(EXTRA_REQUIREMENTS, requirements);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_requirements);

        Titlebar titlebar = (Titlebar) findViewById(R.id.title_bar);
        titlebar.setTitle(getString(R.string.purchase_requirements));

        PurchaseRequirements requirements = (PurchaseRequirements) getIntent().getParcelableExtra(EXTRA_REQUIREMENTS);
        // Guards against an intent that did not come through start; the screen closes instead of
        // showing empty rows.
        if (requirements == null) {
            Log.e(TAG, "onCreate: purchaseRequirements is null");
            finish();
            return;
        }

        // The order of this array is the display order; adding a row means appending one label
        // resource and field here.
        RequirementRow[] requirementRows = new RequirementRow[] {
                new RequirementRow(R.string.freight_requirement, requirements.quoteRequirement),
                new RequirementRow(R.string.purchase_type, requirements.subBizType),
                new RequirementRow(R.string.transaction_manner, requirements.processTemplateCode),
                new RequirementRow(R.string.payment_manner, requirements.transToolType),
                new RequirementRow(R.string.operation_address, requirements.supplierAreas),
                new RequirementRow(R.string.registered_capital, requirements.regCapital),
                new RequirementRow(R.string.license_requirements, requirements.certificate)};

        LinearLayout requirementList = (LinearLayout) findViewById(R.id.requirement_list);
        LayoutInflater inflater = LayoutInflater.from(this);
        // The left indent for dividers, so they line up after the row padding instead of spanning
        // the full width.
        int dividerMarginLeft = getResources().getDimensionPixelSize(R.dimen.dp_16);
        int length = requirementRows.length;
        for (int i = 0; i < length; i++) {
            RequirementRow requirementRow = requirementRows[i];
            // Inflated with the list as parent but not attached, so the item gets the list's
            // layout params before addView.
            View item = inflater.inflate(R.layout.purchase_requirement_item_layout, requirementList, false);
            TextView label = (TextView) item.findViewById(R.id.label);
            TextView value = (TextView) item.findViewById(R.id.value);
            label.setText(requirementRow.labelRes);
            value.setText(requirementRow.value);
            requirementList.addView(item);

            // Dividers go only between rows: seven rows give six dividers, none after the last.
            if (i != length - 1) {
                View divider = inflater.inflate(R.layout.divider, requirementList, false);
                requirementList.addView(divider);
                // The divider's params come from the LinearLayout parent and so support margins.
                // The left margin set here after addView changes the params object the view
                // already holds and takes effect at the next layout.
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) divider.getLayoutParams();
                layoutParams.setMargins(dividerMarginLeft, 0, 0, 0);
            }
        }
    }

    /**
     * Pairs a label string resource id with the text shown beside it in one list row.
     */
    private static class RequirementRow {
        int labelRes;
        String value;

        public RequirementRow(int labelRes, String value) {
            this.labelRes = labelRes;
            this.value = value;
        }
    }

    @Override
    protected void onCountChanged(int count) {

    }
}
