/*
 * Builds a bottom-anchored, full-width dialog with an optional title, a vertical list of text
 * options and a cancel view. Builder collects title, theme, options and a dismiss listener into
 * BottomDialogParams. create inflates the layout through the private constructor, fills or hides
 * the title, and adds one TextView per option with separators and position-dependent backgrounds.
 * Each option is hooked to an OptionClickListener. Clicking an option or cancel dismisses the
 * dialog, and the overridden dismiss then notifies the DismissListener.
 */
package com.melbeza.steel.libview.a.f;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melbeza.steel.libutils.utils.SystemUtils;
import com.melbeza.steel.libview.R;

import java.util.ArrayList;
import java.util.List;

public class BottomDialog extends Dialog {
  private DismissListener dismissListener;
  private TextView titleView;
  private View titleLine;
  private LinearLayout optionsLayout;
  private static final int OPTION_PADDING_DP = 8;
  private static final int DEFAULT_TITLE_TEXT_SIZE = 14;
  private static final int DEFAULT_OPTION_TEXT_SIZE = 15;

  /**
   * The listener runs after the base dismissal, for any call of this method.
   */
  @Override
  public void dismiss() {
    super.dismiss();
    if (dismissListener != null) {
      dismissListener.onDismiss();
    }
  }

  /**
   * Private, so instances come only from Builder.create, which fills the views found here.
   */
  private BottomDialog(Context context, int theme) {
    super(context, theme);
    this.setContentView(R.layout.ios_bottom_dialog);
    initViews();
  }

  private void initViews() {
    titleView = (TextView) this.findViewById(R.id.bottom_dialog_title_tv);
    titleLine = this.findViewById(R.id.bottom_dialog_title_line);
    optionsLayout = (LinearLayout) this.findViewById(R.id.options_ll);
    View cancelTv = findViewById(R.id.bottom_dialog_cancel_tv);
    cancelTv.setOnClickListener(new CancelClickListener(this));
    this.setCanceledOnTouchOutside(true);
    this.setCancelable(true);
    // Anchoring the window at the bottom and widening it to MATCH_PARENT gives the sheet its
    // full-width bottom placement, while its height wraps the content.
    Window window = getWindow();
    window.setGravity(Gravity.BOTTOM);
    WindowManager.LayoutParams params = window.getAttributes();
    params.width = WindowManager.LayoutParams.MATCH_PARENT;
    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
    window.setAttributes(params);
  }

  private void setDismissListener(DismissListener dismissListener) {
    this.dismissListener = dismissListener;
  }

  /**
   * Defaults used when the matching Builder setter is not called; an empty title hides the title
   * row.
   */
  private static class BottomDialogParams {

    String title = "";
    int titleColor = Color.parseColor("#93969d");
    DismissListener dismissListener;
    boolean cancelable = true;
    List<BottomDialogOption> options = new ArrayList<>();
    int titleSize = DEFAULT_TITLE_TEXT_SIZE;
    int optionSize = DEFAULT_OPTION_TEXT_SIZE;
  }

  static class BottomDialogOption {
    private String text;
    private int textColor = Color.parseColor("#316ccb");

    public int getTextColor() {
      return textColor;
    }

    public void setTextColor(int textColor) {
      this.textColor = textColor;
    }

    public void setCallback(OptionCallback callback) {
      this.callback = callback;
    }

    OptionCallback getCallback() {
      return callback;
    }

    private OptionCallback callback;

    public String getText() {
      return text;
    }

    public BottomDialogOption() {
    }

    public void setText(String text) {
      this.text = text;
    }

    /**
     * A textColor of 0 keeps the default option colour, so fully transparent black cannot be
     * chosen here.
     */
    BottomDialogOption(String text, int textColor, OptionCallback callback) {
      this.text = text;
      if (textColor != 0) {
        this.textColor = textColor;
      }
      this.callback = callback;
    }
  }

  public static class Builder {
    private Context context;
    private BottomDialogParams params;
    private int theme = 0;

    public Builder(Context context) {
      this.context = context;
      params = new BottomDialogParams();
    }

    public Builder setTitle(String title, int color) {
      this.params.title = title;
      this.params.titleColor = color;
      return this;
    }

