// Stand-in for AndroidPicker WheelPicker's OptionPicker (com.github.gzuliyujiang.wheelpicker), not served here:
// a plain android.app.AlertDialog with single-choice items; "确定" reports the checked position and item.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.app.AlertDialog;

import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;

import java.util.ArrayList;
import java.util.List;

public class OptionPicker {

    private final Activity activity;
    private List<?> data = new ArrayList<>();
    private int defaultPosition = -1;
    private OnOptionPickedListener onOptionPickedListener;

    public OptionPicker(Activity activity) {
        this.activity = activity;
    }

    public void setData(List<?> data) {
        this.data = data;
    }

    public void setDefaultPosition(int defaultPosition) {
        this.defaultPosition = defaultPosition;
    }

    public void setOnOptionPickedListener(OnOptionPickedListener onOptionPickedListener) {
        this.onOptionPickedListener = onOptionPickedListener;
    }

    public void show() {
        CharSequence[] items = new CharSequence[data.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = String.valueOf(data.get(i));
        }
        new AlertDialog.Builder(activity)
                .setSingleChoiceItems(items, defaultPosition, null)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    int position = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
                    // With nothing checked, which is the case for the default position of -1 when
                    // the user taps no item, confirming calls no listener; the library's wheel
                    // always has an item selected and reports it.
                    if (onOptionPickedListener != null && position >= 0) {
                        onOptionPickedListener.onOptionPicked(position, data.get(position));
                    }
                })
                .show();
    }
}
