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
import com.melbeza.steel.im.mine.refuse.MaterialRefuseAdapter;
import com.melbeza.steel.im.model.RefuseInvitedMaterialInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 拒绝报价的材质: the values passed in "reject_material_list"; "remove" takes one off the list. The tips header
 * folds away when closed.
 */
public class RefuseInvitedMaterialActivity extends BaseActivity {
    RecyclerView recyclerView;
    int dividerHeight;
    int dividerLeftMargin;
    final Paint dividerPaint = new Paint();
    final List<RefuseInvitedMaterialInfo> items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.refuse_invited_list_activity);
        ((Titlebar) findViewById(R.id.title_bar)).setTitle(getString(R.string.refuse_invited_material_title));
        dividerHeight = getResources().getDimensionPixelSize(R.dimen.refuse_list_divider_height);
        dividerPaint.setColor(getResources().getColor(R.color.refuse_list_divider));
        dividerLeftMargin = getResources().getDimensionPixelSize(R.dimen.left_margin);
        findViewById(R.id.tips_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findViewById(R.id.tips_view).setVisibility(View.GONE);
            }
        });
        findViewById(R.id.error_view).setVisibility(View.GONE);
        List<String> titles = getIntent().getStringArrayListExtra("reject_material_list");
        if (titles != null) {
            for (String title : titles) {
                RefuseInvitedMaterialInfo item = new RefuseInvitedMaterialInfo();
                item.setTitle(title);
                item.setStatus("original");
                items.add(item);
            }
        }
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RefuseInvitedMaterialDecoration(this));
        recyclerView.setAdapter(new MaterialRefuseAdapter(this, items));
    }
}
