/*
 * A horizontal layout that shows text clipped to maxLines, 3 by default, next to a label that
 * expands or collapses it through ExpandToggleListener, which reads and writes the package-private
 * fields. After each draw while collapsed, the label is hidden when the text fits, or its text is
 * reset when the text overflows. setText shows the label again so the next draw can check the new
 * content.
 */
package com.melbeza.steel.im.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melbeza.steel.R;

public class ExpandableTextView extends LinearLayout {
    TextView contentView;
    TextView extendText;
    int maxLines = 3;
    boolean expanded;

    public ExpandableTextView(Context context) {
        super(context);
        init();
    }

    public ExpandableTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ExpandableTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // Uses the line count from the drawn text. For example, with maxLines 3, two lines hide
        // the label, and five lines keep it with the collapse-state text.
        int lineCount = contentView.getLineCount();
        if (contentView.getMaxLines() == maxLines && lineCount <= maxLines && extendText.getVisibility() == View.VISIBLE) {
            extendText.setVisibility(View.GONE);
            expanded = false;
        } else if (contentView.getMaxLines() == maxLines && lineCount > maxLines && extendText.getVisibility() == View.VISIBLE
                && !"展开".equals(extendText.getText().toString())) {
            extendText.setText("展开");
            expanded = false;
        }
    }

    public void setExtendTextColor(int color) {
        extendText.setTextColor(color);
    }

    public void setExtendTextSize(int size) {
        extendText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    /**
     * Stores the limit and applies it to contentView right away while the text is collapsed.
     */
    public void setMaxLine(int maxLine) {
        // The comparison uses the old maxLines, so it must come before the assignment; while
        // expanded, the new limit applies only on the next collapse.
        if (contentView.getMaxLines() == maxLines) {
            contentView.setMaxLines(maxLine);
        }
        maxLines = maxLine;
    }

    public void setText(String content) {
        contentView.setText(content);
        extendText.setVisibility(View.VISIBLE);
    }

    public void setTextColor(int color) {
        contentView.setTextColor(color);
    }

    public void setTextSize(int size) {
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    private void init() {
        View contentView = View.inflate(getContext(), R.layout.expandable_layout, null);
        addView(contentView);
        setOrientation(HORIZONTAL);

        // Both lookups assume expandable_layout contains TextViews with these ids; every other
        // method uses these fields.
        this.contentView = (TextView) contentView.findViewById(R.id.content);
        extendText = (TextView) contentView.findViewById(R.id.right_text);
        extendText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow_down_default, 0);

        this.contentView.setMaxLines(maxLines);
        extendText.setOnClickListener(new ExpandToggleListener(this));
    }
}
