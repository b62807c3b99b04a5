/*
 * Shows one recommended word with an icon and a count, and reacts to clicks on the whole row.
 * Every constructor ends in the three-argument one, which binds the click listener. The child
 * views are found only in onFinishInflate, so bind needs an instance inflated from XML.
 */
package com.melbeza.steel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melbeza.steel.R;

public class SupplierRecommendWord extends RelativeLayout{

    private ImageView iconView;
    TextView wordView;
    private TextView countView;



    public SupplierRecommendWord(
            Context context) {
        this(context,null);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        iconView = (ImageView)findViewById(R.id.icon);
        wordView = (TextView)findViewById(R.id.word);
        countView = (TextView)findViewById(R.id.count);
    }

    public SupplierRecommendWord(Context context,
                                 AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void bindClick(){
        setOnClickListener(new SupplierRecommendWordClickListener(this));
    }

    public SupplierRecommendWord(Context context,
                                 AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bindClick();

    }

    /**
     * Counts above 999 show as "999+": 1500 gives "999+", and 999 gives "999". The result is
     * inserted into a formatted string resource.
     */
    public void bind(int iconId,String word,int count){
        iconView.setImageResource(iconId);
        wordView.setText(word);
        String countString = null;
        if(count<=999){
            countString = Integer.toString(count);
        }else{
            countString = "999+";
        }
        countView.setText(getContext().getString(R.string.supplier_count_format,countString));
    }
}
