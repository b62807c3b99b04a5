package com.melbeza.steel.im.mine;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melbeza.steel.R;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.view.Titlebar;
import com.melbeza.steel.im.mine.refuse.ProductRefuseAdapter;
import com.melbeza.steel.im.model.RefuseInvitedProductInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 拒绝报价的品名: the values passed in "reject_product_list"; "remove" takes one off the list. The tips header
 * folds away when closed.
 */
public class RefuseInvitedProductActivity extends BaseActivity {
    RecyclerView recyclerView;
    int dividerHeight;
    View collapsibleView;
    final Paint dividerPaint = new Paint();
    final List<RefuseInvitedProductInfo> items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.refuse_invited_list_activity);
        ((Titlebar) findViewById(R.id.title_bar)).setTitle(getString(R.string.refuse_invited_product_title));
        dividerHeight = getResources().getDimensionPixelSize(R.dimen.refuse_list_divider_height);
        dividerPaint.setColor(getResources().getColor(R.color.refuse_list_divider));
        collapsibleView = findViewById(R.id.tips_view);
        findViewById(R.id.tips_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ValueAnimator animator = ValueAnimator.ofFloat(collapsibleView.getHeight(), 0f);
                animator.addUpdateListener(new HeightAnimatorListener(RefuseInvitedProductActivity.this));
                animator.start();
            }
        });
        findViewById(R.id.error_view).setVisibility(View.GONE);
        List<String> titles = getIntent().getStringArrayListExtra("reject_product_list");
        if (titles != null) {
            for (String title : titles) {
                RefuseInvitedProductInfo item = new RefuseInvitedProductInfo();
                item.setTitle(title);
                item.setStatus("original");
                items.add(item);
            }
        }
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(0, 0, 0, dividerHeight);
            }

            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                for (int i = 0; i < parent.getChildCount(); i++) {
                    View child = parent.getChildAt(i);
                    c.drawRect(parent.getPaddingLeft(), child.getBottom(),
                            parent.getWidth() - parent.getPaddingRight(), child.getBottom() + dividerHeight, dividerPaint);
                }
            }
        });

        recyclerView.setAdapter(new ProductRefuseAdapter(this, items));
    }
}
