package com.bigkoo.pickerview;

import android.content.Context;
import android.widget.NumberPicker;

import java.util.ArrayList;

/**
 * Stand-in for PickerView 2.x OptionsPickerView: one or two linked wheels of options; confirm
 * hands the chosen indexes to the listener.
 */
public class OptionsPickerView<T> extends BasePickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private final NumberPicker first;
    private final NumberPicker second;
    private ArrayList<T> options1Items;
    private ArrayList<ArrayList<T>> options2Items;
    private OnOptionsSelectListener optionsSelectListener;

    public OptionsPickerView(Context context) {
        super(context);
        first = addWheel();
        second = addWheel();
        second.setVisibility(NumberPicker.GONE);
        first.setOnValueChangedListener((picker, oldVal, newVal) -> fill(second, options2Items == null
                || newVal >= options2Items.size() ? null : options2Items.get(newVal)));
    }

    private static <E> void fill(NumberPicker picker, ArrayList<E> items) {
        int count = items == null ? 0 : items.size();
        String[] labels = new String[Math.max(count, 1)];
        labels[0] = "";
        for (int i = 0; i < count; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(labels.length - 1);
        picker.setDisplayedValues(labels);
        picker.setValue(0);
    }

    /**
     * In this stub the linkage flag is ignored and the second wheel always follows the first,
     * unlike PickerView, which links them only when linkage is true.
     */
    public void setPicker(ArrayList<T> options1Items, ArrayList<ArrayList<T>> options2Items, boolean linkage) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        fill(first, options1Items);
        second.setVisibility(options2Items == null ? NumberPicker.GONE : NumberPicker.VISIBLE);
        fill(second, options2Items == null || options2Items.isEmpty() ? null : options2Items.get(0));
    }

    public void setCyclic(boolean cyclic) {
        first.setWrapSelectorWheel(cyclic);
        second.setWrapSelectorWheel(cyclic);
    }

    public void setSelectOptions(int option1) {
        if (options1Items != null && option1 >= 0 && option1 < options1Items.size()) {
            first.setValue(option1);
            fill(second, options2Items == null || option1 >= options2Items.size() ? null : options2Items.get(option1));
        }
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        optionsSelectListener = listener;
    }

    @Override
    protected void onSubmit() {
        if (optionsSelectListener != null) {
            // This stub has only two wheels, so options3 is always 0, unlike PickerView, which can
            // show a third level.
            optionsSelectListener.onOptionsSelect(first.getValue(),
                    second.getVisibility() == NumberPicker.VISIBLE ? second.getValue() : 0, 0);
        }
    }
}
