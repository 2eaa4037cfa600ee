// Stand-in for AndroidPicker WheelPicker's OnOptionPickedListener (com.github.gzuliyujiang.wheelpicker), not served here.
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnOptionPickedListener {

    void onOptionPicked(int position, Object item);
}
