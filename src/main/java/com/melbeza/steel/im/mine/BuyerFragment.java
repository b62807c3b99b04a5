/*
 * Shows the buyer side of the identity screen. onCreateView inflates the layout and binds the
 * views and click listeners. A later setIdentityInfo call stores the identity, picks a title and
 * guide banner from the current auth level, and passes the data to the identity table. The banner
 * methods also set actionCode and actionPath, and the status button's ActionClickListener holds
 * this fragment.
 */
package com.melbeza.steel.im.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melbeza.steel.R;
import com.melbeza.steel.im.mine.IdentityTableView.IdentityTableView;
import com.melbeza.steel.im.model.IdentityInfo;
import com.melbeza.steel.libutils.BaseFragment;

public class BuyerFragment extends BaseFragment {
    private View statusGuideLayout;
    private TextView statusHeadText;
    private TextView statusButtonText;
    private TextView titleText;
    private IdentityTableView identityTableView;

    /**
     * Filled by setIdentityInfo and the banner methods; actionCode stays 0 and actionPath null
     * until a level 1 or level 5 banner sets them, and level 6 never does.
     */
    IdentityInfo identityInfo;
    int actionCode;
    String actionPath;

    /**
     * Only levels 1, 5 and 6 change the views; any other level leaves the title and banner as they
     * were, including values from an earlier call.
     */
    private void updateViewByLevel() {
        switch (identityInfo.getAuthResultModel().getCurrentLevel()) {
        case 1:
            showRegisterBuyer(identityInfo);
            break;
        case 5:
            showBuyerAuthStatus(identityInfo);
            break;
        case 6:
            showDepthAuthBuyer();
            break;
        default:
            break;
        }
    }
    private void showDepthAuthBuyer() {
        titleText.setText(getString(R.string.identity_depth_auth_buyer));
        statusGuideLayout.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_mine_identity_buyer, container, false);
        bindViews(rootView);
        return rootView;
    }

    private void showBuyerAuthStatus(IdentityInfo identityInfo) {
        titleText.setText(getString(R.string.identity_auth_buyer));
        statusGuideLayout.setVisibility(View.VISIBLE);
        String status = identityInfo.getAuthResultModel().getDepthAuthBuyerStatus();
        // A null or empty depth status gives the apply prompt with code 301; any non-empty value
        // other than "205" gives the pending prompt with code 302.
        if (TextUtils.isEmpty(status)) {
            statusHeadText.setText("完成信用认证享先货后款，");
            statusButtonText.setText("去申请");
            actionCode = 301;
            actionPath = "我的身份-买家-申请赊购-顶部文字-点击";
       } else if (!"205".equals(status)) {
            statusHeadText.setText("您已申请赊购服务，待审核，");
            statusButtonText.setText("查看进度");
            actionCode = 302;
            actionPath = "我的身份-买家-查看进度申请赊购-顶部文字-点击";
       }
    }

    private void showRegisterBuyer(IdentityInfo identityInfo) {
        titleText.setText("注册买家");
        statusGuideLayout.setVisibility(View.VISIBLE);
        // A null or empty buyer status counts as nothing submitted (code 201); any other value
        // leads to the view-progress prompt (code 202).
        if (TextUtils.isEmpty(identityInfo.getAuthResultModel().getAuthBuyerStatus())) {
            statusHeadText.setText("升级认证买家享六大特权，");
            statusButtonText.setText("去认证");
            actionCode = 201;
            actionPath = "我的身份-买家-企业认证-顶部文字-点击";

        } else {
            statusHeadText.setText("您已提交认证资料，");
            statusButtonText.setText("查看进度");
            actionCode = 202;
            actionPath = "我的身份-买家-查看进度企业认证-顶部文字-点击";

        }
    }

    /**
     * Must run after onCreateView, because it writes to views bound there; a null argument is
     * ignored and the previous identity stays.
     */
    public void setIdentityInfo(IdentityInfo identityInfo) {
        if (identityInfo == null) {
            return;
        }
        this.identityInfo = identityInfo;
        updateViewByLevel();
        identityTableView.setIdentity(identityInfo, 2);
    }

    /**
     * Each listener receives this fragment rather than fixed values, so banner state set later by
     * setIdentityInfo can be reached through it when the button is clicked.
     */
    private void bindViews(View rootView) {
        titleText = (TextView) rootView.findViewById(R.id.tv_identity);
        statusGuideLayout = rootView.findViewById(R.id.rl_identity_status_guide);
        statusHeadText = (TextView) rootView.findViewById(R.id.tv_identity_status_head_guide);
        statusButtonText = (TextView) rootView.findViewById(R.id.tv_identity_status_btn_guide);
        identityTableView= (IdentityTableView) rootView.findViewById(R.id.identity_table);
        statusButtonText.setOnClickListener(new ActionClickListener(this));
        rootView.findViewById(R.id.equity_explain).setOnClickListener(new BuyerRightsClickListener(this));
        rootView.findViewById(R.id.conn_service).setOnClickListener(new OnlineServiceClickListener(this));
    }
}
