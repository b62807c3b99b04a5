/*
 * Shows a purchase requirements object, passed as a Parcelable extra, as a fixed list of seven
 * label and value rows. start refuses a null object, and onCreate finishes the screen when the
 * extra is missing. Rows are inflated into a LinearLayout with an indented divider between
 * neighbours.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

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
    private static final String REQUIREMENTS_EXTRA_KEY = "requirements";

    public static void start(Context context, PurchaseRequirements purchaseRequirements) {
        // A null object is logged and no activity is started, so onCreate normally always finds
        // the extra.
        if (purchaseRequirements == null) {
            Log.e(TAG, "startActivity: requirements is null");
            return;
        }
        Intent intent = new Intent(context, PurchaseRequirementsActivity.class);
        intent.putExtra(REQUIREMENTS_EXTRA_KEY, purchaseRequirements);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_requirements);

        Titlebar titlebar = findViewById(R.id.title_bar);
        titlebar.setTitle(getString(R.string.purchase_requirements));

        Intent intent = getIntent();
        PurchaseRequirements purchaseRequirements = intent.getParcelableExtra(REQUIREMENTS_EXTRA_KEY);
        // The screen closes without building rows if the extra is missing, for example when it was
        // started without going through start.
        if (purchaseRequirements == null) {
            Log.e(TAG, "onCreate: purchaseRequirements is null");
            finish();
            return;
        }

        // The order of this array is the on-screen order. A null value shows as empty text, since
        // TextView treats null as an empty string.
        RequirementItem[] items = new RequirementItem[] {
                new RequirementItem(R.string.freight_requirement, purchaseRequirements.quoteRequirement),
                new RequirementItem(R.string.purchase_type, purchaseRequirements.subBizType),
                new RequirementItem(R.string.transaction_manner, purchaseRequirements.processTemplateCode),
                new RequirementItem(R.string.payment_manner, purchaseRequirements.transToolType),
                new RequirementItem(R.string.operation_address, purchaseRequirements.supplierAreas),
                new RequirementItem(R.string.registered_capital, purchaseRequirements.regCapital),
                new RequirementItem(R.string.license_requirements, purchaseRequirements.certificate),
        };

        LinearLayout layout = findViewById(R.id.requirement_list);
        LayoutInflater inflater = LayoutInflater.from(this);
        int margin = getResources().getDimensionPixelSize(R.dimen.dp_16);
        int length = items.length;
        for (int i = 0; i < length; i++) {
            RequirementItem item = items[i];
            // Inflating with the parent but attachToRoot false gives the row LinearLayout margin
            // params without adding it twice.
            View view = inflater.inflate(R.layout.purchase_requirement_item_layout, layout, false);
            TextView label = view.findViewById(R.id.label);
            TextView value = view.findViewById(R.id.value);
            label.setText(item.labelResId);
            value.setText(item.value);
            layout.addView(view);

            // Dividers go only between rows, so seven items produce six dividers. Each divider is
            // indented on the left by the dp_16 dimension.
            if (i != length - 1) {
                View divider = inflater.inflate(R.layout.divider, layout, false);
                layout.addView(divider);
                ((ViewGroup.MarginLayoutParams) divider.getLayoutParams()).setMargins(margin, 0, 0, 0);
            }
        }
    }

    @Override
    protected void onTitleButtonClicked(int id) {

    }

    /**
     * Pairs a label string resource with its displayed value.
     */
    private static class RequirementItem {
        int labelResId;
        String value;

        public RequirementItem(int labelResId, String value) {
            this.labelResId = labelResId;
            this.value = value;
        }
    }
}
