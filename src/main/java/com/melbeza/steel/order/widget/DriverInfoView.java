/*
 * Binds one driver's team, name, plate and phone into four rows and hides each row whose value is
 * empty. The row's position in a list of setSize entries decides the divider's indent and the
 * bottom padding. onFinishInflate must have run before binding, because every field used here is
 * looked up there.
 */
package com.melbeza.steel.order.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melbeza.steel.R;
import com.melbeza.steel.libutils.utils.SystemUtils;
import com.melbeza.steel.order.model.OrderInvoiceModel;

public class DriverInfoView extends LinearLayout {

    private TextView teamText,nameText,plateText,phoneText;

    private LinearLayout teamContainer,nameContainer,plateContainer,phoneContainer;

    private View divider;

    /**
     * Total number of driver rows, used only to detect the last position. It stays 0 until setSize
     * is called, and then no position counts as last.
     */
    private int size;

    public DriverInfoView(Context context) {
        super(context);
    }

    public DriverInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DriverInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Position 0 gives the divider no left margin; other positions indent it by pxToDp(16). With
     * size 3, positions 0 and 1 get pxToDp(14) bottom padding and position 2 gets pxToDp(20).
     */
    public void bindDriver(OrderInvoiceModel.LogisticsInfoBean.DriversInfoBean item,int position){
        LinearLayout.LayoutParams lp= (LayoutParams) divider.getLayoutParams();
        if (position==0){
            lp.leftMargin=0;
        }else{
            lp.leftMargin= SystemUtils.pxToDp(16);
        }
        // Padding is only adjusted once this view has MarginLayoutParams, which means it has been
        // given margin-capable params by a parent.
        if (getLayoutParams() instanceof MarginLayoutParams){
            if (position==size-1){
                setPadding(0,0,0,SystemUtils.pxToDp(20));
            }else{
                setPadding(0,0,0,SystemUtils.pxToDp(14));
            }

        }

        // Each row sets VISIBLE explicitly as well as GONE, so a view bound again after an empty
        // value shows the row once more.
        if (!TextUtils.isEmpty(item.getMotorcadeName())){
            teamContainer.setVisibility(VISIBLE);
            teamText.setText(item.getMotorcadeName());
        }else{
            teamContainer.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(item.getDriverName())){
            nameContainer.setVisibility(VISIBLE);
            nameText.setText(item.getDriverName());
        }else{
            nameContainer.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(item.getPlateNumber())){
            plateContainer.setVisibility(VISIBLE);
            plateText.setText(item.getPlateNumber());
        }else{
            plateContainer.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(item.getDriverMobile())){
            phoneContainer.setVisibility(VISIBLE);
            phoneText.setText(item.getDriverMobile());
        }else{
            phoneContainer.setVisibility(GONE);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        divider=findViewById(R.id.divider_line);
        teamText= (TextView) findViewById(R.id.driverteam_content);
        nameText= (TextView) findViewById(R.id.drivername_content);
        plateText= (TextView) findViewById(R.id.carnum_content);
        phoneText= (TextView) findViewById(R.id.phone_content);

        teamContainer= (LinearLayout) findViewById(R.id.driverteam_container);
        nameContainer= (LinearLayout) findViewById(R.id.drivername_container);
        plateContainer= (LinearLayout) findViewById(R.id.carnum_container);
        phoneContainer= (LinearLayout) findViewById(R.id.phone_container);
    }

    /**
     * Call this before bindDriver, or the last row will not get its larger bottom padding.
     */
    public void setSize(int size) {
        this.size = size;
    }
}
