/*
 * Shows one labelled spec input, made of a title, a fixed prefix, an editable value and a unit,
 * all set from a NormInputModel by bindModel. getNorm reads the value back with the prefix added,
 * and setInputContent strips that prefix before filling the field, so the two round-trip. An
 * InputWatcher attached in initView filters what is typed, toggles the optional clear icon and
 * notifies the TextChangeListener.
 */
package com.melbeza.steel.hrd.demand.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melbeza.steel.R;
import com.melbeza.steel.hrd.demand.model.NormInputModel;
import com.melbeza.steel.libutils.model.BaseCardInfo;
import com.melbeza.steel.libutils.utils.SystemUtils;
import com.melbeza.steel.libutils.view.BaseCardLayout;

/**
 * 规格相关输入控件 前面文字 可选
 */
public class InputItemView extends BaseCardLayout {

  /**
   * Set by setTextChanger; InputWatcher calls it only once the text has passed its filtering.
   */
  TextChangeListener textChangeListener;

  public interface TextChangeListener {
    void onTextChanged(String s);
  }

  private TextView normTitleView;
  private TextView defaultPartView;
  EditText inputEt;
  private TextView unitView;
  View clearIcon;
  private NormInputModel model;
  /**
   * Shared by every instance; each setInputContent call takes the next value as the field's id.
   */
  private static int idCounter = 1;

  public InputItemView(Context context) {
    super(context);
  }

  public InputItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public InputItemView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public InputItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  public InputItemView(Context context, int cardType) {
    super(context, cardType);
  }

  @Override
  public void initView() {
    // A non-zero cardType is used as the layout resource; either layout must contain the title,
    // prefix, input and unit views, while the clear icon is optional.
    if (cardType != 0) {
      inflate(getContext(), cardType, this);
    } else {
      inflate(getContext(), R.layout.view_demandordernorm_input, this);
    }

    normTitleView = (TextView) findViewById(R.id.norm_title);
    defaultPartView = (TextView) findViewById(R.id.defaultpart_input);
    inputEt = (EditText) findViewById(R.id.input);
    unitView = (TextView) findViewById(R.id.unit);
    clearIcon = findViewById(R.id.clear_icon);
    if(clearIcon != null) {
      clearIcon.setOnClickListener(new ClearInputListener(this));
    }

    inputEt.addTextChangedListener(new InputWatcher(this));
  }

  public void showKeyboard() {
    inputEt.requestFocus();
    // Focus is requested first so the soft keyboard opens for this field, with no delay.
    SystemUtils.showSoftInputDelayed(getContext(), inputEt, 0L);
  }

  public void hideKeyboard() {
    SystemUtils.hideSoftInput(getContext(), inputEt);
  }

  @Override
  public void bindData(BaseCardInfo cardInfo) {
  }

  public void bindModel(NormInputModel model) {
    // The model is stored before the type check, so a hidden view still answers getNorm from it.
    this.model = model;
    String modelName = NormInputModel.TYPEMAP.get(model.type);
    // A type missing from TYPEMAP hides the whole view and skips the other fields.
    if (TextUtils.isEmpty(modelName)) {
      this.setVisibility(GONE);
      return;
    }
    normTitleView.setText(modelName);
    defaultPartView.setText(model.defaultPartInput);

    if (!TextUtils.isEmpty(model.inputHint)) {
      inputEt.setHint(model.inputHint);
    }
    unitView.setText(model.unit);
  }

  public EditText getInputEt() {
    return inputEt;
  }

  public String getNorm() {
    if (model == null) {
      return null;
    }
    String input = inputEt.getText().toString().trim();
    // An empty field falls back to the hint, for example prefix "Φ", empty input and hint "10"
    // give "Φ10".
    if (TextUtils.isEmpty(input) && !TextUtils.isEmpty(model.inputHint)) {
      //  hint替换输入
      input = model.inputHint;
    }

    // Returns null when neither the input nor the hint has text.
    if (TextUtils.isEmpty(input)) {
      return null;
    }

    if (!TextUtils.isEmpty(model.defaultPartInput)) {
      input = model.defaultPartInput + input;
    }

    return input;
  }

  public void setInputContent(String input) {

    // Needs bindModel first, because model.defaultPartInput is read below.
    inputEt.setId(idCounter++);

    // A value that starts with the prefix is stored without it, for example "Φ10" with prefix "Φ"
    // becomes "10", which getNorm rebuilds.
    if (!TextUtils.isEmpty(model.defaultPartInput)
        && !TextUtils.isEmpty(input)
        && input.startsWith(model.defaultPartInput)) {
      input = input.substring(model.defaultPartInput.length(), input.length());
    }

    inputEt.setText(input);
  }

  public void setTextChanger(TextChangeListener changer) {
    this.textChangeListener = changer;
  }
}
