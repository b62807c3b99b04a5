/*
 * Supplier card on the goods detail page, showing a title background, logo, company name, supplier
 * badges, a visit-shop action and a contact-seller action. onFinishInflate finds the views and
 * registers this class as the click handler. bindData fills the views and stores the model and
 * shop URL that onClick reads later, so it must run before any click. The contact action starts a
 * chat directly when there is exactly one contact and otherwise opens ContactsDialog.
 */
package com.melbeza.steel.hrd.goods.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melbeza.steel.R;
import com.melbeza.steel.hrd.goods.model.GoodsDetailSupplierModel;
import com.melbeza.steel.hrd.supplier.SupplierDetailsWebActivity;
import com.melbeza.steel.im.chat.ChatActivity;
import com.melbeza.steel.libutils.utils.UrlUtils;
import com.melbeza.steel.view.SupplierMarksView;

import java.util.List;

public class SupplierSubView extends FrameLayout implements View.OnClickListener {
    private SupplierMarksView marksView;
    private View lineView;
    private SimpleDraweeView headIcon;
    private TextView companyNameView;

    private LinearLayout inShopLayout;
    private LinearLayout connectSellerLayout;

    private ImageView titleBgView;

    /**
     * Read only by the in-shop click.
     */
    private String shopUrl;
    private GoodsDetailSupplierModel supplierModel;

    public SupplierSubView(Context context) {
        super(context);
    }

    public SupplierSubView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SupplierSubView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SupplierSubView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void bindData(GoodsDetailSupplierModel p, String shopUrl) {
        supplierModel = p;
        boolean digitalLeader = p.isDigitalLeader();
        boolean pppdFlag = p.isPppdFlag();
        // getCompanyInfo is dereferenced here without a null check, so the model must carry
        // company info.
        int year = supplierModel.getCompanyInfo().getPartnerYear();
        boolean hasPartner = year > 0;
        boolean hasZhima = !TextUtils.isEmpty(p.getZmLevelClass());
        // Zero means no decorated title; it stays zero unless one of the three branches below
        // picks a drawable.
        int titleBgRes = 0;

        // Branch order sets the priority: digital leader comes before brand partner, which comes
        // before a positive partner year. For example, a model with pppdFlag true and partner year
        // 3 gets the brand-partner background.
        if (digitalLeader) {
            lineView.setVisibility(GONE);
            titleBgRes = R.drawable.goods_digital_leader_top;
            // The digital-leader image sizes its own height, and the divider line is hidden for
            // this style.
            FrameLayout.LayoutParams layoutParams = (LayoutParams) titleBgView.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else if (p.isPppdFlag()) {
            titleBgRes = R.drawable.title_bar_bg_brand_partner;
        } else if (p.getCompanyInfo().getPartnerYear() > 0) {
            titleBgRes = R.drawable.title_bar_bg_steel_partner;
        }
        // When no style was chosen, the title area gets a plain white background color instead of
        // an image.
        if (titleBgRes == 0) {
            titleBgView.setBackgroundColor(Color.WHITE);
        } else {
            titleBgView.setImageResource(titleBgRes);
        }

        // Only a non-empty logo URL is converted to a thumbnail URL; an empty or null value goes
        // straight to setImageURI.
        String iconUrl = p.getCompanyInfo().getLogo();
        if( !TextUtils.isEmpty(iconUrl)) {
            iconUrl = UrlUtils.toThumbnailUrlSafe(iconUrl);
        }
        headIcon.setImageURI(iconUrl);
        companyNameView.setText(p.getCompanyInfo().getCompanyName());


        // The badges are filled when any of the six flags holds; when none does, the whole marks
        // view is hidden.
        if (digitalLeader || pppdFlag || hasPartner || hasZhima || p.isMjbzFlag() || p.isSxbFlag()) {
            marksView.setBadges(
                    digitalLeader,
                    hasPartner,
                    pppdFlag,
                    p.getCompanyInfo().getPartnerYear(),
                    p.getCompanyInfo().getPartnerLevel()
            );
            marksView.setBuyerGuarantee(p.isMjbzFlag());
            marksView.setCreditSellerQuota(p.isSxbFlag(),p.getCreditSellerQuotaDesc());
        } else {
            marksView.setVisibility(GONE);
        }

        this.shopUrl = shopUrl;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        marksView = (SupplierMarksView) findViewById(R.id.marks);
        lineView = findViewById(R.id.line);
        headIcon = (SimpleDraweeView) findViewById(R.id.head_icon);
        companyNameView = (TextView) findViewById(R.id.company_name);

        inShopLayout = (LinearLayout) findViewById(R.id.in_shop);
        connectSellerLayout = (LinearLayout) findViewById(R.id.connect_seller);

        titleBgView = (ImageView) findViewById(R.id.title_bg);


        inShopLayout.setOnClickListener(this);
        connectSellerLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.in_shop) {
            // Opens the shop page only when a shop URL was bound and company info exists;
            // otherwise the tap does nothing.
            if (!TextUtils.isEmpty(shopUrl) && supplierModel.getCompanyInfo() != null) {
                SupplierDetailsWebActivity.openSupplierDetails(v.getContext(), shopUrl, supplierModel.getCompanyInfo().getCompanyName());
            }
        } else if (id == R.id.connect_seller) {
            List<GoodsDetailSupplierModel.ContactsVoListBean> contacts = supplierModel.getContactsVoList();
            // A null contact list makes the tap do nothing.
            if (contacts != null) {
                // Exactly one contact goes straight to chat. Zero or several contacts open the
                // dialog, so an empty list shows a dialog with no rows.
                if (contacts.size() == 1) {
                    GoodsDetailSupplierModel.ContactsVoListBean bean = contacts.get(0);
                    if (bean != null) {
                        ChatActivity.startChatWithCompany(getContext(), bean.getMemberId(), "", "", true);
                    }
                } else {
                    showContactsDialog();
                }
            }
        }
    }

    private void showContactsDialog() {
        // Uses the two-argument constructor, so row taps in the dialog open a plain company chat
        // with no goods card.
        new ContactsDialog(getContext(), supplierModel.getContactsVoList()).show();
    }
}
