package com.melbeza.steel.im.mine.IdentityTableView;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melbeza.steel.R;
import com.melbeza.steel.im.model.IdentityInfo;
import com.melbeza.steel.libutils.utils.DensityUtils;

import java.util.ArrayList;

/**
 * Shows role-specific identity info as a table: a header chosen by role, cell rows from
 * sectionsFor, then clickable footer cells from itemsFor.
 */
public class IdentityTableView extends LinearLayout {
    Context context;
    private LinearLayout cellContainer;
    private LinearLayout footerContainer;
    private int role;

    /**
     * Each section becomes one row: a wrap_content LinearLayout, horizontal by default, holding
     * that section's cells in order.
     */
    private void buildRows(IdentityInfo identityInfo) {
        ArrayList<ArrayList<IdentityTableItem>> sectionsFor = IdentityItemFactory.sectionsFor(this.role, identityInfo);
        for (int i = 0; i < sectionsFor.size(); i++) {
            ArrayList<IdentityTableItem> rowItems = sectionsFor.get(i);
            LinearLayout linearLayout = new LinearLayout(this.context);
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
            this.cellContainer.addView(linearLayout);
            for (int j = 0; j < rowItems.size(); j++) {
                IdentityTableItem identityTableItem = rowItems.get(j);
                addCell(identityTableItem, linearLayout);
            }
        }
    }

    /**
     * Both containers are emptied first, so repeated calls replace the table instead of appending
     * to it.
     */
    private void refreshTable(IdentityInfo identityInfo) {
        this.cellContainer.removeAllViews();
        this.footerContainer.removeAllViews();
        showHeader();
        buildRows(identityInfo);
        addFooters(identityInfo);
    }

    public IdentityTableView(Context context) {
        super(context);
    }

    /**
     * The constructors inflate nothing. The containers exist only after this runs, so setIdentity
     * needs the view to be inflated from XML first.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.context = getContext();
        LayoutInflater.from(getContext()).inflate(R.layout.identity_table_layout, (ViewGroup) this);
        this.cellContainer = (LinearLayout) findViewById(R.id.identify_table_cell);
        this.footerContainer = (LinearLayout) findViewById(R.id.identify_table_footer);
    }

    public IdentityTableView(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public IdentityTableView(Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    /**
     * A null info is ignored and the current table stays. role is stored before refreshing because
     * the header, rows and footers all depend on it.
     */
    public void setIdentity(IdentityInfo identityInfo, int i) {
        if (identityInfo == null) {
            return;
        }
        this.role = i;
        refreshTable(identityInfo);
    }

