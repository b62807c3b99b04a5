package com.melbeza.steel.im.mine;

import android.animation.ValueAnimator;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melbeza.steel.R;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.view.Titlebar;
import com.melbeza.steel.cache.LoadingDialogHelper;
import com.melbeza.steel.im.mine.refuse.BuyerRefuseAdapter;
import com.melbeza.steel.im.model.RejectCompanyInfo;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.view.ListExceptionView;

import java.util.ArrayList;
import java.util.List;

/**
 * 拒绝报价的买家：buyers whose invitations the seller refuses; "remove" takes one off the list.
 * The tips header folds away when closed.
 */
public class RefuseInvitedBuyerActivity extends BaseActivity {
    RecyclerView recyclerView;
    BuyerRefuseAdapter adapter;
    final List<RejectCompanyInfo> companyList = new ArrayList<>();
    ListExceptionView errorView;
    ListExceptionView exceptionView;
    final LoadingDialogHelper loadingView = new LoadingDialogHelper();
    View animatedView;
    int dividerHeight;
    int dividerMarginLeft;
    final Paint dividerPaint = new Paint();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.refuse_invited_list_activity);
        ((Titlebar) findViewById(R.id.title_bar)).setTitle(getString(R.string.refuse_invited_buyer_title));
        dividerHeight = getResources().getDimensionPixelSize(R.dimen.refuse_list_divider_height);
        dividerMarginLeft = getResources().getDimensionPixelSize(R.dimen.left_margin);
        dividerPaint.setColor(getResources().getColor(R.color.refuse_list_divider));
        animatedView = findViewById(R.id.tips_view);
        findViewById(R.id.tips_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ValueAnimator animator = ValueAnimator.ofFloat(animatedView.getHeight(), 0f);
                animator.addUpdateListener(new RefuseInvitedBuyerAnimatorListener(RefuseInvitedBuyerActivity.this));
                animator.start();
            }
        });
        errorView = (ListExceptionView) findViewById(R.id.error_view);
        exceptionView = errorView;
        errorView.setRefreshListener(new RefusedBuyerRetryListener(this));
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RefuseInvitedBuyerItemDecoration(this));
        adapter = new BuyerRefuseAdapter(this, companyList);
        recyclerView.setAdapter(adapter);
        loadData();
    }

    final void loadData() {
        companyList.clear();
        adapter.notifyDataSetChanged();
        loadingView.show(this, getString(R.string.loading));
        ServiceFactory.create(ImNetService.class)
                .getRejectCompany(ApiEndpoints.INVITE_PREFERENCE_COMPANY_QUERY_URL, AccountHelper.getInstance(this).getLoginKey())
                .enqueue(new RefuseInvitedBuyerCallback(this));
    }
}
