package com.melbeza.steel.libview.pickerview;

import android.content.Context;
import android.view.View;

import com.melbeza.steel.libview.picker.ObjectCallbackHolder;
import com.melbeza.steel.libview.picker.OptionPicker;
import com.melbeza.steel.libview.pickerview.listener.OnDismissListener;

import java.util.List;

/**
 * 一至三级联动的选项选择器，由 libview.picker.OptionPicker 实现
 */
public class OptionsPicker {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final OptionPicker.Builder builder;

        public Builder(Context context, final OnOptionsSelectListener listener) {
            builder = new OptionPicker.Builder(context, new OptionPicker.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelected(int option1, int option2, int option3, View v) {
                    if (listener != null) {
                        listener.onOptionsSelect(option1, option2, option3, v);
                    }
                }
            });
        }

        public Builder setDividerColor(int color) {
            builder.setDividerColor(color);
            return this;
        }

        public Builder setBgColor(int color) {
            builder.setBgColor(color);
            return this;
        }

        public Builder setBackgroundColor(int color) {
            builder.setBgColor(color);
            return this;
        }

        public Builder setTextColor(int color) {
            builder.setTextColor(color);
            return this;
        }

        public Builder setTextColorCenter(int color) {
            builder.setTextColor(color);
            return this;
        }

        public Builder setTextSize(int size) {
            builder.setTextSize(size);
            return this;
        }

        public Builder setContentTextSize(int size) {
            builder.setTextSize(size);
            return this;
        }

        public OptionsPicker build() {
            return new OptionsPicker(builder.build());
        }
    }

    public static class OptionsPickerBuilder extends Builder {
        public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
            super(context, listener);
        }
    }

    private final OptionPicker picker;

    OptionsPicker(OptionPicker picker) {
        this.picker = picker;
    }

    public void setPicker(List<?> options1) {
        picker.setPicker(options1);
    }

    public void setPicker(List<?> options1, List<? extends List<?>> options2) {
        picker.setPicker(options1, options2);
    }

    public void setPicker(List<?> options1, List<? extends List<?>> options2,
                          List<? extends List<? extends List<?>>> options3) {
        picker.setPicker(options1, options2, options3);
    }

    public void setItems(List<?> items) {
        picker.setItems(items);
    }

    public void setSelectOptions(int option1) {
        picker.setSelectOptions(option1);
    }

    public void setSelectOptions(int option1, int option2) {
        picker.setSelectOptions(option1, option2);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        picker.setSelectOptions(option1, option2, option3);
    }

    public void setSelectedPosition(int position) {
        picker.setSelectOptions(position);
    }

    public void setOnDismissListener(final OnDismissListener listener) {
        picker.setOnDismissListener(new ObjectCallbackHolder.ValueAction() {
            @Override
            public void apply(Object value) {
                if (listener != null) {
                    listener.onDismiss(OptionsPicker.this);
                }
            }
        });
    }

    public void show() {
        picker.show();
    }

    public void dismiss() {
        picker.dismiss();
    }
}
