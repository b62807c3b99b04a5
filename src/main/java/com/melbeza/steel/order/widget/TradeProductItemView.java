/*
 * One product row of a trade order. bindItem fills in the titles, price and quantity, then shows
 * either fixed text or tappable choosers for the weight type and warranty type, depending on the
 * status. Tapping a chooser flips its arrow up and asks the presenter for options, passing this
 * view as the callback. The presenter's answer arrives through setLogWeightStyle or
 * setWarrantBookStyle, which write the choice into the bound product and turn the arrow back down.
 * setPresenter and bindItem must both be called before any chooser is tapped.
 */
package com.melbeza.steel.order.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melbeza.steel.R;
import com.melbeza.steel.cache.InputValidator;
import com.melbeza.steel.hrd.my_inquire.filter.InquireFormat;
import com.melbeza.steel.order.loader.TradeOrderContract;
import com.melbeza.steel.order.model.TradeOrderModel;

import java.util.Locale;

public class TradeProductItemView extends LinearLayout implements View.OnClickListener, TradeOrderContract.TradeView {


    /**
     * The product last passed to bindItem. Choices are written into this object directly.
     */
    private TradeOrderModel.OrderProductInfoBean.ProductListBean product;
    private TradeOrderContract.Presenter presenter;

    private TextView firstTitle,secondTitle;
    private TextView singlePrice,amount;
    private TextView logWeightStyle,warrantyBook;
    private TextView logWeightTextFixed,warrantyBookTextFixed;

    private View layoutChooseWeightWarranty,layoutWeightWarrantyFixed,itemBottomLine;

    public TradeProductItemView(Context context) {
        super(context);
        initViews();
    }

    /**
     * Only the one-argument constructor calls this; the other two constructors leave every child
     * field null.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_tradelist_item,this);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#FAFAFB"));
        firstTitle= (TextView) findViewById(R.id.first_title);
        secondTitle= (TextView) findViewById(R.id.second_title);
        singlePrice= (TextView) findViewById(R.id.single_price);
        amount= (TextView) findViewById(R.id.amount);
        layoutChooseWeightWarranty=findViewById(R.id.layout_choose_weight_warranty);
        logWeightStyle= (TextView) findViewById(R.id.log_weight_style);
        warrantyBook= (TextView) findViewById(R.id.warranty_book);
        logWeightStyle.setOnClickListener(this);
        warrantyBook.setOnClickListener(this);
        layoutWeightWarrantyFixed= findViewById(R.id.layout_weight_warranty_fixed);
        logWeightTextFixed= (TextView) findViewById(R.id.log_weight_text_fixed);
        warrantyBookTextFixed= (TextView) findViewById(R.id.warranty_book_text_fixed);

        itemBottomLine=findViewById(R.id.item_bottom_line);
    }

    public void bindItem(TradeOrderModel.OrderProductInfoBean.ProductListBean product,boolean last,String status){
        this.product=product;
        // With an empty product name the title is just the material; otherwise it is the name, a
        // space, and the material.
        String title=TextUtils.isEmpty(product.getProductName())?product.getMaterialName():
                product.getProductName()+" "+product.getMaterialName();
        firstTitle.setText(title);
        // A space is added only when a format name is present, so a missing format gives just the
        // factory name.
        StringBuilder sb=new StringBuilder(product.getFormatName());
        if (sb.length()>0){
            sb.append(" ");
        }
        sb.append(product.getFactoryName());
        secondTitle.setText(sb.toString());
        String formatQuantity="";
        // If the price does not parse, the exception skips setText and the price view keeps
        // whatever text it had before. If only the quantity fails, the price is still set.
        try {
            singlePrice.setText(String.format(getResources().getString(R.string.trade_order_item_price),
                    InquireFormat.formatFixed(Double.parseDouble(product.getPrice()),2)));
            // The number of decimals comes from InputValidator.getUnitCode for the unit. For
            // example, a code of 3 with quantity "12.5" gives "12.500", and the unit is then
            // appended. The decimal separator follows the default locale.
            formatQuantity=String.format(Locale.getDefault(),"%."+InputValidator.getUnitCode(product.getViewUnit())+"f",Double.parseDouble(product.getQuantity()));
        } catch (NumberFormatException e) {
            // An unparseable price or quantity shows zero with the unit's decimals.
            formatQuantity=String.format(Locale.getDefault(),"%."+InputValidator.getUnitCode(product.getViewUnit())+"f",0.0);
        }
        amount.setText(formatQuantity+product.getViewUnit());

        // The last row hides its bottom divider line.
        if (last){
            itemBottomLine.setVisibility(GONE);
        }else{
            itemBottomLine.setVisibility(VISIBLE);
        }

        // Status "5" shows read-only text; every other status, including null, shows the tappable
        // choosers.
        if (TextUtils.equals("5",status)){
            layoutWeightWarrantyFixed.setVisibility(VISIBLE);
            layoutChooseWeightWarranty.setVisibility(GONE);
            // A type of -1 means nothing has been chosen and shows empty text. In this mode the
            // weight text also gets a fixed label in front.
            if (product.getWeightType()==-1){
                logWeightTextFixed.setText("");
            }else{
                TradeOrderModel.EWeightType weightType = TradeOrderModel.EWeightType.getByNum(product.getWeightType());
                logWeightTextFixed.setText("计重方式"+weightType.toString());
            }

            if (product.getWarrantyType()==-1){
                warrantyBookTextFixed.setText("");
            }else{
                TradeOrderModel.EWarrantyType warrantyType = TradeOrderModel.EWarrantyType.getByNum(product.getWarrantyType());
                warrantyBookTextFixed.setText(warrantyType.toString());
            }
        }else{
            layoutWeightWarrantyFixed.setVisibility(GONE);
            layoutChooseWeightWarranty.setVisibility(VISIBLE);
            if (product.getWeightType()==-1){
                logWeightStyle.setText("");
            }else{
                TradeOrderModel.EWeightType weightType = TradeOrderModel.EWeightType.getByNum(product.getWeightType());
                logWeightStyle.setText(weightType.toString());
            }
            // Both arrows are reset to down on each bind, so a row bound again never keeps an up
            // arrow from earlier.
            logWeightStyle.setCompoundDrawablesWithIntrinsicBounds(null,null, getResources().getDrawable(R.drawable.arrow_down_black),null);
            warrantyBook.setCompoundDrawablesWithIntrinsicBounds(null,null, getResources().getDrawable(R.drawable.arrow_down_black),null);
            if (product.getWarrantyType()==-1){
                warrantyBook.setText("");
            }else{
                TradeOrderModel.EWarrantyType warrantyType = TradeOrderModel.EWarrantyType.getByNum(product.getWarrantyType());
                warrantyBook.setText(warrantyType.toString());
            }
        }

    }

    /**
     * Despite its name, this resets the warranty chooser's arrow. setWarrantBookStyle calls it
     * after a warranty choice.
     */
    @Override
    public void hideLogisticOptions() {
        warrantyBook.setCompoundDrawablesWithIntrinsicBounds(null,null, getResources().getDrawable(R.drawable.arrow_down_black),null);
    }

