/*
 * Custom RelativeLayout that inflates add_other_reason_layout into itself, holds the user's custom
 * reason text in inputText, and can open a bottom-sheet dialog pre-filled with that text. Every
 * constructor runs initViews, which finds the child views and gives this view to the click
 * listeners on the edit and add-other views. showInputDialog builds a new dialog on each call and
 * gives the cancel and ok buttons listeners that hold this view; the ok listener also gets the
 * EditText and the dialog.
 */
package com.melbeza.steel.im.mine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.melbeza.steel.R;

public class OtherReasonView extends RelativeLayout {

    TextView otherReasonTv;
    ImageView otherReasonIv;
    View addOtherView;
    View editLayout;
    private View editView;
    CustomResultCallBack customResultCallBack;
    /**
     * Starts empty, so the first dialog opens with a blank field and the cursor at 0; it must stay
     * non-null because showInputDialog calls inputText.length().
     */
    String inputText = "";

    public interface  CustomResultCallBack {
        void onResult(boolean isCustomReason);
    }

    public OtherReasonView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context,attrs,defStyleAttr);
        initViews();
    }

    public OtherReasonView(Context context, AttributeSet attrs){
        super(context,attrs);
        initViews();
    }

    public OtherReasonView(Context context){
        super(context);
        initViews();
    }

    public String getInputText() {
        return inputText;
    }

    public void setCustomResultCallBack(CustomResultCallBack customResultCallBack){
        this.customResultCallBack = customResultCallBack;
    }

    public void setInputText(String inputText) {
        this.inputText = inputText;
    }

    private void initViews(){
        // attachToRoot is true, so the layout's children are added to this view and the returned
        // root is this view itself.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.add_other_reason_layout,this,true);
        addOtherView = root.findViewById(R.id.add_other);
        otherReasonTv = root.findViewById(R.id.other_reason_tv);
        editView = root.findViewById(R.id.edit);
        otherReasonIv = root.findViewById(R.id.other_reason_iv);
        editLayout = root.findViewById(R.id.edit_ll);
        editView.setOnClickListener(new CancelSheetListener(this));
        addOtherView.setOnClickListener(new SheetOptionListener(this));
    }
    
    // Opens a bottom sheet to edit the custom reason text
    final void showInputDialog(){
        final BottomSheetDialog dialog = new BottomSheetDialog(getContext(), R.style.BottomSheetEdit);
        Window window = dialog.getWindow();
        // The decor view is passed only for layout parameters; attachToRoot is false because
        // setContentView attaches the sheet on the next line.
        View sheet = LayoutInflater.from(getContext()).inflate(R.layout.add_other_dialog_layout,(ViewGroup) window.getDecorView(),false);
        dialog.setContentView(sheet);
        EditText editText = sheet.findViewById(R.id.input);
        editText.requestFocus();
        editText.setText(inputText);
        // Puts the cursor after the restored text, e.g. at 13 for a 13-character reason; setText
        // must come first or the index would exceed the field's length.
        editText.setSelection(inputText.length());
        sheet.findViewById(R.id.cancel).setOnClickListener(new SheetDismissListener(this,dialog));
        sheet.findViewById(R.id.ok).setOnClickListener(new InputConfirmListener(this,editText,dialog));
        dialog.show();
    }
}
