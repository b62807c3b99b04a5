/*
 * Activity that switches between two bank-selection fragments in one container. On create it reads
 * the suggested type and name from the intent, and adds the sub fragment when the type equals
 * TYPE_SUB_BLANK, or the main one otherwise. onMessage with either type constant creates the
 * target fragment on first use, hides the other one and shows the target. resolveValue gives
 * callers the intent values by key, with defaults. onNewIntent refreshes those values without
 * changing which fragment is shown.
 */
package com.melbeza.steel.finance;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.melbeza.steel.R;
import com.melbeza.steel.finance.model.BuyerAuthFormModel;
import com.melbeza.steel.libutils.BaseActivity;

public class IdentityBankActivity extends BaseActivity {
    public static final String SUGGEST_BLANK_MODEL_KEY = "suggest_blank_model";
    public static final String SUGGEST_BLANK_TYPE_KEY = "suggest_blank_type";
    public static final String SUGGEST_BLANK_NAME_KEY = "suggest_blank_name";
    public static final String COMPANY_BANK_KEY = "compnay_bank";
    public static final String TYPE_BLANK = "blank";
    public static final String TYPE_SUB_BLANK = "sub_blank";

    /**
     * Set from the intent in readIntentExtras. When the extra is missing they are null, and
     * resolveValue replaces that with a default.
     */
    private String suggestBlankType;
    private String suggestBlankName;
    private BuyerAuthFormModel buyerAuthForm;

    /**
     * Each is created once and reused on later switches, so its views survive while hidden.
     */
    private Fragment blankFragment;
    private Fragment subBlankFragment;

    @Override
    public void onMessage(String message) {
        super.onMessage(message);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // A message that is neither type constant still commits an empty transaction and changes
        // nothing.
        if (TextUtils.equals(message, TYPE_BLANK)) {
            if (subBlankFragment != null) {
                transaction.hide(subBlankFragment);
            }
            // The first switch to a page both adds and shows it; later switches only toggle
            // visibility.
            if (blankFragment == null) {
                blankFragment = new IdentityBankFragment();
                transaction.add(R.id.fragment_container, blankFragment);
            }
            transaction.show(blankFragment);
        } else if (TextUtils.equals(message, TYPE_SUB_BLANK)) {
            if (subBlankFragment == null) {
                subBlankFragment = new IdentityBankSubFragment();
                transaction.add(R.id.fragment_container, subBlankFragment);
            }
            if (blankFragment != null) {
                transaction.hide(blankFragment);
            }
            transaction.show(subBlankFragment);
        }
        transaction.commit();
    }

    /**
     * Order matters: the extras must be read before showInitialFragment chooses a fragment from
     * suggestBlankType.
     */
    void initContent() {
        readIntentExtras();
        showInitialFragment();
    }

    void readIntentExtras() {
        suggestBlankName = getIntent().getStringExtra(SUGGEST_BLANK_NAME_KEY);
        suggestBlankType = getIntent().getStringExtra(SUGGEST_BLANK_TYPE_KEY);
    }

    void showInitialFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Any other type, null included, starts on the main fragment.
        if (TextUtils.equals(suggestBlankType, TYPE_SUB_BLANK)) {
            if (subBlankFragment == null) {
                subBlankFragment = new IdentityBankSubFragment();
                transaction.add(R.id.fragment_container, subBlankFragment);
            }
        } else {
            if (blankFragment == null) {
                blankFragment = new IdentityBankFragment();
                transaction.add(R.id.fragment_container, blankFragment);
            }
        }
        transaction.commit();
    }

    /**
     * With no fragment state saved, a recreated activity starts with an empty container, so
     * initContent can add its fragment without a duplicate.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Does not call super, so fragment state is never saved.
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.identity_bank_activity);
        initContent();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the stored values change; the visible fragment stays until onMessage switches it.
        readIntentExtras();
    }

    @Override
    public String resolveValue(String name) {
        // name must be non-null because equals is called on it. For example, with no type extra,
        // SUGGEST_BLANK_TYPE_KEY returns TYPE_BLANK; any unknown key returns an empty string.
        if (name.equals(SUGGEST_BLANK_NAME_KEY)) {
            return suggestBlankName == null ? "" : suggestBlankName;
        } else if (name.equals(SUGGEST_BLANK_TYPE_KEY)) {
            return suggestBlankType == null ? TYPE_BLANK : suggestBlankType;
        }
        return "";
    }
}
