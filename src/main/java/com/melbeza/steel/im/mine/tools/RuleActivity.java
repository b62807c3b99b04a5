/*
 * Shows a screen holding a titled ruler view, whose title is set to the screen-ruler text once the
 * layout is inflated.
 */
package com.melbeza.steel.im.mine.tools;

import android.os.Bundle;

import com.melbeza.steel.R;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.view.TitleRuleView;

public class RuleActivity extends BaseActivity {
    private TitleRuleView titleRuleView;
    private boolean rulerEnabled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rule_activity_layout);
        // title_rule_view must exist in rule_activity_layout, or the next line fails on null.
        titleRuleView = findViewById(R.id.title_rule_view);
        titleRuleView.setTitle("屏幕格尺");

    }
}
