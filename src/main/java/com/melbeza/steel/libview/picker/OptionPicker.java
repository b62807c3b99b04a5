package com.melbeza.steel.libview.picker;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.NumberPicker;

import com.melbeza.steel.libview.a.d.PickerViewTextProvider;
import com.melbeza.steel.libview.pickerview.view.WheelView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 一至三级联动的选项选择器（省市区、单位等），从底部弹出，点确定时回调选中位置
 */
public class OptionPicker {

    /**
     * 选中回调；实现方覆盖 onOptionsSelected 或 onOptionsSelect 其中之一，选择器调用 onOptionsSelected
     */
    public interface OnOptionsSelectListener {
        default void onOptionsSelected(int option1, int option2, int option3, View v) {
            onOptionsSelect(option1, option2, option3, v);
        }

        default void onOptionsSelect(int option1, int option2, int option3, View v) {
        }
    }

    public interface OptionPickFinishListener {
        void onOptionPicked(int[] positions, String[] options);
    }

    public static class Builder {
        final Context context;
        final OnOptionsSelectListener selectListener;
        final OptionPickFinishListener finishListener;
        int dividerColor;
        int backgroundColor;
        int textColor;
        int textSize;
        String submitText;
        String cancelText;
        int submitColor;
        int cancelColor;
        String titleText;
        int titleColor;
        boolean cyclic;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.selectListener = listener;
            this.finishListener = null;
        }

        public Builder(Context context, OptionPickFinishListener listener) {
            this.context = context;
            this.selectListener = null;
            this.finishListener = listener;
        }

        public Builder setDividerColor(int color) {
            this.dividerColor = color;
            return this;
        }

        public Builder setBgColor(int color) {
            this.backgroundColor = color;
            return this;
        }

        public Builder setBackgroundColor(int color) {
            return setBgColor(color);
        }

        public Builder setTextColor(int color) {
            this.textColor = color;
            return this;
        }

        /** 文字大小（sp） */
        public Builder setTextSize(int size) {
            this.textSize = size;
            return this;
        }

        public Builder setSubmitText(String text) {
            this.submitText = text;
            return this;
        }

        public Builder setSubmitColor(int color) {
            this.submitColor = color;
            return this;
        }

        public Builder setCancelText(String text) {
            this.cancelText = text;
            return this;
        }

        public Builder setCancelColor(int color) {
            this.cancelColor = color;
            return this;
        }

        public Builder setTitleText(String text) {
            this.titleText = text;
            return this;
        }

        public Builder setTitleColor(int color) {
            this.titleColor = color;
            return this;
        }

        /** 滚轮是否循环滚动 */
        public Builder setCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        /** 滚轮的文字只有一种颜色，选中项不另设颜色 */
        public Builder setSelectedTextColor(int color) {
            return this;
        }

        public Builder setTextColorCenter(int color) {
            return setSelectedTextColor(color);
        }

        public Builder setTextColorOut(int color) {
            return setTextColor(color);
        }

        public OptionPicker build() {
            return new OptionPicker(this);
        }

