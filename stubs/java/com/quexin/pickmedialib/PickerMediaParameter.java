// Stand-in for pickmedialib's PickerMediaParameter (com.quexin.pickmedialib), not served here:
// what to pick (picture() = images) and the request code handed back in the result.
package com.quexin.pickmedialib;

public class PickerMediaParameter {

    private String type = "*/*";
    private int requestCode;

    public PickerMediaParameter picture() {
        type = "image/*";
        return this;
    }

    public PickerMediaParameter requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public String getType() {
        return type;
    }

    public int getRequestCode() {
        return requestCode;
    }
}