    /**
     * The cell type picks the layout. 1 is a 100dp-wide title, 2 is a plain 13sp dark title, 3 is
     * a single icon and 4 is two icons. Other types add the inflated cell unchanged. Visibility 8
     * is GONE and 0 is VISIBLE.
     */
    void addCell(IdentityTableItem identityTableItem, ViewGroup viewGroup) {
        int i = identityTableItem.type;
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.table_cell, (ViewGroup) null, false);
        TextView textView = (TextView) linearLayout.findViewById(R.id.table_cell_1);
        LinearLayout linearLayout2 = (LinearLayout) linearLayout.findViewById(R.id.table_cell_2);
        LinearLayout linearLayout3 = (LinearLayout) linearLayout.findViewById(R.id.table_cell_3);
        if (i == 1) {
            linearLayout2.setVisibility(8);
            textView.setText(identityTableItem.title);
            textView.getLayoutParams().width = DensityUtils.dpToPx(this.context, 100.0F);
        } else if (i == 2) {
            linearLayout2.setVisibility(8);
            textView.setText(identityTableItem.title);
            textView.getPaint().setFakeBoldText(false);
            textView.setTextColor(Color.parseColor("#282d3b"));
            // Unit 2 is COMPLEX_UNIT_SP.
            textView.setTextSize(2, 13);
        } else if (i == 3) {
            textView.setVisibility(8);
            linearLayout2.setVisibility(0);
            ImageView imageView = (ImageView) linearLayout2.findViewById(R.id.table_cell_2_image);
            imageView.setImageResource(identityTableItem.iconRes);
            // Size the image to the drawable's intrinsic dimensions
            try {
                Drawable drawable = getResources().getDrawable(identityTableItem.iconRes);
                int intrinsicWidth = drawable.getIntrinsicWidth();
                int intrinsicHeight = drawable.getIntrinsicHeight();
                imageView.getLayoutParams().width = intrinsicWidth;
                imageView.getLayoutParams().height = intrinsicHeight;
            } catch (Resources.NotFoundException unused) {
            }
        } else if (i == 4) {
            textView.setVisibility(8);
            linearLayout2.setVisibility(8);
            linearLayout3.setVisibility(0);
            ImageView imageView2 = (ImageView) linearLayout3.findViewById(R.id.table_cell_3_image);
            ImageView imageView3 = (ImageView) linearLayout3.findViewById(R.id.table_cell_3_image2);
            imageView2.setImageResource(identityTableItem.iconRes);
            try {
                Drawable drawable2 = getResources().getDrawable(identityTableItem.iconRes);
                int intrinsicWidth2 = drawable2.getIntrinsicWidth();
                int intrinsicHeight2 = drawable2.getIntrinsicHeight();
                imageView2.getLayoutParams().width = intrinsicWidth2;
                imageView2.getLayoutParams().height = intrinsicHeight2;
            } catch (Resources.NotFoundException unused2) {
            }
            // Only the first icon is resized. The second keeps its layout size.
            imageView3.setImageResource(identityTableItem.secondIconRes);
        }
        viewGroup.addView(linearLayout);
    }

    /**
     * Footer rows are 44dp, or 55dp if any footer item has type 3.
     */
    void addFooters(IdentityInfo identityInfo) {
        ArrayList<IdentityTableItem> itemsFor = IdentityItemFactory.itemsFor(this.role, identityInfo);
        int i2 = 44;
        for (int i3 = 0; i3 < itemsFor.size(); i3++) {
            IdentityTableItem identityTableItem = itemsFor.get(i3);
            addFooterCell(identityTableItem, identityInfo);
            // Footers with a type 3 item need a taller row
            if (identityTableItem.type == 3) {
                i2 = 55;
            }
        }
        // Applied after the loop because it resizes every footer already added, and one type 3
        // item makes all of them taller.
        setFooterHeight(i2);
    }

    /**
     * Every footer cell is clickable. Its type decides which of the four child views is visible.
     */
    void addFooterCell(IdentityTableItem identityTableItem, IdentityInfo identityInfo) {
        int i = identityTableItem.type;
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.table_footer, (ViewGroup) null, false);
        TextView textView = (TextView) linearLayout.findViewById(R.id.table_foot_1);
        LinearLayout linearLayout2 = (LinearLayout) linearLayout.findViewById(R.id.table_foot_2);
        LinearLayout linearLayout3 = (LinearLayout) linearLayout.findViewById(R.id.table_foot_3);
        TextView textView2 = (TextView) linearLayout.findViewById(R.id.table_foot_4);
        linearLayout.setOnClickListener(new IdentityItemClickListener(this, identityTableItem, identityInfo));
        if (i == 1) {
            textView.setVisibility(View.VISIBLE);
            linearLayout2.setVisibility(View.GONE);
            linearLayout3.setVisibility(View.GONE);
            textView2.setVisibility(View.GONE);
            textView.setText(identityTableItem.title);
        } else if (i == 2) {
            textView.setVisibility(View.GONE);
            linearLayout2.setVisibility(View.VISIBLE);
            linearLayout3.setVisibility(View.GONE);
            textView2.setVisibility(View.GONE);
            TextView textView3 = (TextView) linearLayout2.findViewById(R.id.table_foot_2_tv);
            TextView textView4 = (TextView) linearLayout2.findViewById(R.id.table_foot_2_tv_hint);
            textView3.setText(identityTableItem.title);
            textView4.setText(identityTableItem.subtitle);
            // An actionCode of 0 gives the title a gray background.
            if (identityTableItem.actionCode == 0) {
                textView3.setBackgroundResource(R.drawable.rectangle_gray);
            }
        } else if (i == 3) {
            textView.setVisibility(View.GONE);
            linearLayout2.setVisibility(View.GONE);
            linearLayout3.setVisibility(View.VISIBLE);
            textView2.setVisibility(View.GONE);
            TextView textView5 = (TextView) linearLayout3.findViewById(R.id.table_foot_3_tv);
            TextView textView6 = (TextView) linearLayout3.findViewById(R.id.table_foot_3_subtv);
            textView5.setText(identityTableItem.title);
            textView6.setText(identityTableItem.subtitle);
        } else if (i == 4) {
            textView.setVisibility(View.GONE);
            linearLayout2.setVisibility(View.GONE);
            linearLayout3.setVisibility(View.GONE);
            textView2.setVisibility(View.VISIBLE);
            textView2.setVisibility(View.VISIBLE);
            textView2.setText(identityTableItem.title);
        }
        this.footerContainer.addView(linearLayout);
    }

    /**
     * The dp value is converted to pixels for each child. For example, 44dp is 88px at density
     * 2.0.
     */
    void setFooterHeight(int i) {
        int childCount = this.footerContainer.getChildCount();
        for (int i2 = 0; i2 < childCount; i2++) {
            View childAt = this.footerContainer.getChildAt(i2);
            childAt.getLayoutParams().height = DensityUtils.dpToPx(this.context, i);
        }
    }

    /**
     * Role 2 shows the buyer header. Any other role shows the seller header.
     */
    private void showHeader() {
        if (this.role == 2) {
            findViewById(R.id.identify_table_header_buyer).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.identify_table_header_seller).setVisibility(View.VISIBLE);
        }
    }
}