    /**
     * Resets the weight chooser's arrow; setLogWeightStyle calls it after a weight choice.
     */
    @Override
    public void hideWarrantOptions() {
        logWeightStyle.setCompoundDrawablesWithIntrinsicBounds(null,null, getResources().getDrawable(R.drawable.arrow_down_black),null);
    }


    /**
     * Each chooser passes its current value, which may be -1, to the presenter so the options can
     * reflect it. This needs presenter and product to be set already.
     */
    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.log_weight_style){
            logWeightStyle.setCompoundDrawablesWithIntrinsicBounds(null,null, getResources().getDrawable(R.drawable.arrow_up_black),null);
            presenter.showLogisticOptions(product.getWeightType(),this);
        }else if (v.getId()==R.id.warranty_book){
            warrantyBook.setCompoundDrawablesWithIntrinsicBounds(null,null, getResources().getDrawable(R.drawable.arrow_up_black),null);
            presenter.showWarrantOptions(product.getWarrantyType(),this);
        }
    }

    /**
     * The numeric value is stored in the product, so the next bindItem shows the same choice.
     */
    @Override
    public void setLogWeightStyle(TradeOrderModel.EWeightType type) {
        product.setWeightType(type.numValue());
        logWeightStyle.setText(type.toString());
        hideWarrantOptions();
    }

    /**
     * Stores the warranty choice's number in the product, shows its text and puts the warranty
     * arrow back down.
     */
    @Override
    public void setWarrantBookStyle(TradeOrderModel.EWarrantyType type) {
        product.setWarrantyType(type.numValue());
        warrantyBook.setText(type.toString());
        hideLogisticOptions();
    }

    @Override
    public void setPresenter(TradeOrderContract.Presenter presenter) {
        this.presenter=presenter;
    }

    /**
     * Does not inflate the row layout, so bindItem needs a view made with the one-argument
     * constructor.
     */
    public TradeProductItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TradeProductItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
