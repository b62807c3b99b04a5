/*
 * Screen that shows Alipay binding for the buyer and seller cards and offers a phone number to
 * call. onCreate binds views, then loads the account, which fires the binding query whose callback
 * fills the cards. A bind tap runs AuthSignClickListener, AuthSignCallback, AuthTaskRunnable,
 * AuthResultRunnable, then AlipayBindCallback, which queries again. The package-private fields are
 * how those helper classes reach the activity's state.
 */
package com.melbeza.steel.mine;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melbeza.steel.R;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.PermissionHelper;
import com.melbeza.steel.mine.view.BindAliCard;

public class BindAlipayActivity extends BaseActivity {
    private static final String sellerRole = "SELLER";
    private static final String buyerRole = "BUYER";
    /**
     * May be null; the callbacks check it before calling isMainAccount.
     */
    AccountHelper.Account account;
    BindAliCard buyerCard;
    BindAliCard sellerCard;
    /**
     * Only an alias to buyerCard, set in bindViews.
     */
    BindAliCard defaultCard;
    ImNetService imNetService;
    /**
     * Login key from AccountHelper, sent as the account id in every Alipay request here.
     */
    String accountId;
    TextView phoneNumView;
    private String extraText;

    /**
     * Starts the bind flow; the sign request sends only accountId, and role is read later when the
     * auth code is saved.
     */
    class AuthSignClickListener implements View.OnClickListener {

        /**
         * Outer instance kept in a field so the later runnables can reach the activity through
         * holder.activity.
         */
        final BindAlipayActivity activity = BindAlipayActivity.this;
        String role;

        public AuthSignClickListener(String role) {
            this.role = role;
        }

        @Override
        public void onClick(View v) {
            imNetService.getAliAuthSign(ApiEndpoints.ALIPAY_SIGN_AUTH_URL, accountId)
                    .enqueue(new AuthSignCallback(this));
        }
    }

    /**
     * Runs at creation and again after a successful bind or code 3007; each call enqueues a fresh
     * query.
     */
    final void loadAlipayBinding() {
        imNetService.queryAlipayBind(ApiEndpoints.QUERY_ALIPAY_BIND_URL, accountId)
                .enqueue(new AlipayBindedCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bindalipay);
        // Views are bound before loadAccount, because its query callback writes to the cards.
        bindViews();
        loadAccount();
    }

    private void loadAccount() {
        AccountHelper accountHelper = AccountHelper.getInstance(this);
        accountId = accountHelper.getLoginKey();
        account = accountHelper.getAccount();
        imNetService = ServiceFactory.create(ImNetService.class);
        loadAlipayBinding();
    }

    private void bindViews() {
        buyerCard = (BindAliCard) findViewById(R.id.buyer_card);
        sellerCard = (BindAliCard) findViewById(R.id.seller_card);
        defaultCard = buyerCard;
        phoneNumView = (TextView) findViewById(R.id.phone_num);
        phoneNumView.setOnClickListener(new PhoneCallClickListener(this));
    }

    @Override
    protected void handleRequestCode(int requestCode) {

    }

    /**
     * Reached from both bottom-sheet options; dialing happens only in CallPermissionListener after
     * a grant.
     */
    final void requestCallPermission() {
        PermissionHelper.getInstance().requestPermission(this, Manifest.permission.CALL_PHONE, new CallPermissionListener(this));
    }
}
