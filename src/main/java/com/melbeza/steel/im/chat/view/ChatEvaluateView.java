/*
 * Drives a satisfaction-rating panel inflated from layout: the user picks satisfied or
 * dissatisfied, for dissatisfied picks one reason tag (requested through ImNetService on first
 * use), and submits the rating; when a prior rating is supplied, the panel shows it read-only
 * instead. Views are bound in onFinishInflate, and both that method and setEvaluateQueryModel
 * route to refreshFromQuery, so the query model can be set before or after inflation. The helper
 * classes in this package keep a reference to the view, write its package-private fields
 * reasonList, otherReasonContainer and lengthView, and call renderReasons, clearReasonSelection
 * and updateSubmitState. Close and post-save events go out through CloseListener.
 */
package com.melbeza.steel.im.chat.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.google.android.flexbox.FlexboxLayout;
import com.melbeza.steel.R;
import com.melbeza.steel.hrd.goods.model.EvaluateQueryModel;
import com.melbeza.steel.im.model.EvaluateReasonModel;
import com.melbeza.steel.im.model.EvaluateSaveModel;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.DialogUtils;
import com.melbeza.steel.libutils.utils.SystemUtils;
import com.melbeza.steel.libutils.utils.ToastUtils;
import com.melbeza.steel.view.LeftBottomTagTv;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ChatEvaluateView extends RelativeLayout implements View.OnClickListener {

    /**
     * Prior rating result: when its vo is non-null the panel switches to read-only mode, when vo
     * is null it shows the prompt, and while the model is unset neither happens.
     */
    private EvaluateQueryModel queryModel;

    /**
     * Sent as both the target id and the owner id of the saved rating in submitEvaluate.
     */
    private String friendId;
    /**
     * 点击不满意
     */
    private TextView noButton;
    /**
     * 点击满意
     */
    private TextView okButton;
    /**
     * 满意说明
     */
    private TextView hintOk;
    /**
     * 不满意说明
     */
    private TextView hintNo;
    /**
     * 不满意原因文本
     */
    private FlexboxLayout reasonLayout;
    /**
     * 关闭
     */
    private ImageView closeButton;
    /**
     * 提交
     */
    private TextView submitButton;

    private View emojiContainer;

    /**
     * 顶部提示→评价成功
     */
    private TextView topHint;
    /**
     * 评价时间
     */
    private TextView evaluateTime;

    /**
     * 评价类型 满意  不满意
     */
    private TextView evaluateDesc;
    /**
     * 评价原因
     */
    private TextView evaluateReason;

    /**
     * 其他问题描述
     */
    RelativeLayout otherReasonContainer;
    /**
     * 文字长度
     */
    TextView lengthView;
    /**
     * 问题描述编辑框
     */
    private EditText otherReasonEdit;

    /**
     * Package-private so SaveCallback can call onEvaluated after a successful save; it may stay
     * null, and close taps are then ignored.
     */
    CloseListener closeCallback;

    /**
     * Reason catalogue; it stays null until a fetch returns at least one entry, and that null is
     * what makes the next dissatisfied tap fetch again.
     */
    List<EvaluateReasonModel> reasonList;

    public ChatEvaluateView(Context context){
        super(context);
    }

    public ChatEvaluateView(Context context,@Nullable AttributeSet attrs){
        super(context, attrs);
    }

    public ChatEvaluateView(Context context,@Nullable AttributeSet attrs,int defStyleAttr){
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ChatEvaluateView(Context context, AttributeSet attrs,
                            int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.noButton = (TextView) this.findViewById(R.id.evaluate_no);
        noButton.setOnClickListener(this);
        this.okButton = (TextView) this.findViewById(R.id.evaluate_ok);
        okButton.setOnClickListener(this);
        this.hintOk = (TextView) this.findViewById(R.id.hint_ok);
        this.hintNo = (TextView) this.findViewById(R.id.hint_no);
        this.reasonLayout = (FlexboxLayout) this.findViewById(R.id.reason);
        this.closeButton = (ImageView) this.findViewById(R.id.close);
        closeButton.setOnClickListener(this);
        this.submitButton = (TextView) this.findViewById(R.id.submit);
        // setOnClickListener makes the view clickable, so clickable is cleared only afterwards;
        // swapping these two lines would leave submit clickable before any choice is made.
        submitButton.setOnClickListener(this);
        submitButton.setClickable(false);
        this.emojiContainer = this.findViewById(R.id.emoji_container);
        this.evaluateTime = (TextView) this.findViewById(R.id.evaluate_time);
        this.evaluateDesc = (TextView) this.findViewById(R.id.evaluate_desc);
        this.evaluateReason = (TextView) this.findViewById(R.id.evaluate_reason);
        this.topHint = (TextView) this.findViewById(R.id.top_hine);
        this.otherReasonContainer = (RelativeLayout) this.findViewById(R.id.other_reason_container);
        this.lengthView = (TextView) this.findViewById(R.id.length);
        this.otherReasonEdit = (EditText) this.findViewById(R.id.other_reason_edit);
        // Each edit updates the n/500 counter and re-runs updateSubmitState.
        this.otherReasonEdit.addTextChangedListener(new CountTextWatcher(this));
        // Covers the case where setEvaluateQueryModel ran before inflation and skipped its refresh
        // because submitButton was still null.
        refreshFromQuery();
    }

    /**
     * Rebuilds one tag per reason in list order, each with its own ReasonTagClickListener, then
     * reveals the tag row; ReasonCallback calls it after a non-empty result.
     */
    void renderReasons(){
        reasonLayout.removeAllViews();
        for(int i=0; i<reasonList.size(); i++){
            LeftBottomTagTv v = (LeftBottomTagTv) LayoutInflater.from(getContext()).inflate(R.layout.item_evaluate_reason,null);
            v.setText(reasonList.get(i).getDesc());
            v.setOnClickListener(new ReasonTagClickListener(this,v));
            reasonLayout.addView(v);
            // The tag is inflated without a parent, so its layout params exist only once addView
            // assigns them; the margins therefore have to be set after addView.
            ViewGroup.LayoutParams params = v.getLayoutParams();
            if (params instanceof FlexboxLayout.LayoutParams){
                ((FlexboxLayout.LayoutParams)params).setMargins(SystemUtils.pxToDp(16),SystemUtils.pxToDp(12),0,0);
            }
        }
        showReasonList();
    }

    /**
     * Shows a loading dialog and requests the reasons asynchronously with target type 4;
     * ReasonCallback dismisses the dialog and renders the tags.
     */
    private void getEvaluateReason(){
        Dialog dialog = DialogUtils.createLoadingDialog(getContext(),"");
        dialog.show();
        ServiceFactory.create(ImNetService.class).getEvaluateReason(ApiEndpoints.EVALUATE_REASON_URL,4).enqueue(new ReasonCallback(this,dialog));
    }

    /**
     * Besides revealing the tags, this widens the emoji container's top margin, the same
     * adjustment showEvaluated makes.
     */
    private void showReasonList(){
        this.reasonLayout.setVisibility(VISIBLE);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) this.emojiContainer.getLayoutParams();
        lp.topMargin = SystemUtils.pxToDp(24);
    }

    private void resetNoOption(){
        this.noButton.setSelected(false);
        this.reasonLayout.setVisibility(GONE);
        this.hintNo.setVisibility(GONE);
    }

    private void resetOkOption(){
        this.okButton.setSelected(false);
        this.hintOk.setVisibility(GONE);
    }

    /**
     * Deselects every tag so that at most one reason stays selected; ReasonTagClickListener calls
     * it before selecting a new tag.
     */
    final void clearReasonSelection(){
        if(this.reasonLayout.getChildCount() > 0){
            for(int i=0; i<reasonLayout.getChildCount(); i++){
                LeftBottomTagTv reason = (LeftBottomTagTv) this.reasonLayout.getChildAt(i);
                if(reason.isSelected()){
                    reason.setSelected(false);
                }
            }
        }
    }

    private void submitEvaluate(){
        //统计聊天页评价页面的提交点击
        UmengTracker.trackEvent("聊天页-评价页面-提交-点击");
        EvaluateSaveModel evaluate = new EvaluateSaveModel();
        evaluate.setTargetId(friendId);
        evaluate.setTargetType(4);
        evaluate.setOwnerId(friendId);
        // onClick keeps ok and no mutually exclusive, so at most one of these branches runs.
        if(this.okButton.isSelected()){
            evaluate.setEvaluateType(1);
        }
        else if(noButton.isSelected()){
            evaluate.setEvaluateType(2);
            List<EvaluateSaveModel.ReasonListBean> reasonList = new ArrayList<>();
            for(int i=0; i<reasonLayout.getChildCount(); i++){
                EvaluateSaveModel.ReasonListBean r = new EvaluateSaveModel.ReasonListBean();
                LeftBottomTagTv v = (LeftBottomTagTv) reasonLayout.getChildAt(i);
                if(v.isSelected()){
                    // findReasonCode maps the tag text back to the catalogue, giving -1 when no
                    // description matches.
                    r.setReasonId(findReasonCode(v.getText().toString()));
                    if(TextUtils.equals(v.getText(),"其他")){
                        // The length is checked only here at submit, not in updateSubmitState: a
                        // 9-character description shows the toast and returns before any dialog or
                        // request, while 10 or more is attached as the reason remark.
                        if(this.otherReasonEdit.getText().toString().length() < 10){
                            ToastUtils.showToastOnce(getContext(),"问题描述至少10个字");
                            return;
                        }
                        r.setReasonRemark(this.otherReasonEdit.getText().toString());
                    }
                    reasonList.add(r);
                }
            }
            evaluate.setReasonList(reasonList);
        }
        Dialog dialog = DialogUtils.createLoadingDialog(getContext(),"");
        dialog.show();
        // SaveCallback dismisses the dialog and, on success, notifies closeCallback.onEvaluated.
        ServiceFactory.create(ImNetService.class).evaluateSave(ApiEndpoints.EVALUATE_SAVE_URL,evaluate).enqueue(new SaveCallback(this,dialog));
    }

    /**
     * Linear search by description text; the first match wins when two reasons share a
     * description.
     */
    private int findReasonCode(String title){
        for(int i=0; i<reasonList.size(); i++){
            EvaluateReasonModel r = reasonList.get(i);
            if(TextUtils.equals(title, r.getDesc())){
                return r.getReasonCode();
            }
        }
        return -1;
    }

    /**
     * Enables submit when ok is selected, or when no is selected and some tag is selected;
     * otherwise it disables submit. Under no, hintNo becomes INVISIBLE rather than GONE once a
     * reason is chosen, so the hint keeps its space.
     */
    final void updateSubmitState(){
        boolean reasonSelected = false;
        if(okButton.isSelected()){
            setSubmitEnabled();
        }
        else if(noButton.isSelected()){
            if(reasonLayout.getChildCount() > 0){
                for(int i=0; i<reasonLayout.getChildCount(); i++){
                    LeftBottomTagTv reason = (LeftBottomTagTv) this.reasonLayout.getChildAt(i);
                    if(reason.isSelected()){
                        hintNo.setVisibility(INVISIBLE);
                        setSubmitEnabled();
                        reasonSelected = true;
                        break;
                    }
                }
            }
            if(!reasonSelected){
                hintNo.setVisibility(VISIBLE);
                setSubmitDisabled();
            }
        }
        else{
            setSubmitDisabled();
        }
    }

    /**
     * Clearing clickable is what blocks submission; the grey background is only the visual cue.
     */
    private void setSubmitDisabled(){
        submitButton.setBackgroundColor(Color.parseColor("#D4D5D7"));
        submitButton.setClickable(false);
    }

    private void setSubmitEnabled(){
        submitButton.setBackground(getResources().getDrawable(R.drawable.bg_blue_connor1));
        submitButton.setClickable(true);
    }

    @Override
    public void onClick(View v){
        switch (v.getId()){
            case R.id.evaluate_no:
                // Tapping no toggles it; selecting it fetches reasons only while reasonList is
                // null and otherwise reuses the rendered tags. Either way the ok option is
                // cleared, so the two never stay selected together.
                if(noButton.isSelected()) {
                    resetNoOption();
                }else {
                    noButton.setSelected(true);
                    hintNo.setVisibility(VISIBLE);
                    if(reasonList == null){
                        getEvaluateReason();
                    }
                    else{
                        showReasonList();
                    }
                }
                resetOkOption();
                updateSubmitState();
                break;
            case R.id.evaluate_ok:
                if(okButton.isSelected()){
                    resetOkOption();
                }
                else {
                    okButton.setSelected(true);
                    hintOk.setVisibility(VISIBLE);
                }
                // Resetting no hides the tag row and hintNo but leaves tag selections and the
                // other-reason box as they were.
                resetNoOption();
                updateSubmitState();
                break;
            case R.id.submit:
                submitEvaluate();
                break;
            case R.id.close:
                if(closeCallback != null) {
                    closeCallback.close();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Implemented by the host: close for the close icon, onEvaluated after a successful save.
     */
    public interface CloseListener{
        void close();
        void onEvaluated();
    }

    public void setCloseCallBack(CloseListener closeCallback){
        this.closeCallback = closeCallback;
    }

    /**
     * Refreshes immediately only after inflation, detected by submitButton being bound; before
     * that, onFinishInflate does the refresh.
     */
    public void setEvaluateQueryModel(EvaluateQueryModel r){
        this.queryModel = r;
        if(this.submitButton != null) {
            refreshFromQuery();
        }
    }

    public void setFriendId(String friendId){
        this.friendId = friendId;
    }

    private void showEvaluatePrompt(){
        topHint.setText("请对本次服务进行评价");
        submitButton.setVisibility(VISIBLE);
        noButton.setVisibility(VISIBLE);
        okButton.setVisibility(VISIBLE);
    }

    /**
     * A null model does nothing; a model with a vo shows the prior rating, and one without shows
     * the prompt.
     */
    private void refreshFromQuery(){
        if(queryModel != null){
            EvaluateQueryModel.VoBean r = queryModel.getVo();
            if(r != null){
                showEvaluated(r);
            }
            else{
                showEvaluatePrompt();
            }
        }
    }

    /**
     * 根据评价过的结果展示
     * @param r 评价结果
     */
    @SuppressLint("SimpleDateFormat")
    private void showEvaluated(EvaluateQueryModel.VoBean r){
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) this.emojiContainer.getLayoutParams();
        lp.topMargin = SystemUtils.pxToDp(24);
        topHint.setText("今天已对本次服务进行评价");
        submitButton.setVisibility(GONE);
        evaluateTime.setVisibility(VISIBLE);
        int type = r.getType();
        // gmtCreate is passed to Date as epoch milliseconds and formatted with the device's
        // default time zone.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(r.getGmtCreate()));
        evaluateTime.setText("评价时间："+ time);
        // Disabling both buttons makes the prior rating read-only, and only the chosen one stays
        // visible.
        okButton.setEnabled(false);
        noButton.setEnabled(false);
        this.otherReasonContainer.setVisibility(GONE);
        if(type == 1){
            okButton.setVisibility(VISIBLE);
            noButton.setVisibility(GONE);
            okButton.setSelected(true);
            hintOk.setVisibility(GONE);
            hintNo.setVisibility(GONE);
            reasonLayout.setVisibility(GONE);
            evaluateDesc.setVisibility(GONE);
            this.evaluateReason.setVisibility(GONE);
        }
        else if(type == 2){
            okButton.setVisibility(GONE);
            noButton.setVisibility(VISIBLE);
            noButton.setSelected(true);
            hintOk.setVisibility(GONE);
            hintNo.setVisibility(GONE);
            reasonLayout.setVisibility(GONE);
            evaluateDesc.setVisibility(VISIBLE);
            List<EvaluateQueryModel.VoBean.ReasonListBean> list = r.getReasonList();
            String reasons = "";
            String reasonRemark = "";
            // Descriptions are joined with two trailing spaces each and remarks are appended with
            // no separator, so descriptions A and B give "A  B  ", while remarks "x" and "" give
            // "x" and an empty total hides the description line.
            for(int i=0; i<list.size(); i++){
                reasons += list.get(i).getReasonDesc() + "  ";
                reasonRemark += list.get(i).getReasonRemark();
            }
            evaluateDesc.setText("评价类型：" + reasons);
            if(!TextUtils.isEmpty(reasonRemark)) {
                this.evaluateReason.setVisibility(VISIBLE);
                this.evaluateReason.setText("问题描述：" + reasonRemark);
            }
            else{
                this.evaluateReason.setVisibility(GONE);
            }
        }
    }
}
