/*
 * Shows a vertically centred row of up to three tags. Every constructor chains to the
 * three-argument one, which inflates the tag layout and looks up the tags. setTagVisibility first
 * hides all three and then shows the requested ones, so each call fully replaces the previous
 * combination. Only the not-identity tag gets a click handler, and that handler is built with this
 * view.
 */
package com.melbeza.steel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.melbeza.steel.R;

public class BuyerTagView extends LinearLayout {

    View  identityView;
    View  creditIdentityView;
    View  notIdentityView;

    View.OnClickListener cardClickListener;

    public BuyerTagView(Context context) {
        this(context, null);
    }

    public void setCardClickListener(View.OnClickListener l) {
        this.cardClickListener = l;
    }

    public BuyerTagView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BuyerTagView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        setGravity(Gravity.CENTER_VERTICAL);
        View.inflate(getContext(), R.layout.buyer_tag_view_layout, this);
        identityView = findViewById(R.id.identity);
        creditIdentityView = findViewById(R.id.credit_identity);
        notIdentityView = findViewById(R.id.not_identity);
    }

    public void setTagVisibility(boolean identity, boolean creditIdentity, boolean notIdentity) {
        // Hiding all three first means a flag passed as false on a later call hides a tag that an
        // earlier call showed.
        identityView.setVisibility(GONE);
        creditIdentityView.setVisibility(GONE);
        notIdentityView.setVisibility(GONE);

        if (identity) {
            identityView.setVisibility(VISIBLE);
        }
        if (creditIdentity) {
            creditIdentityView.setVisibility(VISIBLE);
        }
        if (notIdentity) {
            notIdentityView.setVisibility(VISIBLE);
            // A new listener object is attached on every call with notIdentity true, replacing the
            // one attached before.
            notIdentityView.setOnClickListener(new BuyerTagClickListener(this));
        }
    }
}
