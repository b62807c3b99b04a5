/*
 * Custom RelativeLayout title bar. The constructor inflates titlebar_layout into itself, wires the
 * click handlers, reads the Titlebar XML attributes into fields, and then applies them; initViews
 * must come first because readAttributes already writes drawables and colors into the views. The
 * centre shows either the single titleText or twoTitleContainer with a main title and a subtitle,
 * and the setters switch between those two modes. The left and right sides each switch between an
 * image and a text view. Click listener objects receive this instance, and the listener fields are
 * set through setters.
 */
package com.melbeza.steel.libutils.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melbeza.steel.libutils.R;
import com.melbeza.steel.libutils.utils.SystemUtils;

public class Titlebar extends RelativeLayout {

    private View titleView, dividerLine;
    private ImageView rightImageView, leftImageView;
    private TextView titleText;
    private TextView mainTitleText, subTitleText;
    private LinearLayout twoTitleContainer, moreRightView;
    private TextView rightTextView, leftTextView;
    private ViewGroup rootLayout;
    private Drawable leftImageDrawable;
    private Drawable rightImageDrawable;
    private String title;
    private String mainTitle;
    private String subTitle;
    private String rightTextContent;
    private String leftTextContent;
    /**
     * Overwritten in readAttributes before applyAttributes reads it; the fallback there is the
     * opaque 0xFF555555.
     */
    private int rightTextColor = 0x555555;
    private String leftTextColorValue;


    /**
     * Read from show_left_icon; applyAttributes uses it to decide whether the left image stays
     * visible beside the left text.
     */
    private boolean showLeftIcon = false;

    /**
     * Package-private, and null until setRightClickListener or setBackClickListener is called.
     */
    OnRightClickListener rightClickListener;
    OnBackClickListener backClickListener;


