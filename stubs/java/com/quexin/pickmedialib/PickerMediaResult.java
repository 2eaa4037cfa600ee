// Stand-in for pickmedialib's PickerMediaResult (com.quexin.pickmedialib), not served here.
package com.quexin.pickmedialib;

import java.util.List;

public class PickerMediaResult {

    private final int requestCode;
    private final boolean picked;
    private final List<MediaModel> resultData;

    public PickerMediaResult(int requestCode, boolean picked, List<MediaModel> resultData) {
        this.requestCode = requestCode;
        this.picked = picked;
        this.resultData = resultData;
    }

    public boolean isPicked() {
        return picked;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public List<MediaModel> getResultData() {
        return resultData;
    }
}
