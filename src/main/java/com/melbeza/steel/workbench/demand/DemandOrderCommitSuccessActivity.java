/*
 * Screen with two follow-up actions. The continue button reopens DemandOrderCreateActivity. The
 * second button's text and target depend on the account: big buyers get a button that returns to
 * MainActivity's home tab, and other accounts get one that opens MyInquireActivity. The static
 * start method launches the screen with no extras, and everything else it needs comes from
 * AccountHelper.
 */
package com.melbeza.steel.workbench.demand;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melbeza.steel.R;
import com.melbeza.steel.hrd.my_inquire.MyInquireActivity;
import com.melbeza.steel.im.MainActivity;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.utils.AccountHelper;

public class DemandOrderCommitSuccessActivity extends BaseActivity {

    private TextView continueButton;
    private TextView seeOrderButton;

    @Override
    protected void onTitleButtonClicked(int action) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before initViews, because findViewById returns null when no
        // layout is inflated.
        setContentView(R.layout.activity_demandorder_commitsuccess);
        initViews();
    }

    private void initViews()
    {
        continueButton = (TextView)findViewById(R.id.commit_continue);
        seeOrderButton = (TextView)findViewById(R.id.see_myorder);

        // The account type is checked once here; if it changes while the screen is open, the
        // button keeps its original text and target.
        if (AccountHelper.getInstance(this).getAccount().isBigBuyer()) {
            seeOrderButton.setText("返回首页");
            seeOrderButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike the other two handlers, this one never calls finish, so this screen
                    // stays in the back stack under MainActivity.
                    Intent i = new Intent(DemandOrderCommitSuccessActivity.this, MainActivity.class);
                    // The tab is passed as an index from MainActivity's TabIndex enum, so
                    // MainActivity can choose which tab to show.
                    i.putExtra("tab_index", MainActivity.TabIndex.HOME.getIndex());
                    startActivity(i);
                }
            });
        } else {
            seeOrderButton.setText("查看我的询价单");
            seeOrderButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(DemandOrderCommitSuccessActivity.this, MyInquireActivity.class);
                    startActivity(i);
                    finish();
                }
            });
        }
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(DemandOrderCommitSuccessActivity.this, DemandOrderCreateActivity.class);
                startActivity(i);
                // Closing this screen means going back from the create screen does not land here
                // again.
                finish();
            }
        });
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, DemandOrderCommitSuccessActivity.class);
        context.startActivity(intent);
    }
}