    public Titlebar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Order matters: views must exist before attributes are read, and fields must be read
        // before they are applied.
        initViews(context);
        readAttributes(context, attrs);
        applyAttributes();
    }

    public ImageView getRightImageView() {
        return rightImageView;
    }

    public TextView getRightTextView() {
        return rightTextView;
    }

    public String getTitle() {
        // Returns the displayed text, so a title set through setTitle(int) comes back as the
        // resolved string.
        return titleText.getText().toString();
    }

    public interface OnBackClickListener {
        void onBackClick();
    }

    public interface OnRightClickListener {
        void onRightClick();
    }

    /**
     * Marker subtypes that add no methods; any of them can be passed wherever the base listener
     * type is accepted.
     */
    public interface TitlebarBackListener extends OnBackClickListener {
    }

    public interface BackClickListener extends OnBackClickListener {
    }

    public interface TitlebarRightListener extends OnRightClickListener {
    }

    /**
     * Lets callers implement only onClick(); the default onRightClick forwards to it.
     */
    public interface RightClickListener extends OnRightClickListener {
        void onClick();

        @Override
        default void onRightClick() {
            onClick();
        }
    }

    public void setBackClickListener(OnBackClickListener backClickListener) {
        this.backClickListener = backClickListener;
    }

    public void setDividerLineShow(boolean show) {
        if (show) {
            dividerLine.setVisibility(VISIBLE);
        } else {
            dividerLine.setVisibility(GONE);
        }
    }

    public void setLeftImage(Bitmap bm) {
        // A null bitmap hides the left image and leaves the left text untouched.
        if(bm ==null){
            leftImageView.setVisibility(View.GONE);
            return;
        }
        leftImageView.setVisibility(View.VISIBLE);
        leftImageView.setImageBitmap(bm);



    }

    public void setLeftImageResource(int settingImage) {
        // Shows the image and hides the left text, so only one of the two is visible.
        leftImageView.setImageResource(settingImage);
        leftImageView.setVisibility(View.VISIBLE);
        leftTextView.setVisibility(View.GONE);
    }

    public void setRightClickListener(OnRightClickListener rightClickListener) {
        this.rightClickListener = rightClickListener;
    }

    public void setRightTextColor(int titleRightTextColor) {
        // The argument is a color resource id, not a color value; getColor resolves it.
        rightTextView.setTextColor(getResources().getColor(titleRightTextColor));
    }

    public void setRightTextSize(int sizeInPound) {
        // The size is in scaled pixels (sp).
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeInPound);
    }

    public void setTilteTextSize(int sizeInPound) {
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeInPound);
    }

    public void setTitle(CharSequence titleText) {
        // Switches to single-title mode by hiding the two-line container.
        this.titleText.setVisibility(View.VISIBLE);
        twoTitleContainer.setVisibility(View.GONE);
        this.titleText.setText(titleText);
    }

    public void setTitleLeftText(CharSequence text) {
        // Empty or null text brings back the left image in place of the text.
        if (!TextUtils.isEmpty(text)) {
            leftImageView.setVisibility(View.GONE);
            leftTextView.setVisibility(View.VISIBLE);
            leftTextView.setText(text);
        } else {
            leftTextView.setVisibility(View.GONE);
            leftImageView.setVisibility(View.VISIBLE);
        }
    }


    public void setTitleRightImage(int resid) {
        // -1 hides only the image and leaves the right text as it was; any other id shows the
        // image in place of the text.
        if (resid == -1) {
            rightImageView.setVisibility(View.GONE);
        } else {
            rightTextView.setVisibility(View.GONE);
            rightImageView.setVisibility(View.VISIBLE);
            rightImageView.setImageResource(resid);
        }
    }

    public void setTitleRightText(CharSequence titleText) {
        rightTextView.setVisibility(View.VISIBLE);
        rightImageView.setVisibility(View.GONE);
        rightTextView.setText(titleText);
    }


    public void setTitleTextColor(int resid) {
        titleText.setTextColor(getResources().getColor(resid));
    }

    private void initViews(Context context) {
        // Inflating with this as root attaches the layout's children to this Titlebar and returns
        // this, so rootLayout is this view.
        rootLayout = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.titlebar_layout, this);
        titleText = (TextView) rootLayout.findViewById(R.id.title_text);
        titleView = rootLayout.findViewById(R.id.title_view);
        rightTextView = (TextView) rootLayout.findViewById(R.id.title_right_text);
        rightImageView = (ImageView) rootLayout.findViewById(R.id.title_right_image);

        dividerLine = findViewById(R.id.title_divider);
        leftImageView = (ImageView) rootLayout.findViewById(R.id.back_iv);

        // A single listener instance serves both the left image and the left text.
        OnClickListener onBackClickListener = new TitlebarBackClickListener(this, context);

        leftImageView.setOnClickListener(onBackClickListener);

        leftTextView = (TextView) rootLayout.findViewById(R.id.back_tv);

        leftTextView.setOnClickListener(onBackClickListener);

        // The right text and the right image get separate listener classes.
        rightTextView.setOnClickListener(new TitlebarRightClickListener(this));
        rightImageView.setOnClickListener(new TitlebarExtraClickListener(this));

        mainTitleText = (TextView) rootLayout.findViewById(R.id.main_title);
        subTitleText = (TextView) rootLayout.findViewById(R.id.sub_title);
        twoTitleContainer = (LinearLayout) rootLayout.findViewById(R.id.two_title_container);
        moreRightView = (LinearLayout) rootLayout.findViewById(R.id.more_right_view);
    }


    private void applyAttributes() {

        // The right text is shown only when the right_text attribute is non-empty, and is colored
        // with rightTextColor.
        if (!TextUtils.isEmpty(rightTextContent)) {
            rightTextView.setVisibility(VISIBLE);
            rightTextView.setText(rightTextContent);
            rightTextView.setTextColor(rightTextColor);
        }


        // Goes through setLeftText, so showLeftIcon decides the image's visibility;
        // backClickListener is still null during construction, so no listener is set here.
        if (!TextUtils.isEmpty(leftTextContent)) {
            setLeftText(leftTextContent, showLeftIcon);
        }

        // Single-title mode applies when title is set, or when mainTitle is set without a
        // subTitle, and title wins. For example, title "A" with main "B" and sub "C" shows "A"; an
        // empty title with main "B" and no sub shows "B".
        if (!TextUtils.isEmpty(title) || (!TextUtils.isEmpty(mainTitle) && TextUtils.isEmpty(subTitle))) {
            titleText.setVisibility(VISIBLE);
            twoTitleContainer.setVisibility(GONE);
            if (!TextUtils.isEmpty(title)) {
                setTitle(title);
            } else {
                setTitle(mainTitle);
            }

        }

        // Two-line mode needs an empty title and both mainTitle and subTitle set, for example main
        // "B" and sub "C". If all three are empty, neither branch runs.
        if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(mainTitle) && !TextUtils.isEmpty(subTitle)) {
            titleText.setVisibility(GONE);
            twoTitleContainer.setVisibility(VISIBLE);
            mainTitleText.setText(mainTitle);
            subTitleText.setText(subTitle);
        }
    }

    public void setTitle(int id) {
        // Unlike the CharSequence overload, this one only sets the text and does not switch out of
        // two-line mode.
        titleText.setText(id);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Titlebar);
        // title stays null when the attribute is absent.
        if (a.hasValue(R.styleable.Titlebar_title)) {
            title = a.getString(R.styleable.Titlebar_title);
        }

        // The drawables are applied right away rather than in applyAttributes, and a right
        // drawable also makes the right image visible.
        leftImageDrawable = a.getDrawable(R.styleable.Titlebar_left_img);
        if (leftImageDrawable != null) {
            leftImageView.setImageDrawable(leftImageDrawable);
        }

        rightImageDrawable = a.getDrawable(R.styleable.Titlebar_right_img);
        if (rightImageDrawable != null) {
            rightImageView.setImageDrawable(rightImageDrawable);
            rightImageView.setVisibility(VISIBLE);
        }

        mainTitle = a.getString(R.styleable.Titlebar_main_title);
        subTitle = a.getString(R.styleable.Titlebar_sub_title);
        rightTextContent = a.getString(R.styleable.Titlebar_right_text);
        rightTextColor = a.getColor(R.styleable.Titlebar_right_textcolor, 0xFF555555);
        leftTextContent = a.getString(R.styleable.Titlebar_left_text);
        // Read as a string and parsed with Color.parseColor, which accepts forms such as #RRGGBB
        // and #AARRGGBB and throws IllegalArgumentException on text it cannot parse.
        leftTextColorValue = a.getString(R.styleable.Titlebar_left_textcolor);
        if (leftTextColorValue != null) {
            leftTextView.setTextColor(Color.parseColor(leftTextColorValue));
        }
        showLeftIcon = a.getBoolean(R.styleable.Titlebar_show_left_icon, false);

        // The TypedArray is returned to the system once every attribute has been read.
        a.recycle();
    }

    /**
     * Removes titlebar background and hides the divider line
     */
    public void hideBackgroundAndDivider() {
        setBackgroundDrawable(null);
        dividerLine.setVisibility(GONE);
    }

    /**
     * Set right text visibility as View.VISIBLE, View.GONE or View.INVISIBLE
     *
     * @param visibility Visibility value to set
     */
    public void setRightTextVisibility(int visibility) {
        rightTextView.setVisibility(visibility);
    }

    /**
     * Set main title and sub title.If only main title is not emply, main title will be displayed as normal title
     *
     * @param title    Main title content to display
     * @param subTitle Sub title content to display
     */

    public void setMainAndSubTitle(CharSequence title, String subTitle) {

        // Both non-empty switches to two-line mode; only a title falls back to single-title mode;
        // an empty title leaves the bar unchanged.
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(subTitle)) {
            titleText.setVisibility(View.GONE);
            twoTitleContainer.setVisibility(View.VISIBLE);
            mainTitleText.setText(title);
            subTitleText.setText(subTitle);
        } else if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
    }

    /**
     * Shows the right text with the given drawable above it
     */
    public void setRightTextWithIcon(CharSequence title, int drawableId) {
        rightTextView.setVisibility(View.VISIBLE);
        rightImageView.setVisibility(View.GONE);
        rightTextView.setText(title);
        // The second argument is the top slot, so the icon sits above the text; the right image is
        // hidden at the same time.
        rightTextView.setCompoundDrawablesWithIntrinsicBounds(0, drawableId, 0, 0);
    }

    public void addMoreRightView(TextView view) {
        // A null view is ignored; the others are appended to moreRightView in call order.
        if (view != null) {
            moreRightView.addView(view);
        }
    }

    /**
     * set the text and the visibility of the left image
     *
     * @param showIcon if true the leftIcon would be shown, else it will be hide
     */
    public void setLeftText(CharSequence text, boolean showIcon) {
        // Passes the current backClickListener; when that is null, the listener already set stays
        // in place.
        setLeftTextAndListener(text, showIcon, backClickListener);
    }

    public void setLeftTextAndListener(CharSequence text, boolean showIcon, OnBackClickListener listener) {
        // For non-empty text, showIcon chooses both the image's visibility and the text's left
        // margin: SystemUtils.pxToDp(16) without the icon and 0 with it. Empty text hides the text
        // but leaves the image as it was.
        if (!TextUtils.isEmpty(text)) {
            leftTextView.setVisibility(View.VISIBLE);
            leftTextView.setText(text);
            if (!showIcon) {
                leftImageView.setVisibility(View.GONE);
                // Assumes the left text's parent is a LinearLayout, and changes its existing
                // layout params in place.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) leftTextView.getLayoutParams();
                params.leftMargin = SystemUtils.pxToDp(16);
            } else {
                leftImageView.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) leftTextView.getLayoutParams();
                params.leftMargin = 0;
            }

        } else {
            leftTextView.setVisibility(View.GONE);
        }

        // A null listener leaves the stored back listener unchanged.
        if (listener != null) {
            setBackClickListener(listener);
        }
    }

    /** 右侧文字和图片所在区域的可见性 */
    public void setRightLayoutVisibility(int visibility) {
        // Acts on the moreRightView container, which holds the views added through
        // addMoreRightView.
        moreRightView.setVisibility(visibility);
    }

    public void setRightVisibility(int visibility) {
        setRightLayoutVisibility(visibility);
    }

    public void setRightButtonVisibility(int visibility) {
        // Same effect as setTitleRightVisibility and setRightTextVisibility: all three act on the
        // right text view.
        rightTextView.setVisibility(visibility);
    }

    public void setTitleRightVisibility(int visibility) {
        rightTextView.setVisibility(visibility);
    }

    public void setTitleRightImageVisibility(int visibility) {
        rightImageView.setVisibility(visibility);
    }

    public void addRightView(TextView view) {
        addMoreRightView(view);
    }

    public void setTitleWithSubtitle(String title, String subTitle) {
        setMainAndSubTitle(title, subTitle);
    }

    /** 标题字体样式，取 Typeface.NORMAL / BOLD 等 */
    public void setTitleStyle(int style) {
        // A null typeface with a style keeps the default font family in that style.
        titleText.setTypeface(null, style);
    }

    /** 状态 0 为正常显示标题栏，其他值隐藏 */
    public void setStatus(int status) {
        // For example, status 0 shows the bar and status 1 sets it to GONE.
        setVisibility(status == 0 ? VISIBLE : GONE);
    }
}