        public OptionPicker create() {
            return build();
        }
    }

    private final Builder builder;
    private final PickerPanel panel;
    private final NumberPicker[] wheels = new NumberPicker[3];
    private List<?> options1 = new ArrayList<>();
    private List<? extends List<?>> options2;
    private List<? extends List<? extends List<?>>> options3;
    private OnOptionsSelectListener optionsSelectListener;
    private ObjectCallbackHolder.ValueAction selectCallback;
    private ObjectCallbackHolder.ValueAction callback;
    private ObjectCallbackHolder.ValueAction dismissListener;
    private WheelView.OnItemSelectedListener itemSelectedListener;

    OptionPicker(Builder builder) {
        this.builder = builder;
        this.optionsSelectListener = builder.selectListener;
        panel = new PickerPanel(builder.context, builder.backgroundColor, builder.dividerColor);
        panel.textColor = builder.textColor;
        panel.textSize = builder.textSize;
        panel.cyclic = builder.cyclic;
        if (builder.titleText != null) {
            panel.titleView.setText(builder.titleText);
        }
        if (builder.titleColor != 0) {
            panel.titleView.setTextColor(builder.titleColor);
        }
        if (builder.submitText != null) {
            panel.submitView.setText(builder.submitText);
        }
        if (builder.submitColor != 0) {
            panel.submitView.setTextColor(builder.submitColor);
        }
        if (builder.cancelText != null) {
            panel.cancelView.setText(builder.cancelText);
        }
        if (builder.cancelColor != 0) {
            panel.cancelView.setTextColor(builder.cancelColor);
        }
        panel.submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit(v);
            }
        });
        panel.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dismissListener != null) {
                    dismissListener.apply(OptionPicker.this);
                }
            }
        });
    }

    /** 选项显示的文字：getPickerViewText() 优先，否则 toString() */
    static String textOf(Object item) {
        if (item == null) {
            return "";
        }
        if (item instanceof PickerViewTextProvider) {
            return ((PickerViewTextProvider) item).getPickerViewText();
        }
        try {
            Method method = item.getClass().getMethod("getPickerViewText");
            Object text = method.invoke(item);
            return text == null ? "" : text.toString();
        } catch (Exception e) {
            return item.toString();
        }
    }

    private static String[] texts(List<?> items) {
        if (items == null) {
            return new String[0];
        }
        String[] result = new String[items.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = textOf(items.get(i));
        }
        return result;
    }

    public void setPicker(List<?> options1) {
        setPicker(options1, null, null);
    }

    public void setPicker(List<?> options1, List<? extends List<?>> options2) {
        setPicker(options1, options2, null);
    }

    public void setPicker(List<?> options1, List<? extends List<?>> options2,
                          List<? extends List<? extends List<?>>> options3) {
        this.options1 = options1 == null ? new ArrayList<>() : options1;
        this.options2 = options2;
        this.options3 = options3;
        panel.wheels.removeAllViews();
        int count = options3 != null ? 3 : options2 != null ? 2 : 1;
        for (int i = 0; i < 3; i++) {
            wheels[i] = i < count ? panel.addWheel() : null;
        }
        for (int i = 0; i < count; i++) {
            final int level = i;
            wheels[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    refresh(level + 1);
                    if (itemSelectedListener != null) {
                        itemSelectedListener.onItemSelected(wheels[0].getValue(),
                                wheels[1] == null ? 0 : wheels[1].getValue());
                    }
                }
            });
        }
        PickerPanel.setValues(wheels[0], texts(this.options1), 0);
        refresh(1);
    }

    /** 联动的选择器：第 level 级滚轮变化时在 listener 中收到选中位置 */
    public void setPicker(List<?> options1, List<? extends List<?>> options2,
                          List<? extends List<? extends List<?>>> options3, WheelView.OnItemSelectedListener listener) {
        setPicker(options1, options2, options3);
        this.itemSelectedListener = listener;
    }

    /** 从第 fromLevel 级开始，按上一级选中项重建下级滚轮 */
    private void refresh(int fromLevel) {
        if (fromLevel <= 1 && wheels[1] != null) {
            PickerPanel.setValues(wheels[1], texts(childOf(options2, wheels[0].getValue())), 0);
        }
        if (fromLevel <= 2 && wheels[2] != null) {
            List<?> level2 = childOf(options3, wheels[0].getValue());
            PickerPanel.setValues(wheels[2], texts(childOf(level2, wheels[1].getValue())), 0);
        }
    }

    private static List<?> childOf(List<?> parent, int index) {
        if (parent == null || index < 0 || index >= parent.size()) {
            return null;
        }
        Object child = parent.get(index);
        return child instanceof List ? (List<?>) child : null;
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        setSelectOptions(option1, option2, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        int[] selected = {option1, option2, option3};
        for (int i = 0; i < 3; i++) {
            if (wheels[i] == null) {
                break;
            }
            wheels[i].setValue(Math.max(wheels[i].getMinValue(), Math.min(selected[i], wheels[i].getMaxValue())));
            refresh(i + 1);
        }
    }

    public void setSelection(int option1) {
        setSelectOptions(option1);
    }

    public void setSelection(int option1, int option2, int option3) {
        setSelectOptions(option1, option2, option3);
    }

    public void setSelectedIndex(int index) {
        setSelectOptions(index);
    }

    public void setProvinceCitySelection(int province, int city) {
        setSelectOptions(province, city);
    }

    /** 单列选项 */
    public void setItems(List<?> items) {
        setPicker(items);
    }

    public void setOnOptionsSelectListener(OnOptionsSelectListener listener) {
        this.optionsSelectListener = listener;
    }

    /** 确定时收到选中的第一级选项 */
    public void setOnOptionsSelectListener(ObjectCallbackHolder.ValueAction action) {
        this.selectCallback = action;
    }

    public void setSelectListener(ObjectCallbackHolder.ValueAction action) {
        this.selectCallback = action;
    }

    public void setSelectCallback(ObjectCallbackHolder.ValueAction action) {
        this.selectCallback = action;
    }

    public void setCallback(ObjectCallbackHolder.ValueAction action) {
        this.callback = action;
    }

    /** 弹窗关闭时收到选择器本身 */
    public void setOnDismissListener(ObjectCallbackHolder.ValueAction action) {
        this.dismissListener = action;
    }

    public void show() {
        panel.dialog.show();
    }

    public void dismiss() {
        panel.dialog.dismiss();
    }

    public boolean isShowing() {
        return panel.dialog.isShowing();
    }

    private void submit(View v) {
        int[] positions = new int[3];
        List<String> names = new ArrayList<>();
        List<?> level = options1;
        for (int i = 0; i < 3; i++) {
            if (wheels[i] == null) {
                break;
            }
            positions[i] = wheels[i].getValue();
            String[] shown = wheels[i].getDisplayedValues();
            names.add(shown == null || positions[i] >= shown.length ? "" : shown[positions[i]]);
        }
        if (optionsSelectListener != null) {
            optionsSelectListener.onOptionsSelected(positions[0], positions[1], positions[2], v);
        }
        if (builder.finishListener != null) {
            builder.finishListener.onOptionPicked(positions, names.toArray(new String[0]));
        }
        Object first = level != null && positions[0] < level.size() ? level.get(positions[0]) : null;
        if (selectCallback != null) {
            selectCallback.apply(first);
        }
        if (callback != null) {
            callback.apply(first);
        }
        panel.dialog.dismiss();
    }
}
