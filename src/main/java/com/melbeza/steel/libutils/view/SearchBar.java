/*
 * Builds a horizontal search box from an inflated layout holding an edit field, a clear button, a
 * search icon and a PullDownMenuView, and styles it from SearchBar XML attributes. Each text
 * change updates the clear button's visibility and passes the text to an optional
 * TextChangeListener. An editor action, such as the IME search key or Enter, hands the current
 * text to an optional SearchListener. Empty text is searched only after setCanSearchEmpty(true),
 * and the keyboard is hidden after a search only while the pull-down menu view is disabled. The
 * callbacks read the listener and flag fields when they fire, so these may be set at any time.
 */
package com.melbeza.steel.libutils.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.melbeza.steel.libutils.R;

import java.util.List;

public class SearchBar extends LinearLayout {
    public PullDownMenuView getPullDownMenuView() {
        return pullDownMenuView;
    }

    /**
     * When false (the default), an editor action on empty text does nothing; when true, onSearch
     * runs even with empty text.
     */
    public void setCanSearchEmpty(boolean canSearchEmpty) {
        this.canSearchEmpty = canSearchEmpty;
    }

    private final View searchIcon;
    final EditText editText;
    /**
     * Found in the inflated layout; setData and setMenuData forward to it, and its enabled state
     * decides whether a search hides the keyboard.
     */
    private PullDownMenuView pullDownMenuView;
    final ImageView clearButton;
    /**
     * Both listeners may stay null; each callback checks for null before calling.
     */
    SearchListener searchListener;
    TextChangeListener textChangeListener;
    /**
     * Obtained once in the constructor and used only to hide the soft keyboard after a search.
     */
    InputMethodManager inputMethodManager;

    public void setData(String data) {
        pullDownMenuView.setData(data);
    }

    public void setSearchIconVisible(boolean bool) {
        searchIcon.setVisibility(bool ? View.VISIBLE : View.GONE);
    }

    public EditText getEditText() {
        return editText;
    }

    /**
     * Receives the edit field's text when a search fires; with canSearchEmpty set, the text may be
     * empty.
     */
    public interface SearchListener {
        void onSearch(CharSequence text);
    }

    public void setSearchListener(SearchListener listener) {
        this.searchListener = listener;
    }

    boolean canSearchEmpty;

    /**
     * Called on every text change with the full current text as a String.
     */
    public interface TextChangeListener {
        void onTextChanged(String text);
    }

    public void setTextChangeListener(TextChangeListener listener) {
        this.textChangeListener = listener;
    }

    public SearchBar(Context context) {
        this(context, null);
    }

    public SearchBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        setOrientation(LinearLayout.HORIZONTAL);
        // Inflation must come before the findViewById calls below, which look up children of the
        // layout just attached to this view.
        inflate(getContext(), R.layout.search_box_layout, this);
        editText = findViewById(R.id.edit_text);
        editText.requestFocus();

        clearButton = findViewById(R.id.clear);
        pullDownMenuView = findViewById(R.id.pulldownmenuview);
        searchIcon = findViewById(R.id.search_icon);

        // A custom attribute wins over the default. Each value is applied only when it is usable,
        // so a text size of 0 or a color of 0 leaves the layout's own value in place.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SearchBar, 0, 0);
        //设置的 自定义背景 > 默认背景
        Drawable backgroundDrawable = ta.getDrawable(R.styleable.SearchBar_background);
        if (backgroundDrawable == null) {
            setBackgroundResource(R.drawable.search_box_bg);
        } else {
            setBackground(backgroundDrawable);
        }
        String hint = ta.getString(R.styleable.SearchBar_hint);
        if (!TextUtils.isEmpty(hint)) editText.setHint(hint);
        float textSize = ta.getDimension(R.styleable.SearchBar_sbtextSize, 0);
        // getDimension already returns pixels, so the size is applied as COMPLEX_UNIT_PX to avoid
        // scaling it a second time.
        if (textSize > 0) editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        int textColor = ta.getColor(R.styleable.SearchBar_textColor, 0);
        if (textColor != 0) editText.setTextColor(textColor);
        if (ta.hasValue(R.styleable.SearchBar_textColorHint))
            editText.setHintTextColor(ta.getColorStateList(R.styleable.SearchBar_textColorHint));
        // Recycled once every attribute has been read; ta must not be used after this.
        ta.recycle();

        // Clearing the text fires onTextChanged, which hides the button and notifies the
        // TextChangeListener.
        clearButton.setOnClickListener(v -> editText.setText(""));

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button is shown only while the field has text.
                if (TextUtils.isEmpty(s)) {
                    clearButton.setVisibility(View.GONE);
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                }
                if (textChangeListener != null) {
                    textChangeListener.onTextChanged(s == null ? null : s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        editText.setOnEditorActionListener((v, actionId, event) -> {
            // Fires on the IME search action, on an Enter key-down event, or on any action that
            // arrives without a key event.
            if (searchListener != null
                        && (event == null || event.getAction() == KeyEvent.ACTION_DOWN)
                        && (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
                        || event == null)) {
                    CharSequence ss = v.getText();
                    // Empty text is searched only when canSearchEmpty is true.
                    if (canSearchEmpty||!TextUtils.isEmpty(ss)) {
                        searchListener.onSearch(ss);

                        // While the pull-down menu is enabled, the keyboard stays up after a
                        // search.
                        if (!pullDownMenuView.isEnabled()) {
                            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0); //强制隐藏键盘
                        }
                    }
                }
            // Returning true consumes the action in every case, even when no search ran, so the
            // editor's default handling never runs.
            return true;
        });
    }

    /**
     * Passes a leading text and the item list on to the pull-down menu view.
     */
    public void setMenuData(String firstText, List<String> list) {
        pullDownMenuView.setDataAndItems(firstText, list);
    }
}