    public Builder setTitle(String title) {
      this.params.title = title;
      return this;
    }

    public Builder setTheme(int res) {
      this.theme = res;
      return this;
    }

    public Builder addOption(String text, int color, OptionCallback callback) {
      params.options.add(new BottomDialogOption(text, color, callback));
      return this;
    }

    public Builder setDismissListener(DismissListener listener) {
      params.dismissListener = listener;
      return this;
    }


    public BottomDialog create() {
      // A theme of 0 means none was set, so the library's ios_bottom_dialog style is used.
      int useTheme = R.style.ios_bottom_dialog;
      if (theme != 0) {
        useTheme = theme;
      }
      BottomDialog dialog = new BottomDialog(context, useTheme);
      LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams
          (ViewGroup.LayoutParams.MATCH_PARENT, 1);
      LinearLayout.LayoutParams optionParams = new LinearLayout.LayoutParams
          (ViewGroup.LayoutParams.MATCH_PARENT, SystemUtils.pxToDp(52));

      // TextUtils.isEmpty also treats a null title as empty, hiding both the title and its divider
      // line.
      if (TextUtils.isEmpty(params.title)) {
        dialog.titleView.setVisibility(View.GONE);
        dialog.titleLine.setVisibility(View.GONE);
      } else {
        dialog.titleView.setText(params.title);
        dialog.titleView.setTextColor(params.titleColor);
        dialog.titleView.setTextSize(params.titleSize);
        dialog.titleView.setVisibility(View.VISIBLE);
        dialog.titleLine.setVisibility(View.VISIBLE);
      }
      // With no options the options container is hidden and only the cancel view remains.
      if (params.options.size() == 0) {
        dialog.optionsLayout.setVisibility(View.GONE);
      } else {
        for (int i = 0; i < params.options.size(); i++) {
          BottomDialogOption optionObj = params.options.get(i);
          TextView option = new TextView(context);
          int optionPadding = SystemUtils.pxToDp(OPTION_PADDING_DP);
          option.setPadding(optionPadding, optionPadding, optionPadding, optionPadding);
          option.setText(optionObj.getText());
          option.setTextSize(16);
          option.setGravity(Gravity.CENTER);
          option.setTextColor(optionObj.textColor);
          // The click listener receives the option itself, so each row runs its own callback.
          option.setOnClickListener(new OptionClickListener(this, dialog, optionObj));
          dialog.optionsLayout.addView(option, optionParams);
          // A separator goes after every option but the last, so n options get n-1 one-pixel
          // lines.
          if (i != params.options.size() - 1) {
            View separator = new View(context);
            separator.setBackgroundResource(R.color.divider_line_color);
            dialog.optionsLayout.addView(separator, lineParams);
          }
          // Backgrounds depend on position and title. A lone option gets option13 without a title
          // or option3 with one. Otherwise the first gets option1 without a title or option2 with
          // one, middle ones get option2 and the last gets option3. With a title and three options
          // the rows get option2, option2, option3.
          if (params.options.size() == 1) {
            if (params.title.isEmpty()) {
              option.setBackgroundResource(R.drawable.bottom_dialog_option13);
            } else {
              option.setBackgroundResource(R.drawable.bottom_dialog_option3);
            }
          } else if (i == 0) {
            if (params.title.isEmpty()) {
              option.setBackgroundResource(R.drawable.bottom_dialog_option1);
            } else {
              option.setBackgroundResource(R.drawable.bottom_dialog_option2);
            }
          } else if (i < params.options.size() - 1) {
            option.setBackgroundResource(R.drawable.bottom_dialog_option2);
          } else {
            option.setBackgroundResource(R.drawable.bottom_dialog_option3);
          }
        }
      }
      // A null listener is allowed, because dismiss checks for it.
      dialog.setDismissListener(params.dismissListener);
      return dialog;
    }
  }

  /**
   * Adds nothing to OptionCallback; an instance works wherever an OptionCallback is accepted.
   */
  public interface OnItemClickListener extends OptionCallback {
  }

  public interface OptionCallback {
    public void onClick();
  }

  public interface DismissListener {
    public void onDismiss();
  }
}
