/*
 * Custom LinearLayout that renders a role-dependent table of identity details from an
 * IdentityInfo. After inflation it loads its own layout and finds the cell and footer containers.
 * setIdentity then stores the role and rebuilds the table. It clears both containers, shows the
 * buyer or seller header, and adds one horizontal row per section from
 * IdentityItemFactory.sectionsFor and one clickable footer per item from
 * IdentityItemFactory.itemsFor. Cell and footer types 1 to 4 pick which parts of the inflated
 * layouts are visible, and setIdentity relies on onFinishInflate having run first.
 */
package com.melbeza.steel.im.mine.IdentityTableView;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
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

public class IdentityTableView extends LinearLayout {
    /**
     * Set in onFinishInflate. Every cell and footer is inflated with it.
     */
    Context context;
    private LinearLayout cellContainer;
    private LinearLayout footerContainer;
    /**
     * Role from the last setIdentity call. A value of 2 selects the buyer header, and the role is
     * passed to the factory for both the sections and the footers.
     */
    private int role;

    /**
     * Each inner list from the factory becomes one wrap-content LinearLayout, horizontal by
     * default, added to the cell container. addCell then fills it left to right. An empty section
     * still adds an empty row.
     */
    private void buildRows(IdentityInfo identityInfo) {
        ArrayList<ArrayList<IdentityTableItem>> sectionsFor = IdentityItemFactory.sectionsFor(this.role, identityInfo);
        for (int i = 0; i < sectionsFor.size(); i++) {
            ArrayList<IdentityTableItem> rowItems = sectionsFor.get(i);
            LinearLayout linearLayout = new LinearLayout(this.context);
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            this.cellContainer.addView(linearLayout);
            for (int j = 0; j < rowItems.size(); j++) {
                IdentityTableItem identityTableItem = rowItems.get(j);
                addCell(identityTableItem, linearLayout);
            }
        }
    }

    /**
     * Both containers are cleared first, so calling setIdentity again replaces the table instead
     * of appending to it.
     */
    private void refreshTable(IdentityInfo identityInfo) {
        this.cellContainer.removeAllViews();
        this.footerContainer.removeAllViews();
        showHeader();
        buildRows(identityInfo);
        addFooters(identityInfo);
    }

    /**
     * The constructors only call super. The containers and context are assigned only in
     * onFinishInflate, so an instance must go through XML inflation before setIdentity is used.
     */
    public IdentityTableView(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.context = getContext();
        // Passing this as root attaches the inflated views directly to this view, which is why
        // findViewById on this finds the containers and both headers.
        LayoutInflater.from(getContext()).inflate(R.layout.identity_table_layout, (ViewGroup) this);
        this.cellContainer = (LinearLayout) findViewById(R.id.identify_table_cell);
        this.footerContainer = (LinearLayout) findViewById(R.id.identify_table_footer);
    }

