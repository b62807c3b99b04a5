/*
 * Card view that shows either the bound state of an Alipay account or a prompt to bind one.
 * initView() inflates the layout and caches every child view, so it must run before showBound() or
 * showNotBound() is called. Each show method makes the card visible and switches between the two
 * containers, so only one state is on screen at a time. Callers pass display strings and the
 * optional click listener directly; bindData() takes no part in filling the card.
 */
package com.melbeza.steel.mine.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melbeza.steel.R;
import com.melbeza.steel.libutils.model.BaseCardInfo;
import com.melbeza.steel.libutils.view.BaseCardView;

public class BindAliCard extends BaseCardView {

  private SimpleDraweeView avatarView;
  private TextView nickNameView;
  private TextView alipayIdView;
  private TextView bindHintView;
  private ViewGroup bindedContainer;
  private ViewGroup notBindContainer;
  private TextView roleView;
  private TextView roleHintView;
  private TextView bindButton;
  private TextView bindSellerHintView;
  private TextView mainAccountHintView;


  /**
   * Only forwards to the base view; the child view fields stay null until initView() runs.
   */
  public BindAliCard(Context context, AttributeSet attrs) {
    super(context, attrs);

  }

  /**
   * A null or empty role together with a null or empty hint marks a main account. The listener's
   * presence decides whether a bind button or a seller hint is shown.
   */
  public void showNotBound(String role, String hint, View.OnClickListener listener) {
    setVisibility(VISIBLE);
    bindedContainer.setVisibility(GONE);
    notBindContainer.setVisibility(VISIBLE);
    if (TextUtils.isEmpty(role) && TextUtils.isEmpty(hint)) {//角色和文案为空；那么就是主账号
      roleView.setVisibility(GONE);
      roleHintView.setVisibility(GONE);
      mainAccountHintView.setVisibility(VISIBLE);
      // The main-account hint gets the same listener as the bind button, including a null one when
      // no listener is given.
      mainAccountHintView.setOnClickListener(listener);
    } else {
      roleView.setVisibility(VISIBLE);
      roleHintView.setVisibility(VISIBLE);
      mainAccountHintView.setVisibility(GONE);
      roleView.setText(role);
      roleHintView.setText(hint);
    }
    // The two checks are independent: a main account with a null listener shows the main-account
    // hint and the seller hint together.
    if (listener == null) {//没有点击监听时隐藏绑定按钮，显示子账号提示
      bindButton.setVisibility(GONE);
      bindSellerHintView.setVisibility(VISIBLE);
    } else {
      bindSellerHintView.setVisibility(GONE);
      bindButton.setVisibility(VISIBLE);
      bindButton.setOnClickListener(listener);
    }

  }

  /**
   * Left empty; the card's contents come only from showBound() and showNotBound().
   */
  @Override
  public void bindData(BaseCardInfo info) {

  }

  @Override
  public void initView() {
    // Inflates with this card as the parent, so the layout's views become children of the card and
    // findViewById below resolves them.
    FrameLayout.inflate(getContext(), R.layout.view_bindali_card, this);
    bindedContainer = (ViewGroup) findViewById(R.id.binded_container);
    notBindContainer = (ViewGroup) findViewById(R.id.notbind_container);
    avatarView = (SimpleDraweeView) findViewById(R.id.avatar);
    nickNameView = (TextView) findViewById(R.id.nick_name);
    alipayIdView = (TextView) findViewById(R.id.alipay_id);
    bindHintView = (TextView) findViewById(R.id.bind_hint);
    roleView = (TextView) findViewById(R.id.role);
    roleHintView = (TextView) findViewById(R.id.role_hint);
    bindButton = (TextView) findViewById(R.id.bind_btn);
    bindSellerHintView = (TextView) findViewById(R.id.child_account_bindsellerhint);
    mainAccountHintView = (TextView) findViewById(R.id.mainaccount_hint);

  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
  }

  /**
   * Empty values leave earlier content in place instead of clearing it, except for the nickname
   * and the bind hint.
   */
  public void showBound(String avatarUrl, String nickName, String alipayId, String bindHint) {
    setVisibility(VISIBLE);
    bindedContainer.setVisibility(VISIBLE);
    notBindContainer.setVisibility(GONE);


    // With an empty URL the avatar keeps whatever image it last had.
    if (!TextUtils.isEmpty(avatarUrl)) {
      avatarView.setImageURI(avatarUrl);
    }

    if (!TextUtils.isEmpty(nickName)) {
      nickNameView.setText(nickName);
    } else {
      // A dash stands in for a missing nickname so the row is never blank.
      nickNameView.setText("-");
    }

    if (!TextUtils.isEmpty(alipayId)) {
      // The id is formatted into a string resource; when the id is empty, the previous text stays.
      alipayIdView.setText(getResources().getString(R.string.binded_alipay_id, alipayId));
    }

    // Set unconditionally, so a null hint clears the text.
    bindHintView.setText(bindHint);

  }


}
