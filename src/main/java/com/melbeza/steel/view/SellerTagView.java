/*
 * Shows a row of seller badges inflated from one layout: a big-seller badge, an identity badge, a
 * credit identity badge, a visit-card button and a divider. setBigSellerVisibility records the
 * big-seller flag and toggles that badge. setTagVisibility picks which identity views show and
 * whether the whole row is hidden. It reads the stored big-seller flag, so call
 * setBigSellerVisibility first.
 */
package com.melbeza.steel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.melbeza.steel.R;

public class SellerTagView extends LinearLayout {
    View bigSellerView;
    View identityView;
    View creditIdentityView;
    View visitCardView;
    View tagDivider;

    boolean bigSeller;
    boolean identityOnly;
    boolean creditIdentity;

    private OnClickListener visitCardClickListener;

    public SellerTagView(Context context) {
        super(context);
        initViews();
    }

    /**
     * Inflates the layout into this view and hides the three badges; the visit-card button and
     * divider keep the layout's visibility until setTagVisibility runs.
     */
    private void initViews() {
        setGravity(Gravity.CENTER_VERTICAL);
        View.inflate(getContext(),R.layout.seller_tag_view_layout,this);

        bigSellerView = findViewById(R.id.big_seller);
        identityView = findViewById(R.id.identity);
        creditIdentityView = findViewById(R.id.credit_identity);
        visitCardView = findViewById(R.id.visit_card);
        tagDivider = findViewById(R.id.tag_divider);

        bigSellerView.setVisibility(GONE);
        identityView.setVisibility(GONE);
        creditIdentityView.setVisibility(GONE);
    }

    /**
     * Only toggles the badge itself. The row's own visibility changes only in setTagVisibility, so
     * a row hidden there stays hidden.
     */
    public void setBigSellerVisibility(boolean bigSeller) {
        this.bigSeller = bigSeller;
        if(bigSeller){
            bigSellerView.setVisibility(VISIBLE);
        }else {
            bigSellerView.setVisibility(GONE);
        }

    }


    /**
     * Takes a raw View visibility constant and leaves the stored flags untouched.
     */
    public void setIdentityViewVisibility(int visibility) {
        identityView.setVisibility(visibility);
    }

    public void setVisitCardClickListener(OnClickListener visitCardClickListener) {
        this.visitCardClickListener = visitCardClickListener;
        visitCardView.setOnClickListener(visitCardClickListener);
    }

    public SellerTagView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SellerTagView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * creditIdentity outranks identityOnly. (true, any) shows all four views, and (false, true)
     * shows all but the credit badge. (false, false) hides all four and also hides the row unless
     * the big-seller flag is set, so a big-seller badge can still show alone. The row is made
     * visible first so that both showing branches undo an earlier hide.
     */
    public void setTagVisibility(boolean creditIdentity, boolean identityOnly) {
        this.creditIdentity = creditIdentity;
        this.identityOnly = identityOnly;

        setVisibility(VISIBLE);
        if(creditIdentity){
            creditIdentityView.setVisibility(VISIBLE);
            identityView.setVisibility(VISIBLE);
            visitCardView.setVisibility(VISIBLE);
            tagDivider.setVisibility(VISIBLE);
        }else if(identityOnly){
            creditIdentityView.setVisibility(GONE);
            identityView.setVisibility(VISIBLE);
            visitCardView.setVisibility(VISIBLE);
            tagDivider.setVisibility(VISIBLE);
        }else{
            if(!bigSeller){
                setVisibility(GONE);
            }
            creditIdentityView.setVisibility(GONE);
            identityView.setVisibility(GONE);
            visitCardView.setVisibility(GONE);
            tagDivider.setVisibility(GONE);
        }

    }
}