    public IdentityTableView(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public IdentityTableView(Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    /**
     * A null identity returns at once and leaves the role and the current table unchanged.
     */
    public void setIdentity(IdentityInfo identityInfo, int role) {
        if (identityInfo == null) {
            return;
        }
        this.role = role;
        refreshTable(identityInfo);
    }

    /**
     * The cell type picks the layout. 1 is a 100dp-wide title, 2 is a plain 13sp dark title, 3 is
     * a single icon and 4 is two icons. Other types add the inflated cell unchanged.
     */
    void addCell(IdentityTableItem identityTableItem, ViewGroup viewGroup) {
        int type = identityTableItem.type;
        // With a null parent the root's own layout params are dropped, and addView later gives the
        // cell the row's default wrap-content params.
        LinearLayout cellLayout = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.table_cell, (ViewGroup) null, false);
        TextView titleView = (TextView) cellLayout.findViewById(R.id.table_cell_1);
        LinearLayout iconLayout = (LinearLayout) cellLayout.findViewById(R.id.table_cell_2);
        LinearLayout twoIconsLayout = (LinearLayout) cellLayout.findViewById(R.id.table_cell_3);
        if (type == 1) {
            iconLayout.setVisibility(View.GONE);
            titleView.setText(identityTableItem.title);
            // The width is changed on the existing params before the cell is laid out, so the
            // value returned for 100dp takes effect when the cell is added.
            titleView.getLayoutParams().width = DensityUtils.dpToPx(this.context, 100.0F);
        } else if (type == 2) {
            iconLayout.setVisibility(View.GONE);
            titleView.setText(identityTableItem.title);
            titleView.getPaint().setFakeBoldText(false);
            titleView.setTextColor(Color.parseColor("#282d3b"));
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        } else if (type == 3) {
            titleView.setVisibility(View.GONE);
            iconLayout.setVisibility(View.VISIBLE);
            ImageView imageView = (ImageView) iconLayout.findViewById(R.id.table_cell_2_image);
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
        } else if (type == 4) {
            titleView.setVisibility(View.GONE);
            iconLayout.setVisibility(View.GONE);
            twoIconsLayout.setVisibility(View.VISIBLE);
            ImageView firstIconView = (ImageView) twoIconsLayout.findViewById(R.id.table_cell_3_image);
            ImageView secondIconView = (ImageView) twoIconsLayout.findViewById(R.id.table_cell_3_image2);
            firstIconView.setImageResource(identityTableItem.iconRes);
            try {
                Drawable drawable = getResources().getDrawable(identityTableItem.iconRes);
                int intrinsicWidth = drawable.getIntrinsicWidth();
                int intrinsicHeight = drawable.getIntrinsicHeight();
                firstIconView.getLayoutParams().width = intrinsicWidth;
                firstIconView.getLayoutParams().height = intrinsicHeight;
            } catch (Resources.NotFoundException unused) {
            }
            // Only the first icon is resized to its drawable; the second keeps the size given by
            // the layout.
            secondIconView.setImageResource(identityTableItem.secondIconRes);
        }
        // Every type, unknown ones included, reaches this call, so each item adds exactly one cell
        // to its row.
        viewGroup.addView(cellLayout);
    }

    /**
     * All footers share one height: 44dp by default, or 55dp if any item has type 3. The height is
     * applied after every footer is added, so items of types 1, 3 and 2 give three footers of
     * 55dp.
     */
    void addFooters(IdentityInfo identityInfo) {
        ArrayList<IdentityTableItem> itemsFor = IdentityItemFactory.itemsFor(this.role, identityInfo);
        int footerHeight = 44;
        for (int index = 0; index < itemsFor.size(); index++) {
            IdentityTableItem identityTableItem = itemsFor.get(index);
            addFooterCell(identityTableItem, identityInfo);
            // Footers with a type 3 item need a taller row
            if (identityTableItem.type == 3) {
                footerHeight = 55;
            }
        }
        setFooterHeight(footerHeight);
    }

    /**
     * Each footer gets an IdentityItemClickListener bound to its item and the identity, whatever
     * its type. Types 1 to 4 each make one of the four sub-layouts visible and hide the others.
     * Any other type leaves visibility as the layout defines it.
     */
    void addFooterCell(IdentityTableItem identityTableItem, IdentityInfo identityInfo) {
        int type = identityTableItem.type;
        LinearLayout footerLayout = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.table_footer, (ViewGroup) null, false);
        TextView titleView = (TextView) footerLayout.findViewById(R.id.table_foot_1);
        LinearLayout hintLayout = (LinearLayout) footerLayout.findViewById(R.id.table_foot_2);
        LinearLayout subtitleLayout = (LinearLayout) footerLayout.findViewById(R.id.table_foot_3);
        TextView plainTitleView = (TextView) footerLayout.findViewById(R.id.table_foot_4);
        footerLayout.setOnClickListener(new IdentityItemClickListener(this, identityTableItem, identityInfo));
        if (type == 1) {
            titleView.setVisibility(View.VISIBLE);
            hintLayout.setVisibility(View.GONE);
            subtitleLayout.setVisibility(View.GONE);
            plainTitleView.setVisibility(View.GONE);
            titleView.setText(identityTableItem.title);
        } else if (type == 2) {
            titleView.setVisibility(View.GONE);
            hintLayout.setVisibility(View.VISIBLE);
            subtitleLayout.setVisibility(View.GONE);
            plainTitleView.setVisibility(View.GONE);
            TextView hintTitleView = (TextView) hintLayout.findViewById(R.id.table_foot_2_tv);
            TextView hintView = (TextView) hintLayout.findViewById(R.id.table_foot_2_tv_hint);
            hintTitleView.setText(identityTableItem.title);
            hintView.setText(identityTableItem.subtitle);
            // An actionCode of 0 gives the hint title the gray rectangle background; any other
            // code keeps the layout's background.
            if (identityTableItem.actionCode == 0) {
                hintTitleView.setBackgroundResource(R.drawable.rectangle_gray);
            }
        } else if (type == 3) {
            titleView.setVisibility(View.GONE);
            hintLayout.setVisibility(View.GONE);
            subtitleLayout.setVisibility(View.VISIBLE);
            plainTitleView.setVisibility(View.GONE);
            TextView subtitleTitleView = (TextView) subtitleLayout.findViewById(R.id.table_foot_3_tv);
            TextView subtitleView = (TextView) subtitleLayout.findViewById(R.id.table_foot_3_subtv);
            subtitleTitleView.setText(identityTableItem.title);
            subtitleView.setText(identityTableItem.subtitle);
        } else if (type == 4) {
            titleView.setVisibility(View.GONE);
            hintLayout.setVisibility(View.GONE);
            subtitleLayout.setVisibility(View.GONE);
            plainTitleView.setVisibility(View.VISIBLE);
            plainTitleView.setVisibility(View.VISIBLE);
            plainTitleView.setText(identityTableItem.title);
        }
        this.footerContainer.addView(footerLayout);
    }

    /**
     * Sets every footer's height to the value DensityUtils.dpToPx returns for heightDp. It edits
     * the params of existing children, so it must run after the footers are added, which is why
     * addFooters calls it last.
     */
    void setFooterHeight(int heightDp) {
        int childCount = this.footerContainer.getChildCount();
        for (int index = 0; index < childCount; index++) {
            View child = this.footerContainer.getChildAt(index);
            child.getLayoutParams().height = DensityUtils.dpToPx(this.context, heightDp);
        }
    }

    /**
     * Role 2 shows the buyer header; any other role shows the seller header.
     */
    private void showHeader() {
        if (this.role == 2) {
            findViewById(R.id.identify_table_header_buyer).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.identify_table_header_seller).setVisibility(View.VISIBLE);
        }
    }
}
