package com.melbeza.steel.im.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.melbeza.steel.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 表情：表情组、把文字中的表情代码换成图片、通知里换成文字名称，以及表情面板的分页圆点。
 */
public class Smileyutils {

    /**
     * 一组表情。type 1 为文字表情（点击插入 texts 中的代码），每页 rows 行 columns 列。
     */
    public static class SmileyGroup {
        private final int type;
        private final int[] resIds;
        private final String[] texts;
        private final int rows;
        private final int columns;

        SmileyGroup(int type, int[] resIds, String[] texts, int rows, int columns) {
            this.type = type;
            this.resIds = resIds;
            this.texts = texts;
            this.rows = rows;
            this.columns = columns;
        }

        public int getType() {
            return type;
        }

        public int[] getResIds() {
            return resIds;
        }

        public String[] getTexts() {
            return texts;
        }

        public int getRows() {
            return rows;
        }

        public int getColumns() {
            return columns;
        }
    }

    public static class SmileyManager {
        private static final String[] CODES = {"/:wx", "/:dx", "/:ku", "/:fn", "/:jy", "/:zan", "/:ok", "/:ws"};
        private static final String[] NAMES = {"[微笑]", "[大笑]", "[哭]", "[发怒]", "[惊讶]", "[赞]", "[OK]", "[握手]"};
        private static final int[] RES_IDS = {R.drawable.smiley_01, R.drawable.smiley_02, R.drawable.smiley_03,
                R.drawable.smiley_04, R.drawable.smiley_05, R.drawable.smiley_06, R.drawable.smiley_07, R.drawable.smiley_08};

        private static SmileyManager instance;
        private List<SmileyGroup> groups;

        private SmileyManager() {
        }

        public static synchronized SmileyManager getInstance() {
            if (instance == null) {
                instance = new SmileyManager();
            }
            return instance;
        }

        /**
         * 启动时建好表情组，面板第一次打开时不用再建。
         */
        public synchronized void preload() {
            if (groups == null) {
                List<SmileyGroup> list = new ArrayList<>();
                list.add(new SmileyGroup(1, RES_IDS, CODES, 3, 7));
                groups = Collections.unmodifiableList(list);
            }
        }

        public List<SmileyGroup> getGroups() {
            preload();
            return groups;
        }

        /**
         * 文字中的表情代码换成 size 像素大小的图片。
         */
        public CharSequence getSmileySpan(Context context, String text, int size) {
            if (text == null) {
                return null;
            }
            SpannableString spannable = new SpannableString(text);
            for (int i = 0; i < CODES.length; i++) {
                int index = text.indexOf(CODES[i]);
                while (index >= 0) {
                    Drawable drawable = context.getResources().getDrawable(RES_IDS[i]);
                    drawable.setBounds(0, 0, size, size);
                    spannable.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), index,
                            index + CODES[i].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    index = text.indexOf(CODES[i], index + CODES[i].length());
                }
            }
            return spannable;
        }

        public CharSequence getSmiledText(Context context, String text, int size) {
            return getSmileySpan(context, text, size);
        }

        public CharSequence replaceSmileys(Context context, String text, int size) {
            return getSmileySpan(context, text, size);
        }

        /**
         * 表情代码换成文字名称，用于不能显示图片的地方（如通知栏）。
         */
        public String formatSmileys(String text) {
            if (text == null) {
                return null;
            }
            String result = text;
            for (int i = 0; i < CODES.length; i++) {
                result = result.replace(CODES[i], NAMES[i]);
            }
            return result;
        }
    }

    /**
     * 把带表情的文字单行显示在 TextView 中，放不下时以省略号结尾。
     */
    public static class SmileyTextHelper {
        private final Context context;
        private final String text;
        private final TextView textView;

        public SmileyTextHelper(Context context, String text, TextView textView) {
            this.context = context;
            this.text = text;
            this.textView = textView;
        }

        public void show() {
            show(0);
        }

        /**
         * @param reservedWidth 同一行中其他内容占去的像素宽度
         */
        public void show(int reservedWidth) {
            int size = (int) textView.getTextSize();
            CharSequence content = SmileyManager.getInstance().getSmileySpan(context, text == null ? "" : text, size);
            int available = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight() - reservedWidth;
            if (available > 0) {
                content = TextUtils.ellipsize(content, textView.getPaint(), available, TextUtils.TruncateAt.END);
            }
            textView.setText(content);
        }

        public void showWithOffset(int offset) {
            show(offset);
        }
    }

    /**
     * ViewPager 的分页圆点，当前页为实心。
     */
    public static class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private ViewPager viewPager;
        private int currentPage;

        public CirclePageIndicator(Context context) {
            super(context);
        }

        public CirclePageIndicator(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public void setViewPager(ViewPager pager) {
            if (viewPager != null) {
                viewPager.removeOnPageChangeListener(this);
            }
            viewPager = pager;
            viewPager.addOnPageChangeListener(this);
            currentPage = pager.getCurrentItem();
            requestLayout();
            invalidate();
        }

        private int pageCount() {
            PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
            return adapter == null ? 0 : adapter.getCount();
        }

        private float radius() {
            return 3 * getResources().getDisplayMetrics().density;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = (int) (radius() * 4) + getPaddingTop() + getPaddingBottom();
            setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            int count = pageCount();
            if (count <= 1) {
                return;
            }
            float r = radius();
            float gap = r * 4;
            float startX = (getWidth() - gap * (count - 1)) / 2f;
            float cy = getHeight() / 2f;
            for (int i = 0; i < count; i++) {
                paint.setStyle(i == currentPage ? Paint.Style.FILL : Paint.Style.STROKE);
                paint.setColor(0xFF888888);
                canvas.drawCircle(startX + i * gap, cy, r, paint);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            currentPage = position;
            invalidate();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
}
