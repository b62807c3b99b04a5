/*
 * Shows the reason for a complaint about one match, fetched from the network by match id. onCreate
 * builds the views with the detail container hidden, shows a loading dialog, reads the id and
 * starts loadDetail, whose response goes to ComplaintDetailCallback. showDetail either fills and
 * reveals the container or, for a withdrawn complaint, shows the reset notice instead. Both
 * contact views route to onClick, which opens a chat, and the error view's retry goes through
 * ComplaintRetryListener.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.melbeza.steel.R;
import com.melbeza.steel.hrd.model.ComplaintDetailInfo;
import com.melbeza.steel.im.chat.ChatActivity;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.im.tracking.AppConstants;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.DialogUtils;
import com.melbeza.steel.libutils.view.Titlebar;
import com.melbeza.steel.view.ListExceptionView;

import java.text.SimpleDateFormat;
import java.util.Date;

import retrofit2.Call;

public class ComplaintActivity extends BaseActivity {
    public static final String EXTRA_MATCH_ID = "match_id";

    ListExceptionView errorView;
    private View container;
    private TextView timeView;
    private TextView typeView;
    private TextView questionDescView;
    private TextView resetView;
    private TextView protocolView;
    /**
     * Read from EXTRA_MATCH_ID; defaults to 0 when the extra is absent.
     */
    private long matchId;
    Dialog loadingDialog;

    private void initViews() {
        ((Titlebar) findViewById(R.id.title_bar)).setTitle("投诉原因");
        errorView = (ListExceptionView)findViewById(R.id.error_view);
        container = findViewById(R.id.container);
        // Hidden until showDetail finds a complaint that has not been withdrawn.
        container.setVisibility(View.GONE);
        timeView = (TextView)findViewById(R.id.time);
        typeView = (TextView) findViewById(R.id.type);
        resetView = (TextView) findViewById(R.id.complaint_reset);
        questionDescView = (TextView)findViewById(R.id.question_desc);
        protocolView = (TextView)findViewById(R.id.protocol_tv);
        // The activity itself is the click listener for both contact views, so they share onClick.
        findViewById(R.id.connect_service_icon).setOnClickListener(this);
        findViewById(R.id.connect_service_text).setOnClickListener(this);
        errorView.setRefreshListener(new ComplaintRetryListener(this));
    }

    /**
     * Asynchronous; sends the matchId field with the login key, so matchId must be set before this
     * is called.
     */
    final void loadDetail() {
        ImNetService service = ServiceFactory.create(ImNetService.class);
        Call<BaseModelIM<ComplaintDetailInfo>> call = service.getComplaintDetail(ApiEndpoints.DEMAND_MATCH_COMPLAIN_URL,
                AccountHelper.getInstance(this).getLoginKey(), matchId);
        call.enqueue(new ComplaintDetailCallback(this));
    }

    @Override
    public void onClick(View v) {
        // Ignores which view was clicked; both contact views open the same chat.
        ChatActivity.startChat(this, AppConstants.ENV_KEY_3, "业务咨询");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.complaint_activity_layout);
        initViews();
        loadingDialog = DialogUtils.createLoadingDialog(this, "正在加载中...");
        loadingDialog.show();
        // Read after initViews and before loadDetail, which depends on this value.
        matchId = getIntent().getLongExtra(EXTRA_MATCH_ID, 0);
        loadDetail();
    }

    void showDetail(ComplaintDetailInfo detailInfo) {
        // 未撤回
        if (detailInfo.getCancelStatus() == 0) {
            container.setVisibility(View.VISIBLE);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            // getGmtCreate is taken as epoch milliseconds by new Date(long) and formatted in the
            // device's default time zone.
            timeView.setText("投诉时间：" + format.format(new Date(detailInfo.getGmtCreate())));
            typeView.setText("投诉类型：" + detailInfo.getReasonTypeDesc());
            questionDescView.setText(detailInfo.getReasonDescription());
            String protocol = protocolView.getText().toString();
            SpannableString spannableString = new SpannableString(protocol);
            // The clickable span runs from character 9 to the end of the protocol text, so that
            // text must be at least 9 characters long; for a 20-character text it covers indices 9
            // to 19.
            spannableString.setSpan(new ProtocolClickableSpan(this), 9, protocol.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            protocolView.setText(spannableString);
            // LinkMovementMethod is needed for the clickable span to receive taps.
            protocolView.setMovementMethod(new LinkMovementMethod());
        } else {
            // 已撤回
            resetView.setVisibility(View.VISIBLE);
        }
    }
}
